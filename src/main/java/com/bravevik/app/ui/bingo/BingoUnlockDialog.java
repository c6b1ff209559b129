/*
 * Dialog built from the dialog_bingo_unlock layout. Its only wired action is the confirm button,
 * which dismisses it, and the protected constructor passes null to BaseDialog.
 */
package com.bravevik.app.ui.bingo;

import android.view.View;

import com.fenratia.gkid.ui.base.BaseDialog;
import com.bravevik.app.R;

public class BingoUnlockDialog extends BaseDialog {

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_bingo_unlock;
    }

    @Override
    public final void findViews(View root) {
        super.findViews(root);

        View confirmButton = root.findViewById(R.id.btn_bingo_unlock_confirm);
        confirmButton.setOnClickListener(v -> dismiss());
    }

    protected BingoUnlockDialog() {
        super(null);
    }
}

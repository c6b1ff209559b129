/*
 * Dialog built from the dialog_bingo_new_card layout. Its only wired action is the confirm button,
 * which dismisses it, and the protected constructor passes null to BaseDialog.
 */
package com.bravevik.app.ui.bingo;

import android.view.View;

import com.fenratia.gkid.ui.base.BaseDialog;
import com.bravevik.app.R;

public class BingoNewCardDialog extends BaseDialog {

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_bingo_new_card;
    }

    @Override
    public final void findViews(View root) {
        super.findViews(root);

        View confirmButton = root.findViewById(R.id.btn_bingo_new_card_confirm);
        confirmButton.setOnClickListener(v -> dismiss());
    }

    protected BingoNewCardDialog() {
        super(null);
    }
}

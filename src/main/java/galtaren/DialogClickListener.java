package galtaren;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler for a button inside a dialog. Kind 1 is the confirm button of the "plan received"
 * dialog that PlanInfoActivity shows (target: PlanInfoActivity, dialog: the AlertDialog): it closes
 * the dialog. Other kinds do nothing.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object dialog;

    public DialogClickListener(int kind, Object target, Object dialog) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                ((Dialog) dialog).dismiss();
                return;
            default:
                return;
        }
    }
}

/*
 * An OnDismissListener whose response to a dialog closing is chosen by an integer kind fixed at
 * construction. Each kind acts on a target object of a different class.
 */
package com.bravevik.app.ui.detail;

import android.app.Activity;
import android.content.DialogInterface;

import com.bravevik.app.ui.drill.MoveDrillFragment;
import com.bravevik.app.ui.settings.ScanActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {

    /* ----------------------------------- */
    /* fields */
    /* ----------------------------------- */
    public final int kind;
    /**
     * Must match kind: the target is cast to the class that kind expects, so a mismatch throws
     * ClassCastException only when the dialog is actually dismissed, not when the listener is
     * built.
     */
    public final Object target;

    /* ----------------------------------- */
    /* constructors */
    /* ----------------------------------- */
    public DismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /* ----------------------------------- */
    /* override */
    /* ----------------------------------- */
    @Override public final void onDismiss(DialogInterface dialog) {
        int kind = this.kind;
        Object target = this.target;
        // 0 closes a DrillDetailByIdDialog, 1 clears MoveDrillFragment.speedDialogOpen, and any other
        // value finishes a ScanActivity.
        switch (kind) {
            case 0: {
                DrillDetailByIdDialog detailDialog = (DrillDetailByIdDialog) target;
                detailDialog.close();
                break;
            }
            case 1:
                ((MoveDrillFragment) target).speedDialogOpen = false;
                break;
            default: {
                // Any kind other than 0 or 1, for example 2 or -1, takes this branch.
                Activity activity = (ScanActivity) target;
                activity.finish();
                break;
            }
        }
    }
}

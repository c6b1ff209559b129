/*
 * Runs one dialog-show action chosen by kind. Kind 0 expands a BottomSheetDialog as soon as it
 * appears. Any other kind hands the show event to RecordsShareDialog.onDialogShow. Each branch
 * casts the stored dialog, so the dialog passed in must be the type that its kind expects.
 */
package com.fenratia.gkid.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.fenratia.gkiduibase.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bravevik.app.widegt.RecordsShareDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final Dialog dialog;

    public DialogShowListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int kind = this.kind;
        Dialog dialog = this.dialog;
        switch (kind) {
            case 0:
                {
                    // Open the bottom sheet fully expanded.
                    View sheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                    // If the dialog has no view with the bottom-sheet id, the lookup returns null
                    // and the dialog is left as the framework shows it.
                    if (sheet != null) {
                        BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    return;
                }
            default:
                RecordsShareDialog.onDialogShow((RecordsShareDialog) dialog, dialogInterface);
                return;
        }
    }
}

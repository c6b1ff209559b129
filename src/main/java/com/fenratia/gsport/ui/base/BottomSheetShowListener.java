/*
 * When the dialog is shown, finds the Material bottom-sheet container and puts its behavior in the
 * expanded state, so the sheet opens at full height instead of its collapsed peek height.
 */
package com.fenratia.gsport.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final Dialog dialog;

    public BottomSheetShowListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The dialog given to the constructor must be a BottomSheetDialog, or this cast fails when
        // the dialog is shown.
        View view = ((BottomSheetDialog) this.dialog).findViewById(R.id.design_bottom_sheet);
        // If the layout has no design_bottom_sheet view, the dialog keeps its default state.
        if (view != null) {
            BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}

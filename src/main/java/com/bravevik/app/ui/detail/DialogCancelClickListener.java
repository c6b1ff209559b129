package com.bravevik.app.ui.detail;

import android.view.View;

import com.fenratia.gkid.utils.DebouncedClickListener;

/**
 * Click on the detail dialog's play icon. It behaves exactly like a tap on the video surface: both
 * call togglePlay().
 */
public final class DialogCancelClickListener extends DebouncedClickListener {

    /* ----------------------------------- */
    /* fields */
    /* ----------------------------------- */
    public final DrillDetailByIdDialog dialog;

    /* ----------------------------------- */
    /* constructors */
    /* ----------------------------------- */
    public DialogCancelClickListener(DrillDetailByIdDialog dialog) {
        this.dialog = dialog;
    }

    /* ----------------------------------- */
    /* override */
    /* ----------------------------------- */
    @Override public final void onNoDoubleClick(View v) {
        dialog.togglePlay();
    }
}

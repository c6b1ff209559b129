package com.bravevik.app.ui.detail;

import android.view.View;

import com.fenratia.gkid.utils.DebouncedClickListener;

/**
 * Cancel button for the detail dialog. It behaves exactly like the close button: both call
 * close().
 */
public final class DialogCancelClickListener extends DebouncedClickListener {

    /* ----------------------------------- */
    /* fields */
    /* ----------------------------------- */
    public final DrillDetailDialog2 dialog;

    /* ----------------------------------- */
    /* constructors */
    /* ----------------------------------- */
    public DialogCancelClickListener(DrillDetailDialog2 dialog) {
        this.dialog = dialog;
    }

    /* ----------------------------------- */
    /* override */
    /* ----------------------------------- */
    @Override public final void onNoDoubleClick(View v) {
        dialog.close();
    }
}

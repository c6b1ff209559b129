package com.bravevik.app.ui.detail;

import android.view.View;

import com.fenratia.gkid.utils.DebouncedClickListener;

/**
 * Close button for the detail dialog. It calls close(), the same as the cancel button.
 */
public final class DialogCloseClickListener extends DebouncedClickListener {

    /* ----------------------------------- */
    /* fields */
    /* ----------------------------------- */
    public final DrillDetailDialog2 dialog;

    /* ----------------------------------- */
    /* constructors */
    /* ----------------------------------- */
    public DialogCloseClickListener(DrillDetailDialog2 dialog) {
        this.dialog = dialog;
    }

    /* ----------------------------------- */
    /* override */
    /* ----------------------------------- */
    @Override public final void onNoDoubleClick(View v) {
        dialog.close();
    }
}

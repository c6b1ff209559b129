package com.bravevik.app.ui.detail;

import android.view.View;

import com.fenratia.gkid.utils.DebouncedClickListener;

/**
 * Click on the detail dialog's video surface. It calls togglePlay(), the same as the play icon.
 */
public final class DialogCloseClickListener extends DebouncedClickListener {

    /* ----------------------------------- */
    /* fields */
    /* ----------------------------------- */
    public final DrillDetailByIdDialog dialog;

    /* ----------------------------------- */
    /* constructors */
    /* ----------------------------------- */
    public DialogCloseClickListener(DrillDetailByIdDialog dialog) {
        this.dialog = dialog;
    }

    /* ----------------------------------- */
    /* override */
    /* ----------------------------------- */
    @Override public final void onNoDoubleClick(View v) {
        dialog.togglePlay();
    }
}

/*
 * Debounced handler for the dialog's continue button: it dismisses the dialog first, then calls
 * onConfirm on the dialog's listener when one is set.
 */
package com.bravevik.app.ui.user.register;

import android.view.View;

import com.fenratia.gkid.utils.DebouncedClickListener;

public final class ConfirmClickListener extends DebouncedClickListener {
    public final SimpleDialog dialog;

    public ConfirmClickListener(SimpleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        SimpleDialog dialog = this.dialog;
        dialog.dismiss();
        // With a null listener the dialog only closes.
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
    }
}

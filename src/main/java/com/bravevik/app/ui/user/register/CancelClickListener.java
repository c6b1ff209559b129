/*
 * Debounced handler for the dialog's back button: it dismisses the dialog first, then calls
 * onCancel on the dialog's listener when one is set.
 */
package com.bravevik.app.ui.user.register;

import android.view.View;

import com.fenratia.gkid.utils.DebouncedClickListener;

public final class CancelClickListener extends DebouncedClickListener {
    public final SimpleDialog dialog;

    public CancelClickListener(SimpleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        SimpleDialog dialog = this.dialog;
        dialog.dismiss();
        // The listener may be null, so the dialog still closes without a callback.
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}

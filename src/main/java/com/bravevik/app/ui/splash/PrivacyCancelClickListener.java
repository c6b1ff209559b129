/*
 * Handles the privacy dialog's cancel button with repeated taps debounced. It dismisses the dialog
 * first, then calls onCancel on the dialog's listener if one was given.
 */
package com.bravevik.app.ui.splash;

import android.view.View;

import com.fenratia.gkid.utils.DebouncedClickListener;

/**
 * desc: 取消按钮点击
 */
public final class PrivacyCancelClickListener extends DebouncedClickListener {
    public final PrivacyDialog dialog;

    public PrivacyCancelClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}

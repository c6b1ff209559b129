/*
 * Handles the privacy dialog's confirm button with repeated taps debounced. While the dialog's
 * privacyChecked flag is false, it only shows a toast and leaves the dialog open. Once the flag is
 * true, it dismisses the dialog and then calls onConfirm on the listener, if any.
 */
package com.bravevik.app.ui.splash;

import android.view.View;
import android.widget.Toast;

import com.fenratia.gkid.utils.DebouncedClickListener;

/**
 * desc: 确定按钮点击
 */
public final class PrivacyConfirmClickListener extends DebouncedClickListener {
    public final PrivacyDialog dialog;

    public PrivacyConfirmClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        if (!dialog.privacyChecked){
            Toast.makeText(dialog.context.getApplicationContext(), "请先勾选已阅读选框", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
    }
}

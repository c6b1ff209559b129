/*
 * A full-screen dialog with two buttons. tv_center only dismisses it. tv_not_hint, or the static
 * onButtonClick entry, also turns the sit-up hint off by clearing AppUtils.sitUpHintDialogEnabled
 * and storing false under showSitUpHintDialog in prefs.
 */
package com.bravevik.app.widegt;

import app.geometry.AppUtils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenratia.gkid.ui.base.FullScreenDialog;
import com.fenratia.gkid.utils.PrefsUtil;
import com.bravevik.app.R;

public class SitUpHintDialog extends FullScreenDialog {

    private TextView tv_ok;
    private TextView tv_not_hint;

    public SitUpHintDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void findViews(View layout) {
        tv_ok = layout.findViewById(R.id.tv_center);
        tv_not_hint = layout.findViewById(R.id.tv_not_hint);
    }

    @Override
    public int getLayoutId() {
        return R.layout.situp_hint_dialog_layout;
    }

    @Override
    public void setListeners() {
        // findViews must have run before this, because both buttons are dereferenced here.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        tv_not_hint.setOnClickListener(v -> {
            hideNotHint(v);
        });
    }

    /** The "don't show again" tap as the shared click dispatcher (DispatchingClickListener) routes it. */
    public static void onButtonClick(SitUpHintDialog dialog, View v) {
        dialog.hideNotHint(v);
    }

    private void hideNotHint(View v) {
        Context context = getContext();
        // The static flag and the stored preference are both cleared before dismissing; dismiss is
        // skipped if the dialog is no longer showing.
        AppUtils.sitUpHintDialogEnabled = Boolean.FALSE;
        PrefsUtil.putBoolean(context, "showSitUpHintDialog", false);
        if (isShowing()) {
            dismiss();
        }
    }
}

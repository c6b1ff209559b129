/*
 * Click handler for the upgrade dialog's right button: when the dialog has a callback, it opens
 * the profile editor from the callback's HomeActivity. In every case it then dismisses the dialog.
 */
package com.bravevik.app.ui.home;

import android.view.View;

import app.home.handlers.ActivityConfigLoader;

import com.fenratia.gkid.network.gsport.UpgradeNoticeRsp;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.bravevik.app.ui.user.UserProfileEditActivity;

public final class GradeUpgradeConfirmListener extends DebouncedClickListener {

    public final GradeUpgradeDialog dialog;

    public GradeUpgradeConfirmListener(GradeUpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onNoDoubleClick(View v) {
        GradeUpgradeDialog.ConfirmCallback callback = dialog.callback;
        if (callback != null) {
            UpgradeNoticeRsp.DataBean data = dialog.upgradeData;
            data.isChange_school();
            // 去重新填写信息
            ActivityConfigLoader listener = (ActivityConfigLoader) callback;
            boolean b = HomeActivity.active;
            HomeActivity activity = listener.activity;
            UserProfileEditActivity.start2(activity);
        }
        dialog.dismiss();
    }
}

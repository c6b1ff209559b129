/*
 * Click handler for the install prompt: it hands the downloaded APK file to manager.startInstall
 * and then dismisses the dialog.
 */
package com.bravevik.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.fenratia.gkid.utils.LogUtils;

import java.io.File;

public final class InstallClickListener implements View.OnClickListener {
  public final AutoUpdateManager manager;
  public final Activity activity;
    public final AlertDialog dialog;

        public InstallClickListener(AutoUpdateManager manager, Activity activity, AlertDialog dialog) {
            this.manager = manager;
            this.activity = activity;
            this.dialog = dialog;
        }

    @Override
    public void onClick(View view) {
        AutoUpdateManager manager = this.manager;
        Activity activity = this.activity;
        LogUtils.debug("AutoUpdateManager", "apkReady, begin install");
        // Builds the same fixed APK file name under the external cache directory that
        // StartDownloadClickListener downloads to, here taken from manager.app rather than from
        // the activity.
        String path = new File(manager.app.getExternalCacheDir().getAbsolutePath(), "CrazyRope.apk").getAbsolutePath();
        File file = new File(path);
        manager.startInstall(activity, file);
        dialog.dismiss();
    }
}

/*
 * Starts the update download when the force-upgrade button is clicked: it asks the manager to
 * fetch the configured link into a fixed APK file in the activity's external cache, then disables
 * the button and sets its text to a fixed in-progress label.
 */
package com.bravevik.app.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.LogUtils;

import java.io.File;

public final class StartDownloadClickListener implements View.OnClickListener {
  public final AutoUpdateManager manager;
  public final Activity activity;
  public final TextView statusText;

  public StartDownloadClickListener(AutoUpdateManager manager, BaseActivity activity, TextView statusText) {
    this.manager = manager;
    this.activity = activity;
    this.statusText = statusText;
  }

  @Override
  public void onClick(View view) {
      AutoUpdateManager manager = this.manager;
      LogUtils.debug("AutoUpdateManager", "begin download");
      Activity activity = this.activity;
      File file = new File(activity.getExternalCacheDir().getAbsolutePath(), "CrazyRope.apk");
      String path = file.getAbsolutePath();
      manager.installApk(activity, manager.config.getLink(), path);
      TextView statusText = this.statusText;
      // A disabled view gets no further clicks, so this button cannot start installApk a second
      // time.
      statusText.setEnabled(false);
      statusText.setText("\u4e0b\u8f7d\u4e2d");
  }
}

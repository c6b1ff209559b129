/*
 * Receives the update Config, stores it on the manager and picks a response. A required upgrade
 * opens a non-cancelable dialog whose one wired control starts the download; a suggested upgrade,
 * or a manual one when notifyOnManual is set, goes to manager.showUpgradeDialog; otherwise a toast
 * is shown, or nothing at all when notifyOnManual is false.
 */
package com.bravevik.app.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bravevik.app.R;
import com.fenratia.gkid.network.user.Config;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

public final class UpgradeDialogConsumer implements Consumer<Config> {
  public final AutoUpdateManager manager;
  public final BaseActivity dialogContext;
  public final boolean notifyOnManual;

  public UpgradeDialogConsumer(AutoUpdateManager manager, BaseActivity activity, boolean notifyOnManual) {
    this.manager = manager;
    this.dialogContext = activity;
    this.notifyOnManual = notifyOnManual;
  }

  @Override
  public void accept(Config config) {
    AutoUpdateManager manager = this.manager;
    LogUtils.debug("AutoUpdateManager", new Gson().toJson(config));
    manager.config = config;
    boolean needToUpgrade = config.isNeed_to_upgrade();
    BaseActivity activity = dialogContext;
    if (needToUpgrade) {
      // With no activity, a required upgrade shows nothing.
      if (activity != null) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.TransparentDialogTheme);
        LogUtils.debug("AutoUpdateManager", "try force update");
        View view = View.inflate(activity, R.layout.dialog_force_upgrade, null);
        // Back presses and outside touches do not close this dialog.
        builder.setCancelable(false);
        TextView downloadButton = (TextView) view.findViewById(R.id.tv_force_upgrade_download);
        Dialog dialog = builder.create();
        // The button doubles as the status text, so clicking it disables it and replaces its
        // label.
        downloadButton.setOnClickListener(new StartDownloadClickListener(manager, activity, downloadButton));
        dialog.show();
        dialog.setContentView(view);
        // The window is resized to 327 by 363 dp, converted to pixels by DensityUtils.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = DensityUtils.dp2px(activity, 327.0F);
        attributes.height = DensityUtils.dp2px(activity, 363.0F);
        dialog.getWindow().setAttributes(attributes);
      }
    } else if (config.isSuggest_upgrade()) {
      manager.showUpgradeDialog(activity);
    } else if (notifyOnManual) {
      if (config.isManual_upgrade()) {
        manager.showUpgradeDialog(activity);
      } else {
        LogUtils.debug("AutoUpdateManager", "trigger by user");
        Toast.makeText(activity, "\u65e0\u53ef\u7528\u66f4\u65b0", Toast.LENGTH_LONG).show();
      }
    }
  }
}

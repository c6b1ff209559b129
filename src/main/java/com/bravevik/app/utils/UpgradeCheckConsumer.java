/*
 * Receives the update Config, stores it on the manager for the download and install listeners, and
 * chooses between prompting an upgrade and showing a toast.
 */
package com.bravevik.app.utils;

import android.app.Activity;
import android.widget.Toast;

import com.fenratia.gkid.network.user.Config;
import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

public final class UpgradeCheckConsumer implements Consumer<Config> {
  public final AutoUpdateManager manager;
  public final Activity activity;
  /**
   * Fixed at true, so the not-needed branch always runs its manual check.
   */
  public final boolean notifyOnManual = true;

  public UpgradeCheckConsumer(AutoUpdateManager manager, Activity activity) {
    this.manager = manager;
    this.activity = activity;
  }

  @Override
  public void accept(Config config) {
    AutoUpdateManager manager = this.manager;
    LogUtils.debug("AutoUpdateManager", new Gson().toJson(config));
    manager.config = config;
    boolean needToUpgrade = config.isNeed_to_upgrade();
    Activity activity = this.activity;
    // Required or suggested upgrades prompt at once; otherwise a manual-upgrade flag still
    // prompts, and any other config only shows a toast.
    if (!needToUpgrade && !config.isSuggest_upgrade()) {
      if (notifyOnManual) {
        if (config.isManual_upgrade()) {
          manager.promptUpgrade(activity);
        } else {
          LogUtils.debug("AutoUpdateManager", "trigger by user");
          Toast.makeText(activity, "\u5f53\u524d\u7248\u672c\u8fd8\u4e0d\u652f\u6301", Toast.LENGTH_LONG).show();
        }
      }
    } else {
      manager.promptUpgrade(activity);
    }
  }
}

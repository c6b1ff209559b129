/*
 * Click handler for the update dialog that opens a DownloadSheet with the configured download link
 * and the target file path, passed as the "url" and "file_path" arguments, then dismisses the
 * dialog.
 */
package com.bravevik.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import androidx.core.os.BundleKt;

import com.fenratia.gkid.ui.base.BaseActivity;

import app.settings.DownloadSheet;
import kotlin.Pair;

public final class DownloadDialogClickListener implements View.OnClickListener {
  public final AutoUpdateManager manager;
  public final Activity activity;
  public final String filePath;
  public final AlertDialog dialog;

        /**
         * Takes a BaseActivity but keeps it only as an Activity; onClick checks for
         * FragmentActivity itself.
         */
        public DownloadDialogClickListener(AutoUpdateManager manager, BaseActivity activity, String filePath, AlertDialog dialog) {
            this.manager = manager;
            this.activity = activity;
            this.filePath = filePath;
            this.dialog = dialog;
        }

  @Override
  public void onClick(View view) {
      AutoUpdateManager manager = this.manager;
      Activity activity = this.activity;
      // Hosts that are not a FragmentActivity get no sheet, yet the dialog below is still
      // dismissed.
      if (activity instanceof FragmentActivity) {
          // Reads the config that the upgrade consumers store on the manager.
          String link = manager.config.getLink();
          DownloadSheet sheet = new DownloadSheet();
          sheet.setArguments(BundleKt.bundleOf(new Pair<>("url", link), new Pair<>("file_path", filePath)));
          sheet.show(((FragmentActivity) activity).getSupportFragmentManager(), "download");
      }
      dialog.dismiss();
    }
}

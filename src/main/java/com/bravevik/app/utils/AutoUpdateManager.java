package com.bravevik.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.Config;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.FileUtils3Kt;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.geometry.AppUtils;
import download2.ResourceDownloadManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Asks the server whether this build should be upgraded and walks the user through it: a prompt,
 * the APK download into the external cache ("CrazyRope.apk", the name the click listeners use)
 * and the system installer.
 */
public final class AutoUpdateManager {
    private static final String TAG = "AutoUpdateManager";
    private static final String APK_NAME = "CrazyRope.apk";

    private static AutoUpdateManager instance;

    public final Application app;
    /** The last answer of an upgrade check; set by the consumers before any dialog reads it. */
    public Config config;
    /** The answer the suggest-install dialog was shown for. */
    public Config updateInfo;

    private AutoUpdateManager(Application app) {
        this.app = app;
    }

    public static synchronized AutoUpdateManager getInstance() {
        if (instance == null) {
            instance = new AutoUpdateManager(App.getInstance());
        }
        return instance;
    }

    /**
     * The upgrade configuration for this version, flavor, user and device brand (as
     * ConfigFetchOperator asks for it). user_no is 0 when nobody is logged in.
     */
    private Observable<Config> requestConfig() {
        String userNo = NetworkApi.getInstance().getUserNo();
        int gkid = 0;
        try {
            gkid = userNo.isEmpty() ? 0 : Integer.parseInt(userNo);
        } catch (NumberFormatException e) {
            LogUtils.exception(TAG, e);
        }
        return NetworkApi.getInstance().getConfig(AppUtils.versionName, gkid, AppUtils.cachePath, Build.BRAND.toLowerCase());
    }

    private void subscribe(Activity activity, io.reactivex.functions.Consumer<Config> consumer) {
        Disposable disposable = requestConfig().observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable -> LogUtils.exception(TAG, throwable));
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).addDisposable(disposable);
        }
    }

    /**
     * Run when this build cannot open something: prompts for an upgrade when one is offered,
     * otherwise tells the user the current version does not support it yet.
     */
    public void checkUpdate(Activity activity) {
        subscribe(activity, new UpgradeCheckConsumer(this, activity));
    }

    /**
     * The regular check (home screen, about screen). notifyOnManual also reports "no update" and
     * offers manual upgrades, as when the user asked for the check.
     */
    public void requestUpdate(BaseActivity activity, boolean notifyOnManual) {
        subscribe(activity, new UpgradeDialogConsumer(this, activity, notifyOnManual));
    }

    private File apkFile(Activity activity) {
        return new File(activity.getExternalCacheDir().getAbsolutePath(), APK_NAME);
    }

    /** True when the APK in the cache is the one config announces (its md5 matches). */
    private boolean isApkReady(Activity activity) {
        Config.DataBean.AdditionBean addition = config.getAddition();
        String md5 = addition == null ? null : addition.getMd5();
        return md5 != null && !md5.isEmpty() && FileUtils3Kt.checkFileMd5(apkFile(activity), md5);
    }

    /** Upgrade prompt of checkUpdate: downloads and installs at once when confirmed. */
    public void promptUpgrade(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        updateInfo = config;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("\u53d1\u73b0\u65b0\u7248\u672c")
                .setMessage(config.getMsg())
                .setCancelable(!config.isNeed_to_upgrade())
                .setPositiveButton("\u7acb\u5373\u66f4\u65b0", null);
        if (!config.isNeed_to_upgrade()) {
            builder.setNegativeButton("\u53d6\u6d88", null);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        if (isApkReady(activity)) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new InstallClickListener(this, activity, dialog));
        } else {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                Toast.makeText(activity, "\u6b63\u5728\u4e0b\u8f7d\uff0c\u8bf7\u7a0d\u540e!", Toast.LENGTH_LONG).show();
                installApk(activity, config.getLink(), apkFile(activity).getAbsolutePath());
                dialog.dismiss();
            });
        }
    }

    /**
     * Suggested or manual upgrade of requestUpdate: installs an APK that is already downloaded,
     * otherwise opens the download sheet.
     */
    public void showUpgradeDialog(BaseActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        updateInfo = config;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("\u53d1\u73b0\u65b0\u7248\u672c")
                .setMessage(config.getMsg())
                .setPositiveButton("\u66f4\u65b0", null)
                .setNegativeButton("\u53d6\u6d88", null)
                .create();
        dialog.show();
        if (isApkReady(activity)) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new InstallClickListener(this, activity, dialog));
        } else {
            String path = apkFile(activity).getAbsolutePath();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DownloadDialogClickListener(this, activity, path, dialog));
        }
    }

    /** Downloads url to path (replacing an older file) and opens the installer when done. */
    public void installApk(Activity activity, String url, String path) {
        download(activity, url, path);
    }

    /** Downloads url to path, then hands the file to the installer on the main thread. */
    public void download(Activity activity, String url, String path) {
        if (url == null || path == null) {
            LogUtils.error(TAG, "download without url or path: " + url + " " + path);
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        ResourceDownloadManager.DownloadTask task = new ResourceDownloadManager.DownloadTask();
        task.url = url;
        task.path = path;
        List<ResourceDownloadManager.DownloadTask> tasks = new ArrayList<>();
        tasks.add(task);
        ResourceDownloadManager manager = new ResourceDownloadManager();
        manager.setTasks(tasks);
        manager.start(new ResourceDownloadManager.NoOpDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                LogUtils.debug(TAG, "download finished: " + path);
                if (activity != null) {
                    activity.runOnUiThread(() -> startInstall(activity, file));
                }
            }

            @Override
            public void onDownloadError() {
                LogUtils.error(TAG, "download failed: " + url);
                if (activity != null) {
                    activity.runOnUiThread(() -> Toast.makeText(activity, "\u4e0b\u8f7d\u5931\u8d25", Toast.LENGTH_LONG).show());
                }
            }
        });
    }

    /** Download started from the download sheet, which has no activity of its own at hand. */
    public void downloadApk(String url, String filePath) {
        download(App.getInstance().currentActivity, url, filePath);
    }

    /** Opens the system installer for file through the app's FileProvider. */
    public void startInstall(Activity activity, File file) {
        if (!file.exists()) {
            LogUtils.error(TAG, "install: no file " + file);
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}

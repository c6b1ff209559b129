/*
 * Holds the state of one download: the OkHttp client, the call in progress and its DownloadInfo.
 * cancelDownload tears this state down in order. It clears the downloading flag, cancels and drops
 * the call, deletes the partly written target, and reports the failure to the listener. Exceptions
 * in each step are logged and not rethrown, so the remaining steps still run.
 */
package com.fenratia.gkid.utils;

import okhttp3.OkHttpClient;

import android.util.Log;

import java.io.File;

import okhttp3.internal.connection.RealCall;

public final class DownloadUtil {
    public final OkHttpClient client;
    public RealCall call;
    public DownloadInfo downloadInfo = null;

    public boolean downloading = false;

    public DownloadUtil() {
        client = new OkHttpClient();
    }

    public final void cancelDownload(Exception ex) {
        Log.i("DownloadUtil", "cancelDownload: downloadInfo = " + downloadInfo);
        downloading = false;
        if (call != null) {
            try {
                call.cancel();
            } catch (Exception e) {
                LogUtils.exception("DownloadUtil", e);
            }
            call = null;
        }
        if (downloadInfo != null) {
            try {
                // The target path is dir and fileName joined by '/'.
                AppFileUtils.deleteRecursively(downloadInfo.dir + "/" + downloadInfo.fileName);
                DownloadListener listener = downloadInfo.listener;
                if (listener != null) {
                    listener.onDownloadFailed(downloadInfo.url, ex);
                }
            } catch (Exception e2) {
                LogUtils.exception("DownloadUtil", e2);
            }
            // This is cleared even when deletion or the listener throws, so a second cancel does
            // not report the same failure again.
            downloadInfo = null;
        }
    }

    public static final class DownloadInfo {
        public String url;
        public String dir; // output directory
        public String fileName;
        public DownloadListener listener;
    }

    public interface DownloadListener {
        /**
         * 下载失败
         */
        void onDownloadFailed(String url, Exception exception);

        /**
         * 下载成功
         */
        void onDownloadSuccess(String url, File file);

        /**
         * notify downloading progress
         */
        void onDownloading(String url, int progress);
    }
}

/*
 * Streams an OkHttp response body into a file named fileName under destDir and reports
 * whole-percent progress, then success, to a listener tagged with key. The owning DownloadUtil's
 * public downloading flag is shared state. It is read before every chunk, so clearing it from
 * elsewhere stops the copy, and every exit path here sets it back to false. A transport failure is
 * reported through the listener held on downloader.downloadInfo, not the one passed in. A bad
 * status code or a copy error goes to downloader.cancelDownload instead.
 */
package com.fenratia.gkid.utils;

import okhttp3.Call;
import okhttp3.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public final class DownloadCallback implements Callback {
    public final DownloadUtil downloader;
    public final String destDir;
    public final String fileName;
    /**
     * Gets progress and success for this transfer; onFailure reports to
     * downloader.downloadInfo.listener instead.
     */
    public final DownloadUtil.DownloadListener listener;
    /**
     * Handed back on every listener call in place of the URL, so the listener can tell concurrent
     * downloads apart.
     */
    public final String key;

    public DownloadCallback(
            DownloadUtil downloader,
            String destDir,
            String fileName,
            DownloadUtil.DownloadListener listener,
            String key) {
        this.downloader = downloader;
        this.destDir = destDir;
        this.fileName = fileName;
        this.listener = listener;
        this.key = key;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // The flag is cleared before the listener runs, so a listener that starts a new download
        // sees the downloader as idle.
        downloader.downloading = false;
        try {
            DownloadUtil.DownloadInfo downloadInfo = downloader.downloadInfo;
            if (downloadInfo != null) {
                DownloadUtil.DownloadListener myListener = downloadInfo.listener;
                if (myListener != null) {
                    myListener.onDownloadFailed(downloadInfo.url, e);
                }
            }
        } catch (Exception ex) {
            LogUtils.exception("DownloadUtil", ex);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        byte[] bArr = new byte[2048];
        File file = new File(destDir);
        if (!file.exists()) {
            // The mkdirs result is ignored; if the directory cannot be made, the FileOutputStream
            // below throws and the catch cancels the download.
            file.mkdirs();
        }
        File file2 = new File(file, fileName);
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            try {
                inputStream = response.body().byteStream();
                // A non-2xx status is raised as an IOException so that it takes the same catch
                // path as a stream error, calling cancelDownload and not onDownloadSuccess.
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected response code " + response.code());
                }
                // OkHttp gives -1 when the length is unknown; then the contentLength > 0 check
                // skips per-chunk progress, and only the final 100 is reported.
                long contentLength = response.body().contentLength();
                LogUtils.debug(
                        "DownloadUtil",
                        "onResponse() called with: total = [" + contentLength + "]");
                long j = 0;
                fileOutputStream = new FileOutputStream(file2);
                int read;
                // The flag is checked before each read, so a cancel takes effect after the current
                // 2048-byte chunk and leaves a partial file behind without any success callback.
                while (downloader.downloading && (read = inputStream.read(bArr)) != -1) {
                    fileOutputStream.write(bArr, 0, read);
                    j += read;
                    if (contentLength > 0) {
                        // Float math avoids integer truncation to 0, and the cast floors the
                        // result: 1,536 of 4,096 bytes gives 0.375 × 100 = 37.
                        int progress = (int) (((j * 1.0f) / contentLength) * 100.0f);
                        listener.onDownloading(key, progress);
                    }
                }
                fileOutputStream.flush();
                // Success is reported only if the loop ended at end-of-stream and not because the
                // flag was cleared. The explicit 100 covers unknown-length downloads that sent no
                // progress.
                if (downloader.downloading) {
                    listener.onDownloading(key, 100);
                    // The flag is cleared before onDownloadSuccess, so the success handler may
                    // start another download.
                    downloader.downloading = false;
                    listener.onDownloadSuccess(key, file2);
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
                // This also covers the cancelled case, where the success block above did not clear
                // the flag.
                downloader.downloading = false;
            } catch (Exception e) {
                LogUtils.exception("DownloadUtil", e);
                downloader.cancelDownload(e);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e3) {
                    }
                }
                downloader.downloading = false;
            }
        } catch (Throwable th2) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e4) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e5) {
                }
            }
            downloader.downloading = false;
            throw th2;
        }
    }
}

/*
 * Downloads a list of DownloadTasks in parallel with OkHttp on a five-thread pool, reporting
 * weighted progress and results to a DownloadListener. setTasks stores the list and sums each
 * task's declared size into totalSize, which weights all progress; start then builds the client
 * once and submits one DownloadRunnable per task. Each runnable accepts an existing file whose md5
 * matches, otherwise downloads to path + ".download", checks the md5, moves it into place and
 * unzips a .zip, with up to MAX_RETRY_COUNT attempts. The first task that exhausts its attempts
 * clears running, reports an error and shuts the pool down, which also stops the other read loops.
 */
package download2;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.text.TextUtils;

import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class ResourceDownloadManager {
    public static final String TAG = "DownloadResourceUtil";
    /**
     * Attempts per task before it is marked STATUS_ERROR; each attempt deletes earlier output
     * first.
     */
    private static final int MAX_RETRY_COUNT = 2;
    private static final long MAX_NOTIFY_INTERVAL = 33; // 30帧

    public OkHttpClient client;
    public List<DownloadTask> tasks;
    public ExecutorService executor;

    public DownloadListener listener;
    /**
     * Set by setTasks; while false, downloaded .zip files are left unextracted.
     */
    public boolean ready;
    /**
     * True from start until all tasks succeed or one fails; read loops check it to stop early.
     */
    public boolean running;
    public long totalSize;
    /**
     * Counted in task.size units, not bytes, and capped at totalSize.
     */
    public float downloadedSize;
    public long lastNotifyTime;

    /**
     * Because totalSize sums each task.size, a task's share of overall progress follows its
     * declared size, not its actual byte length.
     */
    public void setTasks(List<DownloadTask> tasks) {
        this.tasks = tasks;
        this.ready = true;
        totalSize = 0;
        for (DownloadTask task : tasks) {
            totalSize += task.size;
        }
    }

    public void start(DownloadListener listener) {
        // A second start while running, or before the previous run has cleared its executor, is
        // ignored.
        if (running || executor != null) {
            return;
        }
        this.listener = listener;
        running = true;
        downloadedSize = 0;

        // A null or empty list finishes at once: progress reports 100 because totalSize is 0, then
        // onDownloadSuccess is called.
        if (tasks == null || tasks.size() == 0) {
            LogUtils.error(TAG, "nothing to download");
            running = false;
            totalSize = 0;
            notifyProgress(false);
            listener.onDownloadSuccess();
            return;
        }

        // The client is reused across starts; the failure path clears it so the next start builds
        // a new one.
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.readTimeout(180, TimeUnit.SECONDS);
            builder.writeTimeout(180, TimeUnit.SECONDS);
            client = new OkHttpClient(builder);
        }
        // At most five tasks download at once; the rest wait in the pool's queue.
        executor = Executors.newFixedThreadPool(5);
        for (DownloadTask task : tasks) {
            executor.submit(new DownloadRunnable(task));
        }
    }

    /**
     * Synchronized because up to five workers add to downloadedSize concurrently. Each chunk adds
     * its share of task.size: 2048 bytes of a 1,000,000-byte file with size 500 adds about 1.02.
     * An unknown length of -1 adds nothing.
     */
    public synchronized void updateTaskProgress(DownloadTask task, int offset) {
        if (task.fileLength <= 0) {
            return;
        }

        downloadedSize += (offset / (float) task.fileLength) * task.size;
        // 处理文件size传的不准确，有可能导致累计的进度已经大于100%，所以这里限制一下
        if (downloadedSize > totalSize) {
            downloadedSize = totalSize;
        }
        notifyProgress(true);
    }

    /**
     * With limitRate the callback is dropped if fewer than MAX_NOTIFY_INTERVAL ms have passed
     * since the last one; progress is downloadedSize as a percentage of totalSize, or 100 when
     * totalSize is 0.
     */
    public void notifyProgress(boolean limitRate) {
        final long now = System.currentTimeMillis();
        if (limitRate && now - lastNotifyTime < MAX_NOTIFY_INTERVAL) {
            return;
        }
        lastNotifyTime = now;

        if (listener != null) {
            listener.onProgress(totalSize > 0 ? downloadedSize * 100 / totalSize : 100);
        }
    }

    /**
     * Replaces the running sum with a fresh total: succeeded tasks count fully, processing tasks
     * by their byte fraction, all others not at all.
     */
    public static void computeProgress(ResourceDownloadManager manager) {
        float size = 0;
        for (DownloadTask task : manager.tasks) {
            if (task.status == DownloadTask.STATUS_SUCCESS) {
                size += task.size;
            } else if (task.status == DownloadTask.STATUS_PROCESSING
                    && task.fileLength > 0) {
                size += (task.downloadedBytes / (float) task.fileLength) * task.size;
            }
        }
        manager.downloadedSize = size > manager.totalSize ? manager.totalSize : size;
    }

    public void onTaskDone(DownloadTask task) {
        if (listener != null) {
            listener.onTaskFinished(task);
        }

        notifyProgress(false);

        // Several workers can see every task done at the same time; the synchronized
        // test-and-clear of running lets just one of them report success and shut the pool down.
        boolean allFinished = true;
        for (DownloadTask t : tasks) {
            if (t.status != DownloadTask.STATUS_SUCCESS) {
                allFinished = false;
                break;
            }
        }

        if (allFinished) {
            synchronized (this) {
                if (!running) {
                    return;
                }
                running = false;
            }
            if (listener != null) {
                listener.onDownloadSuccess();
            }
            // shutdown lets already submitted work finish; the wait is bounded to 200 ms and the
            // pool is dropped either way.
            try {
                executor.shutdown();
                executor.awaitTermination(200, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
            }
            executor = null;
        }
    }

    public final class DownloadRunnable implements Runnable {
        public final DownloadTask task;

        public DownloadRunnable(DownloadTask task) {
            this.task = task;
        }

        @Override
        public final void run() {
            try {
                // An existing file is accepted without downloading when no md5 is given or its md5
                // matches ignoring case.
                if (AppFileUtils.fileExists(task.path)) {
                    if (TextUtils.isEmpty(task.md5) || task.md5.equalsIgnoreCase(AppFileUtils.md5OfFile(new File(task.path)))) {
                        task.status = DownloadTask.STATUS_SUCCESS;
                        computeProgress(ResourceDownloadManager.this);
                        onTaskDone(task);
                        return;
                    }
                }
                AppFileUtils.createParentDirs(task.path);

                // Each attempt deletes both the final and the temporary file, so no attempt
                // resumes partial data.
                for (int i = 0; i < MAX_RETRY_COUNT; i++) {
                    // 删除已下载的数据
                    deleteTempFiles();

                    if (downloadFile() && (
                            TextUtils.isEmpty(task.md5) ||
                                    task.md5.equalsIgnoreCase(AppFileUtils.md5OfFile(new File(task.path + ".download")))
                    )) {
                        // 整个文件下载完成 && (文件md5为空 || 文件下载后的md5能够匹配)
                        AppFileUtils.moveFile(task.path + ".download", task.path);
                        // A failed unzip counts as a failed attempt and the whole download is
                        // retried.
                        if (!ready || unzipIfNeeded()) {
                            task.status = DownloadTask.STATUS_SUCCESS;
                            computeProgress(ResourceDownloadManager.this);
                            onTaskDone(task);
                            return;
                        }
                    }
                    // The failed attempt's bytes are zeroed and progress recomputed, so its
                    // partial share is withdrawn before the retry.
                    task.downloadedBytes = 0;
                    computeProgress(ResourceDownloadManager.this);
                }
                // 重试多次都失败
                // 删除当前资源的所有文件
                deleteTempFiles();
                task.status = DownloadTask.STATUS_ERROR;
                notifyProgress(false);
                // Only the first failing task reports onDownloadError; shutdownNow interrupts the
                // other workers, and the cleared running flag ends their read loops.
                if (running) {
                    running = false;
                    if (listener != null) {
                        listener.onDownloadError();
                    }
                    try {
                        executor.shutdownNow();
                        executor.awaitTermination(200, TimeUnit.MILLISECONDS);
                    } catch (Exception e) {
                        LogUtils.exception(TAG, e);
                    }
                    client = null;
                    executor = null;
                }
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
            }
        }

        public final void deleteTempFiles() {
            AppFileUtils.deleteRecursively(task.path);
            AppFileUtils.deleteRecursively(task.path + ".download");
        }

        /**
         * The archive is extracted into the path without its suffix, replacing that directory,
         * then deleted: a/b.zip unpacks to a/b.
         */
        public final boolean unzipIfNeeded() {
            if (task.path.endsWith(".zip")) {
                try {
                    String newPath = task.path.substring(0, task.path.length() - 4);
                    AppFileUtils.deleteRecursively(newPath);
                    AppFileUtils.unzipFile(new File(task.path), new File(newPath));
                    AppFileUtils.deleteRecursively(task.path);
                } catch (Exception e) {
                    LogUtils.exception(TAG, e);
                    return false;
                }
            }
            return true;
        }

        /**
         * Returns true only when the stream was read to its end while running stayed true; a
         * non-2xx response, missing body, exception or a stop request returns false.
         */
        public final boolean downloadFile() {
            InputStream inputStream = null;
            FileOutputStream file = null;
            try {
                if (!running) {
                    return false;
                }
                // fileLength stays -1 if the attempt fails before the response arrives.
                task.downloadedBytes = 0;
                task.fileLength = -1;
                task.status = DownloadTask.STATUS_PROCESSING;

                Request.Builder request = new Request.Builder();
                request.url(task.url);

                Call call = client.newCall(request.build());
                Response httpResponse = call.execute();
                ResponseBody response = httpResponse.body();

                if (response == null) {
                    return false;
                }
                if (!httpResponse.isSuccessful()) {
                    response.close();
                    return false;
                }

                inputStream = response.byteStream();
                // contentLength is -1 when the server gives no length, which turns off per-chunk
                // progress for this task.
                task.fileLength = response.contentLength();
                File tempFile = new File(task.path + ".download");
                LogUtils.debug(TAG, "file length = " + task.fileLength + ", path = " + tempFile.getAbsolutePath());
                file = new FileOutputStream(tempFile);
                byte[] data = new byte[2048];
                int read = 0;
                while (running && (read = inputStream.read(data)) != -1) {
                    file.write(data, 0, read);
                    task.downloadedBytes += read;
                    updateTaskProgress(task, read);
                }

                return read == -1;
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
                return false;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        LogUtils.exception(TAG, e);
                    }
                }
                if (file != null) {
                    try {
                        file.flush();
                        file.close();
                    } catch (Exception e) {
                        LogUtils.exception(TAG, e);
                    }
                }
            }
        }
    }

    /**
     * Mutable record shared by the worker and the progress code; size weights progress, while
     * fileLength and downloadedBytes are byte counts from the current attempt. status starts at 0,
     * which none of the constants name.
     */
    public static final class DownloadTask {
        private static final int STATUS_PROCESSING = 1;
        private static final int STATUS_SUCCESS = 2;
        private static final int STATUS_ERROR = 3;

        public long downloadedBytes;
        public long fileLength; // 文件总长度
        public String path;
        public String url;
        public String md5;
        public long size;
        public int status;
    }

    public interface DownloadListener {
        /**
         * @param progress [0, 100]
         */
        void onProgress(float progress);

        void onTaskFinished(DownloadTask task);

        void onDownloadSuccess();

        void onDownloadError();
    }

    /**
     * Ignores every callback, for callers that need no reports.
     */
    public static class NoOpDownloadListener implements DownloadListener {
        @Override
        public void onProgress(float progress) {
        }

        @Override
        public void onTaskFinished(DownloadTask task) {
        }

        @Override
        public void onDownloadSuccess() {
        }

        @Override
        public void onDownloadError() {
        }
    }
}

/*
 * Rotates and uploads the app's file log. upload2 first checks the login, then queues a job on a
 * single-thread executor. The job zips the current logcat.log into a uniquely named file, deletes
 * the log and restarts the logger, then uploads every zip in the log directory. The zip made in
 * this run uses the caller's presigned URL, and older zips get a URL from a presign request.
 * failedCount is shared between uploadLog, the loop's stop check and calculateDelayTime, which
 * spaces the uploads with exponential backoff.
 */
package com.fenratia.gkid.utils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.app.Application;
import android.os.Build;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.presign.PresignLogReq;
import com.fenratia.gkid.network.user.LoginRsp;
import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 提交日志, 上传日志
 * <p>
 * 生成日志文件名
 * 压缩logcat
 * 上传log
 * 清空logcat
 */
public final class LogManager {

    public static LogManager instance;

    /**
     * With one thread, upload jobs run one after another in the order upload2 queued them.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Holds the subscriptions of the presign-based uploads started by uploadLog.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public LogManager() {
        new Gson();
    }

    /**
     * Builds '<userNo>_<yyyy-MM-dd-HH-mm-ss-SSS>_<name>_android-<release>_<model>-<time>.zip'. For
     * example, user 42, name "crash" and time "auto" give
     * '42_<stamp>_crash_android-13_<model>-auto.zip'. The millisecond stamp is what makes each
     * name distinct.
     */
    public static String buildLogFileName(LogManager that, String name, long timestamp, String time) {
        String logName = DateUtil.format2(timestamp, "yyyy-MM-dd-HH-mm-ss-SSS");
        String androidVer = Build.VERSION.RELEASE;
        if (androidVer == null) {
            androidVer = "unknown";
        }
        String phoneModel = Build.MODEL;
        if (phoneModel == null) {
            phoneModel = "unknown";
        }
        LoginRsp rsp = NetworkApi.getInstance().getLoginRsp();
        // A missing login response puts 'non-login' in place of the user number.
        String userId = rsp == null ? "non-login" : String.valueOf(rsp.data.user_info.getUser_no());
        StringBuilder str = new StringBuilder();
        str.append(userId)
                .append("_")
                .append(logName)
                .append("_")
                .append(name)
                .append("_android-")
                .append(androidVer)
                .append("_")
                .append(phoneModel)
                .append("-")
                .append(time)
                .append(".zip");
        return str.toString();
    }

    public static LogManager getInstance() {
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    instance = new LogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Posts the whole file as an octet-stream body to the presigned URL, using a new client for
     * each call. Returns whether the status was 2xx. Try-with-resources closes the response, and
     * network errors propagate to the caller.
     */
    public static boolean uploadFile(String path, String presignUrl) throws Exception {
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(
                MediaType.get("application/octet-stream"),
                new File(path)
        );
        Request.Builder builder = new Request.Builder();
        builder.url(presignUrl);
        builder.post(body);
        Request request = builder.build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        }
    }

    /**
     * Counts consecutive failed uploads. A direct upload success resets it to 0 and each failure
     * raises it. The loop stops once it reaches 3, and it also drives calculateDelayTime. It is
     * volatile so that writes made on other threads are seen by the executor thread.
     */
    public volatile int failedCount;

    public final void upload2(
            final Application context, 
            final String prefix, 
            String info, 
            final String label, 
            final String presignUrl) {
        LogUtils.info("LogManager", "upload() called: info = [" + info + "]");

        // Returns before anything is queued, so nothing is zipped or uploaded while logged out.
        if (!NetworkApi.getInstance().isLogin()) {
            LogUtils.info("LogManager", "upload: not login");
            return;
        }
        
        // This is taken on the caller's thread, so the file name reflects when upload was
        // requested, not when the executor runs the job.
        final long time = System.currentTimeMillis();

        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                String logcatFile = AppFileUtils.getFilesFilePath(
                        context, "log",  "logcat.log");

                // setupLogger sets up the file printer again, so the error below is written to a
                // fresh logcat.log.
                if (!AppFileUtils.fileExists(logcatFile)) {
                    LogUtils.setupLogger(context);
                    LogUtils.error("LogManager", "log file not exists, recreate!");
                }

                String zipFile;
                long time2 = time;
                zipFile = AppFileUtils.getFilesFilePath(
                        context, "log", buildLogFileName(LogManager.this, prefix, time2, label));
                // Adds 1 ms until the name is free, so an older zip still waiting for upload is
                // never overwritten. For example, if the ...-000 stamp exists, ...-001 is tried
                // next.
                while (AppFileUtils.fileExists(zipFile)) {
                    time2++;
                    zipFile = AppFileUtils.getFilesFilePath(
                            context, "log", buildLogFileName(LogManager.this, prefix, time2, label));
                }
                try {
                    AppFileUtils.zipFile(logcatFile, zipFile);
                } catch (Exception e) {
                    LogUtils.exception("LogManager", e);
                }
                // Runs after zipping, even when zipping threw. The logger is then set up again so
                // new entries start a new logcat.log.
                AppFileUtils.deleteRecursively(logcatFile);
                LogUtils.setupLogger(context);

                String logDir = AppFileUtils.getFilesPath(context, "log");
                // 日志目录下所有待上传的zip日志（包括本次的）
                File[] pastLogs = AppFileUtils.listFilesMatching(logDir, "zip");
                // A null or empty listing ends the job.
                if (pastLogs == null || pastLogs.length <= 0) {
                    return;
                }
                for (int i = 0; i < pastLogs.length; i++) {
                    File file = pastLogs[i];
                    String path = file.getAbsolutePath();
                    // Only this run's zip uses the caller's URL. Older zips, and this one too when
                    // presignUrl is null, go through uploadLog's presign request.
                    if (presignUrl != null && zipFile.equals(path)) {
                        // 本次上传
                        File uploadFile = pastLogs[i];
                        try {
                            uploadLog(uploadFile, presignUrl);
                        } catch (Exception e) {
                            LogUtils.exception("LogManager", e);
                        }
                    } else {
                        // 过往的没上传的
                        uploadLog(pastLogs[i], null);
                    }
                    // Sleeps between files but not after the last one.
                    if (i < pastLogs.length - 1) {
                        try {
                            Thread.sleep(calculateDelayTime());
                        } catch (InterruptedException e) {
                            LogUtils.exception("LogManager", e);
                        }
                    }
                    // Checked after the sleep. Three failures in a row stop the loop, and the
                    // remaining zips stay on disk for a later run.
                    if (failedCount >= 3) {
                        LogUtils.info("LogManager", "cancel upload for failedCount = " + failedCount);
                        break;
                    }
                }
            }
        };

        // The returned Future is dropped, so an exception inside the job is not reported to the
        // caller.
        executor.submit(runnable);
    }

    /**
     * With a presigned URL, uploads at once on the current thread, deletes the file on success and
     * updates failedCount. Without one, it requests a URL through presignLog, hands the upload to
     * LogUploadFunction and returns without waiting.
     */
    private void uploadLog(final File file, String presignUrl) {
        if (presignUrl != null) {
            try {
                LogUtils.debug("LogManager", "uploadLog() called with: file = [" + file.getName() + "], url = [" + presignUrl + "]");

                // Used here only in the success message.
                String fileName = NetworkApi.getInstance().buildPresignFilename(
                        NetworkApi.FOLDER_CLIENTLOG,
                        file.getName()
                );

                // A non-2xx reply and a thrown exception each count as one failure. Only a success
                // deletes the zip, so failed files remain for the next run.
                if (uploadFile(file.getAbsolutePath(), presignUrl)) {
                    LogUtils.debug("LogManager", "uploadLog() success: file = [" + fileName + "]");
                    AppFileUtils.deleteRecursively(file.getAbsolutePath());
                    failedCount = 0;
                } else {
                    failedCount++;
                }
            } catch (Exception e) {
                LogUtils.exception("LogManager", e);
                failedCount++;
            }
            return;
        }

        LogUtils.debug("LogManager", "uploadLog() called with: file = [" + file.getName() + "]");

        String fileName = NetworkApi.getInstance().buildPresignFilename(
                NetworkApi.FOLDER_CLIENTLOG,
                file.getName()
        );

        PresignLogReq req = new PresignLogReq();
        // This is the same content type that uploadFile sends.
        req.setContenttype("application/octet-stream");
        req.setFilename(fileName);

        // observeOn(io) runs the flatMap, and with it LogUploadFunction's work, on an io thread
        // rather than the one that delivers the presign reply.
        Disposable disposable = NetworkApi.getInstance().presignLog(req)
                .observeOn(Schedulers.io())
                .flatMap(new LogUploadFunction(
                        LogManager.this,
                        file,
                        fileName
                ))
                .subscribe(
                        // The emitted URL does not tell success apart; LogUploadFunction has
                        // already logged and counted the result.
                        url -> {
                        },
                        e -> LogUtils.errorWithThrowable("LogManager", "uploadLog() failed: file = [" + file.getName() + "]", (Throwable) e)
                );

        disposables.add(disposable);
    }

    /**
     * Exponential backoff of 2000 + 10000 * 2^count ms, with count clamped to 0..5. For example, 0
     * failures give 12000 ms, 2 give 42000 ms, and 5 or more give 322000 ms.
     */
    private int calculateDelayTime() {
        int min = 10000;
        int delayRate = 2000;
        int count = failedCount;
        if (count < 0) {
            count = 0;
        }
        if (count > 5) {
            count = 5;
        }
        return (int) (delayRate + min * Math.pow(2.0, count));
    }
}

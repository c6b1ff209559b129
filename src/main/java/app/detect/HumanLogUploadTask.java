/*
 * Flushes human detection logs for one record on the uploader's single-thread upload executor. It
 * first zips the record's .log file, or every .log file in the human_log cache folder when there
 * is no record id. It then sends jump and fake-score results through the uploader's AI data calls.
 * Last, it uploads each .zip archive in that folder, either by a direct POST to uploadUrl or
 * through a presigned request, sleeping between archives for a time that grows with the uploader's
 * shared failedCount, and stops once that count reaches three.
 */
package app.detect;

import android.content.Context;
import android.text.TextUtils;

import app.dispatch2.SwitchCallbacks;
import app.dispatch4.DispatchListener;
import io.reactivex.disposables.Disposable;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.presign.PresignSkeletonReq;
import com.fenratia.gkid.network.user.AiDataUploadReq;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;

import java.io.File;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

public final class HumanLogUploadTask implements Runnable {

    public final HumanLogUploader uploader;
    public final Context context;
    public final String uploadUrl;
    public final String recordId;
    public final List<HumanResult> jumpScores;
    public final List<HumanResult> fakeScores;

    public HumanLogUploadTask(HumanLogUploader uploader, String recordId, Context context, List<HumanResult> fakeScores, List<HumanResult> jumpScores, String uploadUrl) {
        this.uploader = uploader;
        this.recordId = recordId;
        this.context = context;
        this.fakeScores = fakeScores;
        this.jumpScores = jumpScores;
        this.uploadUrl = uploadUrl;
    }

    @Override
    public void run() {
        String id = recordId;
        if (TextUtils.isEmpty(id)) {
            File[] files = AppFileUtils.listFilesMatching(AppFileUtils.getCachePath(context, "human_log"), "log");
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    String name = file.getName();
                    // The text before the first dot becomes the record id, e.g. "r42.log" gives
                    // "r42", which zipHumanLog turns back into r42.log and r42.zip.
                    String logName = name.substring(0, name.indexOf("."));
                    HumanLogUploader.zipHumanLog(uploader, context, logName);
                }
            }
        } else {
            HumanLogUploader.zipHumanLog(uploader, context, id);
        }

        int n;
        // fakeData is null unless the average fake score reaches the configured rate. Jump results
        // take precedence and carry fakeData along; when detection on them yields nothing,
        // uploadJumpData sends nothing, so fakeData is not sent either.
        final AiDataUploadReq.FakeData fakeData = uploader.buildFakeData(fakeScores);
        // Failures here are printed and swallowed so that the archive uploads below still run.
        try {
            if (jumpScores != null) {
                HumanLogUploader.uploadJumpData(uploader, id, jumpScores, fakeData);
            } else if (fakeData != null) {
                HumanLogUploader.uploadFakeData(uploader, id, fakeData);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // The folder is shared, so this lists every .zip archive, including any not removed by
        // earlier runs.
        File[] files = AppFileUtils.listFilesMatching(AppFileUtils.getCachePath(context, "human_log"), "zip");
        if (files == null || files.length <= 0)
            return;

        for (n = 0; n < files.length; n++) {
            File file = files[n];
            // Archives with no upload URL or record id, or that belong to another record, take the
            // presigned route. Only this record's archive goes straight to uploadUrl.
            if (uploadUrl == null || TextUtils.isEmpty(id) || !file.getName().startsWith(id)) {
                // Ask the server for a presigned target, then upload the archive there
                LogUtils.debug(TAG, "uploadHuman() called with: file = [" + file.getName() + "]");
                final String fileName = file.getName();
                final PresignSkeletonReq req = new PresignSkeletonReq();
                req.setContenttype("application/octet-stream");
                req.setFile_name(fileName);
                req.setRecord_id(fileName.substring(0, fileName.indexOf(".")));
                // The presigned upload runs asynchronously, and the loop goes on without waiting
                // for it; the subscription is kept in the uploader's disposables.
                Disposable disposable = NetworkApi.getInstance().presignSkeleton(req)
                        .observeOn(Schedulers.io())
                        .flatMap(new HumanUploadMapper(uploader, file, fileName))
                        .subscribe(new SwitchCallbacks(12), new DispatchListener(4, uploader, file));
                uploader.disposables.add(disposable);
            } else {
                try {
                    String fileName = file.getName();
                    // This call blocks this thread. Success resets failedCount and deletes the
                    // archive; an unsuccessful response or an exception adds one failure and
                    // leaves the archive for a later run.
                    if (HumanLogUploader.uploadFile(file.getAbsolutePath(), uploadUrl, "application/octet-stream")) {
                        LogUtils.debug(TAG, "uploadHuman() success: file = [" + fileName + "]");
                        uploader.failedCount = 0;
                        AppFileUtils.deleteRecursively(file.getAbsolutePath());
                    } else {
                        uploader.failedCount++;
                    }
                } catch (Exception ex) {
                    LogUtils.exception(TAG, ex);
                    uploader.failedCount++;
                }
            }
            // No sleep follows the last archive.
            if (n < files.length - 1) {
                try {
                    // Back off exponentially with the number of failed uploads, capped at 2^5
                    int pow = uploader.failedCount >= 0 ? uploader.failedCount : 0;
                    if (pow > 5)
                        pow = 5;
                    // With failedCount 0 the wait is 2000 + 10000 * 1 = 12000 ms; with 2 it is
                    // 42000 ms.
                    Thread.sleep(2000 + 10000 * (long) Math.pow(2, pow));
                } catch (InterruptedException ex) {
                    LogUtils.exception(TAG, ex);
                }
            }
            // This check runs after the sleep, so a third failure still waits before returning.
            // failedCount is not reset when a task starts, so a count already at three lets one
            // archive through before the task stops.
            if (uploader.failedCount >= 3) {
                LogUtils.info(TAG, "cancel upload for failedCount = " + uploader.failedCount);
                return;
            }
        }
    }

    private static final String TAG = HumanLogUploader.TAG;
}

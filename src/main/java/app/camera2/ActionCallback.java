/*
 * Serves two callbacks from three untyped fields whose meaning depends on the role. As an
 * orientation callback it smooths pitch and roll through two moving-average filters and sets a
 * drill's current step from the resulting angle. As an Rx consumer it takes a drill report
 * response. It then either records a download failure with a toast, or shows a loading dialog and
 * launches a task that downloads the video URL into the given file.
 */
package app.camera2;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import app.sensor.MovingAverageFilter;
import app.sensor.OrientationSensor;
import app.ui.ViewUtils;

import com.fenratia.gkid.eventtrack.DownloadVideoEvent;
import com.fenratia.gkid.network.user.DrillReportInfoRsp;
import com.fenratia.gkid.ui.base.LoadingDialogFragment;
import com.fenratia.gkid.utils.FileUtils3Kt;
import com.bravevik.app.ui.drill.BasicBodyBoneDrill;
import com.bravevik.app.ui.record.ReportActivity;
import com.bravevik.app.ui.record.ReportViewModel;

import recordstats.DismissAndUploadAction;
import recordstats.DownloadVideoTask;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.functions.Consumer;

public final class ActionCallback implements OrientationSensor.OrientationCallback, Consumer {
    // The CameraX surface/capture callbacks (b, c, e) and the coze voice PageFetcher (fetch) were taken out because nothing creates them.
    public final Object holder;
    public final Object extra;
    public final Object context;

    public ActionCallback(Object holder, Object extra, Object context) {
        this.holder = holder;
        this.extra = extra;
        this.context = context;
    }

    @Override
    public final void onOrientationChanged(double azimuth, double pitch, double roll) {
        MovingAverageFilter stabilizer2 = (MovingAverageFilter) holder;
        MovingAverageFilter stabilizer3 = (MovingAverageFilter) extra;
        BasicBodyBoneDrill drill = (BasicBodyBoneDrill) context;
        int initialStep = BasicBodyBoneDrill.initialStep;
        Intrinsics.checkNotNullParameter(stabilizer2, "$stabilizer2");
        Intrinsics.checkNotNullParameter(stabilizer3, "$stabilizer3");
        Intrinsics.checkNotNullParameter(drill, "this$0");
        float filter2 = stabilizer2.filter ((float) pitch);
        float filter3 = stabilizer3.filter ((float) roll);
        // The angle is acos of cos(pitch)·cos(roll), which falls in 0 to 180°. For example, pitch
        // 0 and roll 30 give 30°, and pitch 60 and roll 60 give acos(0.25) ≈ 75.5°.
        double cos = Math.cos(Math.toRadians(filter2));
        float degrees = (float) Math.toDegrees(Math.acos(Math.cos(Math.toRadians(filter3)) * cos));
        float rightAngle = 90;
        AtomicInteger atomicInteger = drill.getCurrentStep();
        // The tests run in order. More than 10° below 90 gives step 1, and more than 10° above
        // gives step 2; for example, 75.5° gives 1 and 105° gives 2.
        if (rightAngle - degrees > 10.0f) {
            atomicInteger.set(1);
        } else if (degrees - rightAngle > 10.0f) {
            atomicInteger.set(2);
        } else if (filter2 + rightAngle > 10.0f) {
            if (roll < 0.0d) {
                atomicInteger.set(3);
            } else {
                atomicInteger.set(4);
            }
        } else {
            atomicInteger.set(0);
        }
    }

    @Override
    public final void accept(Object result) {
        ReportActivity activity = (ReportActivity) this.holder;
        String idstr = (String) this.extra;
        File file = (File) this.context;
        DrillReportInfoRsp recordInfoRsp = (DrillReportInfoRsp) result;
        int defaultMode = ReportActivity.DEFAULT_MODE;
        activity.getClass();
        // A deleted record stops here with a failure event and a toast, before the URL is read.
        if (recordInfoRsp.getData().isIs_deleted()) {
            activity.addResult("DownloadVideoFail", new DownloadVideoEvent(idstr, "video is deleted"));
            activity.toastLong("找不到视频");
        } else {
            String videoUrl = recordInfoRsp.getData().getVideo_url();
            // A null or empty URL falls through to the second failure event below; a usable URL
            // returns early after launching the download.
            if (!TextUtils.isEmpty(videoUrl)) {
                LoadingDialogFragment loadingFragment = new LoadingDialogFragment();
                ViewUtils.showDialogSafely(loadingFragment, activity.getSupportFragmentManager(),
                    "loading");
                ReportViewModel viewModel =
                    activity.viewModel;
                DismissAndUploadAction action = new DismissAndUploadAction(activity, loadingFragment, file);
                viewModel.getClass();
                Intrinsics.checkNotNullParameter(videoUrl, "url");
                Intrinsics.checkNotNullParameter(file, "file");
                // The scope passed is the view model's, which the lifecycle library cancels when
                // that view model is cleared.
                FileUtils3Kt.launchCoroutine(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), new com.fenratia.gkid.utils.CoroutineErrorLogger(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DownloadVideoTask(action, videoUrl, file, null));
                return;
            }
            activity.addResult("DownloadVideoFail", new DownloadVideoEvent(idstr, "videoUrl is empty"));
            activity.toastLong("无法下载该视频");
        }
    }
}

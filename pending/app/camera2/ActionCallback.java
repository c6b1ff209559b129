package app.camera2;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.RectF;
import android.text.TextUtils;

import androidx.camera.core.r_2;
import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView$a;

import app.sensor.MovingAverageFilter;
import app.sensor.OrientationSensor;
import app.ui.ViewUtils;

import app.camera.a1_2;
import app.camera.x_2;
import app.camera.y_2;

import com.coze.openapi.client.audio.voices.ListVoiceReq;
import com.coze.openapi.client.common.pagination.PageFetcher;
import com.coze.openapi.client.common.pagination.PageRequest;
import com.coze.openapi.client.common.pagination.PageResponse;
import com.coze.openapi.service.service.audio.VoiceService;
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
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Consumer;

import app.dispatch4.c1_2;
import app.dispatch4.n_2;

/**
 * One class serves several callback interfaces. Each method casts holder, extra and context to
 * different types, so an instance must only be invoked through the interface matching what it was
 * built with. Any other call throws ClassCastException.
 */
public final class ActionCallback implements r_2.e_2, p0.b_2.c_2, androidx.camera.view.c_2.a_2, PageFetcher, OrientationSensor.OrientationCallback, Consumer {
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
        // Pitch and roll are smoothed by separate filters, so each keeps its own history.
        float filter2 = stabilizer2.filter ((float) pitch);
        float filter3 = stabilizer3.filter ((float) roll);
        double cos = Math.cos(Math.toRadians(filter2));
        // Tilt from vertical is acos(cos(pitch)·cos(roll)). For example, pitch 0 and roll 90 give
        // acos(0) = 90. Pitch 30 and roll 30 give acos(0.75) ≈ 41.4.
        float degrees = (float) Math.toDegrees(Math.acos(Math.cos(Math.toRadians(filter3)) * cos));
        float rightAngle = 90;
        AtomicInteger atomicInteger = drill.currentStep;
        // More than 10 degrees below 90 sets step 1, and more than 10 above sets step 2. Inside
        // that ±10 band, a smoothed pitch above -80 picks 3 or 4; otherwise the step is 0.
        if (rightAngle - degrees > 10.0f) {
            atomicInteger.set(1);
        } else if (degrees - rightAngle > 10.0f) {
            atomicInteger.set(2);
        } else if (filter2 + rightAngle > 10.0f) {
            // The unfiltered roll decides between 3 and 4, not the smoothed value.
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
        // A deleted video is reported as a failure before the URL is checked, so its URL is never
        // used.
        if (recordInfoRsp.getData().isIs_deleted()) {
            activity.addResult("DownloadVideoFail", new DownloadVideoEvent(idstr, "video is deleted"));
            activity.toastLong("找不到视频");
        } else {
            String videoUrl = recordInfoRsp.getData().getVideo_url();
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
                FileUtils3Kt.launchCoroutine(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), new com.fenratia.gkid.utils.CoroutineErrorLogger(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DownloadVideoTask(action, videoUrl, file, null));
                // Only a non-empty URL reaches this point. Returning here keeps the "videoUrl is
                // empty" event for that case alone.
                return;
            }
            activity.addResult("DownloadVideoFail", new DownloadVideoEvent(idstr, "videoUrl is empty"));
            activity.toastLong("无法下载该视频");
        }
    }

    @Override
    public final void b(r_2.d_2 plan) {
        c1_2 provider = (c1_2) this.holder;
        SurfaceOutputState captureProcessor = (SurfaceOutputState) this.extra;
        SurfaceOutputState imageAnalysis = (SurfaceOutputState) this.context;
        int relativeRotation2 = plan.b() - provider.c();
        captureProcessor.getClass();
        RectF rect = c0.o_2.a;
        // Java's % keeps the sign, so 360 is added before the second %. For example, 90 - 270 =
        // -180 becomes 180, and 450 becomes 90.
        int i = ((relativeRotation2 % 360) + 360) % 360;
        imageAnalysis.getClass();
        androidx.camera.core.impl.utils.Threads.checkMainThread();
        // The field is written only when the value changes.
        if (imageAnalysis.rotationDegrees != i) {
            imageAnalysis.rotationDegrees = i;
            imageAnalysis.getClass();
        }
    }

    @Override
    public final String e(p0.b_2.a_2 result) {
        androidx.camera.view.a_2 previewView = (androidx.camera.view.a_2) this.holder;
        n_2 camera = (n_2) this.extra;
        List list = (List) this.context;
        previewView.getClass();
        l0.c_2 captureCallback = new l0.c_2(result, camera);
        // Each call adds a new callback to list before registering it. Nothing here removes it.
        list.add(captureCallback);
        ((x_2) camera).b(androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor(), captureCallback);
        return "waitForCaptureResult";
    }

    @Override
    public final PageResponse fetch(PageRequest pageRequest) {
        return VoiceService.a((VoiceService) holder,
                (Boolean) extra, (ListVoiceReq) context, pageRequest);
    }

    public final void c() {
        PreviewView$a previewListener = (PreviewView$a) holder;
        androidx.camera.view.a_2 streamStateObserver = (androidx.camera.view.a_2) extra;
        y_2 camera = (y_2) context;
        AtomicReference atomicReference = previewListener.this$0.f;
        boolean cleared = true;
        while (true) {
            // Clears the shared slot only while it still holds this observer. If another observer
            // was installed meanwhile, the slot is left alone and IDLE is not reported.
            if (atomicReference.compareAndSet(streamStateObserver, null)) {
                break;
            } else if (atomicReference.get() != streamStateObserver) {
                cleared = false;
                break;
            }
        }
        if (cleared) {
            streamStateObserver.a(PreviewView.f_2.IDLE);
        }
        Future scheduleTask = streamStateObserver.e;
        if (scheduleTask != null) {
            // cancel(false) lets a task that is already running finish. The field is then nulled
            // so a later call does not cancel it again.
            scheduleTask.cancel(false);
            streamStateObserver.e = null;
        }
        a1_2 viewfinderSurfaceProvider = camera.j();
        synchronized (viewfinderSurfaceProvider.b) {
            // Removal happens under the lock on b, and the flag is set to false before the
            // follow-up work is handed to the executor.
            a1_2.a_2 viewport = (a1_2.a_2) viewfinderSurfaceProvider.b.remove(streamStateObserver);
            if (viewport != null) {
                viewport.a.set(false);
                androidx.camera.core.impl.utils.executor.CameraXExecutors.mainThreadExecutor().execute(new t.l_2(10, viewfinderSurfaceProvider, viewport));
            }
        }
    }
}

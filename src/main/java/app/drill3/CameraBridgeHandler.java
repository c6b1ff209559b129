/*
 * Sends one web bridge call, picked by the action index fixed at construction, to a camera, speech
 * or network feature of the hosting WebActivity. Action 0 opens the face recognition camera and
 * answers success at once. Action 1 shows the skeleton analysis dialog. Action 2 starts speech
 * recognition and audio recording through the view model's controllers. Any other index treats the
 * host as a ReportActivity and reports whether Wi-Fi is connected.
 */
package app.drill3;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.clazz.FaceRecognitionCameraActivity;
import com.bravevik.app.ui.record.ReportActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.skeleton.SkeletonAnalyzeFragment;
import speech.AsrCollectRoutine;
import app.tts.AsrController;
import app.tts.AsrStartRoutine;
import app.tts.AudioRecordController;
import app.tts.AudioRecordingRoutine;

public final class CameraBridgeHandler implements BridgeHandler {
    public final WebActivity host;
    /**
     * Picks the switch branch; any value other than 0, 1 or 2 takes the default branch, which
     * needs the host to be a ReportActivity or the cast fails.
     */
    public final int action;

    public CameraBridgeHandler(WebActivity webActivity, int i) {
        this.action = i;
        this.host = webActivity;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        switch (this.action) {
            case 0:
                Intent intent = new Intent(host, FaceRecognitionCameraActivity.class);
                intent.putExtra("from", (String) null);
                host.exitResultLauncher.launch(intent);
                // The answer {"isSuccess":true} goes back as soon as the launch is queued, not
                // after the camera returns a result.
                Map map = kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("isSuccess", Boolean.TRUE));
                function.onCallBack(host.gson.toJson(map));
                return;
            case 1:
                Object result;
                try {
                    LogUtils.debug("registerHandler startSkeletonVideo:", data + "");
                    SkeletonAnalyzeFragment skeletonAnalyzeTipDialogFragment = new SkeletonAnalyzeFragment();
                    skeletonAnalyzeTipDialogFragment.show(host.getSupportFragmentManager(), "SkeletonAnalyzeTipDialogFragment");
                    // Success is marked with Unit and failure with a Result.Failure wrapping the
                    // throwable, so the next step can pull out the exception; neither path calls
                    // the callback.
                    result = kotlin.Unit.INSTANCE;
                } catch (Throwable th) {
                    result = kotlin.ResultKt.createFailure(th);
                }
                Throwable error = (result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null);
                if (error != null) {
                    LogUtils.exception("WebActivity", error);
                    return;
                }
                return;
            case 2:
                WebSpeechViewModel viewModel = host.getViewModel();
                AsrController asrController = viewModel.asrController;
                // The start routine runs later on the main dispatcher in the controller's scope,
                // so the lines below run before it.
                kotlinx.coroutines.BuildersKt.launch(asrController.scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new AsrStartRoutine(asrController, null));
                kotlinx.coroutines.Job job = asrController.recognitionJob;
                if (job != null) {
                    // Cancelling the previous collection job first leaves at most one collector
                    // running when the page starts recognition twice.
                    job.cancel(null);
                }
                asrController.recognitionJob = kotlinx.coroutines.BuildersKt.launch(asrController.collectScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AsrCollectRoutine(asrController, null));
                AudioRecordController recorder = viewModel.audioMeter;
                AtomicBoolean isRecording = recorder.isRecording;
                if (!isRecording.get()) {
                    kotlinx.coroutines.Job recordJob = recorder.recordJob;
                    // start recording only when no recording job is still running
                    if (!(recordJob != null && recordJob.isActive())) {
                        // The flag is set before the job is launched, so a second call that comes
                        // at once sees true and does not start another recording on the IO
                        // dispatcher.
                        isRecording.set(true);
                        recorder.recordJob = kotlinx.coroutines.BuildersKt.launch(recorder.scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new AudioRecordingRoutine(recorder, null));
                    }
                }
                return;
            default:
                ReportActivity reportActivity = (ReportActivity) host;
                LogUtils.info("ReportActivity", "checkWifiState");
                if (com.fenratia.gkid.utils.NetworkUtils.isWifiConnected(reportActivity)) {
                    // The answer is a plain string, "wifi" or "no_wifi", not JSON.
                    function.onCallBack("wifi");
                    return;
                } else {
                    function.onCallBack("no_wifi");
                    return;
                }
        }
    }
}

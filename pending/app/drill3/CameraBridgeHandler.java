package app.drill3;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.CoroutineUtils;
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
                host.exitResultLauncher.a(intent);
                Map map = al.m_2.V(new lh.h_2<>("isSuccess", Boolean.TRUE));
                function.onCallBack(host.gson.toJson(map));
                return;
            case 1:
                Object result;
                try {
                    LogUtils.debug("registerHandler startSkeletonVideo:", data + "");
                    SkeletonAnalyzeFragment skeletonAnalyzeTipDialogFragment = new SkeletonAnalyzeFragment();
                    skeletonAnalyzeTipDialogFragment.show(host.getSupportFragmentManager(), "SkeletonAnalyzeTipDialogFragment");
                    result = lh.q_2.a;
                } catch (Throwable th) {
                    result = al.m_2.y(th);
                }
                Throwable error = lh.i_2.a(result);
                if (error != null) {
                    LogUtils.exception("WebActivity", error);
                    return;
                }
                return;
            case 2:
                WebSpeechViewModel viewModel = host.getViewModel();
                AsrController asrController = viewModel.asrController;
                vb.u_2.N(asrController.scope, tk.m_2.a, 0, new AsrStartRoutine(asrController, null), 2);
                ok.j1_2 job = asrController.recognitionJob;
                if (job != null) {
                    job.c(null);
                }
                asrController.recognitionJob = vb.u_2.N(asrController.collectScope, null, 0, new AsrCollectRoutine(asrController, null), 3);
                AudioRecordController recorder = viewModel.audioMeter;
                AtomicBoolean isRecording = recorder.isRecording;
                if (!isRecording.get()) {
                    ok.a_2 recordJob = recorder.recordJob;
                    // start recording only when no recording job is still running
                    if (!(recordJob != null && recordJob.isActive())) {
                        isRecording.set(true);
                        recorder.recordJob = CoroutineUtils.launchTask(recorder.scope, ok.o0_2.c, new AudioRecordingRoutine(recorder, null), 2);
                    }
                }
                return;
            default:
                ReportActivity reportActivity = (ReportActivity) host;
                LogUtils.info("ReportActivity", "checkWifiState");
                if (com.bytedance.common.wschannel.utils.a_2.b0(reportActivity)) {
                    function.onCallBack("wifi");
                    return;
                } else {
                    function.onCallBack("no_wifi");
                    return;
                }
        }
    }
}

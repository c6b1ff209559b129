/*
 * Runs one web bridge call, chosen by the action index, against a host whose type depends on that
 * index. Action 0 reads face capture options from JSON, launches the competition capture screen
 * and answers success at once. Action 1 sets the screen orientation. Action 2 stops speech
 * recognition and audio recording. Any other index hands the call, with its callback, to a task on
 * the NFC transport's UI thread. The host is held as Object because of this, and each branch casts
 * it to the type it needs.
 */
package app.drill3;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.nfc.bridge.NfcBridgeTransport;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.competition.CompetitionFaceCaptureActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.tts.AudioRecordController;
import app.video3.TaskRunnable;

public final class DeviceBridgeHandler implements BridgeHandler {
    public final Object host;  // Can be WebActivity or NfcBridgeTransport
    public final int action;

    public DeviceBridgeHandler(Object obj, int i) {
        this.action = i;
        this.host = obj;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        switch (this.action) {
            case 0:
                WebActivity webActivity = (WebActivity) host;
                Object parsed;
                try {
                    parsed = new JSONObject(data);
                } catch (Throwable th) {
                    parsed = kotlin.ResultKt.createFailure(th);
                }
                JSONObject json = (JSONObject) (parsed instanceof kotlin.Result.Failure ? null : parsed);
                float confidence = json != null ? (float) json.optDouble("confidence", 0.5d) : 0.5f;
                String backText = json != null ? json.optString("back_text") : null;
                // optString returns "" for a missing key, so blank or absent back text becomes
                // null and the extra is left out.
                String str = (backText == null || kotlin.text.StringsKt.isBlank(backText)) ? null : backText;
                boolean enableQrcode = json != null ? json.optBoolean("enable_qrcode", true) : true;
                // The search params are the whole request JSON serialized again, confidence and
                // other keys included.
                String searchParams = json != null ? json.toString() : null;
                Intent intent = new Intent(webActivity, CompetitionFaceCaptureActivity.class);
                // a confidence outside [0, 1] falls back to the default
                Float checkedConfidence = confidence;
                float value = checkedConfidence.floatValue();
                // A confidence of 1.4 fails the range check and 0.5 is sent instead; 0.8 passes
                // and is sent as 0.8.
                if (!(0.0f <= value && value <= 1.0f)) {
                    checkedConfidence = null;
                }
                intent.putExtra("competition_face_confidence", checkedConfidence != null ? checkedConfidence.floatValue() : 0.5f);
                if (str != null) {
                    if (kotlin.text.StringsKt.isBlank(str)) {
                        str = null;
                    }
                    if (str != null) {
                        intent.putExtra("competition_back_text", str);
                    }
                }
                intent.putExtra("competition_enable_qrcode", enableQrcode);
                intent.putExtra("competition_participant_search_params", searchParams);
                // The success answer below is sent right after the launch, before the capture
                // screen returns.
                webActivity.cameraResultLauncher.launch(intent);
                Map map = kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("isSuccess", Boolean.TRUE));

                function.onCallBack(webActivity.gson.toJson(map));
                return;

            case 1:
                WebActivity orientationActivity = (WebActivity) host;
                try {
                    // A missing key yields -9, and any negative value is answered with null;
                    // values from 0 up go straight to setRequestedOrientation, where 0 is
                    // landscape and 1 is portrait.
                    int optInt = new JSONObject(data).optInt("orientation", -9);
                    if (optInt > -1) {
                        orientationActivity.setRequestedOrientation(optInt);
                        function.onCallBack("success");
                    } else {
                        function.onCallBack(null);
                    }
                } catch (JSONException e) {
                    LogUtils.exception("WebActivity", e);
                    function.onCallBack(null);
                }
                return;

            case 2:
                WebActivity speechActivity = (WebActivity) host;
                WebSpeechViewModel viewModel = speechActivity.getViewModel();
                viewModel.asrController.stopRecognition();
                AudioRecordController recorder = viewModel.audioMeter;
                try {
                    // Clearing the flag and nulling the job lets the start path in
                    // CameraBridgeHandler begin a new recording later, since it checks both. A
                    // failure here is only logged, and no callback is sent either way.
                    recorder.isRecording.set(false);
                    kotlinx.coroutines.Job recordJob = recorder.recordJob;
                    if (recordJob != null) {
                        recordJob.cancel(null);
                    }
                    recorder.recordJob = null;
                    recorder.getAudioRecord().stop();
                } catch (Throwable th) {
                    LogUtils.exception("AudioRecordController", th);
                }
                return;

            default:
                com.bravevik.app.nfc.bridge.NfcBridgeTransport nfcBridgeTransport = (NfcBridgeTransport) host;

                // No answer is sent here; the task gets the data and the callback and is the one
                // that replies.
                TaskRunnable task = new TaskRunnable(nfcBridgeTransport, 4, data, function);

                nfcBridgeTransport.getActivity().runOnUiThread(task);
        }
    }
}

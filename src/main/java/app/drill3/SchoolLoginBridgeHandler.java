/*
 * Handles speech and login bridge calls for a WebActivity. Action 0 resets the text-to-speech
 * controller and stops speech. Action 2 stops the view model's engine and clears its params. Any
 * other index needs a SchoolExerciseRoomActivity host and logs in with the token from the request.
 * Actions 0 and 2 send no answer; the login answers at once only when the token is missing.
 */
package app.drill3;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.PrefsUtil;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.school.SchoolExerciseRoomActivity;
import com.bravevik.app.ui.school.SchoolExerciseRoomActivity.SuccessCallback;

import java.util.Map;

import org.json.JSONObject;

import app.school.exerciseroom.ExerciseRoomHelper;
import app.school.exerciseroom.LoginResultHandler;
import app.tts.SpeechStopRoutine;
import app.tts.TtsController;

public final class SchoolLoginBridgeHandler implements BridgeHandler {
    public final WebActivity host;
    public final int action;

    public SchoolLoginBridgeHandler(WebActivity webActivity, int i) {
        this.action = i;
        this.host = webActivity;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        // Kind 1 (preload drills; WebActivity registers its own lambda) was taken out because nothing creates it.
        switch (this.action) {
            case 0:
                TtsController tts = host.getViewModel().ttsController;
                // Marks the engine ready, empties the pending text queue and zeroes the playing
                // count, so nothing queued before the stop is spoken afterwards.
                tts.isEngineReady.set(true);
                tts.textQueue.clear();
                tts.isSynthesizing.set(false);
                tts.playingCount.set(0);
                // The stop routine runs later on the main dispatcher; the job cancel and volume
                // reset below happen first.
                kotlinx.coroutines.BuildersKt.launch(tts.scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SpeechStopRoutine(tts, null));
                kotlinx.coroutines.Job job = tts.engineHolder;
                if (job != null) {
                    job.cancel(null);
                }
                tts.engineHolder = null;
                // The volume level is set to 0 so anything watching it sees silence.
                tts.volumeLevel.setValue(Float.valueOf(0.0f));
                return;
            case 2:
                WebSpeechViewModel viewModel = host.getViewModel();
                viewModel.getEngine().stop();
                viewModel.setParams(null);
                return;
            default:
                SchoolExerciseRoomActivity roomActivity = (SchoolExerciseRoomActivity) host;
                String token = null;
                try {
                    token = new JSONObject(data).optString("token");
                } catch (Exception unused) {
                }
                // Data that is not JSON leaves the token null, and a missing key gives ""; both
                // are answered with {"isSuccess":false}.
                if (token == null || token.length() == 0) {
                    Map map = kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("isSuccess", Boolean.FALSE));
                    function.onCallBack(roomActivity.gson.toJson(map));
                    return;
                }
                SuccessCallback callback = new SuccessCallback(function, roomActivity);
                // The login result reaches the page later, through the SuccessCallback wrapped in
                // the LoginResultHandler, not from this method.
                ExerciseRoomHelper.INSTANCE.loginWithToken(roomActivity, token, new LoginResultHandler(roomActivity, callback));
                // The guide flag is written when the login is requested, before its result is
                // known.
                PrefsUtil.putBoolean(roomActivity.getApplicationContext(), "rank.op.guide.show", true);
                return;
        }
    }
}

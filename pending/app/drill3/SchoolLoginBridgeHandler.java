package app.drill3;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.PrefsUtil;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.base.WebActivity.ExceptionLogHandler;
import com.bravevik.app.ui.base.WebActivity.PreloadDrillsCoroutine;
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
        switch (this.action) {
            case 0:
                TtsController tts = host.getViewModel().ttsController;
                tts.isEngineReady.set(true);
                tts.textQueue.clear();
                tts.isSynthesizing.set(false);
                tts.playingCount.set(0);
                vb.u_2.N(tts.scope, tk.m_2.a, 0, new SpeechStopRoutine(tts, null), 2);
                ok.j1_2 job = tts.engineHolder;
                if (job != null) {
                    job.c(null);
                }
                tts.engineHolder = null;
                tts.volumeLevel.setValue(Float.valueOf(0.0f));
                return;
            case 1:
                if (host.preloadingDrills) {
                    function.onCallBack("1");
                    return;
                }
                function.onCallBack("0");
                vb.u_2.N(androidx.activity.o_2.L(host), new ExceptionLogHandler(host), 0, new PreloadDrillsCoroutine(host, data, null), 2);
                return;
            case 2:
                WebSpeechViewModel viewModel = host.getViewModel();
                viewModel.getAudioStream().stop();
                viewModel.pendingAudioStream = null;
                return;
            default:
                SchoolExerciseRoomActivity roomActivity = (SchoolExerciseRoomActivity) host;
                String token = null;
                try {
                    token = new JSONObject(data).optString("token");
                } catch (Exception unused) {
                }
                if (token == null || token.length() == 0) {
                    Map map = al.m_2.V(new lh.h_2<>("isSuccess", Boolean.FALSE));
                    function.onCallBack(roomActivity.gson.toJson(map));
                    return;
                }
                SuccessCallback callback = new SuccessCallback(function, roomActivity);
                ExerciseRoomHelper.loginWithToken(roomActivity, token, new LoginResultHandler(roomActivity, callback));
                PrefsUtil.putBoolean(roomActivity.getApplicationContext(), "rank.op.guide.show", true);
                return;
        }
    }
}

/*
 * Handles speech and socket calls from the page for WebActivity and chooses by actionId: 0 feeds
 * recognized text to the view model, 1 connects the shared websocket manager, 2 asks for
 * microphone permission, and any other id resets and restarts text-to-speech. None of the branches
 * replies to the page.
 */
package app.drill3;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.base.WebSocketConnectParams;

import app.tts.SpeechStartRoutine;
import app.tts.TtsController;
import app.tts.TtsStartRoutine;

import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;

public final class WebSpeechBridgeHandler implements BridgeHandler {
    public final int actionId;
    public final WebActivity activity;

    public WebSpeechBridgeHandler(WebActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void handler(String str, CallBackFunction callBackFunction) {
        switch (this.actionId) {
            case 0: {
                Object result;
                try {
                    JSONObject object = new JSONObject(str);
                    WebSpeechViewModel viewModel = this.activity.getViewModel();
                    String text = object.optString("text");
                    // isFinal defaults to false when absent; a JSON error or an exception from
                    // feedText is caught and logged.
                    viewModel.feedText(text, object.optBoolean("isFinal"));
                    result = kotlin.Unit.INSTANCE;
                } catch (Throwable e) {
                    result = kotlin.ResultKt.createFailure(e);
                }
                Throwable error = (result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null);
                if (error != null) {
                    LogUtils.exception("WebActivity", error);
                }
                return;
            }
            case 1:
                try {
                    DrillWebsocketManager manager = DrillWebsocketManager.INSTANCE;
                    okhttp3.WebSocketListener listener = this.activity.socketListener;
                    // The activity's listener is added before the parameters are parsed, so it
                    // stays registered even when parsing throws. The parameters are set before
                    // startConnectJob is called. Gson returns null for empty input, and
                    // checkNotNull turns that into a logged exception.
                    manager.getListeners().add(listener);
                    WebSocketConnectParams params = this.activity.gson.fromJson(str, WebSocketConnectParams.class);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(params);
                    manager.setReconnect(true);
                    manager.setConnectParams(params);
                    manager.startConnectJob();
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogUtils.exception("WebActivity", e);
                }
                return;
            case 2:
                this.activity.permissionLauncher.launch("android.permission.RECORD_AUDIO");
                return;
            default:
                // The text buffer and queue are emptied first so earlier text does not carry over,
                // and then a speech start routine is launched on the main dispatcher.
                TtsController ttsController = this.activity.getViewModel().ttsController;
                StringsKt.clear(ttsController.getTextBuffer());
                ttsController.textQueue.clear();
                BuildersKt.launch(ttsController.scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SpeechStartRoutine(ttsController, null));
                // Any running engine job is cancelled before a new TtsStartRoutine job replaces it
                // in engineHolder, so only the newest job is kept there.
                Job job = ttsController.engineHolder;
                if (job != null) {
                    job.cancel(null);
                }
                ttsController.engineHolder = BuildersKt.launch(ttsController.engineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TtsStartRoutine(ttsController, null));
                return;
        }
    }
}

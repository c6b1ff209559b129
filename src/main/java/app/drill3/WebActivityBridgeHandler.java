/*
 * Handles JavaScript bridge calls for WebActivity and chooses the behavior by actionId: 0 opens a
 * URL, 1 asks for camera permission for a match, 2 answers with the device orientation, and any
 * other id configures speech output. Case 0 and the default case wrap their work in a Kotlin
 * Result, log any failure and never reply to the page. Case 1 replies with a status string, and
 * case 2 replies through the sensor callback or directly when the sensor fails to start.
 */
package app.drill3;

import android.content.Intent;
import android.net.Uri;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.widegt.PermissionDialog;

import app.tts.TtsController;

import org.json.JSONObject;

import app.dispatch2.RequestCallbackDispatcher;
import app.sensor.OrientationSensor;

public final class WebActivityBridgeHandler implements BridgeHandler {
    public final int actionId;
    public final WebActivity activity;

    public WebActivityBridgeHandler(WebActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void handler(String str, CallBackFunction callBackFunction) {
        switch (this.actionId) {
            case 0: {
                Object result;
                try {
                    String url = new JSONObject(str).getString("url");
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector leaves only the VIEW action and the
                    // browsable category, so the system picks the target from the URL. A missing
                    // url key, bad JSON or no matching app ends in the logged failure.
                    viewIntent.setComponent(null);
                    viewIntent.setSelector(null);
                    this.activity.startActivity(viewIntent);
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
                    String matchId = new JSONObject(str).optString("match_id");
                    kotlin.jvm.internal.Intrinsics.checkNotNull(matchId);
                    // optString gives an empty string for a missing match_id, which sends the
                    // error reply. "success" is sent as soon as the permission request starts, not
                    // after the user answers. A JSON error returns with no reply.
                    if (matchId.length() > 0) {
                        PermissionDialog.requestPermission(this.activity, new String[]{"android.permission.CAMERA"}, new RequestCallbackDispatcher(9, this.activity, matchId));
                        callBackFunction.onCallBack("success");
                        return;
                    }
                    callBackFunction.onCallBack("缺少必要参数");
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 2: {
                // The start time is taken before the sensor starts and passed to the reply
                // callback; if start returns false, the page gets -1 at once.
                long currentTimeMillis = System.currentTimeMillis();
                OrientationSensor sensor = this.activity.getSensorService();
                sensor.callback = new OrientationReplyCallback(currentTimeMillis, this.activity, callBackFunction);
                if (!sensor.start()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(callBackFunction);
                    this.activity.replyOrientation(callBackFunction, -1);
                }
                return;
            }
            default: {
                Object result;
                try {
                    JSONObject object = new JSONObject(str);
                    WebSpeechViewModel viewModel = this.activity.getViewModel();
                    String profile = object.optString("profile");
                    // len falls back to 20 when it is absent or not numeric, and a blank profile
                    // falls back to the default voice string. So {"len":5} keeps the default voice
                    // with a queue limit of 5.
                    Integer length = object.optInt("len", 20);
                    TtsController ttsController = viewModel.ttsController;
                    String voiceType = (profile == null || kotlin.text.StringsKt.isBlank(profile)) ? "BV700_streaming" : profile;
                    ttsController.getEngine().setOptionString("tts_voice_type_online", voiceType);
                    ttsController.setQueueLimit(length != null ? length.intValue() : 20);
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
        }
    }
}

/*
 * Runs one deferred UI or bridge task chosen by an integer type. The owner, argument and extra
 * fields hold the receiver and inputs, and each branch casts them back to concrete classes. So a
 * caller must pair each type with objects of the classes that branch expects, or run() throws
 * ClassCastException. Type 2 lays out a seek bubble in an SVPControlPanel. Type 4 handles one JSON
 * NFC bridge request and replies through a CallBackFunction. Types 5 and 6 drive drill activities,
 * and any other type opens a drill from CoursePlayActivity.
 */
package app.video3;

import app.geometry.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.airbnb.lottie.LottieAnimationView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.Ball;
import com.sytetec.view.SVPControlPanel;
import com.bravevik.app.nfc.bridge.NfcBridgeTransport;
import com.bravevik.app.ui.drill.BallOrderedReactionActivity;
import com.bravevik.app.ui.drill.LottieDrillActivity;
import com.bravevik.app.ui.play.CoursePlayActivity;



import org.json.JSONException;
import org.json.JSONObject;

// Runs one of several deferred tasks, selected by type, on up to three captured objects.
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object owner;
    public final Object argument;
    public final Object extra;

    /**
     * The owner comes before the type here, unlike the field order.
     */
    public TaskRunnable(Object owner, int type, Object argument, Object extra) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object extra = this.extra;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (type) {
            // Kinds 0, 1 and 3 of the merged original forwarded ExoPlayer/media3 video renderer
            // events and an RTC texture renderer call (library internals no app code posts); they
            // were taken out.
            case 2: {
                SVPControlPanel svpControlPanel = (SVPControlPanel)owner;
                FrameLayout bubble = (FrameLayout) argument;
                SeekBar seekBar = (SeekBar) extra;
                int defaultIndex = SVPControlPanel.DEFAULT_INDEX;
                // Each check throws with the named parameter if that captured object is null,
                // before any view is touched.
                Intrinsics.checkNotNullParameter(svpControlPanel, "this$0");
                Intrinsics.checkNotNullParameter(bubble, "$bubble");
                Intrinsics.checkNotNullParameter(seekBar, "$seekBar");
                View progressBarContainer = svpControlPanel.getProgressBarContainer();
                float bubbleY;
                // With a progress bar container, the bubble's bottom sits 8 dp below the
                // container's top. For example, padding 10, container top 50, 8 dp = 24 px and
                // bubble height 60 give y = 10 + 50 + 24 - 60 = 24.
                if (progressBarContainer != null) {
                    float f2 = (float)svpControlPanel.getPaddingTop() + progressBarContainer.getTop();
                    bubbleY = f2 + (float)svpControlPanel.dpToPx(8) - (float)bubble.getHeight();
                } else {
                    // Without the container, the bubble ends 8 dp above the seek bar. A seek bar
                    // at y 200, bubble height 60 and 24 px give y = 116.
                    bubbleY = seekBar.getY() - (float)bubble.getHeight() - (float)svpControlPanel.dpToPx(8);
                }
                bubble.setY(bubbleY);
                View markKeyFrameButton = svpControlPanel.getMarkKeyFrameButton();
                if (markKeyFrameButton != null) {
                    // density * 37 turns 37 dp into pixels, so at density 3 the button's top sits
                    // 111 px above the bubble's top.
                    markKeyFrameButton.setY(bubbleY - svpControlPanel.getResources().getDisplayMetrics().density * 37.0F);
                }
                break;
            }
            case 4: {
                String string = (String)argument;
                NfcBridgeTransport nfcBridgeTransport = (NfcBridgeTransport)owner;
                CallBackFunction callBackFunction = (CallBackFunction)extra;
                Intrinsics.checkNotNullParameter(nfcBridgeTransport, "this$0");
                // A null request becomes empty text, which JSONObject rejects with a
                // JSONException, so it ends in the invalid-JSON reply.
                if (string == null) {
                    string = "";
                }
                // This check runs outside the try, so a null callback makes run() throw with no
                // reply sent.
                Intrinsics.checkNotNull((Object)callBackFunction);
                // Holds the requestId for error replies. It stays empty when parsing fails before
                // a requestId is read, for example on invalid JSON.
                String string2 = "";
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    String string3 = jSONObject.optString("requestId");
                    Intrinsics.checkNotNullExpressionValue((Object)string3, "optString(...)");
                    string2 = string3;
                    // optString yields an empty string for a missing key, so a missing requestId
                    // is rejected the same way as an empty one. A requestId of 129 or more
                    // characters is also rejected.
                    if (string3.length() == 0 || string3.length() > 128) {
                        throw new NfcBridgeTransport.NfcBridgeException("INVALID_ARGUMENT", "requestId is required and must be at most 128 characters", false);
                    }
                    // A missing or non-numeric version defaults to -1, so only an explicit version
                    // 1 passes.
                    int n2 = jSONObject.optInt("version", -1);
                    if (n2 != 1) {
                        String string4 = "Unsupported NFC Bridge version: " + n2;
                        throw new NfcBridgeTransport.NfcBridgeException("UNSUPPORTED_VERSION", string4, false);
                    }
                    String string5 = jSONObject.optString("action");
                    Object object = jSONObject.opt("params");
                    JSONObject jSONObject2;
                    // Absent or JSON-null params become an empty object. Any other non-object
                    // value, such as an array or a number, is rejected as INVALID_ARGUMENT.
                    if (object != null && !Intrinsics.areEqual(object, JSONObject.NULL)) {
                        if (!(object instanceof JSONObject)) {
                            throw new NfcBridgeTransport.NfcBridgeException("INVALID_ARGUMENT", "params must be an object", false);
                        }
                        jSONObject2 = (JSONObject)object;
                    } else {
                        jSONObject2 = new JSONObject();
                    }
                    LogUtils.info("NfcBridgeTransport", "request: requestId=" + string3 + ", action=" + string5 + ", params=" + (Object)jSONObject2 + ", state=" + (Object)nfcBridgeTransport.getActivity().getLifecycle().getCurrentState());
                    if (string5 == null) {
                        throw new NfcBridgeTransport.NfcBridgeException("UNKNOWN_ACTION", "Unknown NFC action: " + string5, false);
                    }
                    JSONObject data;
                    // Both read actions go through startRead, with "usb" as the first argument for
                    // the USB variant and null otherwise. getSnapshot maps to readerStatus.
                    switch (string5) {
                        case "startRead": {
                            data = nfcBridgeTransport.startRead(null, jSONObject2);
                            break;
                        }
                        case "getSnapshot": {
                            data = nfcBridgeTransport.readerStatus();
                            break;
                        }
                        case "startUsbRead": {
                            data = nfcBridgeTransport.startRead("usb", jSONObject2);
                            break;
                        }
                        case "stopRead": {
                            data = nfcBridgeTransport.stopRead();
                            break;
                        }
                        // A missing action arrives as an empty string from optString and is
                        // rejected here as UNKNOWN_ACTION.
                        default:
                            throw new NfcBridgeTransport.NfcBridgeException("UNKNOWN_ACTION", "Unknown NFC action: " + string5, false);
                    }
                    LogUtils.info("NfcBridgeTransport", "request success: requestId=" + string3 + ", action=" + string5 + ", data=" + data);
                    // A success reply carries the requestId and the action's data, serialised to a
                    // JSON string.
                    callBackFunction.onCallBack(NfcBridgeTransport.successResponse(string3, data).toString());
                    break;
                }
                catch (NfcBridgeTransport.NfcBridgeException nfcBridgeException) {
                    // Bridge exceptions pass their own code, message and retryable flag into the
                    // error reply.
                    LogUtils.error("NfcBridgeTransport", "request failed: requestId=" + string2 + ", code=" + nfcBridgeException.getCode() + ", message=" + nfcBridgeException.getMessage());
                    callBackFunction.onCallBack(NfcBridgeTransport.errorResponse(string2, nfcBridgeException.getCode(), nfcBridgeException.getMessage(), nfcBridgeException.getRetryable()).toString());
                    break;
                }
                catch (JSONException jSONException) {
                    // Only the request's length is logged, not its text. The reply reports
                    // INVALID_ARGUMENT as not retryable.
                    LogUtils.error("NfcBridgeTransport", "request failed: invalid JSON, length=" + string.length() + ", message=" + jSONException.getMessage());
                    callBackFunction.onCallBack(NfcBridgeTransport.errorResponse(string2, "INVALID_ARGUMENT", "Request must be valid JSON", false).toString());
                    break;
                }
                catch (Throwable throwable) {
                    // Any other failure is logged with its stack trace and answered with a generic
                    // non-retryable NFC_REQUEST_FAILED reply.
                    LogUtils.errorWithThrowable("NfcBridgeTransport", "Unexpected NFC Bridge failure", throwable);
                    callBackFunction.onCallBack(NfcBridgeTransport.errorResponse(string2, "NFC_REQUEST_FAILED", "Unexpected Native NFC error", false).toString());
                }
                break;
            }
            case 5: {
                // Delegates to the activity's static helper with the captured ball and action.
                BallOrderedReactionActivity.attachAnimatedProxyCopy((BallOrderedReactionActivity)owner, (Ball)argument, (Action)extra);
                break;
            }
            case 6: {
                int n3 = LottieDrillActivity.INITIAL_STATE;
                LottieDrillActivity lottieDrillActivity = (LottieDrillActivity)owner;
                LottieAnimationView lottieAnimationView = (LottieAnimationView)argument;
                PointF pointF = (PointF)extra;
                Intrinsics.checkNotNullParameter(lottieDrillActivity, "this$0");
                Intrinsics.checkNotNullParameter(lottieAnimationView, "$lottieView");
                // Each run of this task counts one hit on the activity's shared counter before
                // scoring.
                int n2 = lottieDrillActivity.currentCount + 1;
                lottieDrillActivity.currentCount = n2;
                // Points per hit are 2 plus one for every full five hits: hits 1 to 4 score 2, hit
                // 5 scores 3 and hit 10 scores 4.
                int n4 = 2 + n2 / 5;
                // The combo text and image appear from the second counted hit onward, showing the
                // updated count.
                if (n2 >= 2) {
                    lottieDrillActivity.getComboText().setText((CharSequence)String.valueOf(lottieDrillActivity.currentCount));
                    lottieDrillActivity.getComboImage().setVisibility(View.VISIBLE);
                    lottieDrillActivity.getComboText().setVisibility(View.VISIBLE);
                }
                // The "nice" animation is loaded before the view is shown and played, so the view
                // does not play stale content.
                AppUtils.loadLocalAnimation(lottieAnimationView, lottieDrillActivity.getFileCache(), "nice");
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
                // Records the hit with the computed points, refreshes the score, then animates the
                // same points at the captured position.
                lottieDrillActivity.onHit(false, n4);
                lottieDrillActivity.refreshDrillScore();
                lottieDrillActivity.showScoreAnim(n4, pointF, false);
                break;
            }
            // Every type not matched above falls here and is treated as a CoursePlayActivity
            // drill-opening request for the captured view and drill.
            default: {
                int n5 = CoursePlayActivity.DEFAULT_INDEX;
                ((CoursePlayActivity)owner).animateAndOpenDrill((View)argument, (BaseDrill)extra);
            }
        }
    }
}

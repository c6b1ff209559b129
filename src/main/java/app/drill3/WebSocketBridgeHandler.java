/*
 * Answers JS bridge calls for WebActivity, with the branch fixed by actionId. Id 0 sends directive
 * 1500 to the speech engine, and 1 forwards the payload over DrillWebsocketManager's socket and
 * reports the result to the page. Any other id starts or reuses the speech engine from the
 * payload, throttled by the view model's startTime. The CallBackFunction is never answered; case 1
 * reports through a separate JS handler instead.
 */
package app.drill3;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.base.WebActivity;

import java.util.Map;

import org.json.JSONObject;

public final class WebSocketBridgeHandler implements BridgeHandler
{
    public final int actionId;
    public final WebActivity activity;

    @Override
    public final void handler(String s, CallBackFunction callBackFunction) {
        int i = this.actionId;
        WebActivity activity = this.activity;
        switch (i) {
            case 0: {
                final WebSpeechViewModel viewModel = activity.getViewModel();
                viewModel.ttsController.getEngine().sendDirective(1500, "");

                return;
            }
            case 1: {
                LogUtils.debug("DrillWebsocketManager", "sendMessage:".concat(s));
                int n2 = 0;
                // With no socket, the send counts as failed.
                if (DrillWebsocketManager.INSTANCE.getWebSocket() != null) {
                    n2 = DrillWebsocketManager.INSTANCE.getWebSocket().send(s) ? 1 : 0;
                }

                // code is 0 when the message was sent, 1 otherwise
                n2 ^= 1;
                final Map v = kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("code", n2));
                final String json = activity.gson.toJson(v);
                // The page learns the outcome through its socketCloseCallback handler as
                // {"code":0} or {"code":1}; no reply is awaited.
                activity.webView.callHandler("socketCloseCallback", json, null);
                return;
            }
            default: {
                JSONObject json2 = null;
                try {
                    json2 = new JSONObject(s);
                }
                catch (Exception ex) {}
                
                final WebSpeechViewModel viewModel2 = activity.getViewModel();
                // Calls before startTime are dropped. With no result yet, startTime moves 3000 ms
                // ahead: a call at 10000 sets 13000, a call at 12000 is ignored, and one at 13000
                // goes through. With a result, the engine is initialised from it at once.
                if (viewModel2.startTime <= System.currentTimeMillis()) {
                    final JSONObject resultJson = viewModel2.resultJson;
                    if (resultJson.length() == 0) {
                        viewModel2.startTime = System.currentTimeMillis() + 3000L;
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WakeupVerifyContinuation(viewModel2, json2, null));
                    }
                    else {
                        viewModel2.initEngine(viewModel2.getEngine(), json2, resultJson);
                    }
                }
            }
        }
    }

    public WebSocketBridgeHandler(final WebActivity webActivity, final int n) {
        this.actionId = n;
        this.activity = webActivity;
    }
}

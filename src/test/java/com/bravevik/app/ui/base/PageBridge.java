package com.bravevik.app.ui.base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.google.gson.Gson;
import org.robolectric.RuntimeEnvironment;
import android.webkit.WebView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.shadows.ShadowWebView;
import stubserver.SeededLogin;

/**
 * The page side of the JsBridge as a test plays it under Robolectric's WebView shadow: the page
 * finishes loading, queues a call and signals yy://__QUEUE_MESSAGE__/; the bridge fetches the queue
 * by script and the test answers that script with the queued call; the handler's reply comes back
 * as the script the bridge runs on the page.
 */
public final class PageBridge {
    private PageBridge() {
    }

    /** Saves the login of seed.json's student s1102 as the app saves a login answer. */
    public static void logIn() {
        NetworkApi.getInstance().saveLoginRsp(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"code\":\"0\",\"data\":{\"token\":\"tok-web-s1102\",\"user_info\":{\"user_id\":\"s1102\",\"user_no\":1102,\"phone\":\"13800001102\",\"user_role\":\"student\"}}}",
                LoginRsp.class));
    }

    /** The device is online (Robolectric's default network lacks the internet capability the app checks). */
    public static void online() {
        SeededLogin.online(RuntimeEnvironment.getApplication());
    }

    /** The page of the web view has finished loading (the bridge then injects its page side). */
    public static void pageLoaded(BridgeWebView webView) {
        // As the real WebView does when the page it was given has loaded.
        String url = shadowOf(webView).getLastLoadedUrl();
        webView.getWebViewClient().onPageStarted(webView, url, null);
        webView.getWebViewClient().onPageFinished(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A page's callHandler(name, data, callback): returns what the native handler answered, or null if none yet. */
    public static String call(BridgeWebView webView, String handlerName, String data) throws Exception {
        ShadowWebView shadow = shadowOf(webView);
        JSONObject message = new JSONObject().put("handlerName", handlerName).put("callbackId", "cb_1")
                .putOpt("data", data);
        WebView view = webView;
        webView.getWebViewClient().shouldOverrideUrlLoading(view, "yy://__QUEUE_MESSAGE__/");
        String fetch = shadow.getLastEvaluatedJavascript();
        if (!fetch.contains("_fetchQueue")) {
            throw new AssertionError("the bridge did not fetch the page's queue: " + fetch);
        }
        // evaluateJavascript answers with the script's value as JSON: the queue's text as a JSON string.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(new JSONArray().put(message).toString()));
        shadowOf(Looper.getMainLooper()).idle();
        return reply(shadow.getLastEvaluatedJavascript());
    }

    /** The responseData of the reply the bridge last sent to the page, or null when it sent none. */
    static String reply(String script) throws Exception {
        JSONObject message = message(script);
        return message != null && message.has("responseId") ? message.optString("responseData", null) : null;
    }

    /** The last message native code sent to the page (handlerName, data), or null. */
    public static JSONObject lastToPage(BridgeWebView webView) throws Exception {
        return message(shadowOf(webView).getLastEvaluatedJavascript());
    }

    private static JSONObject message(String script) throws Exception {
        String prefix = "WebViewJavascriptBridge._handleMessageFromNative(";
        if (script == null || !script.startsWith(prefix)) {
            return null;
        }
        return new JSONObject((String) new JSONTokener(script.substring(prefix.length())).nextValue());
    }
}

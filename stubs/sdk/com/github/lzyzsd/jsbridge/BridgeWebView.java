// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge, not on Maven Central): a working replacement.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a two-way message bridge to its page. The page side (window.WebViewJavascriptBridge:
 * init, send, registerHandler, callHandler) is injected when each page finishes loading. The page
 * signals queued messages by loading yy://__QUEUE_MESSAGE__/ in a hidden iframe; native code then
 * fetches the queue as JSON. Native calls made before the first page is ready are held until then.
 */
public class BridgeWebView extends WebView {
    private static final String TAG = "BridgeWebView";
    static final String SCHEME = "yy://";

    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private List<Message> startupMessage = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Handler for page messages that name no handler. */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler registered under handlerName; its answer goes to callBack when given. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        Message message = new Message();
        message.handlerName = handlerName;
        message.data = data;
        if (callBack != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + SystemClock.currentThreadTimeMillis();
            responseCallbacks.put(callbackId, callBack);
            message.callbackId = callbackId;
        }
        queueMessage(message);
    }

    private void queueMessage(Message message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> queueMessage(message));
            return;
        }
        if (startupMessage != null) {
            startupMessage.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(Message message) {
        // JSONObject.quote gives a JS string literal; U+2028/2029 are line ends in older JS engines.
        String literal = JSONObject.quote(message.toJson())
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + literal + ");", null);
    }

    /** Injects the page side of the bridge, then sends the calls held since start-up. */
    void onBridgePageFinished() {
        evaluateJavascript(BridgeScript.SOURCE, null);
        List<Message> held = startupMessage;
        startupMessage = null;
        if (held != null) {
            for (Message message : held) {
                dispatchMessage(message);
            }
        }
    }

    /** Fetches the page's queued messages and handles each: replies to native calls, or calls from the page. */
    void flushMessageQueue() {
        evaluateJavascript("WebViewJavascriptBridge._fetchQueue();", value -> {
            List<Message> messages;
            try {
                Object queue = new JSONTokener(value == null ? "null" : value).nextValue();
                if (!(queue instanceof String)) {
                    return;
                }
                messages = Message.listFromJson((String) queue);
            } catch (JSONException e) {
                Log.w(TAG, "bad message queue: " + value, e);
                return;
            }
            for (Message message : messages) {
                handleMessage(message);
            }
        });
    }

    private void handleMessage(Message message) {
        if (message.responseId != null && !message.responseId.isEmpty()) {
            CallBackFunction function = responseCallbacks.remove(message.responseId);
            if (function != null) {
                function.onCallBack(message.responseData);
            }
            return;
        }
        final String callbackId = message.callbackId;
        CallBackFunction responseFunction;
        if (callbackId != null && !callbackId.isEmpty()) {
            responseFunction = data -> {
                Message response = new Message();
                response.responseId = callbackId;
                response.responseData = data;
                queueMessage(response);
            };
        } else {
            responseFunction = data -> {
            };
        }
        BridgeHandler handler = (message.handlerName != null && !message.handlerName.isEmpty())
                ? messageHandlers.get(message.handlerName) : defaultHandler;
        if (handler != null) {
            handler.handler(message.data, responseFunction);
        }
    }
}

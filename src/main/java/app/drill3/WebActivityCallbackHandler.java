/*
 * Answers JS bridge calls for WebActivity2, with the branch fixed by callbackType at construction.
 * Type 0 sets the activity result to -1 (RESULT_OK) without replying, and 1 starts a
 * permission-gated download. Type 2 parses a share object, and any other type reads the page's
 * back-interceptor handler name.
 */
package app.drill3;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.JsonParser;

import com.bravevik.app.ui.base.WebActivity2;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebActivityCallbackHandler implements BridgeHandler {
    public final int callbackType;
    public final WebActivity2 activity;

    @Override
    public final void handler(final String s, final CallBackFunction callBackFunction) {
        String string = "";
        final int callbackType = this.callbackType;
        final WebActivity2 webActivity = this.activity;

        switch (callbackType) {
            case 0: {
                webActivity.setResult(-1);
                return;
            }
            case 1: {
                LogUtils.info("WebActivity", "download：" + s);
                webActivity.requestDownloadPermission(s, "downloadCallback");

                // Replies "success" as soon as the permission request is made, before its outcome
                // is known.
                callBackFunction.onCallBack("success");
                return;
            }
            case 2: {
                LogUtils.info("WebActivity", "share：" + s);
                try {
                    webActivity.handleShareLink(new JsonParser().parse(s).getAsJsonObject());

                    callBackFunction.onCallBack("success");
                } catch (Exception e) {
                    LogUtils.exception("WebActivity", e);
                    // Bad JSON or a failing share replies null instead of "success".
                    callBackFunction.onCallBack(null);
                }
                return;
            }
            default: {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    // optString stores "" when the key is missing.
                    webActivity.callbackHandlerName = jsonObject.optString("backInterceptor");
                } catch (JSONException e2) {
                    LogUtils.exception("WebActivity", e2);
                }
                // Invalid JSON replies "fail" and leaves callbackHandlerName unchanged.
                if (jsonObject == null) {
                    string = "fail";
                } else {
                    string = "success";
                }
                callBackFunction.onCallBack(string);
            }
        }
    }

    public WebActivityCallbackHandler(final WebActivity2 activity, final int callbackType) {
        this.callbackType = callbackType;
        this.activity = activity;
    }
}

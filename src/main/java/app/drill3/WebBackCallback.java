/*
 * Acts on the page's reply to a back request. A null or empty reply means the page did not handle
 * it, so the WebView goes back in its history if it can, and otherwise the activity finishes when
 * canExit is set. Any other reply changes nothing.
 */
package app.drill3;

import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.base.WebActivity2;

public final class WebBackCallback implements CallBackFunction {
    public final WebActivity2 activity;

    public WebBackCallback(WebActivity2 webActivity2) {
        this.activity = webActivity2;
    }

    @Override
    public final void onCallBack(String str) {
        WebActivity2 webActivity2 = this.activity;
        LogUtils.debug("WebActivity", "backInterceptorHandler callback: " + str);
        if (str == null || str.isEmpty()) {
            WebView webView = webActivity2.webView;
            if (webView != null && webView.canGoBack()) {
                webActivity2.webView.goBack();
            } else if (webActivity2.canExit) {
                webActivity2.finish();
            }
        }
    }
}

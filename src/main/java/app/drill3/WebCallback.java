/*
 * Logs, at debug level, the page's reply to a call into the web page, labelled by type. Type 0 is
 * labelled becomeActive, type 1 enterBackground, and any other value downloadCallback.
 */
package app.drill3;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;

public final class WebCallback implements CallBackFunction {
    public final int type;

    public WebCallback(int type) {
        this.type = type;
    }

    @Override
    public final void onCallBack(String s) {
        switch (type) {
            case 0:
                LogUtils.debug("WebActivity", "becomeActive callback: s = " + s);
                break;
            case 1:
                LogUtils.debug("WebActivity", "enterBackground callback: s = " + s);
                break;
            default:
                LogUtils.debug("WebActivity", "downloadCallback callback: s = " + s);
                break;
        }
    }
}

/*
 * Logs the page's reply to a bridge call and does nothing else; actionId 0 logs it as the reload
 * reply and any other id as the location reply.
 */
package app.drill3;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;

public final class WebReloadCallback implements CallBackFunction {
    public final int actionId;

    public WebReloadCallback(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onCallBack(String s) {
        switch (this.actionId) {
            case 0:
                LogUtils.debug("WebActivity", "reloadCallback callback: s = " + s);
                return;
            default:
                LogUtils.debug("WebActivity", "locationCallback: " + s);
                return;
        }
    }
}

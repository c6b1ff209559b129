/*
 * Debug-logs a page's reply to a bridge call under the WebActivity tag. Type 0 labels it as the
 * location callback's reply, and any other type as the download callback's reply.
 */
package app.drill3;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;

public final class LogCallback implements CallBackFunction {
    public final int type;

    public LogCallback(int i) {
        this.type = i;
    }

    @Override // com.github.lzyzsd.jsbridge.CallBackFunction
    public final void onCallBack(String str) {
        switch (this.type) {
            case 0:
                LogUtils.debug("WebActivity", "locationCallback: " + str);
                return;
            default:
                LogUtils.debug("WebActivity", "downloadCallback callback: s = " + str);
                return;
        }
    }
}

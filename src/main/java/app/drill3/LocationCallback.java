/*
 * Logs the page's reply to a locationCallback bridge call at debug level and does nothing else.
 */
package app.drill3;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;

public final class LocationCallback implements CallBackFunction {
    @Override // com.github.lzyzsd.jsbridge.CallBackFunction
    public final void onCallBack(String str) {
        LogUtils.debug("WebActivity", "locationCallback: " + str);
    }
}

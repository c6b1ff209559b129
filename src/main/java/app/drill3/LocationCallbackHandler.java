/*
 * Receives the page's reply to a location call and only writes it to the debug log.
 */
package app.drill3;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;

public final class LocationCallbackHandler implements CallBackFunction {

    @Override
    public final void onCallBack(String data) {
        LogUtils.debug("WebActivity", "locationCallback: " + data);
    }

}

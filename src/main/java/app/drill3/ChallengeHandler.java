/*
 * Logs the challenge payload sent by the web page and always replies "success", without otherwise
 * using the data.
 */
package app.drill3;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;

public final class ChallengeHandler implements BridgeHandler {

    @Override
    public final void handler(String data, CallBackFunction function) {
        LogUtils.info("WebActivity", "challenge：" + data);
        function.onCallBack("success");
    }
}

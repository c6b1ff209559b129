/*
 * Replies to the page's token request with the stored login token, or with null when signed out or
 * the token is empty.
 */
package app.drill3;

import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.utils.LogUtils;

public final class UserTokenHandler implements BridgeHandler {

    @Override
    public final void handler(String data, CallBackFunction function) {
        LogUtils.info("WebActivity", "getUserToken()");
        // Each null check calls loadLoginRsp again. A missing login or user gives a null token.
        String token = (NetworkApi.getInstance().loadLoginRsp() == null || NetworkApi.getInstance().loadLoginRsp().getUser() == null) ? null : NetworkApi.getInstance().loadLoginRsp().getUser().getToken();
        // Both conditions must pass: even a stored token is withheld while isLogin() is false.
        if (!NetworkApi.getInstance().isLogin() || TextUtils.isEmpty(token)) {
            function.onCallBack(null);
        } else {
            function.onCallBack(token);
        }
    }

}

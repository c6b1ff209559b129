/*
 * Answers two kinds of JS bridge calls, chosen by the type fixed at construction. Type 0 replies
 * with a JSON object holding a version name and a version code. Any other type clears the
 * first-login flag on the cached login response and then replies "true". Each path logs under the
 * WebActivity tag and calls the callback exactly once.
 */
package app.drill3;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;


import java.util.HashMap;

public final class AppInfoHandler implements BridgeHandler {

    public final int type;

    public AppInfoHandler(int type) {
        this.type = type;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        switch (type) {
            case 0: {
                // Because map is declared raw, the integer version code can be put next to the
                // string name, and Gson writes it as a JSON number.
                HashMap map = new java.util.HashMap<>(java.util.Collections.singletonMap("version_name", "4.1.30"));
                map.put("version_code", 264);
                Gson gson = new Gson();
                String json = gson.toJson(map);
                LogUtils.info("WebActivity", "getAppVersion():" + json);
                function.onCallBack(json);
            }
            break;
            default: {
                LogUtils.info("WebActivity", "updateAccountStatus()");
                LoginRsp loginRsp = NetworkApi.getInstance().getLoginRsp();
                // A missing login response, data or user info is skipped silently, and the page
                // still gets "true".
                if (loginRsp != null) {
                    if (loginRsp.data != null && loginRsp.data.getUser_info() != null) {
                        loginRsp.data.getUser_info().setFirst_login(false);
                    }
                }
                function.onCallBack("true");
            }
            break;
        }
    }
}

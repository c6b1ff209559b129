/*
 * Answers two kinds of call from the web page, chosen by the mode given at construction. Mode 0
 * replies with the free bytes of the data partition as JSON. Any other mode replies with the
 * signed-in user's number, id, phone and token as a JSON map.
 */
package app.drill3;

import android.os.Environment;
import android.os.StatFs;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppDataBridgeHandler implements BridgeHandler {

    /**
     * Fixed at construction: 0 selects the storage reply, and any other value selects the user
     * data reply.
     */
    public final int mode;

    public AppDataBridgeHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        switch (this.mode) {
            case 0:
                // Reports the free space of the data partition
                JSONObject obj = new JSONObject();
                try {
                    StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
                    // getAvailableBytes counts the bytes free to apps on the data partition; only
                    // a JSONException from these puts leads to the fixed failure reply below.
                    obj.putOpt("availableBytes", stat.getAvailableBytes());
                    obj.putOpt("isSuccess", true);
                    function.onCallBack(obj.toString());
                    return;
                } catch (JSONException e) {
                    function.onCallBack("{\"isSuccess\":false}");
                    return;
                }
            default:
                LogUtils.info("WebActivity", "getUserData()");
                LoginRsp loginRsp = NetworkApi.getInstance().loadLoginRsp();
                // With no stored login the page gets a null reply, not an empty object.
                if (loginRsp == null) {
                    function.onCallBack(null);
                    return;
                }
                Map params = new HashMap<>();
                // With a login but no user the map stays empty, so the reply is {}.
                if (loginRsp.getUser() != null) {
                    params.put("user_no", loginRsp.getUser().getUser_info().getUser_no());
                    params.put("user_id", loginRsp.getUser().getUser_info().getUser_id());
                    params.put("phone", loginRsp.getUser().getUser_info().getPhone());
                    params.put("token", loginRsp.getUser().getToken());
                }
                // Only the key names are logged, not their values.
                LogUtils.info("WebActivity", "getUserData():" + params.keySet());
                function.onCallBack(new Gson().toJson(params));
                return;
        }
    }

}

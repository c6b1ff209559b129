/*
 * Serves five WebActivity2 bridge calls: hiding the title bar, opening an avatar chooser, routing
 * page messages by their "action" field, opening a new WebActivity, and refreshing the stored
 * user. Most branches answer through the callback with "success", "fail", "true" or null; the
 * avatar branch sends no answer.
 */
package app.drill3;

import android.text.TextUtils;
import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.BaseUiConstants;
import com.fenratia.gsport.ui.base.H5ConfigInteraction;
import com.fenratia.gsport.ui.base.H5InteractionParser;
import com.fenratia.gsport.ui.base.H5NativeInteraction;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.utils.ImagePickerCompat;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.AccountSwitchEvent;
import chooser.ChooserHelper;

public final class WebCoreBridgeHandler implements BridgeHandler {
    public final WebActivity2 host;
    public final int action;

    public WebCoreBridgeHandler(WebActivity2 webActivity2, int i) {
        this.action = i;
        this.host = webActivity2;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        switch (this.action) {
            case 0:
                host.titleBar.setVisibility(View.GONE);
                function.onCallBack("success");
                return;
            case 1:
                // The log records whether the picker exists. With no picker, nothing is shown, and
                // no answer is sent in either case.
                LogUtils.info("WebActivity", "selectAvatar：" + data + ";enable=" + (host.cacheHelper != null));
                ImagePickerCompat avatarPicker = host.cacheHelper;
                if (avatarPicker != null) {
                    ChooserHelper.show(avatarPicker.activity, avatarPicker);
                    return;
                }
                return;
            case 2:
                LogUtils.info("WebActivity", "connectHandler：" + data);

                // only a "jump" action is answered with success
                boolean handled = false;
                try {
                    try {
                        if (TextUtils.isEmpty(data)) {
                            LogUtils.error("WebActivity", "connectHandler() data is empty");
                        } else {
                            JsonElement element = new JsonParser().parse(data);
                            // A missing "action" member makes get return null, and getAsString
                            // then throws. That is caught by the outer block, which answers null
                            // and rethrows. Input that is not valid JSON is caught as
                            // JsonParseException instead, is only logged, and is answered with
                            // null.
                            String asString = element.getAsJsonObject().get("action").getAsString();
                            if ("jump".equalsIgnoreCase(asString)) {
                                H5NativeInteraction.parse(host, data);
                                handled = true;
                            } else if ("do".equalsIgnoreCase(asString)) {
                                H5InteractionParser.parseJson(data);
                            } else if ("config".equalsIgnoreCase(asString)) {
                                H5ConfigInteraction.parse(data);
                            } else if ("backToFirstPage".equalsIgnoreCase(asString)) {
                                // Posts a BaseUiConstants event on the default EventBus for
                                // subscribers to handle the return to the first page.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new BaseUiConstants());
                            }
                        }
                    } catch (JsonParseException e) {
                        LogUtils.error("WebActivity", "connectHandler() data error");
                    }
                } catch (Throwable e) {
                    function.onCallBack(null);
                    throw e;
                }
                function.onCallBack(handled ? "success" : null);
                return;

            case 3:
                String result = "fail";

                try {
                    JSONObject json = new JSONObject(data);
                    String url = json.optString("url");
                    String title = json.optString("title");
                    boolean horizontal = json.optBoolean("horizontal");
                    // "success" is answered only once the launch call returns; a parse error
                    // leaves "fail".
                    WebActivity.WebActivityLauncher.start(host, url, title, true, horizontal);
                    result = "success";
                } catch (JSONException e) {
                    LogUtils.exception("WebActivity", e);
                }

                function.onCallBack(result);
                return;
            default:
                LogUtils.info("WebActivity", "refreshUserInfo()");
                if (!TextUtils.isEmpty(data)) {
                    LoginRsp.User user = (LoginRsp.User) new com.google.gson.Gson().fromJson(data, LoginRsp.User.class);
                    LoginRsp loginRsp = NetworkApi.getInstance().getLoginRsp();
                    if (loginRsp == null) {
                        // With no stored login, a new LoginRsp is made, so only its data field is
                        // filled before saving.
                        loginRsp = new LoginRsp();
                    }
                    loginRsp.data = user;
                    NetworkApi.getInstance().saveLoginRsp(host, loginRsp);
                    // After saving, an AccountSwitchEvent tells subscribers that the user changed.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AccountSwitchEvent());
                }
                // "true" is answered even when data is empty and nothing was saved.
                function.onCallBack("true");
                return;
        }
    }
}

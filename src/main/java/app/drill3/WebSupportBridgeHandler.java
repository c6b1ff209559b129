/*
 * Serves WebActivity2 bridge calls. Action 0 hides the loading view. Action 1 resolves a local,
 * cached path for a recorded video by its record id. Action 2 reports through reflection whether a
 * named handler is registered on the bridge web view. Any other index logs the account out. Each
 * branch answers through the callback.
 */
package app.drill3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.TextProcessor;
import com.fenratia.gkid.utils.UploadInfoHelper;
import com.fenratia.gsport.ui.base.ScreencapBaseActivity;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.utils.AccountSwitcher;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;

public final class WebSupportBridgeHandler implements BridgeHandler {
    public final WebActivity2 host;
    public final int action;

    public WebSupportBridgeHandler(WebActivity2 webActivity2, int i) {
        this.action = i;
        this.host = webActivity2;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        switch (this.action) {
            case 0:
                host.loadingView.setVisibility(View.GONE);
                function.onCallBack("success");
                return;
            case 1:
                LogUtils.info("WebActivity", "screen record: data = " + data);
                if (TextUtils.isEmpty(data)) {
                    LogUtils.error("WebActivity", "screen record: record_id is empty");
                    function.onCallBack(null);
                    return;
                }
                String localPath = null;
                Context applicationContext = host.getApplicationContext();
                // The video path comes from the upload folder for the record id in data. If no
                // cache path comes back, the answer is null.
                String videoPath = UploadInfoHelper.getVideoPath(ScreencapBaseActivity.getVideoUploadFolder(applicationContext, data));
                String cachePath = UploadInfoHelper.getOrCopyToCache(applicationContext, videoPath, false);
                if (cachePath != null) {
                    LogUtils.info("WebActivity", "getLocalVideoPath: cachePath = " + cachePath);
                    // The cache path is passed through TextProcessor before it is returned, so the
                    // page gets the processed string, not the raw path.
                    localPath = TextProcessor.getInstance().process(cachePath, false);
                }

                function.onCallBack(localPath);
                return;
            case 2:
                // The answer uses three codes: 0 when the name is registered, -2 when it is not,
                // and -1 when parsing or reflection throws. For example, an unregistered "foo"
                // gives {"enabled":false,"code":-2,"message":"not found function: foo"}.
                JSONObject result = new JSONObject();
                try {
                    String name = new JSONObject(data).optString("name");
                    // the bridge keeps its registered handlers in a private map
                    Field declaredField = host.webView.getClass().getDeclaredField("messageHandlers");
                    // The field is private, so it must be made accessible before it can be read.
                    declaredField.setAccessible(true);
                    if (((Map) declaredField.get(host.webView)).containsKey(name)) {
                        result.putOpt("enabled", true);
                        result.putOpt("code", 0);
                        result.putOpt("message", "success");
                    } else {
                        result.putOpt("enabled", false);
                        result.putOpt("code", -2);
                        result.putOpt("message", "not found function: " + name);
                    }
                } catch (Exception e) {
                    LogUtils.exception("WebActivity", e);
                    try {
                        result.putOpt("enabled", false);
                        result.putOpt("code", -1);
                        result.putOpt("message", e.getMessage());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                function.onCallBack(result.toString());
                return;
            default:
                LogUtils.info("WebActivity", "logoutAccount");
                // "true" is answered once logout2 returns, with no check of its outcome.
                AccountSwitcher.logout2(host);
                function.onCallBack("true");
                return;
        }
    }
}

/*
 * Handles the page's back-to-first-page call by posting a new BaseUiConstants event on the default
 * EventBus, then replying "success" straight after the post.
 */
package app.drill3;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.BaseUiConstants;

public final class BackToFirstPageHandler implements BridgeHandler {

    @Override
    public final void handler(String data, CallBackFunction function) {
        LogUtils.info("WebActivity", "backToFirstPage：");
        org.greenrobot.eventbus.EventBus.getDefault().post(new BaseUiConstants());
        function.onCallBack("success");
    }

}

/*
 * Middle step of the WeChat chain: from the fetched profile it decides whether to bind WeChat to
 * the current account or to log in with WeChat, then sends that request. The reply goes to
 * WechatLoginConsumer and any error to WechatBindErrorConsumer.
 */
package app.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.thirdparty.WechatUserInfo;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.LoginWxReq;
import com.fenratia.gkid.utils.LogUtils;

import app.detect.SettingsCache;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class WechatUserInfoConsumer implements Consumer {

    public final WechatTokenConsumer parent;

    public WechatUserInfoConsumer(WechatTokenConsumer parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Object obj) throws Exception {
        WechatUserInfo info = (WechatUserInfo) obj;

        // Both the open id and the union id are required; if either is empty, the chain stops with
        // a fixed toast.
        if (TextUtils.isEmpty(info.getOpenid()) || TextUtils.isEmpty(info.getUnionid())) {
            Toast.makeText(parent.activity.getApplicationContext(), "微信登录失败，请重试", Toast.LENGTH_SHORT).show();
        } else {
            // a logged-in user without a linked WeChat account binds it instead of logging in
            boolean bindWechat = false;
            if (NetworkApi.getInstance().isLogin()) {
                // A logged-in account that already has a union id ends the chain after a debug
                // log, so no request is sent.
                if (TextUtils.isEmpty(NetworkApi.getInstance().getLoginRsp().getUser().getUser_info().getUnion_id())) {
                    bindWechat = true;
                } else {
                    LogUtils.debug("LogInEntrance", "already login and bind wechat");
                    return;
                }
            }
            LogUtils.debug("LogInEntrance", "bindWechat = " + bindWechat);
            final LoginWxReq req = new LoginWxReq(info.getOpenid(), info.getUnionid(), info.getNickname(), info.getHeadimgurl());
            final Observable<LoginRsp> observable;
            // Only the login request carries the cached share code; the bind request is sent
            // without it.
            if (bindWechat) {
                observable = NetworkApi.getInstance().bind_wechat(req);
            } else {
                req.setShare_code(SettingsCache.getShareCode(parent.activity.getApplicationContext()));
                observable = NetworkApi.getInstance().login_wechat(req);
            }
            // The request is tied to the entrance activity's disposables, and bindWechat goes
            // along so the reply handler knows which mode it is handling.
            parent.activity.addDisposable(observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WechatLoginConsumer(this, info, bindWechat),
                            new WechatBindErrorConsumer(this)));
        }
    }
}

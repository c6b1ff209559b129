/*
 * Handles the WeChat token reply: it checks that the reply carries both an access token and an
 * open id, then fetches the WeChat user profile. The profile goes to WechatUserInfoConsumer and
 * any error to WechatUserInfoErrorConsumer, with the request tied to the entrance activity's
 * disposables.
 */
package app.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.thirdparty.WechatTokenRsp;
import com.bravevik.app.ui.login.LogInEntranceActivity;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class WechatTokenConsumer implements Consumer {

    public final LogInEntranceActivity activity;

    public WechatTokenConsumer(LogInEntranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        final WechatTokenRsp rsp = (WechatTokenRsp) obj;
        // If either field is empty, the chain stops here with a fixed toast and no further request
        // is sent.
        if (TextUtils.isEmpty(rsp.getAccess_token()) || TextUtils.isEmpty(rsp.getOpenid())) {
            Toast.makeText(activity.getApplicationContext(), "微信登录失败，请重试", Toast.LENGTH_SHORT).show();
        } else {
            activity.addDisposable(NetworkApi.getInstance().getWechatUserInfo(rsp.getAccess_token(), rsp.getOpenid())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new WechatUserInfoConsumer(this),
                            new WechatUserInfoErrorConsumer(this)));
        }
    }
}

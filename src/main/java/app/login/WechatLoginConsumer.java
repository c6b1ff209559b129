/*
 * Last step of the WeChat sign-in chain; it receives the reply to either a bind or a login
 * request. A failed reply stores the WeChat profile on LogInEntranceActivity and opens
 * LogInActivity with type 16. A successful one saves the session, posts LoginEvent, sends new
 * users to the profile screen and others to HomeActivity, then finishes the entrance activity.
 */
package app.login;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.thirdparty.WechatUserInfo;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.AccountStore;
import com.fenratia.gkid.utils.EventTrackHelper;
import com.fenratia.gkid.utils.PrefsUtil;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.ui.login.LogInEntranceActivity;
import com.bravevik.app.ui.user.register.ProfileActivity;

import io.reactivex.functions.Consumer;

public final class WechatLoginConsumer implements Consumer {

    public final WechatUserInfoConsumer parent;
    public final WechatUserInfo info;
    /**
     * True when the request bound WeChat to an account that is already logged in, false for a
     * WeChat login.
     */
    public final boolean bind;

    public WechatLoginConsumer(WechatUserInfoConsumer parent, WechatUserInfo info, boolean bind) {
        this.parent = parent;
        this.info = info;
        this.bind = bind;
    }

    @Override
    public void accept(Object obj) throws Exception {
        LoginRsp resp = (LoginRsp) obj;
        if (!resp.isSuccess()) {
            LogInEntranceActivity.wechatUserInfo = info;
            parent.parent.activity.toastLong(resp.getMsg());
            LogInActivity.launchWithType(parent.parent.activity, null, 16);
            parent.parent.activity.finish();
        } else {
            // In bind mode the current session is kept and only the open id and union id from the
            // reply are copied into it; for a login the reply replaces it. The bind path reads
            // resp.data.is_new as well, so the reply must carry data in both modes.
            LoginRsp loginRsp = NetworkApi.getInstance().getLoginRsp();
            if (bind) {
                loginRsp.getUser().getUser_info().setWechat_open_id(resp.getUser().getUser_info().getWechat_open_id());
                loginRsp.getUser().getUser_info().setUnion_id(resp.getUser().getUser_info().getUnion_id());
                // The meBindWechat preference decides which of the two result strings is added to
                // the activity.
                boolean meBind = PrefsUtil.getBoolean(parent.parent.activity.getApplicationContext(), "meBindWechat", false);
                parent.parent.activity.addResult(meBind ? "MeBindWechatSuccess" : "BindWechatSuccess");
            } else {
                loginRsp = resp;
            }

            NetworkApi.getInstance().saveLoginRsp(parent.parent.activity.getApplicationContext(), loginRsp);
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent());

            if (resp.data.is_new) {
                ProfileActivity.Launcher.openNextScreen(parent.parent.activity);
                AccountStore.getInstance();
            } else {
                HomeActivity.start(parent.parent.activity);
                AccountStore.getInstance();
            }
            EventTrackHelper.getInstance().flushEvents();
            parent.parent.activity.finish();
        }
    }
}

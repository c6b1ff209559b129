package com.bravevik.app.ui.login;

import android.text.TextUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.concurrent.TimeUnit;

import app.animation.ActivityClickListener;
import app.detect.SettingsCache;
import app.dispatch2.PlayerEventCallbackDispatcher;
import app.dispatch2.AccountResultCallbacks;
import app.honor.ResultCallback;
import app.login.LogInEntranceErrorConsumer;
import app.login.LoginEvent;
import app.login.WeChatAuthResult;
import app.login.WechatTokenConsumer;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.thirdparty.WechatUserInfo;
import com.fenratia.gkid.network.user.LoginVisitorReq;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.bravevik.app.R;
import com.bravevik.app.ui.homework.CallbackDispatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Login entrance: phone login, account login, WeChat login and visitor login.
 */
public class LogInEntranceActivity extends BaseActivity {

    /** WeChat open-platform app id and secret (placeholders; the real values are not in the sources). */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    /**
     * WeChat profile of a WeChat login the server refused; the phone login that follows sends it
     * along. Cleared when the phone login is picked directly.
     */
    public static WechatUserInfo wechatUserInfo;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_log_in_entrance_layout;
    }

    @Override
    public final void setListeners() {
        super.setListeners();
        findViewById(R.id.iv_entrance_close).setOnClickListener(new ActivityClickListener(this, 17));
        addDisposable(app.geometry.ViewClicksKt.clicks(findViewById(R.id.tv_entrance_phone))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new PlayerEventCallbackDispatcher(this, 27)));
        addDisposable(app.geometry.ViewClicksKt.clicks(findViewById(R.id.tv_entrance_account))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> UsernameLoginActivity.UsernameLoginLauncher.start(this, null, null)));
        addDisposable(app.geometry.ViewClicksKt.clicks(findViewById(R.id.tv_entrance_wechat))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new AccountResultCallbacks(this, 19)));
        addDisposable(app.geometry.ViewClicksKt.clicks(findViewById(R.id.tv_entrance_visitor))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> loginAsVisitor()));
    }

    @Override
    public final boolean busRegister() {
        return true;
    }

    public final void loginAsVisitor() {
        LoginVisitorReq req = new LoginVisitorReq(NetworkApi.getUdid(this))
                .setShare_code(SettingsCache.getShareCode(this));
        addDisposable(NetworkApi.getInstance().visitorLogIn(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(this, 6), new ResultCallback(this, 2)));
    }

    /**
     * The WeChat app returns the authorization code; it is exchanged for a token, then the user
     * info, then the login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onWeChatAuth(WeChatAuthResult result) {
        if (result == null || result.resp == null || TextUtils.isEmpty(result.resp.code)) {
            return;
        }
        addDisposable(NetworkApi.getInstance()
                .getWechatAccessToken(WX_APP_ID, WX_APP_SECRET, result.resp.code, "authorization_code")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WechatTokenConsumer(this), new LogInEntranceErrorConsumer(this)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onLogInEvent(LoginEvent event) {
        if (event != null && event.loggedIn) {
            finish();
        }
    }
}

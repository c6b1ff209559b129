/*
 * Runs a one-tap phone-number login screen on top of PhoneNumberAuthHelper. If the user is already
 * logged in, it only refreshes user info and checks token expiry. startAuth registers a
 * TokenListener, whose callbacks post TokenSuccessTask or TokenFailedTask to the UI thread, and
 * both hand the SDK's JSON result to handleAuthResult. handleAuthResult switches on the result
 * code: one code builds the custom auth page and requests a login token, another exchanges that
 * token with the server, and unknown codes fall back to LogInEntranceActivity. A timer started in
 * onResume and cancelled in onPause runs LoginTimeoutConsumer unless bRetry has been set.
 */
package com.bravevik.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.login.OneKeyClickListener;
import app.login.ResponseDispatcher;

import com.fenratia.gkid.eventtrack.OneKeyLoginEvent;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginOneKeyReq;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.StatusBarUtils;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.bravevik.app.R;
import com.bravevik.app.ui.homework.CallbackDispatcher;

import app.detect.SettingsCache;
import dispatch.LoginTimeoutConsumer;
import dispatch.TokenExpireConsumer;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class OneKeyLoginActivity extends BaseActivity {

    /**
     * Set when handleAuthResult sees code 600001; once true, onResume no longer starts the timeout
     * timer.
     */
    public boolean bRetry = false;
    /**
     * Held so TokenSuccessTask and TokenFailedTask can reach this activity through the listener's
     * activity field.
     */
    public TokenListener tokenListener;

    /**
     * Set by startAuth; the result handlers use it, and results only come through the listener
     * that startAuth registers alongside it.
     */
    public PhoneNumberAuthHelper phoneNumberAuthHelper;
    /**
     * The pending timeout timer from onResume; onPause disposes it and resets it to null, so each
     * resume starts a fresh one.
     */
    public Disposable mDisposable;

    public static void start(Context context) {
        Intent intent = new Intent(context, OneKeyLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_one_key_login;
    }

    @Override
    public final void setLightStatusBar() {
        StatusBarUtils.Builder builder = StatusBarUtils.with(this);
        builder.lightStatusBar = true;
        builder.apply();
    }

    /**
     * Creates the listener and helper, attaches the listener as the auth listener too, enables SDK
     * logging, sets the SDK info and starts the environment check with argument 2. Every outcome
     * comes back through tokenListener. The UI click listener only logs the click code and its
     * JSON.
     */
    public final void startAuth() {

        tokenListener = new TokenListener(this);
        phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);

        phoneNumberAuthHelper.setAuthListener(tokenListener);

        phoneNumberAuthHelper.getReporter().setLoggerEnable(true);

        String secretInfo = "YOUR_AUTH_SDK_INFO";
        phoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
        phoneNumberAuthHelper.checkEnvAvailable(2);
        phoneNumberAuthHelper.setUIClickListener((code, context, jsonString) ->
                LogUtils.info("OneKeyAuthActivity", "onUIClick: code = " + code + ", " + jsonString));
    }

    /**
     * Parses the SDK's JSON result with Gson into OneKeyAuthResult and acts on its code string.
     * Codes not listed in the switch are treated as failures: they are logged, reported as a
     * OneKeyLoginError event, and the user is sent to LogInEntranceActivity.
     */
    public final void handleAuthResult(String result) {

        OneKeyAuthResult authResult = new com.google.gson.Gson().fromJson(result, OneKeyAuthResult.class);
        switch (authResult.getCode()) {
            case "600024":
                // Clears any custom views and XML config registered earlier, so running this
                // branch again does not stack a second visitor label.
                phoneNumberAuthHelper.removeAuthRegisterXmlConfig();
                phoneNumberAuthHelper.removeAuthRegisterViewConfig();

                TextView view = new TextView(this);
                view.setText("游客");
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // ARGB 0x65000000 is black at alpha 0x65, which is 101 of 255 or about 40%
                // opacity.
                view.setTextColor(0x65000000);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                // Pins the label to the top-end corner, 20 dp in from the top and the end, with 5
                // dp padding on every side.
                layoutParams.topMargin = DensityUtils.dp2px(this, 20);
                layoutParams.rightMargin = DensityUtils.dp2px(this, 20);
                view.setLayoutParams(layoutParams);
                int padding = DensityUtils.dp2px(this, 5);
                view.setPadding(padding, padding, padding, padding);
                // Registered under the key visitorBt; taps go to OneKeyClickListener with this
                // activity.
                phoneNumberAuthHelper.addAuthRegistViewConfig("visitorBt", new AuthRegisterViewConfig.Builder()
                        .setView(view)
                        .setRootViewId(0)
                        .setCustomInterface(new OneKeyClickListener(this))
                        .build());
                // Sets a full-screen transparent status bar, a hidden navigation bar, the offsets
                // for the logo, login button and switch link, and the two agreement links.
                // setPrivacyState(false) starts the agreement box unchecked. Orientation is
                // SCREEN_ORIENTATION_BEHIND only on API 26 exactly, and sensor portrait on every
                // other level.
                AuthUIConfig uiConfig = new AuthUIConfig.Builder()
                        .setStatusBarColor(Color.TRANSPARENT)
                        .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                        .setLightColor(true)
                        .setNavHidden(true)
                        .setPageBackgroundPath("bg_one_key_login")

                        .setLogoImgPath("ic_logo_one_key_login")

                        .setLogoWidth(99)
                        .setLogoHeight(150)
                        .setLogoOffsetY(100)
                        .setSloganText(" ")
                        .setSloganTextColor(Color.WHITE)
                        .setSloganOffsetY(0)
                        .setNumFieldOffsetY_B(302)
                        .setNumberSize(24)

                        .setLogBtnOffsetY_B(234)
                        .setLogBtnText("本机号码一键登录")
                        .setLogBtnBackgroundPath("selector_btn_one_key_login")

                        .setSwitchOffsetY_B(100)
                        .setSwitchAccText("其他方式登录")
                        .setSwitchAccTextColor(0xFFBABCBF)
                        .setSwitchAccTextSize(14)


                        .setAppPrivacyOne("《用户协议》", NetworkApi.getInstance().getAppAgreement())
                        .setAppPrivacyTwo("《隐私政策》", NetworkApi.getInstance().getAppPrivacy())
                        .setPrivacyBefore("我已阅读并同意")
                        .setPrivacyMargin(20)
                        .setAppPrivacyColor(androidx.core.content.ContextCompat.getColor(this, R.color.gray_dark), androidx.core.content.ContextCompat.getColor(this, R.color.blue_dark))
                        .setPrivacyState(false)
                        .setUncheckedImgPath("bg_white_r_26_s")
                        .setCheckedImgPath("ic_privacy_confirm")

                        .setAuthPageActIn("in_activity", "out_activity")
                        .setAuthPageActOut("in_activity", "out_activity")
                        .setVendorPrivacyPrefix("《")
                        .setVendorPrivacySuffix("》")
                        .setScreenOrientation(Build.VERSION.SDK_INT == Build.VERSION_CODES.O ?
                                ActivityInfo.SCREEN_ORIENTATION_BEHIND :
                                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                        .create();
                phoneNumberAuthHelper.setAuthUIConfig(uiConfig);
                // Requests the login token with 5000 as the timeout; the answer comes back through
                // tokenListener into this method again.
                phoneNumberAuthHelper.getLoginToken(this, 5000);
                break;

            case "600001":
                // Only records the flag; a timer already running keeps going until onPause, and
                // later resumes skip it.
                bRetry = true;
                break;
            // Code 600012 leaves everything as it is.
            case "600012":
                break;
            case "600000":
                // Closes the SDK page, then sends the token with the stored share code to
                // oneKeyLogin; the response is handled on the main thread by ResponseDispatcher in
                // mode 0.
                phoneNumberAuthHelper.quitLoginPage();
                LoginOneKeyReq req = new LoginOneKeyReq()
                        .setPhone_token(authResult.getToken())
                        .setShare_code(SettingsCache.getShareCode(getApplicationContext()));
                this.addDisposable(NetworkApi.getInstance().oneKeyLogin(req)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseDispatcher(this, 0)));
                break;

            case "700000":
                // Detaches both listeners before finishing, so no further SDK callbacks reach this
                // activity.
                if (null != phoneNumberAuthHelper) {
                    phoneNumberAuthHelper.setAuthListener(null);
                    phoneNumberAuthHelper.setUIClickListener(null);
                }
                finish();
                break;

            default:
                LogUtils.info("OneKeyAuthActivity", "procAuthResult default: code = " + authResult.getCode());
                addResult("OneKeyLoginError", new OneKeyLoginEvent()
                        .setCode(authResult.getCode()));
                phoneNumberAuthHelper.quitLoginPage();

                if (null != phoneNumberAuthHelper) {
                    phoneNumberAuthHelper.setAuthListener(null);
                    phoneNumberAuthHelper.setUIClickListener(null);
                }
                // Falls back to the regular login entrance and closes this screen.
                startActivity(new Intent(this, LogInEntranceActivity.class));
                finish();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a logged-out user gets the one-tap flow; any Throwable from the SDK setup in
        // startAuth is logged instead of escaping onCreate.
        if (!NetworkApi.getInstance().isLogin()) {
            try {
                startAuth();
            } catch (Throwable e) {
                LogUtils.exception("OneKeyAuthActivity", e);
            }
        }else{
            // For a logged-in user, the user info reply goes to CallbackDispatcher in mode 7 and
            // the expiry check goes to TokenExpireConsumer, both on the main thread; errors are
            // only logged.
            addDisposable(NetworkApi.getInstance().getUserInfo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackDispatcher(this, 7), e -> LogUtils.exception("OneKeyAuthActivity", e)));
            addDisposable(NetworkApi.getInstance().checkTokenExpire()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TokenExpireConsumer(this), e -> LogUtils.error("OneKeyAuthActivity", e.getMessage())));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if(mDisposable !=null){
            if(!mDisposable.isDisposed()){
                mDisposable.dispose();
            }

            mDisposable=null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
       // Inside this branch bRetry is false, so the timer runs 10 seconds before
       // LoginTimeoutConsumer fires. It is also handed to addDisposable alongside the network
       // subscriptions.
       if(!bRetry){
           mDisposable = Observable.timer(bRetry ? 5 : 10, TimeUnit.SECONDS)
                   .subscribe(new LoginTimeoutConsumer(this), e -> LogUtils.exception("OneKeyAuthActivity", e));
           addDisposable(mDisposable);
       }
    }

    @Override
    public final void finish() {
        super.finish();
        // Applies the one-key-login enter and exit animations to every finish, including the ones
        // triggered from handleAuthResult.
        overridePendingTransition(R.anim.one_key_login_anim_enter, R.anim.one_key_login_anim_exit);

    }
}

package com.bravevik.app.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.animation.ActivityClickRouter;
import app.animation.DispatchingClickListener;
import app.animation.PanelClickRouter;
import app.dispatch2.RequestCallbackDispatcher;
import app.login.LogInActivityResultHandler;
import app.login.LoginEvent;
import camera.CallbackDispatcher;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.SmsReq;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.bravevik.app.R;
import com.bravevik.app.widegt.TitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Phone number screen of the SMS login. The number is checked, a code is requested and
 * SmsCodeActivity takes over; type chooses the flow the same way as in SmsCodeActivity
 * (4 confirms the current phone, 8 enters a new phone, 1 and 16 offer visitor login).
 */
public class LogInActivity extends BaseActivity {

    public static int defaultType = 0;

    public EditText phoneInput;
    public View nextButton;
    /** Region code of the number, without the plus sign. */
    public String countryCode = "86";
    public int type;
    public String loginTarget;
    public String loginPayload;
    public boolean isSwitchMode;
    /**
     * Opens the account security page the server names; a RESULT_OK return repeats the next click.
     */
    public final ActivityResultLauncher<Intent> webLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new LogInActivityResultHandler(this));

    public static void launch(Activity activity) {
        start(activity, null, defaultType);
    }

    public static void launchWithTarget(Activity activity, String target) {
        start(activity, target, defaultType);
    }

    public static void start(Activity activity, String target) {
        start(activity, target, defaultType);
    }

    /** Binds a phone to the current account: the default flow, which binds when logged in. */
    public static void launchCooperation(Activity activity, String target) {
        start(activity, target, defaultType);
    }

    public static void launchWithType(Activity activity, String target, int type) {
        start(activity, target, type);
    }

    /**
     * The extra keys match the ones SmsCodeActivity uses.
     */
    public static void start(Activity activity, String target, int type) {
        Intent intent = new Intent(activity, LogInActivity.class);
        intent.putExtra("login.to", target);
        intent.putExtra("TYPE", type);
        activity.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_log_in_layout;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            loginTarget = intent.getStringExtra("login.to");
            loginPayload = intent.getStringExtra("login.payload");
            isSwitchMode = intent.getBooleanExtra("login.switch", false);
            type = intent.getIntExtra("TYPE", defaultType);
        }
    }

    @Override
    public final void findViews() {
        super.findViews();
        TitleBar titleBar = findViewById(R.id.tb_login);
        titleBar.setLeftClickListener(v -> finish());
        // Visitor login is offered only for types 1 and 16, as on the code screen.
        if (type == 1 || type == 16) {
            titleBar.setRightClickListener(new PanelClickRouter(this, 18));
        } else {
            titleBar.showRightText(false);
        }
        phoneInput = findViewById(R.id.et_login_phone);
        nextButton = findViewById(R.id.tv_login_next);
    }

    @Override
    public final void setListeners() {
        super.setListeners();
        findViewById(R.id.iv_login_clear).setOnClickListener(new DispatchingClickListener(this, 12));
        nextButton.setOnClickListener(new ActivityClickRouter(this, 17));
    }

    @Override
    public final boolean busRegister() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onLogInEvent(LoginEvent event) {
        if (event != null && event.loggedIn) {
            finish();
        }
    }

    /**
     * Mainland numbers are 11 digits starting with 1; other regions need digits only.
     */
    public final boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone) || !TextUtils.isDigitsOnly(phone)) {
            return false;
        }
        if ("86".equals(countryCode)) {
            return phone.length() == 11 && phone.charAt(0) == '1';
        }
        return true;
    }

    /**
     * Requests a code; on success SmsCodeActivity opens, on failure the stored send time is reset.
     */
    public final void sendSmsCode(String phone, String region) {
        addDisposable(NetworkApi.getInstance().sendSms(new SmsReq(phone, region))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(12, this, phone), new RequestCallbackDispatcher(10, this, phone)));
    }

    /**
     * Goes on once the new phone is known to be free (type 8).
     */
    public final void continueLogin(String phone, String region) {
        sendSmsCode(phone, region);
    }
}

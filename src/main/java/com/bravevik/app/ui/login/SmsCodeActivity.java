/*
 * Drives the SMS verification-code screen used for login, current-phone confirmation, phone change
 * and phone binding. initData reads the phone, region, target, payload, switch flag and type from
 * the Intent; findViews and setListeners rely on those values, so they must run after it. An
 * EditText collects the code while six boxes mirror its characters, and reaching six characters
 * sends a request chosen by loginType and loginSwitch. Sending is limited to one SMS per 60
 * seconds per phone through a timestamp stored under "sms_to_" plus the phone, which also drives
 * the countdown view.
 */
package com.bravevik.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import app.login.BindPhoneLoginConsumer;
import app.login.MultiCallback;
import app.login.ResponseDispatcher;
import app.login.SendSmsConsumer;
import app.login.SmsCodeCountdownConsumer;
import app.login.SmsCodeLoginCallback;

import app.detect.SettingsCache;
import app.listeners.ClickDispatcher;
import app.animation.ActivityClickListener;
import app.animation.ActivityClickRouter;
import app.animation.DispatchingClickListener;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.thirdparty.WechatUserInfo;
import com.fenratia.gkid.network.user.ChangePhoneReq;
import com.fenratia.gkid.network.user.LoginReq;
import com.fenratia.gkid.network.user.SmsReq;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gsport.ui.base.RemainingCountFunction;
import com.bravevik.app.R;
import com.bravevik.app.ui.homework.CallbackDispatcher;
import com.bravevik.app.utils.KeyboardVisibilityDetector;
import com.bravevik.app.widegt.TitleBar;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SmsCodeActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;

    public LinearLayout codeLayout;
    public EditText codeInput;
    /**
     * Six code boxes filled by findViews and redrawn by afterTextChanged; box i shows the i-th
     * character of the code.
     */
    public TextView[] codeBoxViews;
    public TextView countdownView;
    /**
     * Loaded in initData and applied to the boxes in findViews, so initData must run first or the
     * boxes get a null typeface.
     */
    public Typeface typeface;
    public String phone;
    public String loginPayload;
    public String regionCode;
    public String loginTarget;
    /**
     * Taken from the TYPE extra, 0 when absent. Values 1 and 16 show the title bar's right action,
     * 4 confirms the current phone, and 8 changes the phone.
     */
    public int loginType;
    /**
     * Holds the most recent countdown subscription started by startCountdown.
     */
    public Disposable disposable;
    /**
     * When true and loginType is neither 4 nor 8, a complete code goes to a plain login instead of
     * the wechatUserInfo-aware login or bind path.
     */
    public boolean loginSwitch;
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity is started; results go to SmsCodeLoginCallback.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new SmsCodeLoginCallback(this));

    /**
     * Packs the arguments into the extras read by initData; the keys here and there must stay
     * identical.
     */
    public static void start(BaseActivity activity, String phone, String regionCode, String loginTo, String payload, boolean loginSwitch, int loginType) {
        Intent intent = new Intent(activity, SmsCodeActivity.class);
        intent.putExtra("sms.phone", phone);
        intent.putExtra("phone.region", regionCode);
        intent.putExtra("login.to", loginTo);
        intent.putExtra("login.payload", payload);
        intent.putExtra("login.switch", loginSwitch);
        intent.putExtra("TYPE", loginType);
        activity.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sms_code_layout;
    }

    @Override
    public final void findViews() {
        super.findViews();

        TitleBar titleBar = findViewById(R.id.tb_sac);
        titleBar.setLeftClickListener(new ActivityClickRouter(this, 18));

        if (loginType == 1 ||
                loginType == 16) {
            titleBar.setRightClickListener(new ClickDispatcher(this, 14));
        } else {
            titleBar.showRightText(false);
        }

        codeLayout = findViewById(R.id.layout_sac_code);
        TextView phoneNoView = findViewById(R.id.tv_sms_phone);
        countdownView = findViewById(R.id.tv_sms_countdown);
        codeInput = findViewById(R.id.et_sac_code);
        codeInput.requestFocus();
        // Box 0 starts with bg_ffffff_8dp_l6lg_s, the same background afterTextChanged gives the
        // box at the current input position.
        codeBoxViews = new TextView[6];
        codeBoxViews[0] = findViewById(R.id.tv_sac_box0);
        codeBoxViews[1] = findViewById(R.id.tv_sac_box1);
        codeBoxViews[2] = findViewById(R.id.tv_sac_box2);
        codeBoxViews[3] = findViewById(R.id.tv_sac_box3);
        codeBoxViews[4] = findViewById(R.id.tv_sac_box4);
        codeBoxViews[5] = findViewById(R.id.tv_sac_box5);
        codeBoxViews[0].setTypeface(typeface);
        codeBoxViews[1].setTypeface(typeface);
        codeBoxViews[2].setTypeface(typeface);
        codeBoxViews[3].setTypeface(typeface);
        codeBoxViews[4].setTypeface(typeface);
        codeBoxViews[5].setTypeface(typeface);
        codeBoxViews[0].setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bg_ffffff_8dp_l6lg_s));

        if (!TextUtils.isEmpty(phone)) {
            // For "13812345678" the hint gets "138" and "678"; shorter numbers get shorter parts.
            String phoneNo = getString(R.string.sms_hint0, phone.substring(0, Math.min(3, phone.length())), phone.substring(Math.min(8, phone.length())));
            phoneNoView.setText(phoneNo);
        }

        // Re-lays out the countdown view whenever the soft keyboard appears or disappears over the
        // content view.
        View decorView = getWindow().getDecorView();
        View contentView = decorView.findViewById(android.R.id.content);
        new KeyboardVisibilityDetector(contentView).addListener(new KeyboardVisibilityDetector.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardShown() {
                countdownView.requestLayout();
            }

            @Override
            public void onKeyboardHidden() {
                countdownView.requestLayout();
            }
        });
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without an Intent every field keeps its default, so phone stays null and the preference
        // key becomes "sms_to_null".
        if (getIntent() != null) {
            phone = getIntent().getStringExtra("sms.phone");
            regionCode = getIntent().getStringExtra("phone.region");
            loginTarget = getIntent().getStringExtra("login.to");
            loginPayload = getIntent().getStringExtra("login.payload");
            loginSwitch = getIntent().getBooleanExtra("login.switch", false);
            loginType = getIntent().getIntExtra("TYPE", 0);
        }
        LogUtils.info("SmsCodeActivity", "initData phone: " + phone + " regionCode: " + regionCode);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/Nunito-ExtraBold.ttf");

    }

    /**
     * Empties every box and the EditText and refocuses it. Clearing the text also runs
     * afterTextChanged with an empty string, and box 0 then gets the current-position background
     * again.
     */
    public final void clearCodeInput() {
        for (TextView textView : codeBoxViews) {
            textView.setText("");
        }
        codeInput.getEditableText().clear();
        codeInput.requestFocus();
        codeBoxViews[0].setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bg_ffffff_8dp_l6lg_s));
    }

    /**
     * When enabled, the view shows white text and accepts clicks; when disabled, it uses the
     * text_de color.
     */
    public final void updateCountdownButton(String text, boolean enable) {
        countdownView.setEnabled(enable);
        countdownView.setText(text);
        if (enable) {
            countdownView.setTextColor(Color.WHITE);
        } else {
            countdownView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.text_de));
        }
    }

    /**
     * Stores the send time before the request goes out, so the 60-second limit counts from this
     * attempt even if the request fails. The key matches the one startCountdown and setListeners
     * read. Success goes to SendSmsConsumer in mode 0 and errors go to MultiCallback in mode 0.
     */
    public final void sendSmsCode() {
        final String key = "sms_to_" + this.phone;
        long lastSmsSendTime = System.currentTimeMillis();
        PrefsUtil.putLong(this, key, lastSmsSendTime);
        addDisposable(NetworkApi.getInstance().sendSms(new SmsReq(phone, regionCode)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SendSmsConsumer(this, 0), new MultiCallback(this, 0)));
    }

    /**
     * Counts down what is left of the 60 seconds since the stored send time. Example: a send
     * 12,500 ms ago gives (60000 − 12500) / 1000 = 47 with integer division, so the interval emits
     * 47 ticks, one per second starting at once. Each tick is mapped by RemainingCountFunction and
     * shown by SmsCodeCountdownConsumer. At 60 seconds or later, totalCount is 0 or less and the
     * view is simply re-enabled.
     */
    public final void startCountdown() {
        final String key = "sms_to_" + this.phone;
        long lastSmsSendTime = getSharedPreferences("Settings", Context.MODE_PRIVATE).getLong(key, 0);
        long diff = System.currentTimeMillis() - lastSmsSendTime;
        final int totalCount = (60 * 1000 - (int) diff) / 1000;
        if (totalCount <= 0) {
            updateCountdownButton(getString(R.string.get_sms_code), true);
        } else {
            this.addDisposable(disposable = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .take(totalCount)
                    .map(new RemainingCountFunction(totalCount, 1))
                    .subscribe(new SmsCodeCountdownConsumer(this, 0)));
        }
    }

    @Override
    public final void setListeners() {
        super.setListeners();
        // Taps on the box row are routed to DispatchingClickListener in mode 13.
        codeLayout.setOnClickListener(new DispatchingClickListener(this, 13));
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Redraws all six boxes from the trimmed text. Filled boxes show their character
                // with bg_ff674c_8dp, the box at the next input position gets
                // bg_ffffff_8dp_l6lg_s, and later boxes are blank with bg_ff674c_8dp. For "12",
                // boxes 0 and 1 show 1 and 2, box 2 is the current box, and boxes 3 to 5 are
                // blank.
                String text = s.toString().trim();
                for (int i = 0; i < 6; i++) {
                    if (i < text.length()) {
                        codeBoxViews[i].setText(String.valueOf(text.charAt(i)));
                        codeBoxViews[i].setBackground(androidx.core.content.ContextCompat.getDrawable(SmsCodeActivity.this, R.drawable.bg_ff674c_8dp));
                    } else {
                        if (i == text.length()) {
                            codeBoxViews[i].setBackground(androidx.core.content.ContextCompat.getDrawable(SmsCodeActivity.this, R.drawable.bg_ffffff_8dp_l6lg_s));
                        } else {
                            codeBoxViews[i].setBackground(androidx.core.content.ContextCompat.getDrawable(SmsCodeActivity.this, R.drawable.bg_ff674c_8dp));
                        }
                        codeBoxViews[i].setText("");
                    }
                }

                // Only the first six characters are sent; this block runs on every text change
                // while the length is six or more.
                if (text.length() >= 6) {
                    String loginSmsCode = text.substring(0, 6);
                    LoginReq req = new LoginReq(SmsCodeActivity.this.phone, loginSmsCode);
                    req.region = regionCode;
                    req.setShare_code(SettingsCache.getShareCode(getApplicationContext()));
                    // Type 4 confirms the current phone and hands the reply to
                    // SmsCodeLoginCallback.
                    if (loginType == 4) {
                        addDisposable(NetworkApi.getInstance().confirmCurrentPhone(req)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SmsCodeLoginCallback(SmsCodeActivity.this)));
                    } else if (loginType == 8) {
                        String phone = SmsCodeActivity.this.phone;

                        ChangePhoneReq changePhoneReq = new ChangePhoneReq();
                        // The region is prefixed unless it is "86": region "852" with "91234567"
                        // gives "85291234567", while region "86" keeps the number as is.
                        phone = !"86".equals(regionCode) ? regionCode + phone : phone;
                        changePhoneReq.setNew_phone(phone);
                        changePhoneReq.setSms_code(loginSmsCode);
                        addDisposable(NetworkApi.getInstance().changePhone(changePhoneReq)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CallbackDispatcher(SmsCodeActivity.this, 9)));
                    } else if (loginSwitch) {
                        // With the switch flag set, a plain login is sent; success goes to
                        // SmsCodeCountdownConsumer in mode 1 and errors go to ResponseDispatcher
                        // in mode 1.
                        addDisposable(NetworkApi.getInstance().login(req)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SmsCodeCountdownConsumer(SmsCodeActivity.this, 1),
                                        new ResponseDispatcher(SmsCodeActivity.this, 1)));
                    } else {

                        // Copies openid, unionid, avatar and nickname from LogInEntranceActivity's
                        // static wechatUserInfo only when it is set.
                        WechatUserInfo info = LogInEntranceActivity.wechatUserInfo;
                        if (null != info) {
                            req.setWechat_open_id(info.getOpenid());
                            req.setWechat_union_id(info.getUnionid());
                            req.setWechat_avatar(info.getHeadimgurl());
                            req.setWechat_nickname(info.getNickname());
                        }
                        // With no stored login response, or one whose user number is 0, the code
                        // logs in; otherwise it binds this phone to the logged-in account.
                        if(NetworkApi.getInstance().getLoginRsp()==null || NetworkApi.getInstance().getLoginRsp().data.user_info.getUser_no() ==0) {
                            addDisposable(NetworkApi.getInstance().login(req)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new app.dispatch4.CallbackDispatcher(19, SmsCodeActivity.this, info), new BindPhoneLoginConsumer(SmsCodeActivity.this, 0)));
                        }else {
                            addDisposable(NetworkApi.getInstance().bindPhone(req)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BindPhoneLoginConsumer(SmsCodeActivity.this, 1), new SendSmsConsumer(SmsCodeActivity.this, 1)));
                        }
                    }


                }
            }
        });

        // Taps on the countdown view go to ActivityClickListener in mode 19.
        countdownView.setOnClickListener(new ActivityClickListener(this, 19));

        // Opening the screen sends a code only if more than 60000 ms have passed since the last
        // send for this phone. A missing entry reads as 0, so a first visit sends. At exactly
        // 60000 ms, startCountdown runs instead, computes 0 and just re-enables the view.
        final String key = "sms_to_" + this.phone;
        long lastSmsSendTime = getSharedPreferences("Settings", Context.MODE_PRIVATE).getLong(key, 0);
        long now = System.currentTimeMillis();
        long diff = now - lastSmsSendTime;
        if (diff > 1000 * 60) {
            sendSmsCode();
        } else {
            startCountdown();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard when the screen is destroyed; codeInput is checked because the
        // views may never have been created.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && codeInput != null) {
            imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
        }
    }


}

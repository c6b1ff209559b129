/*
 * Shows a configurable launch image for a few seconds and then moves on to OneKeyLoginActivity.
 * initData sends the user to login at once when they are not logged in or when the stored splash
 * config is missing, unparsable or invalid. findViews loads the image and starts a four-tick
 * countdown. A tap on the image records a click event and posts a delayed runnable when the config
 * has a URL, and the skip label leaves at once. Every finish() in this class is preceded by
 * starting OneKeyLoginActivity.
 */
package com.bravevik.app.ui.splash;


import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.login.MultiCallback;

import com.fenratia.gkid.eventtrack.SplashClickEvent;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.ActivityConfigRsp;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gkid.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.DrillDispatchRunnable;
import com.bravevik.app.ui.login.OneKeyLoginActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 闪屏页
 * 具备动态配置的开屏图展示能力
 */
public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ImageView adImage;
    public TextView skipView;

    /**
     * Parsed from the stored JSON in initData; it stays null if parsing fails, which isValid then
     * treats as invalid.
     */
    public ActivityConfigRsp.DataBean config;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (!NetworkApi.getInstance().isLogin()) { // 未登录时进入登录流程
            OneKeyLoginActivity.start(this);
            finish();
            return;
        }

        String configJson = PrefsUtil.getString(this, "app.splash", null);
        if (TextUtils.isEmpty(configJson)) {
            // 数据异常
            OneKeyLoginActivity.start(this);
            finish();
            return;
        }

        try {
            // A parse failure is logged and swallowed rather than thrown, so config stays unset
            // and the isValid check below sends the user to login.
            config = new Gson().fromJson(configJson, new ConfigTypeToken().getType());
        } catch (Exception e) {
            LogUtils.exception("SplashActivity", e);
        }

        if (!isValid()) {
            // 数据异常
            OneKeyLoginActivity.start(this);
            finish();
        }
    }

    @Override
    public final void findViews() {
        super.findViews();
        adImage = findViewById(R.id.iv_ad);
        adImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Checked again at tap time, so a tap on an invalid config does nothing and the
                // activity stays open.
                if (!isValid()) {
                    return;
                }

                OneKeyLoginActivity.start(SplashActivity.this);

                if (!TextUtils.isEmpty(config.getUrl())) {
                    addClick("LaunchImageClick", new SplashClickEvent(config.getUrl()));
                    // The runnable is posted on the image view with a 50 ms delay, so it runs
                    // after this handler has started login and called finish().
                    adImage.postDelayed(new DrillDispatchRunnable(SplashActivity.this, 10),50);
                }
                finish();
            }
        });
        // config can still be null here, so it is checked directly rather than assuming initData
        // left it valid.
        if (config != null && !TextUtils.isEmpty(config.getPicture())) {
            GlideImageUtil.loadUrl(adImage, config.getPicture());
        }
        skipView = findViewById(R.id.tv_skip);
        skipView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                OneKeyLoginActivity.start(SplashActivity.this);
                finish();
            }
        });
        // The interval emits on the main thread with no initial delay, one tick per second, and
        // take(4) ends it after ticks 0 to 3, about three seconds in all. Each mapped value goes
        // to the MultiCallback built with this activity.
        addDisposable(
            Observable
                .interval(DEFAULT_VALUE, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(4)
                // Counts down 3, 2, 1, 0 from the ticks 0, 1, 2, 3.
                .map(tick -> 3L - tick)
                .subscribe(new MultiCallback(this, 8))
        );
    }

    @Override
    public final void setLightStatusBar() {
        super.setLightStatusBar();
        StatusBarUtils.Builder builder = StatusBarUtils.with(this);
        builder.immersive = true;
        builder.lightStatusBar = true;
        builder.apply();
    }

    /**
     * Requires a parsed config that is enabled and has a non-empty picture URL; the click URL is
     * optional.
     */
    private boolean isValid() {
        return config != null && config.isEnabled() && !TextUtils.isEmpty(config.getPicture());
    }

    static class ConfigTypeToken extends TypeToken<ActivityConfigRsp.DataBean> {}
}

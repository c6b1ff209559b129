/*
 * Runs the rest countdown between drill segments. initData reads the drill passed in the intent,
 * keeps the screen on and sets orientation. findViews then starts the progress ring and a 100 ms
 * tick that feeds TimerObserver, both from the drill's progress_mills. onResume fades and slides
 * the labels in. exitDrill posts a cancelled DrillSession on the default EventBus and closes the
 * screen. findViews dereferences drillData, so a drill must arrive in the intent before it runs.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.StatusBarUtils;
import com.fenratia.gsport.ui.base.DrillSession;
import com.google.gson.Gson;
import com.bravevik.app.R;
import com.white.progressview.CircleProgressView;

import java.util.concurrent.TimeUnit;

import app.animation.PanelClickRouter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/*
 *   The RestActivity用于在运动的过程中进行休息
 * */
public class RestActivity extends BaseActivity {
    /**
     * Parcelable drill read from the "intent.drill" extra. It stays null when the extra is absent,
     * and findViews and exitDrill read it without a check.
     */
    public BaseDrill drillData;
    public CircleProgressView progressView;
    public TextView timerText;
    public TextView titleText;
    public TextView subtitleText;
    /**
     * Wall-clock time at which the countdown started, set in findViews.
     */
    public long startTime;
    /**
     * Progress value reported in the session that exitDrill posts.
     */
    public static final int DEFAULT_INT = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.bd_main_activity_rest;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent data = getIntent();
        if (data != null) {
            drillData = (BaseDrill) data.getParcelableExtra("intent.drill");
            if (drillData != null) {
                // The drill is serialized only so it can be logged.
                String json = new Gson().toJson(drillData);
                LogUtils.info("RestActivity", "initData drillData = " + json);
            }
        }
        // Keeps the display awake during the rest; onDestroy clears the same flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (drillData != null) {
            // Calling equals on the literal means a null orientation falls through to portrait.
            if ("landscape".equals(drillData.orientation)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            LogUtils.info("RestActivity", "setOrientation() drillData.orientation: " + drillData.orientation);
        }
        requestFullScreen();
    }

    @Override
    public final void findViews() {
        super.findViews();
        ((ImageView) findViewById(R.id.qg_close_imgview)).setOnClickListener(new PanelClickRouter(this, 11));
        progressView = findViewById(R.id.progressbar);
        progressView.setProgress(0);
        timerText = findViewById(R.id.timer_text);
        timerText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Nunito-ExtraBold.ttf"));
        // Integer division shows whole seconds, so 15500 ms displays "15".
        timerText.setText(String.valueOf(drillData.progress_mills / 1000));
        titleText = findViewById(R.id.title_text);
        subtitleText = findViewById(R.id.subtitle_text);
        long restTime = drillData.progress_mills;
        startTime = System.currentTimeMillis();
        // Given the same restTime that the tick observer receives, so the ring and the countdown
        // share one duration.
        progressView.setProgressInTime(0, 1000, restTime);
        // tick every 100 ms on the main thread
        addDisposable(Observable.interval(0, 100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new TimerObserver(this, restTime)));
    }

    /**
     * Builds a session marked ready, cancelled and not completed, with error code 1, progress 0,
     * index 0 and an empty message. It logs the session, posts it and finishes the activity.
     */
    public final void exitDrill(boolean isCompleted) {
        DrillSession session = new DrillSession(drillData);
        session.isReady = true;
        session.errorCode = 1;
        TextUtils.isEmpty(drillData.training_id);
        session.isCompleted = false;
        session.isCancelled = true;
        session.progress = DEFAULT_INT;
        session.message = "";
        session.index = 0;
        System.currentTimeMillis();
        LogUtils.info("RestActivity", "drillExit event from drill : " + drillData.display_name +
                " score:" + session.progress +
                " count: " + session.index +
                " brokeRecord: " + session.isFailed);
        // The session is posted before finish(), so subscribers get it while this activity is
        // still alive.
        org.greenrobot.eventbus.EventBus.getDefault().post(session);
        finish();
    }



    @Override
    public final void onDestroy() {
        // Removes the keep-screen-on flag added in initData.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public final void setLightStatusBar() {
        // Asks for dark status-bar icons and an immersive layout.
        StatusBarUtils.Builder builder = StatusBarUtils.with(this);
        builder.lightStatusBar = true;
        builder.immersive = true;
        builder.apply();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each play() call adds an independent animation, so all six run together. The title drops
        // from 40 dp above, the subtitle rises from 40 dp below, and everything fades in.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(titleText, "translationY",
                DensityUtils.dp2px(this, -40.0f), 0.0f));
        animatorSet.play(ObjectAnimator.ofFloat(titleText, "alpha",
                0.0f, 1.0f));
        animatorSet.play(ObjectAnimator.ofFloat(subtitleText, "translationY",
                DensityUtils.dp2px(this, 40.0f), 0.0f));
        animatorSet.play(ObjectAnimator.ofFloat(subtitleText, "alpha",
                0.0f, 1.0f));
        animatorSet.play(ObjectAnimator.ofFloat(progressView, "alpha",
                0.0f, 1.0f));
        animatorSet.play(ObjectAnimator.ofFloat(timerText, "alpha",
                0.0f, 1.0f));
        // Duration set on the set applies to every child animation, so the whole entrance takes
        // 500 ms.
        animatorSet.setDuration(500);
        animatorSet.start();
    }
}

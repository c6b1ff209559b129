/*
 * Shows a timed rest between drills: it overlays a rest layout, fills a circular progress bar to
 * 1000 and counts seconds down over the drill's finish_amount milliseconds, then leaves through
 * exitDrill. Pausing stores the elapsed time and progress, and resuming restarts both from there
 * with only the remaining time. Because findViews and onResume both call startProgress, the
 * timerRunning flag makes a second start, or a repeated stop, a no-op. Camera setup and the
 * orientation check do nothing, and detection is always forced off.
 */
package com.bravevik.app.ui.play.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.audio.AudioPlayer;
import com.fenratia.gkid.utils.DensityUtils;
import com.bravevik.app.R;
import com.white.progressview.CircleProgressView;
import io.reactivex.disposables.Disposable;
import app.drill3.DrillBaseActivity;
import app.animation.DispatchingClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public final class RestDrillActivity extends DrillBaseActivity {
    /**
     * Wall-clock time at which the current run of the timer began. stopProgress uses it to add
     * that run to elapsedMillis.
     */
    public long startTimeMillis;
    public TextView titleView;
    public TextView topTextView;
    public TextView bottomTextView;
    public TextView countdownView;
    /**
     * Total milliseconds the rest timer has run across earlier runs before the latest pause.
     */
    public long elapsedMillis;
    public CircleProgressView progressView;
    public ValueAnimator progressAnimator;
    public View contentView;
    public Disposable tickDisposable;
    /**
     * Progress value, 0 to 1000, that was showing when the timer last stopped. The next animation
     * resumes from here.
     */
    public int savedProgress;
    /** True while the countdown animation and ticks run; stopProgress clears it. */
    public boolean timerRunning;

    @Keep
    public static class GameConfig {
        private String title; // 标题
        public void setTitle(String text) {
            title = text;
        }
    }

    @Override
    public void checkDirectionOnStart() {
    }

    @Override
    public void initCameraDisplay() {
    }

    @Override
    public void setDetect(boolean detect) {
        // Whatever value callers request, detection stays off on a rest screen.
        super.setDetect(false);
    }

    @Override
    public void findViews() {
        super.findViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with no parent drops the root's XML layout params, so match-parent
        // ConstraintLayout params are set explicitly before the view is added.
        contentView = inflater.inflate(R.layout.include_drill_rest, null, false);
        ImageView closeView = contentView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new DispatchingClickListener(this, 17));

        //初始化倒计时
        progressView = contentView.findViewById(R.id.progress_bar);
        progressView.setProgress(0);
        countdownView = contentView.findViewById(R.id.tv_time);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Nunito-ExtraBold.ttf");
        countdownView.setTypeface(typeface);
        // Shows the full rest length in whole seconds before the first tick, for example 30000 ms
        // shows 30.
        countdownView.setText(String.valueOf(getDrillData().finish_amount / 1000));

        //初始化文字
        titleView = contentView.findViewById(R.id.tv_title);
        topTextView = contentView.findViewById(R.id.top_text);
        bottomTextView = contentView.findViewById(R.id.bottom_text);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(layoutParams);
        outForegroundLayout.addView(contentView);

        // The title and layout bias are applied before the timer starts, so the layout is final
        // when the countdown begins.
        readConfig();
        startProgress(savedProgress, elapsedMillis, getDrillData().finish_amount);
    }

    @Override
    public void initDataLater() {
        super.initDataLater();

        // Each play call starts independently, so all six animations run together over 500 ms. The
        // top text slides down from 40dp above and the bottom text slides up from 40dp below as
        // everything fades in.
        AnimatorSet animatorSet = new AnimatorSet();
        Context context = getContext();
        animatorSet.play(ObjectAnimator.ofFloat(topTextView, "translationY", DensityUtils.dpToPx(context, -40.0f), 0));
        animatorSet.play(ObjectAnimator.ofFloat(topTextView, "alpha", 0f, 1f));
        animatorSet.play(ObjectAnimator.ofFloat(bottomTextView, "translationY", DensityUtils.dpToPx(context, 40.0f), 0));
        animatorSet.play(ObjectAnimator.ofFloat(bottomTextView, "alpha", 0f, 1f));
        animatorSet.play(ObjectAnimator.ofFloat(progressView, "alpha", 0f, 1f));
        animatorSet.play(ObjectAnimator.ofFloat(countdownView, "alpha", 0f, 1f));
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        outForegroundLayout.removeView(contentView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here banks the elapsed time and progress, and disposes the ticks so the
        // countdown cannot call exitDrill while the screen is paused.
        stopProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        onStartSoundFinish();
        AudioPlayer.getInstance().resume();
        // Resumes from the values stopProgress stored. If the timer is already running, this call
        // returns at once.
        startProgress(savedProgress, elapsedMillis, getDrillData().finish_amount);
    }

    public void exitDrill() {
        outForegroundLayout.removeView(contentView);
        // Inside a course or live session it notifies apiListener once and then clears it, so
        // repeated calls do nothing. A standalone rest finishes the screen as completed.
        if (isInDrillCourse() || isInLive()) {
            if (apiListener != null) {
                apiListener.onPause2();
                apiListener = null;
            }
        } else {
            finishWithResult(true);
        }
    }

    /**
     * The parameters shadow the fields of the same names. totalTime is the remaining part of the
     * rest. For example, timeout 10000 with 4000 elapsed gives a 6000 ms animation from
     * savedProgress to 1000, and 61 ticks whose first display is 6.
     */
    public void startProgress(int savedProgress, long elapsedMillis, long timeout) {
        if (timerRunning) {
            return;
        }
        timerRunning = true;
        startTimeMillis = System.currentTimeMillis();
        int progress = savedProgress;
        long totalTime = timeout - elapsedMillis;
        progressAnimator = ValueAnimator.ofInt(progress, 1000);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // ValueAnimator rejects negative durations, so an overrun rest falls back to 5000 ms. The
        // countdown then has count 1 and exits on its first tick.
        progressAnimator.setDuration(totalTime >= 0 ? totalTime : 5000);
        progressAnimator.start();

        // one tick every 100 ms until the remaining time has run out
        long count = 1 + Math.max(totalTime, 0) / 100;
        // interval emits its first tick at once, so tick n arrives at about n*100 ms. The progress
        // bar uses an accelerate-decelerate curve, so it does not move in step with the seconds
        // shown.
        tickDisposable = Observable.interval(0, 100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .take(count).subscribe(new CountdownConsumer(this, count, totalTime));
        addDisposable(tickDisposable);
    }

    public void stopProgress() {
        if (!timerRunning) {
            return;
        }

        timerRunning = false;
        // Adds only the run that just ended. The timerRunning guard above keeps a double stop from
        // counting it twice.
        elapsedMillis += System.currentTimeMillis() - startTimeMillis;
        // Read from the view rather than the animator, so it is the last value
        // ProgressUpdateListener applied.
        savedProgress = progressView.getProgress();
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (tickDisposable != null) {
            if (!tickDisposable.isDisposed()) {
                tickDisposable.dispose();
            }
            tickDisposable = null;
        }
    }

    public void readConfig() {
        try {
            // A null game_config makes Gson return null, which is skipped. Malformed JSON, or a
            // missing view, lands in the catch below, so the rest timer still starts.
            GameConfig config = gson.fromJson(getDrillData().game_config, GameConfig.class);
            if (config != null) {
                if (!TextUtils.isEmpty(config.title)) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(config.title);
                    // In any orientation other than "landscape", a titled rest moves its container
                    // up, with vertical bias 0.2 instead of the layout's own value.
                    if (!"landscape".equals(getDrillData().orientation)) {
                        ConstraintLayout layout = contentView.findViewById(R.id.ll_rest_container);
                        if (layout != null) {
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
                            layoutParams.verticalBias = 0.2f;
                            layout.setLayoutParams(layoutParams);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

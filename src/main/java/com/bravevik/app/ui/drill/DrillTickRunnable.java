/*
 * Runnable that applies one drill UI update to the object it was built with, chosen by mode. Mode
 * 0 updates a JumpRopeRateActivity's rate bar and, once per scoring period, its score. Mode 1
 * rescales a ComboPopup icon, and any other mode moves a DrillCourseActivity seek bar. The payload
 * is cast to the type its mode expects.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.play.drill.DrillCourseActivity;

public final class DrillTickRunnable implements Runnable {
    public final int mode;
    public final Object payload;
    public final float value;

    public DrillTickRunnable(float value, int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
        this.value = value;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        float value = this.value;
        Object object = this.payload;
        switch (mode) {
            case 0:
                JumpRopeRateActivity jumpRopeSpeedActivity = (JumpRopeRateActivity) object;
                float rate = value * 60.0f;
                try {
                    jumpRopeSpeedActivity.currentRate = rate;
                    // Progress is the rate (value times 60, so 2.5 gives 150) divided by the
                    // fourth count_per_min_split entry, times 1000 and capped at 1000: 150 over
                    // 200 gives 750, while 300 over 200 stays at 1000.
                    int progress = (int) (Math.min(1000.0f, (rate / ((Integer) jumpRopeSpeedActivity.getDrill().getCount_per_min_split().get(3)).intValue()) * 1000.0f));
                    jumpRopeSpeedActivity.progressBar.setProgress(progress);
                    int level = jumpRopeSpeedActivity.levelForRate(jumpRopeSpeedActivity.currentRate);
                    int color = jumpRopeSpeedActivity.levelColors[level];
                    if (color != jumpRopeSpeedActivity.progressBar.getProgressColor()) {
                        jumpRopeSpeedActivity.progressBar.setProgressColor(color);
                    }
                    long ts = System.currentTimeMillis();
                    // startTimeMs is the next scoring deadline. It moves forward by one durationMs
                    // on each tick that reaches it, so a late tick scores only once.
                    if (ts >= jumpRopeSpeedActivity.startTimeMs) {
                        jumpRopeSpeedActivity.startTimeMs += jumpRopeSpeedActivity.durationMs;
                        int score = jumpRopeSpeedActivity.getDrill().getMax_score();
                        // A rate in (rangeLow, rangeHigh] scores the full max. Outside that range,
                        // count steps down by one and never goes below 1, so 5 becomes 4 and 1
                        // stays 1.
                        if (!(jumpRopeSpeedActivity.currentRate > jumpRopeSpeedActivity.rangeLow && jumpRopeSpeedActivity.currentRate <= jumpRopeSpeedActivity.rangeHigh)) {
                            score = Math.max(1, jumpRopeSpeedActivity.count - 1);
                        }
                        jumpRopeSpeedActivity.count = score;
                        // count is updated even at rate 0, but the hit, score refresh and
                        // animation run only for a positive rate.
                        if (jumpRopeSpeedActivity.currentRate > 0.0f) {
                            jumpRopeSpeedActivity.onHitScore(score);
                            jumpRopeSpeedActivity.refreshDrillScore();
                            jumpRopeSpeedActivity.showScoreAnim(score, jumpRopeSpeedActivity.getAnchorPoint(), false);
                        }
                    }
                    return;
                } catch (Throwable t) {
                    LogUtils.exception("JumpRopeSpeedActivity", t);
                    return;
                }
            case 1:
                {
                    View view = ((ComboPopup) object).icon;
                    AnimatorSet set = new AnimatorSet();
                    // Both axes animate together from the icon's current scale to value in 200 ms.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{view.getScaleX(), value});
                    scaleX.setDuration(200L);
                    set.play(scaleX);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{view.getScaleY(), value});
                    scaleY.setDuration(200L);
                    set.play(scaleY);
                    set.start();
                    return;
                }
            default:
                ((DrillCourseActivity) object).seekBar.setProgress(value);
                return;
        }
    }
}

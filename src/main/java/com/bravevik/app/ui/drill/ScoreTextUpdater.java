/*
 * A Runnable that shows a float on the activity's tvDistance with one decimal and ties the frame
 * animation's duration to that value. A positive value sets the duration and starts the animation
 * if it is stopped. Zero or less sets the duration to 0. Any throwable is caught and logged.
 */
package com.bravevik.app.ui.drill;

import android.widget.TextView;

import com.fenratia.gkid.utils.LogUtils;

import java.util.Locale;

/**
 * Shows the current value and shortens the animation duration as the value grows.
 */
public final class ScoreTextUpdater implements java.lang.Runnable {
    public final RunDrillActivity activity;
    public final float value;

    public ScoreTextUpdater(final RunDrillActivity radiusActivity, final float articleRadius) {
        activity = radiusActivity;
        value = articleRadius;
    }

    public void run() {
        float articleValue = this.value;
        RunDrillActivity host = this.activity;
        try {
            TextView txt = host.tvDistance;
            // Locale.CHINA fixes the format, so the decimal separator is always '.'.
            txt.setText(String.format(Locale.CHINA, "%.1f", Float.valueOf(articleValue)));
            if (articleValue > 0.0f) {
                // Duration is 100 / max(1, v^0.7) truncated: v = 10 gives about 19 ms, and any v
                // up to 1 gives 100.
                double effectiveCap = Math.max(1.0, Math.pow(articleValue, 0.7));
                int adjustedSpawnRate = (int) (100 / effectiveCap);
                host.frameAnimation.setDuration(adjustedSpawnRate);
                if (!host.frameAnimation.isRunning()) {
                    host.frameAnimation.start();
                }
            } else {
                // The duration becomes 0, but a running animation is not stopped here.
                host.frameAnimation.setDuration(0);
            }
        } catch (java.lang.Throwable th) {
            LogUtils.exception("RunActivity", th);
        }
    }
}

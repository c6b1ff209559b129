package com.bravevik.app.ui.drill;

import io.reactivex.functions.Consumer;

/**
 * Per-tick handler for RestActivity's 100 ms ticker. Elapsed time is measured from the activity's
 * startTime; once restTime has passed the rest ends, before that the whole seconds left are shown.
 */
public final class TimerObserver implements Consumer<Long> {
    public final RestActivity activity;
    public final long restTime;

    public TimerObserver(RestActivity activity, long restTime) {
        this.activity = activity;
        this.restTime = restTime;
    }

    @Override
    public void accept(Long tick) {
        RestActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        long elapsed = System.currentTimeMillis() - activity.startTime;
        if (elapsed >= restTime) {
            activity.exitDrill(true);
        } else {
            // Truncated to whole seconds: 2900 ms left shows 2.
            activity.timerText.setText(String.valueOf((restTime - elapsed) / 1000));
        }
    }
}

/*
 * Handles each 100 ms tick of the rest countdown: it shows the whole seconds left and calls
 * exitDrill on the final tick, doing nothing once the activity is finishing.
 */
package com.bravevik.app.ui.play.drill;

import io.reactivex.functions.Consumer;

public final class CountdownConsumer implements Consumer<Long> {
    public final RestDrillActivity activity;
    public final long count;
    public final long timeout;

    public CountdownConsumer(RestDrillActivity activity, long count, long timeout) {
        this.activity = activity;
        this.count = count;
        this.timeout = timeout;
    }

    @Override
    public void accept(Long num) {
        RestDrillActivity activity = this.activity;
        if (!activity.isFinishing()) {
            // Ticks run from 0 to count-1, so this is the last one. With timeout 5000, count is 51
            // and tick 50 exits.
            if (num >= count - 1) {
                activity.exitDrill();
            } else {
                // Integer division truncates: with timeout 5000, tick 0 shows 5 but tick 1 already
                // shows 4 (4900/1000).
                activity.countdownView.setText(String.valueOf((timeout - num * 100) / 1000));
            }
        }
    }
}

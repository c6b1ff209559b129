/*
 * Rest-screen timer callback that ignores the emitted value and counts down endMillis from the
 * activity's startTime.
 */
package com.bravevik.app.ui.drill;

import io.reactivex.functions.Consumer;

public final class RestCountdownConsumer implements Consumer {
    public final RestActivity activity;
    public final long endMillis;

    public RestCountdownConsumer(RestActivity activity, long endMillis) {
        this.activity = activity;
        this.endMillis = endMillis;
    }

    @Override
    public final void accept(Object t) {
        Long l = (Long) t;
        RestActivity restActivity = this.activity;
        if (!restActivity.isFinishing()) {
            // Shows whole seconds left, truncated, e.g. 4999 ms shows 4; at zero or less it exits
            // the drill with true. Nothing happens once the activity is finishing.
            long countingDown = System.currentTimeMillis() - restActivity.startTime;
            if ((this.endMillis - countingDown) > 0) {
                restActivity.timerText.setText(String.valueOf((this.endMillis - countingDown) / 1000));
            } else {
                restActivity.exitDrill(true);
            }
        }
    }
}

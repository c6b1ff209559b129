/*
 * Toggles a flag on a drill activity on long press, chosen by mode: mode 0 flips the fencing
 * activity's result lock, and mode 3 flips the V-up test view's visibility.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

import app.drill3.DrillBaseActivity;

public final class FencingVUpLongClickListener implements View.OnLongClickListener {
    /**
     * Must match the target's concrete type, or the cast in onLongClick throws ClassCastException.
     */
    public final int mode;
    public final DrillBaseActivity target;

    public FencingVUpLongClickListener(DrillBaseActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Every branch returns true, which consumes the long press.
        // Modes 1 (LyingArmsExtensionActivity), 2 (SnowSportSpeedSkatingSquatActivity) and the DrillHelper default were taken out: no file creates them.
        switch (this.mode) {
            case 0: {
                final FencingEpeeLungeActivity activity = (FencingEpeeLungeActivity)this.target;
                activity.isResultLocked ^= true;
                return true;
            }
            case 3: {
                final VUpDynamicActivity activity4 = (VUpDynamicActivity)this.target;
                final int defaultState = VUpDynamicActivity.STATE_NONE;
                activity4.testViewVisible ^= true;
                // Zero and 8 are View.VISIBLE and View.GONE.
                activity4.getTestView().setVisibility(activity4.testViewVisible ? 0 : 8);
                return true;
            }
        }
        return true;
    }
}

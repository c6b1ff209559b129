package com.bravevik.app.ui.drill;

import android.view.View;

import drillext.DrillHelper;
import app.drill3.DrillBaseActivity;

/**
 * One long-click listener for several drills. mode selects the activity type, and each cast
 * assumes target matches it.
 */
public final class DrillLongClickListener2 implements View.OnLongClickListener {
    public final int mode;
    public final DrillBaseActivity target;

    public DrillLongClickListener2(DrillBaseActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Every branch returns true, which consumes the long press.
        switch (this.mode) {
            case 0: {
                final FencingEpeeLungeActivity activity = (FencingEpeeLungeActivity)this.target;
                // XOR with true flips the flag on each long press.
                activity.isResultLocked ^= true;
                return true;
            }
            case 1: {
                final LyingArmsExtensionActivity activity2 = (LyingArmsExtensionActivity)this.target;
                final int defaultState = LyingArmsExtensionActivity.NONE;
                activity2.testViewHidden ^= true;
                // 0 and 8 are View.VISIBLE and View.GONE.
                activity2.getTestView().setVisibility(activity2.testViewHidden ? 0 : 8);
                return true;
            }
            case 2: {
                final SnowSportSpeedSkatingSquatActivity activity3 = (SnowSportSpeedSkatingSquatActivity)this.target;
                final int defaultState = SnowSportSpeedSkatingSquatActivity.STAGE_IDLE;
                activity3.earsDetected ^= true;
                activity3.getTestView().setVisibility(activity3.earsDetected ? 0 : 8);
                return true;
            }
            case 3: {
                final VUpDynamicActivity activity4 = (VUpDynamicActivity)this.target;
                final int defaultState = VUpDynamicActivity.STATE_NONE;
                activity4.testViewVisible ^= true;
                activity4.getTestView().setVisibility(activity4.testViewVisible ? 0 : 8);
                return true;
            }
            default: {
                // Any other mode treats target as a DrillHelper.
                DrillHelper.handleLongPress((DrillHelper)this.target);
                return true;
            }
        }
    }
}

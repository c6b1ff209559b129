package com.bravevik.app.ui.drill;

import android.view.View;

import app.drill3.DrillBaseActivity;

/**
 * Long-press listener shared by two drills. Mode 0 flips a flag on
 * LowerBackKneelLegRiseActivity, any other mode flips a flag on WindmillActivity.
 */
public final class ToggleLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final DrillBaseActivity drill;

    public ToggleLongClickListener(final DrillBaseActivity drill, final int id) {
        mode = id;
        this.drill = drill;
    }

    @Override
    public boolean onLongClick(View view) {
        // The cast assumes mode matches the drill type. A mismatched pair throws
        // ClassCastException on the first long press.
        switch (mode) {
            case 0: {
                LowerBackKneelLegRiseActivity activity = (LowerBackKneelLegRiseActivity) drill;
                // ^= true flips the flag. Returning true consumes the long press, so no click
                // follows it.
                activity.longPressEnabled ^= true;
                return true;
            }
            default: {
                WindmillActivity activity = (WindmillActivity) drill;
                activity.alignEnabled ^= true; // the reference-pose overlay flag, as WindmillActivity's own long-press listener
                return true;
            }
        }
    }
}

/*
 * Applies one boolean to a screen chosen by kind. Kind 0 switches the start hint image between the
 * light and dark foot-area drawables. Any other kind passes the flag to
 * LivePlayActivity.moveMiniCardToOverlay. target is held as a DrillBaseActivity and cast for each
 * kind, so a target of the wrong subclass throws ClassCastException.
 */
package com.bravevik.app.ui.drill;

import android.widget.ImageView;

import app.drill3.DrillBaseActivity;
import app.privoria.LivePlayActivity;

import com.bravevik.app.R;

public final class ImageToggleRunnable implements Runnable {
    public final int taskType;

    public final DrillBaseActivity target;

    public final boolean enabled;

    public ImageToggleRunnable(DrillBaseActivity drillBaseActivity, boolean enabled, int taskType) {
        this.taskType = taskType;
        this.target = drillBaseActivity;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        if (taskType == 0) {
            BBallDribbleCrossoverShoulderSwingActivity bBallDribbleCrossoverShoulderSwingActivity = (BBallDribbleCrossoverShoulderSwingActivity) target;
            ((ImageView) bBallDribbleCrossoverShoulderSwingActivity.getStartHintImage()).setImageResource(enabled ? R.drawable.ic_foot_area_light : R.drawable.ic_foot_area_dark);
        } else {
            LivePlayActivity.moveMiniCardToOverlay((LivePlayActivity) target, enabled);
        }
    }
}

/*
 * When an animation ends, schedules a DrillKindUiTask of kind 22 on the squat activity's handler
 * 300 ms later, but only while the activity is not finishing and its drill is active.
 */
package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RetryPostListener extends AnimatorListenerAdapter {
    public final SquatActivity activity;

    public RetryPostListener(SquatActivity path3KeyNode) {
        this.activity = path3KeyNode;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        SquatActivity squatActivity = activity;
        if (!squatActivity.isFinishing() && squatActivity.drillActive) {
            SquatActivity.handlerOf(squatActivity).postDelayed(new DrillKindUiTask(this, 22), 300L);
        }
    }
}

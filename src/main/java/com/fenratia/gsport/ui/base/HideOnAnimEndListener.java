/*
 * When the animation this listens to ends, it sets the activity's drill-name layout to GONE so it
 * no longer takes layout space. If the activity is already finishing, the view is left as it is.
 */
package com.fenratia.gsport.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnAnimEndListener extends AnimatorListenerAdapter {
    public final DrillNameActivity activity;

    public HideOnAnimEndListener(DrillNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        DrillNameActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        activity.drillNameLayout.setVisibility(View.GONE);
    }
}

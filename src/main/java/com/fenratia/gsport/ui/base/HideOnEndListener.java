/*
 * Hides the owner's breakRecordLayout with GONE when the animation it listens to ends. It is the
 * counterpart of ShowOnStartListener, which shows the same layout when an animation starts.
 */
package com.fenratia.gsport.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnEndListener extends AnimatorListenerAdapter {
    public final DrillTimeScoreActivity owner;

    public HideOnEndListener(DrillTimeScoreActivity drillTimeScoreActivity2) {
        this.owner = drillTimeScoreActivity2;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.owner.breakRecordLayout.setVisibility(View.GONE);
    }
}

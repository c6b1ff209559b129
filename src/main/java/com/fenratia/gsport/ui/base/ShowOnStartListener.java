/*
 * Makes the owner's breakRecordLayout VISIBLE as soon as the animation it listens to starts, so
 * the layout is on screen while that animation runs. HideOnEndListener hides the same layout when
 * an animation ends.
 */
package com.fenratia.gsport.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ShowOnStartListener extends AnimatorListenerAdapter {
    public final DrillTimeScoreActivity owner;

    public ShowOnStartListener(DrillTimeScoreActivity drillTimeScoreActivity2) {
        this.owner = drillTimeScoreActivity2;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.owner.breakRecordLayout.setVisibility(View.VISIBLE);
    }
}

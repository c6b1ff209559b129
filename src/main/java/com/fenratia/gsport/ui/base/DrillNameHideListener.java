/*
 * Finishes the normal drill-name banner's slide-out: when the animation ends, it hides the
 * activity's drillNameLayout, puts its translation back to zero and starts the preparation
 * countdown.
 */
package com.fenratia.gsport.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class DrillNameHideListener extends AnimatorListenerAdapter {
    public final DrillNameActivity activity;

    public DrillNameHideListener(DrillNameActivity drillNameActivity) {
        this.activity = drillNameActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        DrillNameActivity drillNameActivity = this.activity;
        // A finishing activity skips these steps, so no countdown starts on a closing screen.
        if (drillNameActivity.isFinishing()) {
            return;
        }
        drillNameActivity.drillNameLayout.setVisibility(View.GONE);
        drillNameActivity.drillNameLayout.setTranslationY(0.0f);
        drillNameActivity.startPrepareCountDown();
    }
}

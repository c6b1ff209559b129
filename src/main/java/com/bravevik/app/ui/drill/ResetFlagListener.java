/*
 * Animator listener that sets its DrillPanel's ballState back to 0 when the animation ends;
 * Android calls onAnimationEnd after a cancel too.
 */
package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ResetFlagListener extends AnimatorListenerAdapter {
    public final DrillPanel owner;

    public ResetFlagListener(DrillPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.owner.ballState = 0;
    }
}

package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.graphics.PointF;
import android.view.View;

/**
 * Returns a BallScaleAnimator to idle: view gone, pendingAnimation cleared, offset zeroed. The reset
 * only writes fixed values, so running it on both cancel and the end that follows is harmless.
 */
public final class ResetAnimatorListener implements Animator.AnimatorListener {
    public final BallScaleAnimator host;

    public ResetAnimatorListener(BallScaleAnimator host) {
        this.host = host;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        BallScaleAnimator host2 = this.host;
        host2.view.setVisibility(View.GONE);
        host2.pendingAnimation = false;
        host2.velocity = new PointF(0.0f, 0.0f); // written from callers: offset is the sprite velocity
        host2.view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        BallScaleAnimator host2 = this.host;
        host2.view.setVisibility(View.GONE);
        host2.pendingAnimation = false;
        host2.velocity = new PointF(0.0f, 0.0f); // written from callers: offset is the sprite velocity
        host2.view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}

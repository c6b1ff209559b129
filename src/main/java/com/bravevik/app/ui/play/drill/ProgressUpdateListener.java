/*
 * Copies each frame of the rest progress animation onto the circular progress view, on a 0 to 1000
 * scale.
 */
package com.bravevik.app.ui.play.drill;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RestDrillActivity activity;

    public ProgressUpdateListener(RestDrillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast to Integer holds only for animators made with ValueAnimator.ofInt, as
        // startProgress does. A float animator would throw a ClassCastException here.
        int value = (Integer) animator.getAnimatedValue();
        if (activity.progressView != null) {
            activity.progressView.setProgress(value);
        }
    }
}

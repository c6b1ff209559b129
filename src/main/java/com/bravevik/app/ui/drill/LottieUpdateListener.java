package com.bravevik.app.ui.drill;

import android.animation.ValueAnimator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Watches a Lottie animation's progress and turns it into a miss once it passes 80 percent.
 */
public final class LottieUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LottieAnimationView animationView;
    public final RhythmDrillActivity owner;
    public final int index;

    public LottieUpdateListener(LottieAnimationView animationView, RhythmDrillActivity owner, int index) {
        super();
        this.animationView = animationView;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator it) {
        LottieAnimationView $this$apply = animationView;
        RhythmDrillActivity this$0 = owner;
        // The miss is reported first with index shifted by 6; then the animation is cancelled and
        // the view set to GONE, so it no longer takes layout space.
        if ($this$apply.getProgress() > 0.8f) {
            RhythmDrillActivity.Companion.showMiss(this$0, index + 6);
            $this$apply.cancelAnimation();
            $this$apply.setVisibility(View.GONE);
        }
    }
}

package com.fenratia.gsport.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Plays the run-adventure transition once over the given layout between two running drills, then
 * takes the view out again. RunAdventureDrillActivity holds the next drill for 1800 ms meanwhile.
 */
public final class LottieAdventureRunnable implements Runnable {

    // written from callers: the asset is not in the checkout; the path follows the other drill Lottie assets.
    public static final String ANIMATION_PATH = "lottie/run_adventure/data.json";

    public final DrillApi owner;
    public final ViewGroup layout;

    public LottieAdventureRunnable(DrillApi owner, ViewGroup layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        final ViewGroup layout = this.layout;
        if (layout == null || owner.isFinishing()) {
            return;
        }
        final LottieAnimationView lottieView = new LottieAnimationView(owner.getContext());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        lottieView.setLayoutParams(layoutParams);
        lottieView.setAnimation(ANIMATION_PATH);
        lottieView.setRepeatCount(0);
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lottieView.removeAllAnimatorListeners();
                layout.removeView(lottieView);
            }
        });
        layout.addView(lottieView);
        lottieView.playAnimation();
    }
}

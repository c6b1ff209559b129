/*
 * Hides the given Lottie view once its animation finishes. PauseTask attaches one to the first of
 * each move view's two overlays, which it also creates invisible so it shows only while playing.
 */
package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public final class MoveViewHideListenerPerfect extends AnimatorListenerAdapter {
    public final LottieAnimationView view;

    public MoveViewHideListenerPerfect(LottieAnimationView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.view.setVisibility(View.INVISIBLE);
    }
}

/*
 * Sets the Lottie view it holds to INVISIBLE whenever one of its animations ends; createMoveViews
 * attaches one to each nice overlay, so that overlay shows only while it plays.
 */
package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public final class NiceHideListener extends AnimatorListenerAdapter {
    public final LottieAnimationView view;

    public NiceHideListener(LottieAnimationView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.INVISIBLE);
    }
}

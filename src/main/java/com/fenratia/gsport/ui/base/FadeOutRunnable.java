/*
 * Fades a Lottie view from opaque to transparent over 500 ms, then after delay ms posts a
 * DrillUiTaskRunnable with code 11, the view and its parent.
 */
package com.fenratia.gsport.ui.base;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import app.dispatch3.DrillUiTaskRunnable;

/**
 * 逐渐隐藏指定控件
 */
public final class FadeOutRunnable implements Runnable {
    public final LottieAnimationView lottieView;
    public final ViewGroup           parent;
    public final long                delay;

    public FadeOutRunnable(LottieAnimationView _lottieView, ViewGroup _parent, long _delay) {
        lottieView = _lottieView;
        parent = _parent;
        delay = _delay;
    }

    @Override
    public void run() {
        View view = lottieView;
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(500).start();
        // delay counts from the start of the fade, so a delay under 500 ms fires before the fade
        // ends.
        view.postDelayed(new DrillUiTaskRunnable(11, view, parent), delay);
    }
}

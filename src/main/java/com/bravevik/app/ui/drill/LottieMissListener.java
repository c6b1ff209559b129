/*
 * Runs on every frame of a note's animation. Once progress passes 0.92 while the view map still
 * holds Nothing for that view, it records Miss, zeroes the combo count and hides both combo views.
 * It then reports a miss through host.onHit(true) and plays the "miss" Lottie on the paired view
 * at index. Because the state becomes Miss, later frames of the same animation skip the whole
 * block.
 */
package com.bravevik.app.ui.drill;

import android.animation.ValueAnimator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import app.geometry.AppUtils;

/**
 * Marks a note as missed once its animation passes 92% progress without a hit,
 * and plays the miss animation for it.
 */
public final class LottieMissListener implements ValueAnimator.AnimatorUpdateListener {

    public final LottieDrillActivity host;
    public final int index;
    public final LottieAnimationView animationView;

    public LottieMissListener(LottieAnimationView View, LottieDrillActivity host, int index) {
        animationView = View;
        this.host = host;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        if (animationView.getProgress() > 0.92F &&
                host.getViewMap().get(animationView) == RhythmBaseActivity.HitState.
                        Nothing) {
            host.getViewMap().put(animationView, RhythmBaseActivity.HitState.
                    Miss);
            host.currentCount = 0;
            host.getComboText().setVisibility(View.GONE);
            host.getComboImage().setVisibility(View.GONE);
            host.onHit(true);
            LottieAnimationView view =
                    host.getLottieViews().get(index).getSecond();
            AppUtils.loadLottie(view, host.getFileCache(), "miss");
            view.setVisibility(View.VISIBLE);
            view.playAnimation();
        }
    }
}

/*
 * On each animation frame, passes 1.0, targetScale and the animator's fraction to
 * Evaluator.transform. The result is applied to both scale axes, so the light view scales evenly
 * in width and height.
 */
package com.bravevik.app.ui.drill;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.bravevik.app.widegt.particle.Evaluator;

/**
 * Scales a light effect view from 1× to targetScale× as the animation runs.
 */
public final class LightScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final float targetScale;
    public final ImageView lightView;

    public LightScaleListener(float scale, ImageView lightView) {
        targetScale = scale;
        this.lightView = lightView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        View light = lightView;
        float scale = Evaluator.transform(1.0F, targetScale, it.getAnimatedFraction());
        light.setScaleX(scale);
        light.setScaleY(scale);
    }
}

/*
 * Animator listener that places a ball and its shadow from the animator's value. Both shift
 * horizontally by speedX per unit of progress, the ball also descends by speedY until held at the
 * goal Y, the shadow grows as the ball descends, and both fade out over the 500 units of progress
 * that end at fadeStart.
 */
package com.bravevik.app.ui.drill;

import android.animation.ValueAnimator;

import com.bravevik.app.ui.drill.FootballStopActivity.BallSprite;
import com.bravevik.app.ui.drill.FootballStopActivity.DrillLayout;
import kotlin.text.StringsKt;

public final class HolderAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final float startY;

    public final float speedY;

    public final DrillLayout config;

    public final BallSprite holder;

    public final float startX;

    public final float speedX;

    public final float secondStartX;

    public final float fadeStart;

    public HolderAnimUpdater(float startY, float speedY, DrillLayout config, BallSprite holder, float startX, float speedX, float secondStartX, float fadeStart) {

        this.startY = startY;
        this.speedY = speedY;
        this.config = config;
        this.holder = holder;
        this.startX = startX;
        this.speedX = speedX;
        this.secondStartX = secondStartX;
        this.fadeStart = fadeStart;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        Object animatedValue = it.getAnimatedValue();
        float progress;
        // The value is read through its string form, so any numeric animated type works; null or
        // unparseable values fall back to progress 0.
        if (animatedValue != null) {
            Float parsed = StringsKt.toFloatOrNull(animatedValue.toString());
            if (parsed != null) {
                progress = parsed;
            } else {
                progress = 0.0F;
            }
        } else {
            progress = 0.0F;
        }

        var ballX = startX;

        var offsetX = speedX * progress;

        float y = startY + this.speedY * progress;
        ballX += offsetX;
        // The shadow starts from its own X but moves by the same offset as the ball, so the two
        // stay a fixed distance apart.
        float shadowX = secondStartX + offsetX;
        float goalY = config.getGoalY();
        // The ball never moves past goalY. Reaching it switches the shadow to the full
        // config.getSpeed() scale.
        float clampedY = Math.min(y, goalY);
        holder.getBallView().setTranslationX(ballX);
        holder.getBallView().setTranslationY(clampedY);
        holder.getShadowView().setTranslationX(shadowX);
        float scale = config.getSpeed();
        if (clampedY >= goalY) {
            holder.getShadowView().setScaleX(scale);
            holder.getShadowView().setScaleY(scale);
        } else {
            float top = config.getTopY();
            // The scale runs linearly from 1 at config.startY to config.getSpeed() at goalY, and never
            // drops below 0.1. With speed 2, halfway down gives 1.5. If goalY equals startY the
            // result is NaN or infinite and is skipped below.
            float shadowScale = Math.max(0.1F, (scale - 1.0F) * (clampedY - top) / (goalY - top) + 1.0F);
            if (!Float.isInfinite(shadowScale) && !Float.isNaN(shadowScale)) {
                holder.getShadowView().setScaleX(shadowScale);
                holder.getShadowView().setScaleY(shadowScale);
            }
        }

        // With fadeStart 2000 alpha is 1 at progress 1500 and 0 at 2000; at 1750 it is 1 - 250/500
        // = 0.5.
        float alpha = 1.0F - (progress - fadeStart + 500.0F) / 500.0F;
        // Alpha is written only inside the 0 to 1 range, so before the fade window the views keep
        // their current alpha and past fadeStart they keep the last value written.
        if (0.0F <= alpha && alpha <= 1.0F) {
            holder.getBallView().setAlpha(alpha);
            holder.getShadowView().setAlpha(alpha);
        }
    }
}

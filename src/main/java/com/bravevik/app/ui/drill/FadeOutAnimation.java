/*
 * A rotating sprite whose movement step can also fade out its view. Whenever the inherited pending
 * field equals 2 on a call, a new AnimatorSet is built with one decelerating alpha animator from 1
 * to 0 over 800 ms. The set is started and a MoleAnimatorListener is attached. The base
 * updateMovement then runs on every call, whether or not a fade began.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class FadeOutAnimation extends RotatingSprite {


    public FadeOutAnimation(DelegatingActivity activity,
                            PointF gone_pos,
                            PointF ship_pos,
                            double bullet_r,
                            View viewToAnimate,
                            ScaledSize originSize,
                            float startY,
                            float endY,
                            ConstraintLayout parentLayout,
                            Drawable sourceDrawable,
                            int measureRefSize,
                            DrillCallback rotation) {
        super(activity, gone_pos, ship_pos, bullet_r, viewToAnimate,
                originSize,
                startY,
                endY,
                parentLayout, sourceDrawable, measureRefSize, rotation);
    }

    @Override
    public final void updateMovement(float deltaTime) {
        // The method does not change pending itself, so a fade is started on each call made while
        // pending is 2.
        if (this.pending == 2) {
            View view = this.view;
            AnimatorSet set = new AnimatorSet();
            // Alpha runs from fully opaque to fully transparent, whatever the view's alpha was
            // before.
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
            anim.setDuration(800);
            anim.setInterpolator(new DecelerateInterpolator());
            set.play(anim);
            set.start();
            set.addListener(new MoleAnimatorListener(this));
        }

        // Runs after the fade set-up, so the sprite keeps moving while its view fades.
        super.updateMovement(deltaTime);
    }
}

/*
 * A flying sprite that replays a scale-in, from nothing to full size, while it is visible. Each
 * updateScale call syncs the view's visibility and image. It starts a 600 ms scale on both axes
 * when none is marked running, and uses elapsed to decide when the next one may start.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;

import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class ScaleInAnimation extends FlyingActor {
    public boolean animating;
    public float elapsed;

    public ScaleInAnimation(DelegatingActivity host, PointF maxVel, PointF minVel,
                       double pos, ImageView effectView, float effectWidth, float effectHeight,
                       ConstraintLayout root, ScaledSize size2, int imgId, int hitCount) {
        super(host, maxVel, minVel, pos, effectView, effectWidth, effectHeight, root, hitCount);
        this.currentSize = size2;
        this.imageResId = imgId;
        this.animating = false;
    }

    public final void updateScale(float deltaTime) {
        if (this.visible) {
            this.view.setVisibility(View.VISIBLE);
        } else {
            this.view.setVisibility(View.GONE);
        }
        applyImageResource();
        removeView();
        // animating only gates the start of an animation; the timer below clears it, not the
        // animator finishing.
        if (!animating) {
            animating = true;
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, "scaleX", 0.0f, 1.0f).setDuration(600);
            animator.setInterpolator(new DecelerateInterpolator());
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.view, "scaleY", 0.0f, 1.0f).setDuration(600);
            animator2.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(animator).with(animator2);
            animatorSet.start();
        }
        // Hiding resets the timer, so the scale-in restarts as soon as the sprite is shown again;
        // while visible it replays once elapsed passes 1000, for example after 63 calls with
        // deltaTime 16.
        if (!this.visible) {
            elapsed = 0;
            animating = false;
        } else {
            elapsed += deltaTime;
            if (elapsed > 1000) {
                elapsed = 0;
                animating = false;
            }
        }
    }

}

/*
 * Shows an image resource in a supplied ImageView inside a ConstraintLayout, sized from a 168 by
 * 168 base scaled to the canvas, and can briefly pulse the view's alpha. The constructor and
 * flashAlpha both finish by calling applyImageResource and then removeView, in that order.
 */
package com.bravevik.app.ui.drill;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ImageSprite;
import app.drill.anim.ScaledSize;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class FlashingTarget extends ImageSprite {
    public FlashingTarget(DelegatingActivity activity, PointF startPoint, PointF endPoint,
                          double speed, ImageView imageView, float canvasWidth, float canvasHeight,
                          ConstraintLayout parent, int resId) {
        super(activity, startPoint, endPoint, speed);
        // A 168 by 168 base size is passed to ScaledSize along with the canvas size.
        currentSize = new ScaledSize(168.0F, 168.0F, canvasWidth, canvasHeight, true);
        view = imageView;
        layout = parent;
        imageResId = resId;
        // The sprite's position starts as the same PointF passed as the start point.
        position = startPoint;
        applyImageResource();
        removeView();
    }

    public final void flashAlpha(float value) {
        // The alpha runs from 0.7 up to 1.0 over 300 ms, and the image is then reapplied.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.7F, 1.0F);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(300L);
        animator.start();
        applyImageResource();
        removeView();
    }
}

/*
 * Holds a frame-animated image sprite placed on a ConstraintLayout, with a fixed target point and
 * velocity plus mutable motion and hit fields. Both constructors hand the frames and timing to the
 * base class, force the ImageView to FIT_XY so it stretches to the sprite's size, and store the
 * view, layout and velocity; they differ only in the starting current size.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.FrameAnimatedSprite;
import app.drill.anim.ScaledSize;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public class DrillImageSprite extends FrameAnimatedSprite {
    public float alpha = 0.0f;
    public final float bounce = 0.2f;
    public final float friction = 0.4f;
    public int hitCount;
    /**
     * Starts at 200 by 200; the second constructor replaces these with the start size truncated to
     * int, e.g. 120.7 by 80.2 becomes 120 by 80.
     */
    public int height;
    public float velocity2 = 0.0f;
    public int width;
    public final float x, y;
    public float elapsed = 0.0f;
    public PointF startPoint, targetPoint;
    public long startTime2;
    public boolean finished = false;

    public DrillImageSprite(DelegatingActivity delegatingActivity, int[] frames, double animationset, ImageView imageView, float x, float y, PointF velocity, ConstraintLayout field) {
        super(delegatingActivity, frames, 200.0d, animationset);
        this.width = 200;
        this.height = 200;
        this.size = new ScaledSize(x, y);
        this.currentSize = new ScaledSize(200.0f, 200.0f, x, y, true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.view = imageView;
        this.layout = field;
        this.x = x;
        this.y = y;
        this.velocity = velocity;
    }

    public DrillImageSprite(DelegatingActivity delegatingActivity, int[] frames, double duration, ImageView view, float targetX, float targetY, PointF velocity, ConstraintLayout container, ScaledSize startSize) {
        super(delegatingActivity, frames, 200.0d, duration);
        this.width = 200;
        this.height = 200;
        this.size = new ScaledSize(targetX, targetY);
        // Shares the caller's size object instead of building a fixed 200 by 200 one as the first
        // constructor does.
        this.currentSize = startSize;
        this.width = (int) startSize.width;
        this.height = (int) startSize.height;
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        this.view = view;
        this.layout = container;
        this.x = targetX;
        this.y = targetY;
        this.velocity = velocity;
    }
}

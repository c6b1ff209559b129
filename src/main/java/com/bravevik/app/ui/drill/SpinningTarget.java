/*
 * An image sprite that stores a start point, a target point and a speed value, kept in elapsed, on
 * its parent DrillImageSprite. start becomes both startPoint and position, so the two share one
 * object. setState picks the frames and may rebuild the size; FootballGoalKeepDrill creates one in
 * state 1 and hides it.
 */
package com.bravevik.app.ui.drill;

import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gsport.ui.base.DelegatingActivity;

import app.drill.anim.ScaledSize;

public final class SpinningTarget extends DrillImageSprite {
    public boolean isHit;

    public SpinningTarget(DelegatingActivity activity, int[] frames, double duration, ImageView view, float width, float height, PointF start, PointF target, PointF velocity, ConstraintLayout parentLayout, float translationSpeed, ScaledSize size) {
        super(activity, frames, duration, view, width, height, velocity, parentLayout, size);
        ObjectAnimator.ofFloat(this.view, "rotation", 0.0F, 359.0F);
        this.isHit = false;
        this.startPoint = start;
        this.position = start;
        this.targetPoint = target;
        this.elapsed = translationSpeed;
    }

    /**
     * Builds a new size at the current x, y and a new velocity object from the given values, so
     * passing the current velocity replaces it with a copy.
     */
    public final void resetPath(float width, float height, float startX, float startY) {
        this.currentSize = new ScaledSize(width, height, this.x, this.y, true);
        this.velocity = new PointF(startX, startY);
    }

    public final void setState(int state) {
        this.hitCount = state;
        // State must not be 0, which throws a NullPointerException. States 1 to 4 show the same
        // frame; 1, 2 and 4 also rebuild the size, and 2 also stamps startTime2. Any other value
        // only sets hitCount.
        if (state == 0) {
            throw null;
        }
        int i = state - 1;
        int heightValue = this.height;
        int widthValue = this.width;
        switch (i) {
            case 0:
                setFrameIds(new int[]{2131690246});
                resetPath(widthValue, heightValue, this.velocity.x, this.velocity.y);
                return;
            case 1:
                this.startTime2 = System.currentTimeMillis();
                setFrameIds(new int[]{2131690246});
                resetPath(widthValue, heightValue, this.velocity.x, this.velocity.y);
                return;
            case 2:
                setFrameIds(new int[]{2131690246});
                return;
            case 3:
                setFrameIds(new int[]{2131690246});
                resetPath(widthValue, heightValue, this.velocity.x, this.velocity.y);
                return;
            default:
                return;
        }
    }
}

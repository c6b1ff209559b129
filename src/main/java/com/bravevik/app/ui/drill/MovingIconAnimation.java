/*
 * An image sprite that keeps its own copy of the start point plus an offset, and takes a view,
 * layout, size and image resource. Any call to updateProgress ends it by stopping it and removing
 * its view.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ImageSprite;
import app.drill.anim.ScaledSize;

import com.fenratia.gsport.ui.base.DelegatingActivity;

public class MovingIconAnimation extends ImageSprite {
    public final PointF startPoint;
    public final float offset;

    public MovingIconAnimation(DelegatingActivity activity, PointF pointF, PointF pointF2, double duration, ImageView view, ScaledSize size2, float offset, ConstraintLayout layout, int res) {
        super(activity, pointF, pointF2, duration);
        // A copy is stored, so later changes to the caller's point do not move the recorded start.
        this.startPoint = new PointF(pointF.x, pointF.y);
        this.currentSize = size2;
        this.offset = offset;
        this.view = view;
        this.layout = layout;
        this.imageResId = res;
    }

    /**
     * The progress value is ignored; the first update ends the animation.
     */
    public void updateProgress(float progress) {
        stop();
        removeView();
    }
}

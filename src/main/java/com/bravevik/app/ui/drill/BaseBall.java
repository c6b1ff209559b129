package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ImageSprite;
import com.fenratia.gsport.ui.base.DelegatingActivity;

/**
 * Image sprite shown by an ImageView inside a drill layout, on a canvas of the given size.
 * Subclasses set their size and image after this constructor.
 */
public class BaseBall extends ImageSprite {
    public final float canvasWidth;
    public final float canvasHeight;
    /** The floor line a ball lands on: the bottom of the canvas. */
    public final float offsetY;

    public BaseBall(DelegatingActivity activity, PointF position, PointF velocity, double startTime,
                    ImageView imageView, float canvasWidth, float canvasHeight, ConstraintLayout layout) {
        super(activity, position, velocity, startTime);
        this.view = imageView;
        this.layout = layout;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.offsetY = canvasHeight;
    }
}

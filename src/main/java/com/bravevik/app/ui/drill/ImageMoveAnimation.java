/*
 * Image sprite that carries the ImageView and layout it is given, with a start point, end point
 * and duration, plus an x and y offset.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ImageSprite;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public class ImageMoveAnimation extends ImageSprite {
    /**
     * The offsets are only stored here.
     */
    public final float offsetX, offsetY;

    public ImageMoveAnimation(DelegatingActivity host, PointF startPoint, PointF endPoint, double duration, ImageView imageView, float offsetX, float offsetY, ConstraintLayout layout ) {
        super(host, startPoint, endPoint, duration);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.view = imageView;
        this.layout = layout;
    }
}

/*
 * Image sprite that also carries a fixed view offset, an index and a lane. The constructor assigns
 * the view and layout fields inherited from ImageSprite after the superclass constructor has run,
 * and every new instance starts visible.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ImageSprite;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public class FlyingActor extends ImageSprite {
    public final float offsetX;
    public final float offsetY;
    public final int index2;

    public boolean visible;
    public int lane;

    public FlyingActor(final DelegatingActivity activity, final PointF position, final PointF target, final double distance, final ImageView view, final float offsetX, final float offsetY, final ConstraintLayout layout, int index) {
        super(activity, position, target, distance);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.view = view;
        this.layout = layout;
        this.visible = true;
        this.index2 = index;
    }

}

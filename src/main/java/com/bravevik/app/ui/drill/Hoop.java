/*
 * A frame-animated sprite wrapped around a supplied image view, given a fixed 201 by 170 size
 * placed at posX, posY. zoomCenter itself becomes its position object and velocity is stored as
 * given.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.FrameAnimatedSprite;
import app.drill.anim.ScaledSize;

import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class Hoop extends FrameAnimatedSprite {
    public Hoop(DelegatingActivity context, int[] frames, double interval, ImageView view, float posX, float posY, PointF velocity, PointF zoomCenter, ConstraintLayout constraintLayout) {
        super(context, frames, 200.0d, interval);
        this.view = view;
        this.velocity = velocity;
        this.position = zoomCenter;
        this.currentSize = new ScaledSize((float) 201, (float) 170, posX, posY, true);
        this.layout = constraintLayout;
    }
}

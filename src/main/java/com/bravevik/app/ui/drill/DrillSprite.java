/*
 * Sprite that runs from start to end over duration and also stores a scale, presetting the
 * inherited currentSize, view and layout fields from the constructor arguments.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;
import app.drill.anim.Sprite;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public class DrillSprite extends Sprite {
    public final float scale;

    public DrillSprite(DelegatingActivity activity, PointF start, PointF end, double duration, View view, float scale, ConstraintLayout constraintLayout, ScaledSize size) {
        super(activity, start, end, duration);
        this.scale = scale;
        // These inherited fields are set only after super() returns, so the Sprite constructor
        // still sees their earlier values.
        this.currentSize = size;
        this.view = view;
        this.layout = constraintLayout;
    }
}

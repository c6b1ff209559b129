/*
 * Keeps a countdown that controls the stroke width of its owner sprite's grid paint: while time
 * remains the paint is thick, and when it runs out the width drops back. Each update refreshes the
 * sprite's image and view before counting down.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gsport.ui.base.DelegatingActivity;

import app.drill.anim.ScaledSize;

public final class DrillStrokeSprite extends FlyingActor {
    public final DrillSprite strokeOwner;
    public float remaining = 0.0f;

    public DrillStrokeSprite(DelegatingActivity activity, PointF position, PointF velocity, double radius, ImageView view,
                             float viewWidth, float viewHeight, ConstraintLayout layout, int progress, DrillSprite sprite, int orientation) {
        super(activity, position, velocity, radius, view, viewWidth, viewHeight, layout, orientation);
        this.currentSize = new ScaledSize(150.0f, 150.0f, viewWidth, viewHeight, true);
        this.strokeOwner = sprite;
        this.imageResId = progress;
    }

    /**
     * Example: remaining 0.5 and delta 0.2 leave 0.3, so the width is 20; a later delta of 0.4
     * clamps remaining to 0 and sets the width to 10. The owner's view must be a DrillGridView for
     * the casts to succeed.
     */
    public final void updateStroke(float delta) {
        applyImageResource();
        removeView();
        this.remaining = this.remaining - delta;
        if (this.remaining <= 0.0f) {
            this.remaining = 0.0f;
            ((DrillGridView) this.strokeOwner.view).paintPlayerOne.setStrokeWidth(10.0f);
            return;
        }
        ((DrillGridView) this.strokeOwner.view).paintPlayerOne.setStrokeWidth(20.0f);
    }
}

/*
 * Moving icon sprite that carries a fixed pivot and rotation. applyRotation writes both to its
 * view and invalidates it, so the change is redrawn.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class PivotRotateSprite extends MovingIconAnimation {

    /**
     * These are view-local coordinates, measured from the view's own left and top edges, as
     * View.setPivotX and setPivotY expect.
     */
    public final PointF pivot;
    public final float rotation;
    public final float targetRotation;

    public PivotRotateSprite(DelegatingActivity activity,
                             PointF position,
                             PointF velocity,
                             double rotationAngle,
                             ImageView view,
                             ScaledSize size,
                             float sx,
                             float sy,
                             ConstraintLayout layout,
                             int kind,
                             PointF pivot,
                             float rotation,
                             float targetRotation) {
        super(activity, position, velocity, rotationAngle, view, size, sx, layout, kind);
        this.pivot = pivot;
        this.rotation = rotation;
        this.targetRotation = targetRotation;
    }

    /**
     * Applies rotation in degrees around pivot, while targetRotation plays no part here. Every
     * field is final, so each call gives the same result.
     */
    public final void applyRotation() {
        this.view.setPivotX(this.pivot.x);
        this.view.setPivotY(this.pivot.y);
        this.view.setRotation(this.rotation);
        this.view.invalidate();
    }
}

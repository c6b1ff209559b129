/*
 * A moving sprite that, for certain kinds, reports itself through the SpriteCallback once it lies
 * fully outside the area from 0 to pivotX and 0 to pivotY. The base movement update runs
 * afterwards in every case.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;

import com.fenratia.gsport.ui.base.DelegatingActivity;

import graphics.CameraStateHelper;

public final class ItemCollisionSprite extends RotatingSprite {
    public ItemCollisionSprite(DelegatingActivity baseActivity, PointF pointF, PointF pointF2, double d, View view, ScaledSize size2, float f, float f2, ConstraintLayout constraintLayout, Drawable drawable, int i, DrillCallback drillCallback) {
        super(baseActivity, pointF, pointF2, d, view, size2, f, f2, constraintLayout, drawable, i, drillCallback);
    }

    @Override
    public final void updateMovement(float f) {
        move(f);
        int i = this.kind;
        int b = CameraStateHelper.toIndex(i);
        // Only kinds whose CameraStateHelper index is one of these eight values are checked for
        // leaving the area; other kinds just move.
        if (b == 5 || b == 6 || b == 10 || b == 11 || b == 15 || b == 16 || b == 20 || b == 21) {
            PointF pointF = this.position;
            float f2 = pointF.x;
            float f3 = this.currentSize.width / 2.0f;
            // Notify once the item has left the visible area
            if (!(f3 + f2 <= 0.0f) && !(f2 - f3 >= this.pivotX)) {
                float f4 = pointF.y;
                if (f3 + f4 <= 0.0f || f4 - f3 >= this.pivotY) {
                    this.pending = 3;
                    ((SpriteCallback) this.spinConfig).onRemove(i, this);
                }
            } else {
                this.pending = 3;
                ((SpriteCallback) this.spinConfig).onRemove(i, this);
            }
        }
        super.updateMovement(f);
    }
}

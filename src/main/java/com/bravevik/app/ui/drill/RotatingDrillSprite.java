/*
 * An ImageMoveAnimation that, after the base constructor runs, replaces its size with a ScaledSize
 * built from 1280 by 133 and the two float arguments, and sets a fixed image resource.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;

import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class RotatingDrillSprite extends ImageMoveAnimation {
    public RotatingDrillSprite(DelegatingActivity baseActivity, PointF pointF, PointF pointF2, double d, ImageView imageView, float f, float f2, ConstraintLayout constraintLayout) {
        super(baseActivity, pointF, pointF2, d, imageView, f, f2, constraintLayout);
        this.currentSize = new ScaledSize(1280.0f, 133.0f, f, f2, true);
        this.imageResId = 2131689641;
    }
}

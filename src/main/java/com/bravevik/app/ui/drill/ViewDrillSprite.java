package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ImageSprite;
import app.drill.anim.ScaledSize;

import com.fenratia.gkid.ui.base.BaseActivity;

public class ViewDrillSprite extends ImageSprite {

    public int state;
    /** Pool kind, set by the drill that builds the sprite so recycling returns it to its pool. */
    public int type;

    public ViewDrillSprite(BaseActivity baseActivity, PointF pointF, PointF pointF2, double d, View view, ScaledSize size2, ConstraintLayout constraintLayout, int i) {
        super(baseActivity, pointF, pointF2, d);
        this.currentSize = size2;
        this.view = view;
        this.layout = constraintLayout;
        this.imageResId = i;
        // A new sprite starts in state 1.
        this.state = 1;
    }

    /**
     * Ignores the argument: it applies the image resource, then removes the view.
     */
    public void advance(float f) {
        applyImageResource();
        removeView();
    }
}

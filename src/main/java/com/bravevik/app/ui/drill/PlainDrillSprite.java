/*
 * ImageSprite subclass that adds nothing, passing the activity, both points and the double
 * straight to the ImageSprite constructor.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import app.drill.anim.ImageSprite;

import com.fenratia.gkid.ui.base.BaseActivity;

public final class PlainDrillSprite extends ImageSprite {
    public PlainDrillSprite(BaseActivity baseActivity, PointF pointF, PointF pointF2, double d) {
        super(baseActivity, pointF, pointF2, d);
    }
}

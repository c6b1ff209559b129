/*
 * An ImageSprite that also holds three drawables for idle, hit and miss, a link to a parent
 * LineDrawableSprite and an integer state; the constructor only forwards its arguments to
 * ImageSprite.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.fenratia.gsport.ui.base.DelegatingActivity;

import app.drill.anim.ImageSprite;

public final class DrillBonusItem extends ImageSprite {
    public Drawable hitImage;
    public Drawable idleImage;
    public Drawable missImage;
    public LineDrawableSprite parentItem;
    public int state;

    public DrillBonusItem( final DelegatingActivity baseActivity, final PointF baseUiThread, final PointF attributedPoint, final double influenceRadius) {
        super(baseActivity, baseUiThread, attributedPoint, influenceRadius);
    }

}

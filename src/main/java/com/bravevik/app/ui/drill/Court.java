/*
 * Sets up a court sprite on top of BaseBall: it replaces the size with a 90×200 ScaledSize and
 * places the sprite centred on field, a scaled margin above x.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;
import app.geometry.AppUtils;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class Court extends BaseBall {
    public final float halfHeight;

    public Court(DelegatingActivity owner, PointF pos, PointF sz, double extra, ImageView iv, float field, float x, ConstraintLayout w) {
        super(owner, pos, sz, extra, iv, field, x, w);
        this.currentSize = new ScaledSize(90.0f, 200.0f, field, x, true);
        // If the margin scales to 38 and the height to 200, field 1080 and x 1920 give (540, 1920
        // − 38 − 100 = 1782).
        PointF bodyA = new PointF(field / 2.0f, (x - AppUtils.scaleForLayout(38.0f, x, true)) - (this.currentSize.height / 2.0f));
        this.position = bodyA;
        this.halfHeight = this.currentSize.height / 2.0f;
        this.imageResId = 2131689644;
    }
}

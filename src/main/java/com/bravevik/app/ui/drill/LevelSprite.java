/*
 * ImageSprite whose image is picked by an index: 1 selects ic_hrcd, 2 selects ic_hqcd, and any
 * other value, including 0 or a negative one, selects ic_htcd.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import app.drill.anim.ImageSprite;
import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.bravevik.app.R;

public final class LevelSprite extends ImageSprite {

    public LevelSprite(
            DelegatingActivity activity,
            PointF position,
            PointF velocity,
            double rotationAngle) {
        super(activity, position, velocity, rotationAngle);
    }

    /**
     * Only stores the resource id; nothing here applies it to a view.
     */
    public void setDrawableByIndex(int x) {
        if (x == 1) {
            this.imageResId = R.mipmap.ic_hrcd;
        }
        else if (x == 2) {
            this.imageResId = R.mipmap.ic_hqcd;
        }
        else {
            this.imageResId = R.mipmap.ic_htcd;
        }
    }
}

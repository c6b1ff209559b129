/*
 * ImageSprite that adds only a public isFrozen flag, false when created; this class itself never
 * reads or changes it.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import app.drill.anim.ImageSprite;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class ToggleSprite extends ImageSprite {

    public boolean isFrozen = false;

    public ToggleSprite(DelegatingActivity activity,
                        PointF position,
                        PointF velocity,
                        double rotationAngle) {

        super(activity, position, velocity, rotationAngle);
    }
}

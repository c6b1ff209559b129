/*
 * A Function1 whose owner type and work both depend on index, so each index must be paired with a
 * matching owner or the casts throw. Index 0 scales a Float through LayoutMetrics. Index 1 sizes
 * the given layout params to a 49 by 60 design box, scaled for the Cannon's screen width and
 * orientation, and returns null. Index 2 and every other index hand the item-height setup to
 * WheelView2 or WheelViewFixHorizonScroll.
 */
package com.fenratia.gsport.ui.base;

import android.view.ViewGroup;

import com.bravevik.app.ui.drill.DrillItemHost;
import com.bravevik.app.widegt.WheelView2;
import com.bravevik.app.widegt.WheelViewFixHorizonScroll;

import app.geometry.AppUtils;
import kotlin.jvm.functions.Function1;

public final class WheelLayoutAction implements Function1 {
    public final int index;
    public final Object owner;

    public WheelLayoutAction(Object obj, int i) {
        this.index = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                Float f = (Float) obj;
                return ((com.bravevik.app.layout.LayoutMetrics) obj2).scaleSize(f);
            case 1:
                DrillItemHost.Cannon cannon = (DrillItemHost.Cannon) obj2;
                ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) obj;
                // The float screenWidth is cut to an int before scaling, and each scaled size is
                // cut to whole pixels.
                int i2 = (int) cannon.screenWidth;
                layoutParams.width = (int) AppUtils.scaleLandscapeValue((float) 49, i2, cannon.orientation);
                layoutParams.height = (int) AppUtils.scaleLandscapeValue((float) 60, (int) cannon.screenWidth, cannon.orientation);
                return null;
            case 2:
                return WheelView2.applyItemHeight((WheelView2) obj2, (ViewGroup.LayoutParams) obj);
            default:
                ViewGroup.LayoutParams layoutParams3 = (ViewGroup.LayoutParams) obj;
                return WheelViewFixHorizonScroll.applyItemHeight((WheelViewFixHorizonScroll) obj2, layoutParams3);
        }
    }
}

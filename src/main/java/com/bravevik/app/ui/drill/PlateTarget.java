/*
 * A frame-animated sprite that picks its two-frame drawable sequence and count by variant. Variant
 * 1 uses the bowl frames with count 5, and every other value uses the plate frames with count 10.
 * The started flag begins false.
 */
package com.bravevik.app.ui.drill;

import app.drill.anim.FrameAnimatedSprite;
import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.bravevik.app.R;

public final class PlateTarget extends FrameAnimatedSprite {

    public final int variant;
    public final boolean flipped;
    public boolean started;

    public PlateTarget(DelegatingActivity activity, int variant, boolean flipped, long duration) {
        // The empty frame array given to the superclass is replaced right below by setFrameIds.
        super(activity, new int[0], 200.0, duration);
        this.variant = variant;
        this.flipped = flipped;
        this.started = false;

        if (variant == 1) {
            this.setFrameIds(new int[]{R.drawable.drill_shanxi_bowl, R.drawable.drill_shanxi_bowlbottb});
            this.count = 5;
        } else {
            this.setFrameIds(new int[]{R.drawable.drill_shanxi_qrcodplateb, R.drawable.drill_shanxi_qrcodplate2});
            this.count = 10;
        }
    }
}

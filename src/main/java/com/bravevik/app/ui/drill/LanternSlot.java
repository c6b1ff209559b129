/*
 * Binds a slot index to one of the activity's slotImages, then positions that lantern view and
 * shows it during construction; swinging starts false.
 */
package com.bravevik.app.ui.drill;

import android.view.View;
import android.widget.ImageView;

public final class LanternSlot {
    public final HangLanternActivity activity;
    public final ImageView lanternView;
    public boolean swinging;

    /**
     * height is the slot index. It picks the view from slotImages and scales the x offset.
     */
    public LanternSlot(HangLanternActivity activity, int height) {
        this.activity = activity;
        ImageView viewHangLanternB = activity.slotImages[height];
        this.lanternView = viewHangLanternB;
        this.swinging = false;
        HangLanternActivity hangLanternActivity = this.activity;
        float floatB = (float) hangLanternActivity.viewWidth;
        // Slots step right by 0.4 view widths from one width in: with viewWidth 100, slot 2 sits
        // at x 180. Every slot sits at a sixth of viewHeight.
        float viewHangLanternBA = ((float) height) * floatB * 0.4f + floatB;
        viewHangLanternB.setX(viewHangLanternBA);
        viewHangLanternB.setY(((float)  hangLanternActivity.viewHeight) / 6.0f);
        viewHangLanternB.setVisibility(View.VISIBLE);
    }
}

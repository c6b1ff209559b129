/*
 * Models a two-state button sprite: setExpanded records the state, resizes it and swaps in that
 * state's two frame IDs, and the constructor starts it enabled, unpressed and collapsed.
 */
package com.bravevik.app.ui.drill;

import app.drill.anim.FrameAnimatedSprite;
import app.drill.anim.ScaledSize;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class ExpandableDrillButton extends FrameAnimatedSprite {
    public boolean enabled;
    public boolean expanded;
    public boolean pressed;

    public ExpandableDrillButton(DelegatingActivity context, ScaledSize size, double delayMs) {
        // Passes no frames because setExpanded(false) below installs the collapsed pair right
        // away.
        super(context, new int[0], 200.0d, delayMs);
        this.enabled = true;
        this.pressed = false;
        this.size = size;
        setExpanded(false);
    }

    public final void setExpanded(boolean expand) {
        this.expanded = expand;
        if (expand) {
            resize(240.49998f, 217.09999f);
            setFrameIds(new int[]{2131690360, 2131690361});
        } else {
            resize(196.29999f, 130.0f);
            setFrameIds(new int[]{2131690354, 2131690355});
        }
    }
}

/*
 * A FrameAnimatedSprite built from the given drawables, passing a fixed 200.0 to the superclass
 * alongside the caller's scale factor.
 */
package com.bravevik.app.ui.drill;

import android.graphics.drawable.Drawable;

import app.drill.anim.FrameAnimatedSprite;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class DrawableAnimationTask extends FrameAnimatedSprite {
    public DrawableAnimationTask(DelegatingActivity activity, Drawable[] drawables, double scaleFactor) {
        super(activity, drawables, 200.0, scaleFactor);
    }
}

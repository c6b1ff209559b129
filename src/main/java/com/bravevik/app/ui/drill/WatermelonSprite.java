package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ImageSprite;
import app.drill.anim.ScaledSize;
import org.jbox2d.dynamics.Body;

import com.fenratia.gsport.ui.base.DelegatingActivity;

/**
 * An image sprite tagged with a slot.
 */
public class WatermelonSprite extends ImageSprite {
    public Body holder;
    public final int  slot;
    public boolean started;
    public float elapsed;

    public WatermelonSprite(DelegatingActivity drillActivity, PointF initPosition, PointF velocity, double lifetime,
                        ImageView view, ScaledSize size, ConstraintLayout container,
                        int imageResId, int slot) {
        super(drillActivity, initPosition, velocity, lifetime);
        // These fields are assigned after the super constructor returns, so that constructor
        // cannot see them.
        this.size = size;
        this.view = view;
        this.layout = container;
        this.imageResId = imageResId;
        this.slot = slot;
        this.started = false;
        this.elapsed = 0f;
    }

    /**
     * dt_millisecond is ignored: the view is laid out at the sprite's current position (set by the
     * caller, e.g. from the physics body) and given its image.
     */
    public void advance(float dt_millisecond) {
        removeView();
        applyImageResource();
    }
}

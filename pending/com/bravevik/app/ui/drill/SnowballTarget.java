package com.bravevik.app.ui.drill;

import android.view.View;
import android.widget.ImageView;

import svga.SvgaAnimation;

/**
 * One target slot bound to the activity's npcViews entry. It starts inactive and hidden.
 */
public final class SnowballTarget {
    public final int index;
    public final SnowballFightActivity activity;
    public SvgaAnimation animation;
    public final ImageView imageView;
    public float targetX;
    public float targetY;
    public float startX;
    public float startY;
    public float velocityX;
    public float velocityY;
    public boolean hit;
    public boolean active;
    public int frameIndex;

    /**
     * i must be a valid index into mContext.npcViews.
     */
    public SnowballTarget(SnowballFightActivity mContext, int i) {
        this.activity = mContext;
        this.active = false;
        this.index = i;
        this.imageView = mContext.npcViews[i];
        this.imageView.setVisibility(View.INVISIBLE);
    }
}

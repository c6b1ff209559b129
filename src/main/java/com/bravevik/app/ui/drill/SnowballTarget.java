package com.bravevik.app.ui.drill;

import android.view.View;
import android.widget.ImageView;

import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader;

/**
 * One target slot bound to the activity's npcViews entry. It starts inactive and hidden.
 */
public final class SnowballTarget {
    public final int index;
    public final SnowballFightActivity activity;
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
    /** 0 or 1, the slot index: picks the npc_ or npc2_ images, hp and speeds. */
    public final int type;
    /** The drill's image loader, assigned by the activity after construction. */
    public AssetLoader assets;
    public int hp;
    public boolean attackTried;
    public float stateTime;
    public float stateDuration;
    public float lifeTime;
    public float speedX;
    public float walkFrame;

    /**
     * i must be a valid index into mContext.npcViews.
     */
    public SnowballTarget(SnowballFightActivity mContext, int i) {
        this.activity = mContext;
        this.active = false;
        this.index = i;
        this.type = i;
        this.imageView = mContext.npcViews[i];
        this.imageView.setVisibility(View.INVISIBLE);
    }
}

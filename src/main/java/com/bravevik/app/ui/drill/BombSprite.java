/*
 * Runs the area-clear bomb for GalaxianDrillActivity. Each onPendingHitsCleared call counts
 * pendingHits down. On the call that reaches zero, the bomb hides the owner's bombView, scores and
 * animates every unhit enemy by type, adds a flat bonus and stamps the owner's lastFireTime.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Area-clear bomb for GalaxianDrillActivity. pendingHits counts down, and at zero every enemy not yet hit is
 * scored.
 */
public final class BombSprite {
    public final GalaxianDrillActivity owner;
    public final PointF touchPoint;
    public final Drawable[] frames;
    public final float radius;
    public long lastHitTime;
    public boolean visible;
    public int frameIndex;
    public int pendingHits;
    public int hitCount;

    public BombSprite(GalaxianDrillActivity owner, float radius) {
        this.touchPoint = new PointF();
        this.frames = new Drawable[2];
        this.owner = owner;
        this.radius = radius;
        this.visible = true;
    }

    /**
     * The check is <= 0, so with the default pendingHits of 0 the first call goes to -1 and fires
     * at once. Points come from type: 3 gives 20, 2 gives 15, 1 gives 5 and any other type gives
     * 2. For example, unhit enemies of types 3 and 0 produce onHit calls of 20, 2, then 50.
     */
    public final void onPendingHitsCleared() {
        --this.pendingHits;
        if(this.pendingHits <= 0) {
            this.visible = true;
            this.owner.bombView.setVisibility(View.INVISIBLE);

            HitTarget[] targets = this.owner.enemies;
            for(int index = targets.length - 1; index >= 0; --index) {
                HitTarget target = targets[index];
                if(!target.hit) {
                    // Marking hit before scoring means a later trigger skips this enemy; index
                    // tells DrillEffectTask which enemy slot to animate.
                    target.hit = true;
                    if(target.type == 3) {
                        this.owner.onHit(false, 20);
                    } else if(target.type == 2) {
                        this.owner.onHit(false, 15);
                    } else if(target.type == 1) {
                        this.owner.onHit(false, 5);
                    } else {
                        this.owner.onHit(false, 2);
                    }

                    this.owner.runOnUiThread(new DrillEffectTask(this.owner, index, 2));
                }
            }

            this.owner.onHit(false, 50);
            this.owner.runOnUiThread(new DrillEffectRunnable(this.owner, 2));
            this.owner.lastFireTime = System.currentTimeMillis();
        }

    }
}

/*
 * Limits how many drawers are created per frame and leaves where they go to subclasses: place
 * checks its inputs, derives a count from the time since the last successful placement, stamps
 * that time and hands the count to onPlace. A RecyclerPool must be set first, since drawers come
 * from it.
 */
package com.bravevik.app.widegt.particle;

import pool.RecyclerPool;

import android.graphics.PointF;
import android.os.SystemClock;

import java.util.List;

public abstract class Placer {

    protected int particleDensity = 600;
    /**
     * 600 / 60 = 10 drawers per full frame; this is computed once here, so density changes must go
     * through setParticleDensity.
     */
    protected int particleMaxNumByFrame = particleDensity / 60;
    protected long lastFrameTime = -1;
    protected float particleWidth;
    protected float particleHeight;
    protected RecyclerPool<Drawer> recyclerPool;


    /**
     * -1 means unset; LinearPlacer applies a shape size only when both values are positive.
     */
    protected float particleShapeWidth = -1;
    protected float particleShapeHeight = -1;

    public abstract void onPlace(PointF keyPoint, List<Drawer> pushList, int count);

    public int getPlaceCount() {
        if (lastFrameTime == -1) {
            return particleMaxNumByFrame;
        }
        long interval = SystemClock.uptimeMillis() - lastFrameTime;
        // A gap under 16 ms scales the count down: 8 ms with a maximum of 10 gives 5. A zero gap
        // or one of 16 ms or more yields the full count.
        if (0 < interval && interval < 16) {
            int placeCount = (int) (particleMaxNumByFrame * (interval / 16f));
            return placeCount;
        } else {
            return particleMaxNumByFrame;
        }
    }

    public void place(final PointF keyPoint, List<Drawer> pushList) {
        if (keyPoint == null || pushList == null || recyclerPool == null) {
            return;
        }
        int placeCount = getPlaceCount();
        // Returning before lastFrameTime is updated lets short gaps add up: 1 ms gives 0, but the
        // next call measures from the older time.
        if (placeCount <= 0) {
            return;
        }
        lastFrameTime = SystemClock.uptimeMillis();
        onPlace(keyPoint, pushList, placeCount);
    }

    public float getParticleShapeHeight() {
        return particleShapeHeight;
    }

    public void setParticleShapeHeight(float particleShapeHeight) {
        this.particleShapeHeight = particleShapeHeight;
    }

    public float getParticleShapeWidth() {
        return particleShapeWidth;
    }

    public void setParticleShapeWidth(float particleShapeWidth) {
        this.particleShapeWidth = particleShapeWidth;
    }

    public void setParticleDensity(int particleDensity) {
        this.particleDensity = particleDensity;
        this.particleMaxNumByFrame = particleDensity / 60;
    }

    public void setParticleHeight(float particleHeight) {
        this.particleHeight = particleHeight;
    }

    public void setParticleWidth(float particleWidth) {
        this.particleWidth = particleWidth;
    }

    public void setRecyclerPool(RecyclerPool<Drawer> recyclerPool) {
        this.recyclerPool = recyclerPool;
    }
}

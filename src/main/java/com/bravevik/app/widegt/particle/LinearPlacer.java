/*
 * Fills the gap between the previous key point and the new one with evenly spaced drawers, so fast
 * motion leaves a continuous trail; the first placement puts one drawer at the key point.
 */
package com.bravevik.app.widegt.particle;

import android.graphics.PointF;

import java.util.List;

public class LinearPlacer extends Placer {

    private PointF lastKeyPoint = new PointF();
    private PointF tempPoint = new PointF();

    /**
     * (0,0) doubles as "no previous point", so a key point exactly at the origin is also handled
     * as a first placement.
     */
    private boolean isLastPointEmpty() {
        return lastKeyPoint.x == 0 && lastKeyPoint.y == 0;
    }

    @Override
    public void onPlace(PointF newKeyPoint, List<Drawer> pushList, int count) {
        if (isLastPointEmpty()) {
            Drawer d = recyclerPool.obtain();
            d.setPosition(newKeyPoint);
            if (particleShapeWidth > 0 && particleShapeHeight > 0) {
                d.setDrawerWidth(particleShapeWidth);
                d.setDrawerHeight(particleShapeHeight);
            }
            pushList.add(d);
        } else {
            for (int i = 0; i < count; i++) {
                // A count of 4 gives progress 0.25, 0.5, 0.75 and 1.0.
                float progress = (i + 1) * 1.0f / count;
                // tempPoint can be reused for every drawer because setPosition copies its
                // coordinates into the bounds.
                Evaluator.transform(lastKeyPoint, newKeyPoint, progress, tempPoint);
                Drawer d = recyclerPool.obtain();
                d.setPosition(tempPoint);
                if (particleShapeWidth > 0 && particleShapeHeight > 0) {
                    d.setDrawerWidth(particleShapeWidth);
                    d.setDrawerHeight(particleShapeHeight);
                }
                pushList.add(d);
            }
        }
        lastKeyPoint.set(newKeyPoint);
    }
}

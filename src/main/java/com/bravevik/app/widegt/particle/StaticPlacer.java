/*
 * Places one drawer exactly at the key point on each placement, ignoring the count and shape size.
 */
package com.bravevik.app.widegt.particle;

import android.graphics.PointF;

import java.util.List;

public class StaticPlacer extends Placer {

    @Override
    public void onPlace(PointF keyPoint, List<Drawer> pushList, int count) {
        Drawer d = recyclerPool.obtain();
        d.setPosition(keyPoint);
        pushList.add(d);
    }

}

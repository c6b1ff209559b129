/*
 * Pool factory for TempoCutActivity particles. Each new drawer is a CircleColorDrawer with life
 * duration 150 and a fixed opaque color. Each recycled drawer is reset.
 */
package com.bravevik.app.ui.drill

import pool.RecyclerPool
import com.bravevik.app.widegt.particle.CircleColorDrawer
import com.bravevik.app.widegt.particle.Drawer

internal class TempoCutDrawerPool(private val activity: TempoCutActivity) : RecyclerPool.Factory<Drawer> {
    override fun create(): Drawer {
        return CircleColorDrawer().apply {
            // One converted size is used for both width and height, so the drawer is square.
            val s = activity.toCanvasWidth(24f)
            setDrawerWidth(s)
            setDrawerHeight(s)
            setLifeDuration(150)
            setColor(0xFF77FFDB.toInt())
        }
    }

    override fun recycle(t: Drawer) {
        (t as Drawer).reset()
    }
}

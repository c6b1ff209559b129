package com.bravevik.app.ui.drill

import anim.LottieAnimHelper
import com.bravevik.app.widegt.particle.CircleColorDrawer
import com.bravevik.app.widegt.particle.Drawer

internal class TempoCutDrawerPool(private val activity: TempoCutActivity) : LottieAnimHelper.Pool {
    override fun create(): Any {
        return CircleColorDrawer().apply {
            // A square particle whose 24 units are converted to canvas width for both sides.
            val s = activity.toCanvasWidth(24f)
            drawerWidth = s
            drawerHeight = s
            lifeDuration = 150
            color = 0xFF77FFDB.toInt()
        }
    }

    /**
     * Pooled objects are reset before reuse; an object that is not a Drawer throws
     * ClassCastException.
     */
    override fun recycle(t: Any) {
        (t as Drawer).reset()
    }
}

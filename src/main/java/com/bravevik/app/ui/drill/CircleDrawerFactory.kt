/*
 * Creates pooled circle drawers for TempoCutActivity; recycle passes each returned drawer to
 * reset.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.widegt.particle.CircleColorDrawer
import com.bravevik.app.widegt.particle.Drawer
import pool.RecyclerPool

/**
 * 圆形粒子绘制器对象池工厂。
 *
 * 创建 [CircleColorDrawer] 实例并配置绘制尺寸、生命周期（150 毫秒）和颜色（-7818）。
 * 回收时调用 reset 重置 Drawer 对象。
 */
class CircleDrawerFactory(private val activity: TempoCutActivity) : RecyclerPool.Factory<Drawer> {
    override fun create(): Drawer {
        val circleDrawer = CircleColorDrawer()
        // The value 24 is converted with toCanvasWidth, and the same size sets both width and
        // height, so the circle stays round.
        val size = activity.toCanvasWidth(24f)
        circleDrawer.setDrawerWidth(size)
        circleDrawer.setDrawerHeight(size)
        circleDrawer.setLifeDuration(150L)
        circleDrawer.setColor(-7818)
        return circleDrawer
    }

    override fun recycle(t: Drawer) {
        t.reset()
    }
}

/*
 * Puts the given object above the current flower and shows it. It does nothing while no flower is
 * set.
 */
package com.bravevik.app.ui.drill

import android.view.View

/**
 * 将对象放到花的上方并显示
 */
internal class FlowerPosUpdateAction(
    private val planting: GameFlowerPlanting,
    private val obj: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        planting.flower?.let { flower ->
            val centerPos = flower.centerPos
            // Lowering top moves the point upward on screen: if scaleY(35) gave 40, the object's
            // center would sit 40 px above the flower's center.
            centerPos.top -= planting.sizeScale().scaleY(35)
            obj.setPosByCenter(centerPos)
            obj.setVisibility(View.VISIBLE)
        }
    }
}

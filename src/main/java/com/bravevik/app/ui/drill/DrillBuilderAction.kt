/*
 * Animation builder block. It sets DualReleaseLambda, bound to both captured sprites, as the
 * animation's start callback.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 为构建的动画设置开始回调
 */
class DrillBuilderAction(private val drillItem: DrillSprite, private val drillItem1: DrillSprite) :
    (com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) -> Unit {
    override fun invoke(it: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        it.onStart = DualReleaseLambda(drillItem, drillItem1)
    }
}

/*
 * Callback that sets the animation's onEnd to the sprite's disappear animation before starting it,
 * so the handler is in place first.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

// 通用的时间动画初始化逻辑
class PropAliveTimeAnimSetup(private val scene: DrillSprite) :
    (com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) -> Unit {

    override fun invoke(it: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        val disappearLambda = PropDisappearAnimLambda(scene)
        it.onEnd = disappearLambda
        it.start()
    }
}

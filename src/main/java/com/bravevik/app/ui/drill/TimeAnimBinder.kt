/*
 * Attaches callbacks to the animation it receives: ShieldBlockOn on start and
 * SpriteShieldResetLambda on end. Both are built from the stored sprite and time animation, and
 * they replace any callbacks already set.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 为时间动画绑定开始与结束回调
 */
internal class TimeAnimBinder(
    private val sprite: DrillSprite,
    private val timeAnim: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
) : (com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) -> Unit {
    override fun invoke(createAnim: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        createAnim.onStart = ShieldBlockOn(sprite, timeAnim)
        createAnim.onEnd = SpriteShieldResetLambda(sprite, timeAnim)
    }
}

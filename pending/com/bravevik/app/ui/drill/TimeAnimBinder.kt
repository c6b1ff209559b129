package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.DrillSprite

/**
 * 为时间动画绑定开始与结束回调
 */
internal class TimeAnimBinder(
    private val sprite: DrillSprite,
    private val timeAnim: GameDrillBase.DrillAnimation
) : (GameDrillBase.DrillAnimation) -> Unit {
    /**
     * Both hooks are given the same sprite and timeAnim, not the animation being created.
     */
    override fun invoke(createAnim: GameDrillBase.DrillAnimation) {
        createAnim.onStart = ShieldBlockOn(sprite, timeAnim)
        createAnim.onEnd = SpriteShieldResetLambda(sprite, timeAnim)
    }
}

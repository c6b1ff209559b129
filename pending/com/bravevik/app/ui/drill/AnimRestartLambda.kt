/*
 * Adapts DrillSprite.resetAnim to a one-number callback: the number is ignored and the captured
 * sprite is reset.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 调用 DrillSprite.resetAnim 的回调。
 */
class AnimRestartLambda(private val sprite: DrillSprite) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        DrillSprite.resetAnim(sprite)
    }
}

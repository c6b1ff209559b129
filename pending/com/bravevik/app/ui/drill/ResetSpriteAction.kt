/*
 * Resets the given sprite through resetSprite whenever invoked; the Int argument is ignored.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 重置 DrillSprite 的状态。
 */
class ResetSpriteAction(private val sprite: DrillSprite) : ((Int) -> Unit) {
    override fun invoke(p1: Int) {
        sprite.resetSprite()
    }
}

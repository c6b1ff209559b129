/*
 * Releases the given sprite through DrillSprite.release when invoked, ignoring the argument.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 释放 sprite
 */
internal class SpriteReleaseAction(
    private val sprite: DrillSprite
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        DrillSprite.release(sprite)
    }
}

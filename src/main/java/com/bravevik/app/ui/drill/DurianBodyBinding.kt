package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * Start of a fruit's "scaleAnim" (DurianSetup): binds the fruit view to its sprite under the tag
 * DurianCollisionListener reads, so contacts of its body find the fruit.
 */
class DurianBodyBinding(private val sprite: DrillSprite) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        sprite.view().setTag(GameDurian.SPRITE_TAG, sprite)
    }
}

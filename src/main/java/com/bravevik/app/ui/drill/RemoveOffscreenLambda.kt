/*
 * Per-frame check that plays the sprite's remove animation once the sprite is a full width past
 * the left edge.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class RemoveOffscreenLambda(private val sprite: DrillSprite) : (Number, Float) -> Unit {
    override fun invoke(p1: Number, p2: Float) {
        // For example, a width of 80 needs right <= -80, which means the left edge is at or below
        // -160.
        if (sprite.rect().right <= -sprite.size.width) sprite.playAnim("remove")
    }

}

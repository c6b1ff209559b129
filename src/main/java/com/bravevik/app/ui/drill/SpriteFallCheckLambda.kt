package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class SpriteFallCheckLambda(private val sprite: DrillSprite) : Function2<Float, Float, Unit> {
    /**
     * Both arguments are ignored; only the sprite's bounds decide recycling.
     */
    override fun invoke(dt: Float, currentY: Float) {
        // recycle once the sprite has left the top of the scene
        if (sprite.rect().bottom < 0) {
            DrillSprite.recycle(sprite)
        }
    }
}

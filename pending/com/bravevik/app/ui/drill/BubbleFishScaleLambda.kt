/*
 * Squashes and stretches a sprite around its base scale: a value of 0.1 on base 1.0 gives scaleX
 * 1.1 and scaleY 0.9.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class BubbleFishScaleLambda(
    private val sprite: DrillSprite,
    private val scaleParams: GameBubbleFish.BubbleFishState,
) : Function2<Number?, Float, Unit> {
    override fun invoke(p1: Number?, p2: Float) {
        // Null values leave the sprite unchanged, and the second argument is unused.
        if (p1 != null) {
            val scale = p1.toFloat()
            sprite.view().scaleX = scaleParams.baseScale + scale
            sprite.view().scaleY = scaleParams.baseScale - scale
        }
    }
}

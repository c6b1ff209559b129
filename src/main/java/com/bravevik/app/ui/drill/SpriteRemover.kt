/*
 * Callback that ignores its number argument and sends its sprite to recycling.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class SpriteRemover(private val sprite: DrillSprite) : Function1<Number, Unit> {
    override fun invoke(number: Number) {
        sprite.recycle()
    }
}

/*
 * Callback that recycles its sprite whenever it is invoked, ignoring the number it receives.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class SpriteRecycler(private val sprite: DrillSprite) : Function1<Number, Unit> {
    override fun invoke(number: Number) {
        sprite.recycle()
    }
}

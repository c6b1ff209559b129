/*
 * Callback that ignores its number argument and recycles the bubble sprite it holds.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class BubbleDisposer(private val sprite: DrillSprite) : Function1<Number, Unit> {
    override fun invoke(number: Number) {
        sprite.recycle()
    }
}

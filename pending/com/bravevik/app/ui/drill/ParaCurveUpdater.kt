/*
 * Moves the sprite along the vegetable's curve. Each non-null value is the x position and
 * mParaCurves gives the matching y. A null value is skipped, and the float argument is unused.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class ParaCurveUpdater(
    private val vegetable: GameCrazyVegetable,
    private val sprite: DrillSprite,
) : (Number?, Float) -> Unit {
    override fun invoke(p1: Number?, p2: Float) {
        if (p1 == null) return
        val x = p1.toFloat()
        val y = vegetable.mParaCurves.valueAt(x)
        sprite.moveTo(x, y)
    }
}

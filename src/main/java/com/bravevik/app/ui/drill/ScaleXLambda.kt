/*
 * Sets the sprite view's horizontal scale from the first value and skips null. The second argument
 * is unused.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ScaleXLambda(
    val gameItem: DrillSprite
) : Function2<Number?, Number, Unit> {
    override fun invoke(p1: Number?, p2: Number) {
        p1?.let { gameItem.view.scaleX = it.toFloat() }
    }
}

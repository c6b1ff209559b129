/*
 * Applies the first value as a uniform scale to the sprite's view. Null values are skipped, and
 * the second argument is unused.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.setUniformScale
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ScaleLambda(
    val gameItem: DrillSprite
): Function2<Number?, Number, Unit> {
    override fun invoke(p1: Number?, p2: Number) {
        p1?.let { setUniformScale(it.toFloat(), gameItem.view) }
    }
}

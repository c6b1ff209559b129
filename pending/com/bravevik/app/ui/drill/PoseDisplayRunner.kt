/*
 * Removes the given sprite from the scene; the Number argument is ignored.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class PoseDisplayRunner(private val anim: DrillSprite) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        DrillSprite.removeFromScene(anim)
    }
}

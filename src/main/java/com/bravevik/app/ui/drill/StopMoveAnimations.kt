/*
 * Stops the sprite's "moveAnim" and "moveFrameAnim" animations if present; a missing one is
 * skipped.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class StopMoveAnimations(private val anim: DrillSprite) : Function1<Number, Unit>{
    override fun invoke(p1: Number) {
        anim.run {
            findAnim("moveAnim")?.stop()
            findAnim("moveFrameAnim")?.stop()
        }
    }
}

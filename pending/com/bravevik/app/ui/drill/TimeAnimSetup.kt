/*
 * Wires an animation so its start halts the owner's move animations and its end stops the owner's
 * running finite animations, then starts it.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class TimeAnimSetup(val owner: DrillSprite) : (DrillAnimation) -> Unit {
    override fun invoke(anim: DrillAnimation) {
        anim.onStart = {
            for (move in owner.animations) {
                if (move is MoveAnimation) move.stop()
            }
        }
        anim.onEnd = {
            for (anim in owner.animations) {
                // Infinite animations keep running after the end.
                if (anim.isRunning && !anim.isInfinity) anim.stop()
            }
        }
        // Starts only after both hooks are assigned.
        anim.start()
    }
}

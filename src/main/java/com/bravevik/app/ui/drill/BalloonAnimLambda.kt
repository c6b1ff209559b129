/*
 * Configures the balloon freeze animation. Each frame runs the freeze action with the current
 * value, and the end hides the freeze scene.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation

class BalloonAnimLambda(private val balloon: GameShootBalloon) : (DrillAnimation) -> Unit {
    override fun invoke(p1: DrillAnimation) {
        p1.apply {
            val freeze = ShootBalloonFreezeAction(balloon)
            // Adapts the two-argument update signature by dropping the second argument.
            onUpdate = { value, _ -> freeze(value) }
            onEnd = HideFreezeSceneAction(balloon)
        }
    }
}

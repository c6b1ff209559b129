/*
 * Configures a balloon animation by attaching start and end callbacks that are both bound to the
 * same balloon game.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation

class ShootBalloonTimeAnimLambda(private val balloon: GameShootBalloon) : Function1<DrillAnimation, Unit> {
    override fun invoke(p1: DrillAnimation) {
        p1.onStart = BalloonStartLambda(balloon)
        p1.onEnd = BalloonResetAction(balloon)
    }
}

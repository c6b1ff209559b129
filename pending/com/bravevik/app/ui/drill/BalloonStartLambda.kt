/*
 * Sets the balloon's status.triggered flag, then passes the balloon to
 * GameShootBalloon.onBalloonShot; the number it receives is ignored.
 */
package com.bravevik.app.ui.drill

class BalloonStartLambda(
    private val balloon: GameShootBalloon,
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        balloon.status.triggered = true
        GameShootBalloon.onBalloonShot(balloon)
    }
}

/*
 * Returns the balloon's sprite as read at each call, not at construction.
 */
package com.bravevik.app.ui.drill

class BalloonGetter(val balloon: GameShootBalloon) : () -> Any? {
    override fun invoke(): Any? =  balloon.sprite
}

/*
 * Fires a laser volley. It plays the laser sound, then starts element movement for each true slot
 * of laserGroupShown (0 up, 1 left, 2 right); several slots may be true at once. Finally it
 * restarts laserTimeAnim.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.Direction

internal class AvoidLaserAction(private val laser: GameAvoidLaser) : kotlin.Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        laser.playSoundPoolAsserts("sound/effect/laser.mp3")
        val sides = laser.laserGroupShown
        if (sides[0]) {
            laser.startMoveElement(Direction.Up)
        }
        if (sides[1]) {
            laser.startMoveElement(Direction.Left)
        }
        if (sides[2]) {
            laser.startMoveElement(Direction.Right)
        }
        laser.laserTimeAnim.value.start()
    }
}

/*
 * A numeric callback that sets the GameHitVirus game's isReady flag and ignores the value passed.
 */
package com.bravevik.app.ui.drill

class HitVirusFlagSetter(private val game : GameHitVirus) : (Number)->Unit {
    override fun invoke(value: Number) {
        game.isReady = true
    }
}

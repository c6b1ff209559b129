/*
 * Callback that ignores its argument and plays the cow's shoot sound effect.
 */
package com.bravevik.app.ui.drill

internal class BraveCowShootSound(private val cow: GameBraveCow) : (Number) -> Unit {
    override fun invoke(value: Number) {
        cow.playSoundPoolAsserts("sound/effect/brave_cow_shoot.mp3")
    }
}

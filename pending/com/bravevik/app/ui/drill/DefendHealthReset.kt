/*
 * Callback that resets the defend health without animation and ignores the number it receives.
 */
package com.bravevik.app.ui.drill

class DefendHealthReset(val health: GameDefendHealth) : Function1<Number, Unit> {

    override fun invoke(idx: Number) {
        health.resetHealth(animated = false)
    }

}

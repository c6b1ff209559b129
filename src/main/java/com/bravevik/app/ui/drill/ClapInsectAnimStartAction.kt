package com.bravevik.app.ui.drill

/** Start of the slow-motion time animation (ClapInsectTimeAction): slow motion turns on. */
internal class ClapInsectAnimStartAction(private val insect: GameClapInsect) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        insect.slowMotion.active = true
    }
}

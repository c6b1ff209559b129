package com.bravevik.app.ui.drill

/** End of the slow-motion time animation (ClapInsectTimeAction): slow motion turns off. */
internal class ClapInsectAnimEndAction(private val insect: GameClapInsect) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        insect.slowMotion.active = false
    }
}

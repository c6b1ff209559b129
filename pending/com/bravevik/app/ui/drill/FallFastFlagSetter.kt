/*
 * Turns on fast falling for the given game; the argument is ignored.
 */
package com.bravevik.app.ui.drill

class FallFastFlagSetter(
    private val fast: GameFallFast
) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        fast.fastFallEnabled = true
    }
}

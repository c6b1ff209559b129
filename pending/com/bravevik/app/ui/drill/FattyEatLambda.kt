/*
 * Resets the eat-fatty game's round whenever this callback fires; the number it receives is
 * ignored.
 */
package com.bravevik.app.ui.drill

class FattyEatLambda(private val fatty: DoubleGameEatFatty):(Number) -> Unit {
    override fun invoke(p1: Number) {
        fatty.resetRound()
    }
}

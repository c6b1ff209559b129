/*
 * Forwards every numeric value change to the pitcher's onValueChanged and ignores the value
 * itself.
 */
package com.bravevik.app.utils

class PitchCallback(private val pitcher: DoubleGameLionPitcher) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        pitcher.onValueChanged()
    }
}

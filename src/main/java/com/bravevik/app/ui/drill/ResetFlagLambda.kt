package com.bravevik.app.ui.drill

/**
 * Clears the balloon's isAnimating flag, ignoring the number it is passed.
 */
internal class ResetFlagLambda(private val balloon: DoubleGameBlowBalloon) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        balloon.isAnimating = false
    }
}

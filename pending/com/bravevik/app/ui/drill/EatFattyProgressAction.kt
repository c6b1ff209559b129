/*
 * Supplies a random value whose lower bound falls from 2 to 0 as elapsed time nears timeOneDrill,
 * with 3 as the upper bound. For example, at the halfway point it calls randomFloat(1, 3).
 */
package com.bravevik.app.ui.drill

import game.randomFloat

internal class EatFattyProgressAction(private val fatty: DoubleGameEatFatty) : kotlin.Function0<Number> {
    override fun invoke(): Number {
        val f = 2f
        val progress = fatty.drillTimer.elapsed.toFloat() / fatty.timeOneDrill
        return randomFloat(f - (if (progress > 1f) 1f else progress) * f, 3f)
    }
}

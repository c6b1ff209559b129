/*
 * The range bounds change linearly with the fraction of drill time used, capped at 1.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.PoseUtils

/** Picks a random scale whose range shrinks as the drill time passes. */
internal class ClapInsectScaleCalc(
    private val insect: GameClapInsect,
) : Function0<Any> {
    override fun invoke(): Any {
        val clapGame = insect
        val timePercent: Float = clapGame.drillTimer.elapsedMs.toFloat() / clapGame.timeOneDrill

        val timePercent1 = if (timePercent > 1f) {
            1f
        } else timePercent
        val isSmall = clapGame.mInsectState.isSmall
        // At the start, small insects get 0.8 to 1 and others get 0.8 to 1.6. At full time, small
        // insects get 0.3 to 0.6 and others get 0.5 to 0.8.
        val randomBetween = PoseUtils.randomBetween(
            (if (isSmall) -0.5 else -0.30000000000000004) * timePercent1 + 0.8,
            if (isSmall) timePercent1 * -0.39999998f + 1 else timePercent1 * -0.7999999880790711 + 1.6
        )
        return randomBetween
    }
}

/*
 * Routes each invocation to the balloon: mode 0 calls onFirstPlayerBlow, and every other mode
 * calls onSecondPlayerBlow, whatever argument arrives.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

class BalloonToggleAction(private val mode: Int, private val balloon: DoubleGameBlowBalloon) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> balloon.onFirstPlayerBlow()
            else -> balloon.onSecondPlayerBlow()
        }
    }
}

/*
 * Clears the fall-fast game's animation-running flag, ignoring the argument.
 */
package com.bravevik.app.ui.drill

internal class FallFastResetAction(
    private val fast: GameFallFast,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        fast.isAnimRunning = false
    }
}

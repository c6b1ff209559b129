package com.bravevik.app.ui.drill

/**
 * Resets the game and starts it again.
 */
class DefendHealthResetLambda2(
    private val health: GameDefendHealth,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Order matters: start(true) runs on the state that reset() just left.
        health.reset()
        health.start(true)
    }
}

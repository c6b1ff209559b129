/*
 * Ignores the Long it receives and moves the net-fish game on by one step.
 */
package com.bravevik.app.ui.drill

internal class NetFishAction(
    private val fish: GameNetFish
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        fish.nextStep()
    }
}

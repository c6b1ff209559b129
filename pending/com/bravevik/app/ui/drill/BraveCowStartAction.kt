/*
 * Ignores the Long it receives and moves the cow game on by one step.
 */
package com.bravevik.app.ui.drill

internal class BraveCowStartAction(
    private val cow: GameBraveCow
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        cow.nextStep()
    }
}

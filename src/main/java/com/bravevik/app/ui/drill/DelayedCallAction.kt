/*
 * Wraps a call to resetDrill on the given drill as a no-argument function.
 */
package com.bravevik.app.ui.drill

class DelayedCallAction(private val target: BasicBodyBoneDrill) : () -> Unit {
    override fun invoke() {
        target.resetDrill()
    }
}

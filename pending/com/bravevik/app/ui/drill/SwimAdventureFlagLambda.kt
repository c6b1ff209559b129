/*
 * When invoked, sets the adventure's status.triggered flag; the number argument is ignored.
 */
package com.bravevik.app.ui.drill

class SwimAdventureFlagLambda(
    private val adventure: GameSwimAdventure,
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        adventure.status.triggered = true
    }
}

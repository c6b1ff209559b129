/*
 * Deactivates the adventure's swimmer, whatever float it receives.
 */
package com.bravevik.app.ui.drill

class SwimAdventureResetLambda(private val adventure: GameSwimAdventure) : Function1<Float, Unit> {
    override fun invoke(p1: Float) {
        adventure.swimmer.active = false
    }
}

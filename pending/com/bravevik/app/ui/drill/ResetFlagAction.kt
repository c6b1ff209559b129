/*
 * Callback that ignores its number argument and unlocks the adventure game state by clearing
 * isLocked.
 */
package com.bravevik.app.ui.drill

class ResetFlagAction(
    private val adventure: GameSwimAdventure
) : (Number) -> Unit {
    override fun invoke(param: Number) {
        adventure.mGameState.isLocked = false
    }
}

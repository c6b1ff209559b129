/*
 * Clears the game's fast-falling flag when invoked, taking no arguments.
 */
package com.bravevik.app.ui.drill

class FallFastResetAction2(val game: GameFallFast) : () -> Unit {
    override fun invoke() {
        game.isFastFalling = false
    }
}

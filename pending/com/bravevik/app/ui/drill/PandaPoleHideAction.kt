/*
 * As a one-number callback, disables the game's pandaState and calls setObjState on mPandaPole
 * with false, false; the number is ignored.
 */
package com.bravevik.app.ui.drill

class PandaPoleHideAction(private val game: DoubleGameEatFatty
) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        game.pandaState.enabled = false
        game.setObjState(game.mPandaPole, false, false)
    }
}

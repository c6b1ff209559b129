package com.bravevik.app.ui.drill

/**
 * End of GameFallFast's 3 s combo window: no new row was reached in time, so the combo drops back
 * to 0 (the next row starts the window again).
 */
class FallAnimEndListener(private val game: GameFallFast) : (Number) -> Unit {
    override fun invoke(value: Number) {
        game.setComboLevel(0)
    }
}

package com.bravevik.app.ui.drill

/**
 * Gold time of GameFallFast (5 s after a gold prop): while it runs every new row scores
 * bonusScore more. Start and every frame keep bonusActive on; the end (GoldTimeEndListener) turns
 * it off.
 */
class GoldTimeStartListener(private val game: GameFallFast) : (Number) -> Unit {
    override fun invoke(value: Number) {
        game.bonusActive = true
    }
}

class GoldTimeUpdateListener(private val game: GameFallFast) : (Float, Float) -> Unit {
    override fun invoke(value: Float, step: Float) {
        game.bonusActive = true
    }
}

class GoldTimeEndListener(private val game: GameFallFast) : (Number) -> Unit {
    override fun invoke(value: Number) {
        game.bonusActive = false
    }
}

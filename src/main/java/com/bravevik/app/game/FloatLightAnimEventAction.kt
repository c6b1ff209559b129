package com.bravevik.app.game

import com.bravevik.app.ui.drill.GameSwimAdventure

/**
 * Start action of the person's float frames of the invincible (light) look (GameSwimAdventure): the person now counts as
 * floating (not swimming), which updateTweens and the hit boxes read.
 */
class FloatLightAnimEventAction(private val game: GameSwimAdventure) : (Float) -> Unit {
    override fun invoke(value: Float) {
        game.peopleStatus.isSwim = false
    }
}

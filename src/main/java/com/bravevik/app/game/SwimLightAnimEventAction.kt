package com.bravevik.app.game

import com.bravevik.app.ui.drill.GameSwimAdventure

/**
 * Start action of the person's swim frames of the invincible (light) look (GameSwimAdventure): the person now counts as
 * swimming, which updateTweens and the hit boxes read.
 */
class SwimLightAnimEventAction(private val game: GameSwimAdventure) : (Float) -> Unit {
    override fun invoke(value: Float) {
        game.peopleStatus.isSwim = true
    }
}

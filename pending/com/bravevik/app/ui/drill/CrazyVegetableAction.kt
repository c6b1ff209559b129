/*
 * A numeric callback that ignores its argument and passes the game and effect player to
 * GameCrazyVegetable.handleEffect.
 */
package com.bravevik.app.ui.drill

import effect.EffectPlayer

class CrazyVegetableAction(
    private val game : GameCrazyVegetable, private val effect : EffectPlayer) : (Number)->Unit {
    override fun invoke(value: Number) {
        GameCrazyVegetable.handleEffect(game, effect)
    }
}

/*
 * A numeric callback that ignores its argument and calls EffectPlayer.update on the held effect
 * player.
 */
package com.bravevik.app.ui.drill

import effect.EffectPlayer

class ScoreRefreshAction(private val effect : EffectPlayer) : (Number)->Unit {
    override fun invoke(value: Number) {
        EffectPlayer.update(effect)
    }
}

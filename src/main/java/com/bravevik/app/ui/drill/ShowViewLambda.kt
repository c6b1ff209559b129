/*
 * Animation callback that sets the insect's shown flag first, then makes the sprite's view
 * visible.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ShowViewLambda(private val insect: GameClapInsect, private val sprite: DrillSprite) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        insect.status.shown = true
        sprite.view().visibility = View.VISIBLE
    }
}

/*
 * Makes the insect appear by setting spawnState visible and showing the sprite's view together;
 * the numeric argument is ignored.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class ClapInsectShowLambda(
    private val insect: GameClapInsect,
    private val sprite: DrillSprite,
) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        insect.spawnState.isVisible = true
        sprite.view().visibility = View.VISIBLE
    }
}

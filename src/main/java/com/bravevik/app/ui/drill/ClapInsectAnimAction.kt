/*
 * Sets up a DrillAnimation so it shows the insect sprite when it starts and hides it when it ends.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ClapInsectAnimAction(
    private val insect: GameClapInsect,
    private val sprite: DrillSprite
) : (DrillAnimation) -> Unit {
    override fun invoke(p1: DrillAnimation) {
        val builder = p1
        // These assignments replace any start or end callbacks the builder already had.
        builder.onStart = ClapInsectShowLambda(insect, sprite)
        builder.onEnd = ClapInsectHide(insect, sprite)
    }
}

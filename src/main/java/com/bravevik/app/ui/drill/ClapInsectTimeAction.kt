/*
 * Attaches the insect game's start and end handlers to a timing animation, leaving its update and
 * cancel handlers as they were.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation

internal class ClapInsectTimeAction(private val insect: GameClapInsect) : kotlin.Function1<DrillAnimation, Unit> {
    override fun invoke(anim: DrillAnimation) {
        anim.onStart = ClapInsectAnimStartAction(insect)
        anim.onEnd = ClapInsectAnimEndAction(insect)
    }
}

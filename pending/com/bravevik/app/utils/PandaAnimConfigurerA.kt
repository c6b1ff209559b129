package com.bravevik.app.utils

import com.bravevik.app.ui.drill.GameDrillBase

class PandaAnimConfigurerA(private val pitcher: DoubleGameLionPitcher) :
    (GameDrillBase.DrillAnimation) -> Unit {
    override fun invoke(anim: GameDrillBase.DrillAnimation) {
        // The panda is visible for the animation's length, then hidden.
        anim.onStart = PandaVisibleOn(pitcher)
        anim.onEnd = PandaVisibleOff(pitcher)
    }
}

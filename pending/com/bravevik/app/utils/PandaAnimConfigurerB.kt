package com.bravevik.app.utils

import com.bravevik.app.ui.drill.GameDrillBase

class PandaAnimConfigurerB(private val pitcher: DoubleGameLionPitcher) :
    (GameDrillBase.DrillAnimation) -> Unit {
    override fun invoke(anim: GameDrillBase.DrillAnimation) {
        // The panda flag is set at animation start and cleared at its end.
        anim.onStart = PandaFlagOnSetter(pitcher)
        anim.onEnd = PandaFlagOffSetter(pitcher)
    }
}

package com.bravevik.app.utils

import com.bravevik.app.ui.drill.GameDrillBase

class BearAnimConfigurer(private val pitcher: DoubleGameLionPitcher) :
    (GameDrillBase.DrillAnimation) -> Unit {
    /**
     * The bear flag is raised at animation start and cleared at its end.
     */
    override fun invoke(anim: GameDrillBase.DrillAnimation) {
        anim.onStart = BearFlagBOnAction(pitcher)
        anim.onEnd = BearFlagOffSetter(pitcher)
    }
}

package com.bravevik.app.utils

import com.bravevik.app.ui.drill.GameDrillBase

class TimeAnimBinder(private val pitcher: DoubleGameLionPitcher) :
    (GameDrillBase.DrillAnimation) -> Unit {
    override fun invoke(it: GameDrillBase.DrillAnimation) {
        // bearFlagA is true while the animation runs. It is set on start and cleared on end.
        it.startAction = {
            pitcher.mBearInfo.bearFlagA = true
        }
        it.endAction = {
            pitcher.mBearInfo.bearFlagA = false
        }
    }

}

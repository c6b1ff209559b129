/*
 * Hooks a drill animation so that bearFlagA on the pitcher's mBearInfo is true from the
 * animation's start until its end.
 */
package com.bravevik.app.utils


class TimeAnimBinder(private val pitcher: DoubleGameLionPitcher) :
    (com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) -> Unit {
    override fun invoke(it: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        it.onStart = {
            pitcher.mBearInfo.bearFlagA = true
        }
        it.onEnd = {
            pitcher.mBearInfo.bearFlagA = false
        }
    }

}

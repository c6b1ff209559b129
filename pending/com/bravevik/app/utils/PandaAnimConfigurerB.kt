/*
 * Wires a drill animation so the pitcher's panda flag is set when it starts and cleared again when
 * it ends.
 */
package com.bravevik.app.utils


class PandaAnimConfigurerB(private val pitcher: DoubleGameLionPitcher) :
    (com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) -> Unit {
    override fun invoke(anim: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        anim.onStart = PandaFlagOnSetter(pitcher)
        anim.onEnd = PandaFlagOffSetter(pitcher)
    }
}

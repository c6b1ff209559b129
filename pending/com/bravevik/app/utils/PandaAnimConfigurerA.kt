/*
 * Wires a drill animation so the pitcher's panda is made visible when it starts and hidden again
 * when it ends.
 */
package com.bravevik.app.utils


class PandaAnimConfigurerA(private val pitcher: DoubleGameLionPitcher) :
    (com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) -> Unit {
    override fun invoke(anim: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        anim.onStart = PandaVisibleOn(pitcher)
        anim.onEnd = PandaVisibleOff(pitcher)
    }
}

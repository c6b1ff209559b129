/*
 * Wires a drill animation for the bear: a BearFlagBOnAction runs at its start, and
 * BearFlagOffSetter clears the bear's flag at its end.
 */
package com.bravevik.app.utils


class BearAnimConfigurer(private val pitcher: DoubleGameLionPitcher) :
    (com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) -> Unit {
    override fun invoke(anim: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        anim.onStart = BearFlagBOnAction(pitcher)
        anim.onEnd = BearFlagOffSetter(pitcher)
    }
}

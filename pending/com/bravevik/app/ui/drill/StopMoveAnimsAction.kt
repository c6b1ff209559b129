package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * Triggers the host's moveAnim and moveFrameAnim where present, then starts outAnim; a missing
 * move animation is skipped.
 */
internal class StopMoveAnimsAction(
    private val animHost: DrillSprite,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        animHost.findAnim("moveAnim")?.trigger()
        animHost.findAnim("moveFrameAnim")?.trigger()
        animHost.startAnim("outAnim")
    }
}

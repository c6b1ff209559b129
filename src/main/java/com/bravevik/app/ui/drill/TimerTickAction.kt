/*
 * Callback that ignores its argument and passes the held timer sprite to DrillSprite.release.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class TimerTickAction(
    private val timer: DrillSprite,
) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        DrillSprite.release(timer)
    }
}

/*
 * Forwards each call to DrillSprite.triggerFlow for the owner and ignores the number.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class TriggerFlowAction(
    private val owner: DrillSprite
) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        DrillSprite.triggerFlow(owner)
    }
}

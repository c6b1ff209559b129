/*
 * Callback that removes the given sprite from the slot's members when the flag is false. A true
 * flag leaves the members untouched.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.FlowSlot
import kotlin.jvm.functions.Function2

class ItemRemoveLambda(
    val owner: FlowSlot
) : Function2<Boolean, DrillSprite, Unit> {
    override fun invoke(p1: Boolean, item: DrillSprite) {
        if (!p1) {
            owner.members.remove(item)
        }
    }
}

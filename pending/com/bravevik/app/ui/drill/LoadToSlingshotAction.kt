/*
 * Poll step that detaches an idle vegetable of the given type and starts its loadToSlingshot
 * animation, returning false while none is free.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameCrazyVegetable.VegetableType
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import kotlin.jvm.internal.Ref

internal class LoadToSlingshotAction(
    private val target: Ref.ObjectRef<DrillSprite?>,
    private val vegetable: GameCrazyVegetable,
    private val type: VegetableType
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // The result, even when null, is stored in the shared ref for the caller.
        target.element = vegetable.findIdleVegetable(type)
        val current: DrillSprite? = target.element
        if (current != null) {
            current.attachTo(null)
            target.element?.setAnim("loadToSlingshot")
            return true
        }
        return false
    }
}

/*
 * Hides the sprite holder through its own hide(), ignoring the numeric argument.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class HideHolderAction(private val holder: DrillSprite) : kotlin.Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        holder.hide()
    }
}

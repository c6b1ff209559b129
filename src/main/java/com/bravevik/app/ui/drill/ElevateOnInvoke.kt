/*
 * Raises the owner's view elevation to 20f on each call and ignores the argument.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ElevateOnInvoke(
    private val owner: DrillSprite
) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        owner.view.elevation = 20f
    }
}

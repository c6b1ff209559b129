/*
 * Polls the falling sprite on each update and starts the given animation once the sprite's bottom
 * edge reaches the guard's y position.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class GuardDropCheckAction(
    private val vegetable: GameCrazyVegetable,
    private val builder: DrillAnimation,
    private val view: DrillSprite
) : (Number?, Number) -> Unit {
    override fun invoke(startV: Number?, endV: Number) {
        @Suppress("UNUSED_VARIABLE")
        val endValue = endV.toFloat()
        // The sprite's bottom is its top y plus its height.
        val guardPos = view.point.y + view.size.height
        // This check runs on every update, so start() is called again on each frame while the
        // condition stays true.
        if (guardPos >= vegetable.mGuard.point.y) {
            builder.start()
        }
    }
}

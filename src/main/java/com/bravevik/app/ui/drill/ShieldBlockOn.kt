/*
 * Marks the sprite as shield-blocked in its properties map, then replays the given animation from
 * the start.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ShieldBlockOn(
    private val view: DrillSprite,
    private val animation: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        p1 as Number
        this.view.properties["isShieldBlock"] = true
        // The reset comes before start, so the animation replays from the beginning even if it
        // already ran.
        this.animation.reset()
        this.animation.start()
    }
}

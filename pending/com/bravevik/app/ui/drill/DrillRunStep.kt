/*
 * Advances the held animation by one step on each call; the numeric argument is only cast-checked,
 * and a non-number throws.
 */
package com.bravevik.app.ui.drill

class DrillRunStep(private val animation: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        p1 as Number
        this.animation.step()
    }
}

/*
 * Callback that ignores its argument and stops the captured DrillAnimation.
 */
package com.bravevik.app.ui.drill

class AnimStopLambda(private val anim: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) : Function1<Any?, Unit> {
    override fun invoke(v: Any?) {
        anim.stop()
    }
}

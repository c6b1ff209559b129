/*
 * Per-frame update that flips the view horizontally once every half of the animation's duration.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim

class FlipScaleLambda(
    private val anim: ViewBoundFAnim,
    private val view: BaseRPGIVObj<*>
) : (Number, Float) -> Unit {
    override fun invoke(p1: Number, p2: Float) {
        // With duration 1: elapsed 0.3 gives 0.6, so index 0 and scaleX 1. Elapsed 0.7 gives 1.4,
        // so index 1 and scaleX -1.
        anim.apply {
            // 每半个周期水平翻转一次
            if ((elapsed / (duration / 2)).toInt() % 2 == 0) view.scaleX = 1f else view.scaleX = -1f
        }
    }

}

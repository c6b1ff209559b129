/*
 * Configures an animation so that a CooperateRoundLambda for the given pose runs when it ends.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation

class CooperatePoseTimeAnimInit(private val pose: DoubleGameCooperatePose): Function1<DrillAnimation, Unit>{
    override fun invoke(p1: DrillAnimation) {
            val anim = p1
            // 动画结束时的回调
            anim.onEnd = CooperateRoundLambda(pose)
    }

}

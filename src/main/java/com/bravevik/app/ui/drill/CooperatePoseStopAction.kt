package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation

/** Stops the pose animation it belongs to (CooperatePoseLambda). */
class CooperatePoseStopAction(private val anim: DrillAnimation) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        anim.stop()
    }
}

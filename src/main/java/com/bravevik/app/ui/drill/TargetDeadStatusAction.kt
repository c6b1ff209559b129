/*
 * Fits the (Number) -> Unit shape; invoking it with any value writes Dead to the target's status.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.ObjStatus

/**
 * 设置目标的状态为 [ObjStatus.Dead]
 *
 */
class TargetDeadStatusAction(private val target: BaseRPGIVObj<*>) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        target.mStatus = ObjStatus.Dead
    }
}

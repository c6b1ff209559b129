/*
 * Marks the held object's status as Dead when invoked; the numeric argument is only cast-checked,
 * and a non-number throws.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class DeadStatus(private val target: BaseRPGIVObj<*>) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        p1 as Number
        this.target.mStatus = ObjStatus.Dead
    }
}

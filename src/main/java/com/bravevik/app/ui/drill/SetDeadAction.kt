/*
 * Marks the target object dead when invoked; the numeric argument is ignored.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.ObjStatus

class SetDeadAction(private val target: BaseRPGIVObj<*>) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        target.mStatus = ObjStatus.Dead
    }
}

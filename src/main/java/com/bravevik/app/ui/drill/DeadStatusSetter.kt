/*
 * Sets the target's status to Dead whenever invoked, whatever number is passed.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.Bind2Obj

class DeadStatusSetter(val target: Bind2Obj<*>) : (Number) -> Unit {
    override fun invoke(value: Number) {
        target.mStatus = ObjStatus.Dead
    }
}

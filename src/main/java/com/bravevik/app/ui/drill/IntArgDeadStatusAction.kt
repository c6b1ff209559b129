/*
 * Marks the object Dead when invoked; the Int argument is ignored.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class IntArgDeadStatusAction(private val obj: BaseRPGIVObj<*>) : ((Int) -> Unit) {
    override fun invoke(p1: Int) {
        obj.mStatus = ObjStatus.Dead
    }
}

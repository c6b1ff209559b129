/*
 * Marks the given object Dead when invoked, whatever Number is passed.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.ObjStatus

class SetDeadStatus(private val obj:  BaseRPGIVObj<*>) : Function1<Number, Unit>{

    override fun invoke(p1: Number) {
        obj.mStatus = ObjStatus.Dead
    }
}

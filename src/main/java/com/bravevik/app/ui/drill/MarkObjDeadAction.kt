/*
 * Callback that ignores its number and sets the object's status to Dead.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.ObjStatus

class MarkObjDeadAction(private val obj: BaseRPGIVObj<*>) : (Number) -> Unit {
    override fun invoke(it: Number) {
        obj.mStatus = ObjStatus.Dead
    }

}

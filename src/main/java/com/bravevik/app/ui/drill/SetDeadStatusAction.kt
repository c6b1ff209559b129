/*
 * Callback that ignores its numeric argument and marks the target's status as Dead.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.ObjStatus

class SetDeadStatusAction(
    private val target: BaseRPGIVObj<Any>
) : (Number) -> Unit {
    override fun invoke(number: Number) {
        target.mStatus = ObjStatus.Dead
    }
}

package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.ObjStatus
import kotlin.jvm.internal.Lambda

/**
 * Marks the target as dead by assigning ObjStatus.Dead to its mStatus on every call, ignoring the
 * numeric argument.
 */
class SetDeadStatusCopyLambda(val target: BaseRPGIVObj<Any>) : Lambda<Unit>(1), (Number) -> Unit {
    override fun invoke(param: Number) {
        val status: ObjStatus = ObjStatus.Dead
        target.mStatus = status
    }
}

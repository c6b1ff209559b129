/*
 * Invoking it marks the captured object's status Dead; the argument must be a Number, else the
 * cast throws, and its value is unused.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import kotlin.jvm.internal.Lambda
import app.drill.anim.ObjStatus

/** Marks a BaseRPGIVObj as dead. */
class CheckedNumberDeadSetter(
    private val obj: BaseRPGIVObj<*>
) : Lambda<Unit>(1), Function1<Any, Unit> {
    override fun invoke(_this_obj: Any) {
        _this_obj as Number
        obj.mStatus = ObjStatus.Dead
    }
}

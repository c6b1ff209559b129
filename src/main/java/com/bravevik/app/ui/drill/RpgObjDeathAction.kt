/*
 * When invoked, sets the wrapped object's status to Dead and ignores the float it receives.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGFLObj
import app.drill.anim.ObjStatus

internal class RpgObjDeathAction(
    private val obj: BaseRPGFLObj<Any>
) : Function1<Float, Unit> {
    override fun invoke(value: Float) {
        obj.mStatus = ObjStatus.Dead
    }
}

/*
 * Callback that sets the view object's status to Dead, whatever numeric value it is given.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class ViewObjDeadSetter(val view: BaseRPGIVObj<*>) : Function1<Number, Unit> {
    override fun invoke(value: Number) {
        view.mStatus = ObjStatus.Dead
    }
}

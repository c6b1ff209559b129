/*
 * Copies only a Dead status onto the target; any other status leaves it unchanged.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class DeadStatusHandler(val target: BaseRPGIVObj<*>) : (ObjStatus) -> Unit {
    override fun invoke(status: ObjStatus) {
        if (status == ObjStatus.Dead) target.mStatus = ObjStatus.Dead
    }
}

/*
 * Callback that removes target from the archer's object container once its status turns Dead and
 * ignores every other status.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class DeadStateHandler(
    val doubleArcher: DoubleGameBalloonArcher,
    val target: BaseRPGIVObj<Any>
) : (ObjStatus) -> Unit {
    override operator fun invoke(status: ObjStatus) {
        if (status == ObjStatus.Dead) {
            doubleArcher.getObjContainer().remove(target)
        }
    }
}

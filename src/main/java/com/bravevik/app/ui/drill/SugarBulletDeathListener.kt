/*
 * Status listener that removes the target's body from the bullet's physics world when the status
 * is Dead; every other status is ignored.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.ObjStatus

class SugarBulletDeathListener(
    private val bullet: DoubleGameSugarBullet,
    private val target: BaseRPGIVObj<*>
) : (ObjStatus) -> Unit {
    override fun invoke(status: ObjStatus) {
        if (status == ObjStatus.Dead) {
            bullet.physicsWorld.removeBody(target)
        }
    }
}

/*
 * Marks the sprite dead when the callback fires, whatever argument it receives.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.ObjStatus

class SetObjDeadAction(private val sprite: BaseRPGIVObj<Any>) : (Number?) -> Unit {
    override fun invoke(p1: Number?) {
        sprite.mStatus = ObjStatus.Dead
    }
}

/*
 * A callback adapter: whatever number it is passed, the wrapped object's mStatus becomes
 * ObjStatus.Dead.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

/**
 * Sets the object's status to Dead.
 */
class ObjDeadStatusLambda(
    private val obj: BaseRPGIVObj<Any>,
) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        obj.mStatus = ObjStatus.Dead
    }
}

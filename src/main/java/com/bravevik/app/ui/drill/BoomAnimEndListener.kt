package com.bravevik.app.ui.drill

import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

/** End of a one-shot blast animation: the blast object is removed (Dead). */
class BoomAnimEndListener(private val blast: BaseRPGIVObj<*>) : (Number) -> Unit {
    override fun invoke(value: Number) {
        blast.mStatus = ObjStatus.Dead
    }
}

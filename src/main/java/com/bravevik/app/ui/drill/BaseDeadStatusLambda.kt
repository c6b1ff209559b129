/*
 * When invoked, sets the target object's mStatus to ObjStatus.Dead; the number passed in is not
 * read.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.ObjStatus

class BaseDeadStatusLambda(
    private val target: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<Any>,
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        target.mStatus = ObjStatus.Dead
    }
}

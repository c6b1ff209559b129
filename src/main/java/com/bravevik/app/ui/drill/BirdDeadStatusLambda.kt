/*
 * Acts as a callback that, when invoked with any number (which it ignores), sets the given
 * object's status to Dead.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.ObjStatus

class BirdDeadStatusLambda(
    private val bird: BaseRPGIVObj<*>
) : (Number) -> Unit {
    override fun invoke(t: Number) {
        bird.mStatus = ObjStatus.Dead
    }
}

/*
 * Callback that sets the captured item's status to ObjStatus.Dead, ignoring the number it
 * receives.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.ObjStatus

/**
 * 把对象状态设为 Dead 的回调。
 */
class ItemDeadStatusLambda(
    private val item: BaseRPGIVObj<Any>,
) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        item.mStatus = ObjStatus.Dead
    }
}

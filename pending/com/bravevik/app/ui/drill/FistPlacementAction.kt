/*
 * When invoked, moves the fist to obj's position within the root frame, places position -1 at
 * obj1's center and marks obj1 dead.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGFLObj
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.ObjStatus

class FistPlacementAction(private val fist: GameSpaceFist,private val obj: BaseRPGIVObj<*>, private val obj1: BaseRPGFLObj<*>): (Number) -> Unit {
    override fun invoke(p1: Number) {
        val pos = obj.getPosInFrame(fist.mBinding.rootFl)
        // Adds half of obj's prop height to y, so the fist aims lower than the position that
        // getPosInFrame returns.
        fist.moveFist(pos.apply { y += obj.mPropSize.height / 2 })

        // 消灭该异星体
        val centerXY = obj1.centerXY
        fist.setPosition(-1, PointF(centerXY.first.toFloat(), centerXY.second.toFloat()))
        obj1.mStatus = ObjStatus.Dead
    }
}

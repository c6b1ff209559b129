/*
 * Runs when an object dies. It shows an effect at the object's frame position, shifted down by
 * half its height. It then deducts 4 points at the object's centre, truncated to whole pixels, and
 * marks the object Dead.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class DeadPoseUpdater(
    private val fist: GameSpaceFist,
    private val obj: BaseRPGIVObj<*>
) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        val uiRef = fist.mBinding

        val pos = obj.getPosInFrame(uiRef.rootFl)
        pos.y += obj.mPropSize.height / 2
        GameSpaceFist.showEffectAt(fist, pos)

        val center = obj.centerXY
        fist.updateScore(-4, PointF(center.first.toInt().toFloat(), center.second.toInt().toFloat()))

        obj.mStatus = ObjStatus.Dead
    }
}

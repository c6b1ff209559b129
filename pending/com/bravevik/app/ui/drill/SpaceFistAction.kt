/*
 * Handles a fist hit. It punches at a point lowered from the first object's frame position, shows
 * -3 at the second object's center, then marks that second object dead.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import app.drill.anim.ObjStatus

/**
 * 拳头命中：在对象下方触发效果，显示扣分并将目标标记为死亡
 */
internal class SpaceFistAction(
    private val fist: GameSpaceFist,
    private val obj: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>,
    private val obj1: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGFLObj<*>
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        var posInFrame = obj.getPosInFrame(fist.binding.rootLayout)
        // The !! throws if no position is found in the root layout. Adding half the height lowers
        // the point: y 200 with height 80 gives 240.
        posInFrame!!.y = posInFrame.y + obj.mPropSize.height / 2
        GameSpaceFist.punchAt(fist, posInFrame)
        val centerXY = obj1.centerXY
        fist.showScore(-3, PointF(centerXY.first.toFloat(), centerXY.second.toFloat()))
        // Set only after the score has been shown at this object's center.
        obj1.mStatus = ObjStatus.Dead
    }
}

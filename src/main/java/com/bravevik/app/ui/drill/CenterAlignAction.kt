/*
 * A two-argument callback that moves the target object so that its center coincides with the
 * source object's current center.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.PropPos
import kotlin.jvm.internal.Lambda

class CenterAlignAction(
    private val target: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<Any>,
    private val source: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>,
) : Lambda<Unit>(2), (Number, Float) -> Unit {

    override fun invoke(
        percent: Number,
        ratio: Float,
    ) {

        // The source center is read fresh on each call, so repeated calls keep the target tracking
        // the source.
        val (cx, cy) =
            this.source.centerXY

        val center =
            PropPos(
                x = cx,
                y = cy,
            )

        // 让 target 的中心与 source 的中心对齐
        this.target.setPosByCenter(
            centerPoint = center,
        )
    }
}

/*
 * Two-argument callback that ignores its arguments and, on each call, centers the target on the
 * source's current center point.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.PropPos
import kotlin.jvm.functions.Function2

class CenterPosLambda(
    val target: BaseRPGIVObj<Any?>,
    val source: BaseRPGIVObj<*>
) : Function2<Number?, Number, Unit> {
    override fun invoke(p1: Number?, p2: Number) {
        val (x, y) = source.centerXY
        target.setPosByCenter(PropPos(x, y))
    }
}

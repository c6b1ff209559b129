/*
 * Two-argument callback that ignores its arguments and moves the mover to the target's
 * currentPoint() x and the target's point y on each call.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import kotlin.jvm.functions.Function2

class MoveToLambda(
    val mover: DrillSprite,
    val target: DrillSprite
) : Function2<Number?, Number, Unit> {
    override fun invoke(p1: Number?, p2: Number) {
        mover.moveTo(target.currentPoint().x.toFloat(), target.point.y.toFloat())
    }
}

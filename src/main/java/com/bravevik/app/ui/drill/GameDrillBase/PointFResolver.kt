/*
 * Callback that stores a new PointF start point in result: source.startPos when it is set,
 * otherwise the fallback sprite's current point. The argument is ignored.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import kotlin.jvm.internal.Ref

/**
 * [PointFResolver]：解析移动起点，未指定起点时取目标当前位置。
 */
class PointFResolver(
    val result: Ref.ObjectRef<android.graphics.PointF>,
    val source: DrillAnimations.MoveInfo,
    val fallback: DrillSprite
) : (Float?) -> Unit {
    override fun invoke(number: Float?) {
        // Building a new PointF copies the coordinates, so later moves of the sprite do not change
        // the captured start.
        result.element = if (source.startPos == null) {
            android.graphics.PointF(fallback.point.x, fallback.point.y)
        } else {
            source.startPos!!.let { android.graphics.PointF(it.x, it.y) }
        }
    }
}

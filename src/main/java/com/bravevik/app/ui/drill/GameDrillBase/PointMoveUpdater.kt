/*
 * Update callback that interpolates linearly between the PointF in startRef and source.endPos by
 * the animation value, then moves the target there. It reuses one PointF for every frame and reads
 * startRef.element on each call, so startRef must already be filled.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import kotlin.jvm.internal.Ref

/**
 * [PointMoveUpdater]：按动画进度在起点与终点之间插值，并移动目标。
 */
class PointMoveUpdater(
    val point: android.graphics.PointF,
    val startRef: Ref.ObjectRef<android.graphics.PointF>,
    val source: DrillAnimations.MoveInfo,
    val target: DrillSprite
) : (Float?, Float) -> Unit {
    override fun invoke(number: Float?, extra: Float) {
        if (number != null) {
            val progress = number
            val start = startRef.element
            val sx = start.x
            val end = source.endPos
            // For example, start x 10, end x 50 and progress 0.5 give x 30.
            point.x = (end.x - sx) * progress + sx
            val sy = start.y
            point.y = (end.y - sy) * progress + sy
            target.moveTo(point)
        }
    }
}

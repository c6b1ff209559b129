/*
 * Configures and starts an animation of duration 0.2 running from 0 to 1, with an update callback
 * built from the given points and sprites and an end callback built from the targets, the durian
 * and its block state.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import kotlin.jvm.internal.Lambda
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class DurianBuildLambda(
    val startPoint: PointF,
    val endPoint: PointF,
    val startTarget: DrillSprite,
    val midPoint: PointF,
    val endTarget: DrillSprite,
    val durian: GameDurian,
    val durianState: GameDurian.DurianBlock
) : Lambda<Unit>(1), (DrillAnimation) -> Unit {
    override fun invoke(config: DrillAnimation) {
        config.setDuration(0.2f, 0)
        config.setValues(0, 1)
        // These two scratch points are created once per invocation and shared by every update call
        // of this animation.
        val pointA = PointF()
        val pointB = PointF()
        config.onUpdate = InterpolatePointsLambda(pointA, startPoint, endPoint, startTarget, pointB, midPoint, endTarget)
        config.onEnd = FruitJuiceHitAction(startTarget, endTarget, durian, durianState, endPoint)
        // start is called only after both callbacks are set, so the running animation uses them.
        config.start()
    }
}

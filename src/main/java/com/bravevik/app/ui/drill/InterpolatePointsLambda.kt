/*
 * The first argument is the fraction; results go into the two held PointF buffers, which are
 * reused on every call, before each sprite is positioned, and the second argument is ignored.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import kotlin.jvm.internal.Lambda
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * Moves both sprites from their start points towards [endPoint] by the given fraction.
 */
internal class InterpolatePointsLambda(
    private val tmpPA: PointF,
    private val startPoint: PointF,
    private val endPoint: PointF,
    private val sprite: DrillSprite,
    private val tmpPB: PointF,
    private val startPointB: PointF,
    private val spriteB: DrillSprite,
) : Lambda<Unit>(2), Function2<Number?, Float, Unit> {
    override fun invoke(param1: Number?, param2: Float) {
        // A null fraction leaves both sprites where they are.
        if (param1 != null) {
            val f1: Float = param1.toFloat()
            val f = startPoint.x + (endPoint.x - startPoint.x) * f1
            tmpPA.x = f
            val f2 = startPoint.y + (endPoint.y - startPoint.y) * f1
            tmpPA.y = f2
            sprite.setPosition(tmpPA)
            // The second sprite uses its own start but the shared end; from x 0 to 100 at fraction
            // 0.25 it lands at x 25.
            val f3 = startPointB.x + (endPoint.x - startPointB.x) * f1
            tmpPB.x = f3
            val f4 = startPointB.y + (endPoint.y - startPointB.y) * f1
            tmpPB.y = f4
            spriteB.setPosition(tmpPB)
        }
    }
}

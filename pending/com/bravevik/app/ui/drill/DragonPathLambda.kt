/*
 * Sets up and starts one dragon movement animation. It runs for 0.3 seconds with values from 0 to
 * 1. On each update, PointsLerpAction moves the origin sprite along the given points. When it
 * ends, SummonDragonStepAction gets the same start index, dragon, origin and points.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class DragonPathLambda(
  private val startIndex: Int,
  private val dragon: GameSummonDragon,
  private val origin: DrillSprite,
  private val points: List<Pair<DrillSprite, PointF?>>,
) : (com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) -> Unit {
  override fun invoke(invoke: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
    invoke.setDuration(0.3f, 0)
    invoke.setValues(0, 1)
    invoke.onUpdate = PointsLerpAction(origin, points)

    // The end handler is attached before start(), so it is already in place for the whole run.
    invoke.onEnd = SummonDragonStepAction(startIndex, dragon, origin, points)

    invoke.start()
  }
}

/*
 * Wave config whose wave value is the x coordinate of the right hand point, falling back to 0 when
 * either the result or that point is null.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill

class RightHandWaveConfig() : Drill.WaveConfig() {
  override fun getWaveValue(result: HumanResult?): Float {
    var x: Float
    if (result == null) {
      x = 0.0F
    } else {
      val bodyPoint: PointF? = result.getBodyPoint(HumanResult.BodyIndex.right_hand)
      if (bodyPoint == null) {
        x = 0.0F
      } else {
        x = bodyPoint.x
      }
    }

    return x
  }
}

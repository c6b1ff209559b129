/*
 * Wave config whose value is the distance from EmptyPoint.noPoint to the knee point, with
 * wave_second_to_first set to 0.01.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill
import pose.BodyPointUtils
import pose.EmptyPoint

class KneeWaveConfig : Drill.WaveConfig() {
  init {
    wave_second_to_first = 0.01f
  }

  override fun getWaveValue(result: HumanResult?): Float? {
    // A null result gives null rather than a distance.
    return result?.let { result ->
      androidx.navigation.GeneralUtils.distanceTo(EmptyPoint.noPoint, BodyPointUtils.getKnee(result, true))
    }
  }
}

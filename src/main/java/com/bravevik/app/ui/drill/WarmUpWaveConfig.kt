/*
 * Wave config whose value is the mean y of the knee and foot points. The body ratio comes from the
 * activity, min_duration is 0 and max_duration is 300.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill
import pose.BodyPointUtils

class WarmUpWaveConfig(
  activity: WarmUpSmallStepActivity,
) : Drill.WaveConfig() {
  init {
    wave_body_ratio = activity.waveHeightRatio
    min_duration = 0
    max_duration = 300
  }

  override fun getWaveValue(result: HumanResult?): Float? {
    // A null result gives 0 rather than null. Example: knee y 400 and foot y 500 give 450.
    if (result == null) return 0f
    return (BodyPointUtils.getKnee(result, false).y + BodyPointUtils.getFoot(result, false).y) / 2
  }
}

/*
 * Wave settings for a Drill: the tracked value is the mean y of the knee and foot points taken
 * from a HumanResult, and the wave-to-body ratio comes from the activity.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill
import pose.BodyPointUtils

class KneeFootWaveConfig(activity:WarmUpSmallStepActivity) : Drill.WaveConfig() {

    init {
        wave_body_ratio = activity.waveHeightRatio
        // Durations are limited to the range 0..300.
        min_duration = 0
        max_duration = 300
    }

    override fun getWaveValue(result: HumanResult?): Float {
        // With no result the value is 0f, so no pose gives a flat reading.
        return if(result==null) 0f
        else {
            val ll: PointF = BodyPointUtils.getKnee(result, true)
            val rr: PointF = BodyPointUtils.getFoot(result, true)
            (ll.y + rr.y) / 2
        }
    }
}

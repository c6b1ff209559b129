/*
 * Produces a wave value from one knee: the distance from EmptyPoint.noPoint to the knee that
 * BodyPointUtils returns, or null when there is no human result.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill
import pose.BodyPointUtils
import pose.EmptyPoint

class OtherKneeWaveConfig : Drill.WaveConfig() {
    init {
        wave_second_to_first = 0.01F
    }

    override fun getWaveValue(humanResult: HumanResult?): Float? {
        return humanResult?.let {
            val knee = BodyPointUtils.getKnee(it, false)
            androidx.navigation.GeneralUtils.distanceTo(EmptyPoint.noPoint, knee)
        }
    }

}

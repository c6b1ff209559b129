/*
 * Measures a wave value as the distance from EmptyPoint.point to the point that
 * BodyPointUtils.getHand returns with false, or null when there is no pose result; the constructor
 * also sets wave_second_to_first to 0.01.
 */
package com.bravevik.app.ui.drill

import androidx.navigation.GeneralUtils
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill
import pose.BodyPointUtils
import pose.EmptyPoint
class OtherHandWaveConfig : Drill.WaveConfig() {
    init {
        wave_second_to_first = 0.01f
    }

    override fun getWaveValue(humanResult: HumanResult?): Float? {
        if (humanResult == null ) {
            return null
        }

        val wristPoint = BodyPointUtils.getHand(humanResult, false)

        val hipCenterPoint = EmptyPoint.point

        return GeneralUtils.distanceTo(hipCenterPoint, wristPoint)
    }
}

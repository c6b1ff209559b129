/*
 * Wave config that measures, for each human result, the distance from EmptyPoint.noPoint to the
 * point from BodyPointUtils.getHand. A null result yields null.
 */
package com.bravevik.app.ui.drill

import androidx.navigation.GeneralUtils
import pose.BodyPointUtils
import pose.EmptyPoint
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill

class HandWaveConfig : Drill.WaveConfig() {
    init {
        wave_second_to_first = 0.01f
    }

    override fun getWaveValue(res: HumanResult?): Float? {
        if (res == null) return null
        val handValue = BodyPointUtils.getHand(res, true)
        val fixed = EmptyPoint.noPoint
        return GeneralUtils.distanceTo(fixed, handValue)
    }
}

/*
 * Supplies wave settings for the rope-throw drill. The minimum wave height scales with shoulder
 * width, and the tracked value is the hand centre's vertical position.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.model.Drill

class ThrowRopeWaveConfig(private val drill: ThrowRopeDrill) : Drill.WaveConfig() {
    override fun getMinWaveHeight(dinfo: WaveDetect.WaveInfo?): Float {
        val first = dinfo?.firstInfo
        val last = first?.getLast()
        // Shoulder width falls back to 100 when the wave info, its first info or that info's last
        // entry is null. With a width of 80 and a factor of 0.5, the minimum height is 40.
        val shoulderW = if (dinfo == null || first == null || last == null) 100F else last.getShoulderDistance()
        return shoulderW * drill.drillConfig.android_hands_height_throw
    }

    override fun getWaveValue(result: HumanResult?): Float? {
        return result?.getHandCenter()?.y
    }
}

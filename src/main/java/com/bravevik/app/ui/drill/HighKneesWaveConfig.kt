/*
 * Supplies wave-detection settings for a high-knees drill. The tracked value is the left foot's y
 * coordinate, and the minimum wave height comes from the foot-to-knee span of the wave's first
 * result.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.model.Drill
import kotlin.math.abs

internal class HighKneesWaveConfig(private val drill: HighKneesRopeDrill) : Drill.WaveConfig() {
    override fun getMinWaveHeight(waveInfo: WaveDetect.WaveInfo?): Float {
        // If the wave, its first result or either point is missing, that y counts as 0.
        val minKneeHeight = abs((waveInfo?.first?.getBodyPoint(HumanResult.BodyIndex.left_foot)?.y ?: 0f) - (waveInfo?.first?.getBodyPoint(HumanResult.BodyIndex.left_knee)?.y ?: 0f))
        // For example, foot y 400 and knee y 300 with android_legHeight 0.5 give a minimum wave
        // height of 50.
        val minWaveHeight = minKneeHeight * drill.config.android_legHeight
        return minWaveHeight
    }

    override fun getWaveValue(result: HumanResult?): Float? {
        val bodyPoint: PointF? = result?.getBodyPoint(HumanResult.BodyIndex.left_foot)
        return bodyPoint?.y
    }
}

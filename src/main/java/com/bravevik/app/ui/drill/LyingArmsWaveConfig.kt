/*
 * Sets up wave detection for the lying arm drill from the activity's settings. The tracked value
 * is the negated buttocks center y. The minimum wave height is a ratio of the averaged body
 * height.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.model.Drill

/**
 * 躺卧手臂伸展的波形配置
 */
internal class LyingArmsWaveConfig(
    private val activity: LyingArmsExtensionActivity,
) : Drill.WaveConfig() {

    init {
        min_duration = activity.scoreInterval.toInt()
        // The other limits are fixed: 3000 maximum duration, a queue of 90 and a second-to-first
        // ratio of 0.9.
        max_duration = 3000
        queue_size = 90
        wave_body_ratio = activity.upBodyRatio
        wave_second_to_first = 0.9f
        bodyVisible = activity.getBody_drill_visible()
    }

    /**
     * Negated so that a smaller y gives a larger value. Returns null when there is no result or no
     * center.
     */
    override fun getWaveValue(waveDetect: HumanResult?): Float? = waveDetect?.getButtocksCenter()?.y?.let { -it }

    override fun getMinWaveHeight(waveInfo: WaveDetect.WaveInfo?): Float {
        // Falls back to 1.0 when there is no wave info or no first entry.
        if (waveInfo == null) return 1.0f
        val waveAvg = waveInfo.first ?: return 1.0f
        // Writes the body rectangle into the activity's shared reusableRect, which is read next.
        // The !! throws if that rect is null. For example, height 400 with ratio 0.3 gives 120.
        waveAvg.getBodyRectF(
            true,
            false,
            activity.getBody_average_visible(),
            activity.reusableRect
        )
        val rect = activity.reusableRect
        return rect!!.height() * wave_body_ratio
    }
}

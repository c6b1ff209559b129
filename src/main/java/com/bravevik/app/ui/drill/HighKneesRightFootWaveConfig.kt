/*
 * Feeds right-foot y values to the wave detector. It sets the minimum wave height from the
 * foot-to-knee distance in the wave's first frame, scaled by android_legHeight.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.model.Drill
import kotlin.math.abs

/**
 * 高抬腿波形检测配置，以右脚的 y 坐标作为波形值。
 *
 * 最小波高取右脚 y 与右膝 y 之差的绝对值，乘以腿高系数。
 *
 * @property drill 所属高抬腿跳绳游戏实例
 */
class HighKneesRightFootWaveConfig(private val drill: HighKneesRopeDrill) : Drill.WaveConfig() {
    override fun getMinWaveHeight(wave: WaveDetect.WaveInfo?): Float {
        val mi = wave?.first
        val minY: Float = mi?.getBodyPoint(HumanResult.BodyIndex.right_foot)?.y ?: 0f
        val maxY: Float = mi?.getBodyPoint(HumanResult.BodyIndex.right_knee)?.y ?: 0f
        // A missing point counts as 0; for example, foot 0.8 and knee null give 0.8 times the
        // factor.
        return abs(minY - maxY) * drill.config.android_legHeight
    }

    override fun getWaveValue(r: HumanResult?): Float? {
        return r?.getBodyPoint(HumanResult.BodyIndex.right_foot)?.y
    }
}

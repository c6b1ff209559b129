/*
 * Wave configuration that tracks the left leg. Each frame yields one value from foot and knee
 * height, and the minimum wave height scales with the body box of the wave's first item.
 */
package com.bravevik.app.ui.drill

import android.graphics.RectF

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.model.Drill

/**
 * 跳绳换脚训练的波形配置
 *
 */
class JumpRopeChangeLeftWaveConfig(private val drill: JumpRopeChangeDrill) : Drill.WaveConfig() {
    /**
     * Averages left foot and left knee y; a missing result or point gives null, so the frame is
     * skipped.
     */
    override fun getWaveValue(result: HumanResult?): Float? {
        val footY = result?.getBodyPoint(HumanResult.BodyIndex.left_foot)?.y ?: return null
        val kneeY = result.getBodyPoint(HumanResult.BodyIndex.left_knee)?.y ?: return null
        // For example, foot y 500 and knee y 400 give (500 + 400) / 2 = 450.
        return (footY + kneeY) / 2
    }

    override fun getMinWaveHeight(info: WaveDetect.WaveInfo?): Float {
        // No wave info, or no first item, falls back to a minimum height of 1.
        val item = info?.getFirst() ?: return 1f
        val config = drill.config
        // Fills the single lazily created RectF with the body bounds, so every call reuses one
        // instance instead of allocating.
        item.getBodyRectF(true, false, drill.getBody_average_visible(), rectLazy.value)
        // For example, a body height of 300 with a perfect factor of 0.1 gives 30.
        val minHeight = rectLazy.value.height() * config.android_jump_rope_change_perfect
        return minHeight
    }

    private val rectLazy = lazy(RectFactory.instance)

    private class RectFactory : () -> RectF {
        override fun invoke(): RectF {
            return RectF()
        }

        companion object {
            val instance = RectFactory()
        }
    }
}

package com.bravevik.app.ui.drill

import android.graphics.RectF

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.model.Drill

/**
 * 跳绳换脚训练的波形配置
 *
 */
class JumpRopeWaveConfig3(private val drill: JumpRopeChangeDrill) : Drill.WaveConfig() {
    /**
     * Averages left foot and left knee y; a missing result or point counts as 0, e.g. foot 400
     * alone gives 200.
     */
    override fun getWaveValue(result: HumanResult?): Float {
        return ((result?.getBodyPoint(HumanResult.BodyIndex.left_foot)?.y ?: 0f) + (result?.getBodyPoint(HumanResult.BodyIndex.left_knee)?.y ?: 0f)) / 2
    }

    override fun getMinWaveHeight(info: WaveDetect.WaveInfo?): Float {
        // With no wave info the minimum height falls back to 1.
        val item = info?.getFirst() ?: return 1f
        val config = drill.config
        // The lazily created RectF is reused as an output buffer on every call.
        item.getBodyRectF(true, false, drill.getBody_average_visible(), rectLazy.value)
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

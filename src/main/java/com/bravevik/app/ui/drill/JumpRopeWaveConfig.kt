/*
 * Supplies the jump rope wave settings for one drill. The minimum wave height is scaled from the
 * detected body's visible rectangle. The wave value comes from the left leg's vertical position. A
 * single RectF is created lazily and reused as the output rectangle.
 */
package com.bravevik.app.ui.drill

import android.graphics.RectF
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.model.Drill

class JumpRopeWaveConfig(private val drill: JumpRopeCloseDrill) : Drill.WaveConfig() {
    companion object {
        private object VisibleRectFactory : Function0<RectF> {
            override fun invoke(): RectF {
                return RectF()
            }
        }
    }

    /**
     * One rectangle is reused by every getMinWaveHeight call, and each call overwrites it.
     */
    private val visibleRect by lazy(VisibleRectFactory)

    override fun getMinWaveHeight(waveInfo: WaveDetect.WaveInfo?): Float {
        // With no wave info, or a null first, the minimum height is 1.
        val first = waveInfo?.first ?: return 1f

        drill.body_average_visible.run {
            first.getBodyRectF(true, false, this, visibleRect)
        }
        val height = visibleRect.height()
        // For example, a visible height of 400 and a miss factor of 0.1 give a minimum of 40.
        return drill.config.android_jump_rope_close_miss * height
    }

    override fun getWaveValue(result: HumanResult?): Float {
        // This averages the left foot and left knee y, and a missing point counts as 0. A foot at
        // 500 with no knee gives 250.
        val lf = result?.getBodyPoint(HumanResult.BodyIndex.left_foot)?.y ?: 0f
        val d = (lf + (result?.getBodyPoint(HumanResult.BodyIndex.left_knee)?.y ?: 0f)) / 2
        return d
    }
}

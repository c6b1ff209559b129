/*
 * Supplies wave detection for a jump rope drill from the right leg: the wave value follows the
 * right leg's height, and the minimum wave height scales with the measured body box.
 */
package com.bravevik.app.ui.drill

import android.graphics.RectF
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.model.Drill

class JumpRopeChangeRightWaveConfig(private val drill: JumpRopeChangeDrill):Drill.WaveConfig() {
    /**
     * One RectF is made on first use and is refilled by every getMinWaveHeight call.
     */
    private val bodyRect by lazy(object : () -> RectF {
        override fun invoke(): RectF {
            return RectF()
        }
    })
    override fun getMinWaveHeight(info: WaveDetect.WaveInfo?): Float {
        // Without wave info or its first entry, the minimum height falls back to 1f.
        val otherT = info?.first ?: return 1f
        otherT.getBodyRectF(
            true,
            false,
            drill.body_average_visible,
            bodyRect
        )
        // For example, a body box 400 high and a factor of 0.2 give a minimum of 80.
        return bodyRect.height() * drill.config.android_jump_rope_change_perfect
    }
    override fun getWaveValue(result: HumanResult?): Float? {
        // This is the midpoint of the right foot and knee y. A missing point gives null, so the
        // frame is skipped.
        val footY = result?.getBodyPoint(HumanResult.BodyIndex.right_foot)?.y ?: return null
        val kneeY = result.getBodyPoint(HumanResult.BodyIndex.right_knee)?.y ?: return null
        return (footY + kneeY) / 2
    }
}

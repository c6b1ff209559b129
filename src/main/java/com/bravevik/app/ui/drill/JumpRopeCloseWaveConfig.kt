/*
 * Wave settings for the close jump rope drill: the tracked value is the mean y of the right foot
 * and knee, and the minimum wave height is the body box height times the config miss factor.
 */
package com.bravevik.app.ui.drill

import android.graphics.RectF
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.model.Drill

class JumpRopeCloseWaveConfig(private val drill: JumpRopeCloseDrill): Drill.WaveConfig() {
    private val rectHolder by lazy { RectF() }
    override fun getMinWaveHeight(info: WaveDetect.WaveInfo?): Float {
        // With no info, or no first result in it, a fixed minimum of 1.0 is returned.
        val result = info?.first ?: return 1.0F
        result.getBodyRectF(
            true,
            false,
            drill.body_average_visible,
            rectHolder
        )
        return rectHolder.height() * drill.config.android_jump_rope_close_miss
    }

    override fun getWaveValue(result: HumanResult?): Float? {
        // A missing point counts as 0; for example, foot y 400 with no knee gives 200.
        return ((result?.getBodyPoint(HumanResult.BodyIndex.right_foot)?.y ?: 0.0F) +
                (result?.getBodyPoint(HumanResult.BodyIndex.right_knee)?.y ?: 0.0F)).div(2)
    }
}

/*
 * Wave detection for the starfish jump uses the body centre's y, and gives null when there is no
 * result or no centre.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill

class StarfishWaveConfig(private val activity: StarfishJumpActivity):Drill.WaveConfig() {
    init {
        // The ratio is read once, at construction.
        wave_body_ratio = activity.jumpHeightRatio
        wave_second_to_first = 0.1f
    }
    override fun getWaveValue(result: HumanResult?): Float? {
        if (result == null) return null
        val body =
            result.getBodyCenter(activity.body_drill_visible) ?: return null
        return body.y
    }
}

/*
 * Samples body-centre y for jump waves, null without a result or centre; jumpHeightRatio is copied
 * once at construction.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill

class TempoJumpWaveConfig(private val activity: TempoJumpActivity) :
    Drill.WaveConfig() {
    init {
        wave_second_to_first = 0.05f
        wave_body_ratio = activity.jumpHeightRatio
    }

    override fun getWaveValue(result: HumanResult?): Float? {
        val body = result ?: return null
        return body.getBodyCenter(activity.body_drill_visible)?.y
    }
}

/*
 * Wave settings that report, as the wave value, the y of the body center chosen with the
 * activity's body_drill_visible flag. A null result or center gives null.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill

class StarfishRightWaveConfig(private val activity: StarfishJumpActivity) : Drill.WaveConfig()
{

    // ========== Config ==========

    init
    {
        // Read once at construction, so jumpHeightRatio must already be set. For example, 0.15
        // gives 0.3.
        wave_body_ratio = activity.jumpHeightRatio * 2f
        wave_second_to_first = 0.1f
    }

    override fun getWaveValue(result: HumanResult?): Float?
    {
        if (result == null) return null
        return result.getBodyCenter(activity.body_drill_visible)?.y
    }

}

/*
 * Wave settings for the swing drill that use the negated buttocks-center y, so a rise in y becomes
 * a fall in the wave value. A null result or center gives null.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill

class TempoSwingWaveConfig(activity: TempoSwingActivity) : Drill.WaveConfig()
{

    // ========== Constructor ==========

    init
    {
        min_duration = 100
        // squatRatio is read once, at construction; later changes to it are not picked up.
        wave_body_ratio = activity.squatRatio
    }

    // ========== Wave value ==========

    override fun getWaveValue(result: HumanResult?): Float?
    {
        return (result?.getButtocksCenter()?.y)?.times(-1f)
    }

}

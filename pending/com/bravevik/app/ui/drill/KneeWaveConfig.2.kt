package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill

class KneeWaveConfig : Drill.WaveConfig() {
    /**
     * Returns the knee center's y, or null when it or the result is missing.
     */
    override fun getWaveValue(humanResult: HumanResult?): Float? {
        return humanResult?.kneeCenter?.y
    }
}

/*
 * Supplies the value that wave detection tracks: the person box's y1, or null when the result or
 * its box is missing.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill

class WaveDetectConfig : Drill.WaveConfig() {
    override fun getWaveValue(humanResult: HumanResult?): Float? {
        return humanResult?.box?.y1
    }
}

/*
 * Samples the box's y1 for wave detection; null when the result or box is missing.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill

class BoxTopWaveConfig : Drill.WaveConfig() {
    override fun getWaveValue(result: HumanResult?): Float? = result?.box?.y1
}

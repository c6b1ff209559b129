/*
 * Wave config whose value is the detected box's x1, or null when the result or its box is absent.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill

val boxXWaveConfig = object : Drill.WaveConfig() {
    override fun getWaveValue(res: HumanResult?): Float? {
        return res?.box?.x1
    }
}

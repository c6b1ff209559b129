/*
 * Gives the wave detector the y coordinate of the body center; a null pose or center gives null.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill

class TuckJumpBodyCenterWaveConfig : Drill.WaveConfig() {
    override fun getWaveValue(wrap: HumanResult?): Float? {
        return wrap?.getBodyCenter()?.y
    }
}

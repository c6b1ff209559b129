/*
 * Gives the wave detector the y coordinate of the right foot; null if the pose or the point is
 * missing.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill

class TuckJumpRightFootWaveConfig : Drill.WaveConfig() {
    override fun getWaveValue(wrap: HumanResult?): Float? {
        return wrap?.getBodyPoint(HumanResult.BodyIndex.right_foot)?.y
    }
}

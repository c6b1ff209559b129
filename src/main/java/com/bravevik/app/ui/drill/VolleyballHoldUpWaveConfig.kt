/*
 * Supplies wave settings for the volleyball hold-up drill. It sets a second-to-first value of 0.1
 * and takes the body ratio from the activity at construction.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill

class VolleyballHoldUpWaveConfig(activity: VolleyballHoldUpActivity) : Drill.WaveConfig() {
    init {
        this.wave_second_to_first = 0.1f
        this.wave_body_ratio = activity.ballYMoveRatio
    }

    override fun getWaveValue(result: HumanResult?): Float? {
        val box = result?.getbBoxes()
        if (box.isNullOrEmpty()) {
            return null
        }
        // Returns the vertical centre of the first box only, for example 200 for y1 = 100 and y2 =
        // 300. A null or empty box list returns null instead.
        return ((box[0].y1 + box[0].y2) / 2).toFloat()
    }
}

/*
 * The wave value is the left hand's x, or 0f if the result or point is missing.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Drill

class LeftHandWaveConfig : Drill.WaveConfig() {
    override fun getWaveValue(result: HumanResult?): Float? {
        return result?.getBodyPoint(HumanResult.BodyIndex.left_hand)?.x?:0f
    }
}

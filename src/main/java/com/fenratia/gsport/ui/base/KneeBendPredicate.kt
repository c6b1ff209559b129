/*
 * Reports a knee bend when the feet-to-buttocks height gap is below 1.5 times the feet-to-knee
 * gap, so feet 900, knee 800 and buttocks 760 give 140 < 150.
 */
package com.fenratia.gsport.ui.base

import com.fenratia.gsport.human.HumanResult
import kotlin.math.abs

object KneeBendPredicate : (HumanResult) -> Boolean {
    override fun invoke(result: HumanResult): Boolean {
        val kneeY = result.getKneeCenter()?.y ?: return false
        val buttockY = result.getButtocksCenter()?.y?: 0f
        val footY = result.getFootCenter()?.y?: 0f
        return abs(footY - buttockY) < abs(footY - kneeY) * 1.5f
    }
}

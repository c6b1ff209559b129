/*
 * Gives the received drill animation a reset action that resets both stored sprites through
 * ResetDrillPairLambda when that action runs.
 */
package com.bravevik.app.utils

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class GameBuildConfigLambda(private val ds1: DrillSprite,
                            private val ds2: DrillSprite) : (com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) -> Unit {
    override fun invoke(p1: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        val bc = p1
        bc.resetAction = ResetDrillPairLambda(ds1, ds2)
    }
}

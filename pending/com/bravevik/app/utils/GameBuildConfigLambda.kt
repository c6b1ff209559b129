package com.bravevik.app.utils

import app.base.view.DrillSprite
import com.bravevik.app.ui.drill.GameDrillBase

class GameBuildConfigLambda(private val ds1: DrillSprite,
                            private val ds2: DrillSprite) : (GameDrillBase.DrillAnimation) -> Unit {
    /**
     * Sets the animation's reset action so that both sprites are reset together.
     */
    override fun invoke(p1: GameDrillBase.DrillAnimation) {
        val bc = p1
        bc.resetAction = ResetDrillPairLambda(ds1, ds2)
    }
}

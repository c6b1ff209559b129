/*
 * Resets both stored drill sprites through DrillSprite.reset when invoked, ignoring the numeric
 * argument. GameBuildConfigLambda installs it as an animation's reset action.
 */
package com.bravevik.app.utils

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ResetDrillPairLambda(
    private val ds1: DrillSprite,
    private val ds2: DrillSprite
) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        DrillSprite.reset(ds1)
        DrillSprite.reset(ds2)
    }
}

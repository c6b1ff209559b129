/*
 * A one-argument callback that passes both held sprites to DrillSprite.recycle, first then second,
 * whatever number it is called with.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ViewReleaseAction(
    private val firstView: DrillSprite,
    private val secondView: DrillSprite,
) : Lambda<Unit>(1), (Number) -> Unit {

    override fun invoke(state: Number) {

        DrillSprite.recycle(
            this.firstView,
        )

        DrillSprite.recycle(
            this.secondView,
        )
    }
}

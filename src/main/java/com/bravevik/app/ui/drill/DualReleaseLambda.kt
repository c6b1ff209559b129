/*
 * When invoked, releases both drill sprites through DrillSprite.release, the first before the
 * second; the number argument is ignored.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class DualReleaseLambda(
    private val first: DrillSprite,
    private val second: DrillSprite,
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        DrillSprite.release(first)
        DrillSprite.release(second)
    }
}

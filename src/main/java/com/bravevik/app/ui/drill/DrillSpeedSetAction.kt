/*
 * A two-argument callback that sets the held ViewBoundFAnim's speed to 5, whatever progress values
 * it receives.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

class DrillSpeedSetAction(

    private val drill: com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim,

    ) : Lambda<Unit>(2), (Float, Float) -> Unit {

    override fun invoke(progress: Float, elapsedRatio: Float) {

        drill.speed =
            5f
    }
}

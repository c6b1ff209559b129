package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import kotlin.jvm.internal.Lambda

/**
 * Sets the animation's speed to a fixed 3.3 on every call, ignoring both float arguments.
 */
class SetSpeedLambda(val config: ViewBoundFAnim) : Lambda<Unit>(2), (Float, Float) -> Unit {
    override fun invoke(param1: Float, param2: Float) {
        config.speed = 3.3f
    }
}

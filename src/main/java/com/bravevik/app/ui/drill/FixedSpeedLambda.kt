/*
 * Sets the animation's speed to 20 on every call, whatever two float arguments are passed.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

internal class FixedSpeedLambda(
    private val config: com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim,
) : Lambda<Unit>(2), Function2<Float, Float, Unit> {
    override fun invoke(param1: Float, param2: Float) {
        config.speed = 20.0f
    }
}

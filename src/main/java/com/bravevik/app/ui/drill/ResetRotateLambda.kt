/*
 * Configures the resetRotateAnim animation with setDuration(0.5f, 0), values 0 to 1, and
 * RotationLerp driven from a starting rotation.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim

class ResetRotateLambda(private val target: BaseRPGIVObj<*>) : (ViewBoundFAnim) -> Unit {
    override fun invoke(p1: ViewBoundFAnim) {
        // The rotation is captured when the animation is configured, not when it starts.
        val rotation = target.rotation
        p1.apply {
            name = "resetRotateAnim"; setDuration(0.5f, 0); setValues(0f, 1f)
            onUpdate = RotationLerp(target, rotation)
        }
    }

}

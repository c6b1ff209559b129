/*
 * Turns an object's rotation from a fixed start angle back towards 0 as animation progress goes
 * from 0 to 1.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class RotationLerp(
    private val obj: BaseRPGIVObj<*>,
    private val startRotation: Float
) : (Number?, Float) -> Unit {
    override fun invoke(progress: Number?, time: Float) {
        // Null progress leaves the rotation unchanged; for example, a start of 90 at progress 0.25
        // gives 67.5.
        val p = progress?.toFloat() ?: return
        // Interpolates from the start rotation towards 0
        val newRotation = (0 - startRotation) * p + startRotation
        obj.setRotation(newRotation)
    }
}

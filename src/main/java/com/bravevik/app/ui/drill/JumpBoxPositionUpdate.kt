/*
 * Recomputes a camera pan each time it fires: from the camera's current x to the duck-stand box's
 * x minus the margin, lasting distance over camera speed.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import kotlin.jvm.internal.Ref

internal class JumpBoxPositionUpdate(
    private val startX: Ref.FloatRef,
    private val box: GameJumpBox,
    private val endX: Ref.FloatRef,
    private val driver: DrillAnimation,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        startX.element = box.mVCameraManager.offset().x
        endX.element = box.mDuckStandBox.mPos.x.toFloat() - box.layoutConfig.margin
        // Example: from 100 to 700 at speed 2 gives 300.
        val progress = (endX.element - startX.element) / box.layoutConfig.cameraSpeed
        driver.setValues(startX.element, endX.element)
        driver.setDuration(progress, 0)
    }
}

/*
 * Sets up a DrillAnimation named "initAnim" that runs from 0 to 1 over a 0.3 duration. It plays
 * the seal effect on start, sets alpha and scale on each update, and captures the camera for the
 * pose on end.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation

class InitAnimBuilderAction(
    private val sprite: BaseRPGIVObj<Any>,
    private val pose: DoubleGamePose
) : (DrillAnimation) -> Unit {
    override fun invoke(p1: DrillAnimation) {
        val builder = p1
        builder.name = "initAnim"
        builder.setDuration(0.3f, 0)
        builder.setValues(0f, 1f)
        builder.onStart = PoseSealEffect(sprite, pose)
        builder.onUpdate = AlphaScaleSetter(sprite)
        builder.onEnd = DoublePoseCameraCapture(pose)
    }
}

/*
 * Configures a half-second animation named cameraMove that runs from 0 to 1, with start, update
 * and end callbacks that all act on the jump box.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Ref

/** 构建 "cameraMove" 摄像头移动动画。 */
class CameraMoveBuilderLambda(
    private val box: GameJumpBox,
) : Function1<com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation, Unit> {
    override fun invoke(e: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        e.setDuration(0.5f, 0)
        e.setValues(0f, 1f)
        e.name = "cameraMove"
        // Fresh refs are made for each built animation and are handed only to the start callback.
        val startPos = Ref.FloatRef()
        val targetPos = Ref.FloatRef()
        e.onStart = JumpBoxPositionUpdate(startPos, box, targetPos, e)
        e.onUpdate = JumpBoxCameraUpdater(box)
        e.onEnd = JumpBoxKillLambda(box)
    }
}

/*
 * Builds GameJumpBox's jump animation: it sets a 1.5 duration and the name, then wires hit
 * handling at start, per-frame updates toward toItem, and a miss action at end.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation

/**
 * GameJumpBox 的跳跃动画配置：设置速度、名称以及开始、更新、结束动作。
 */
class JumpBoxBuildLambda(
    private val box: GameJumpBox,
    private val toItem: BaseRPGIVObj<Any>,
) : (DrillAnimation)->Unit{
    override fun invoke(anim: DrillAnimation) {
        anim.setDuration(1.5f, 0)
        anim.name = "duckJumpAnim"
        // The start and update actions receive this same animation instance, so they act on the
        // one being configured.
        anim.onStart = JumpHitHandler(box, anim)
        anim.onUpdate = JumpBoxUpdateAction(box, toItem, anim)
        anim.onEnd = JumpBoxMissAction(box)
    }
}

/*
 * Configures a bubble fish's timed animation, attaching a show action at start and a hide action
 * at end, both bound to the same fish and sprite.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * GameBubbleFish 的时间动画配置：设置开始与结束动作。
 */
class GameBubbleFishTimeAnimLambda(
    private val fish: GameBubbleFish,
    private val sprite: DrillSprite,
) : (DrillAnimation)->Unit {
    override fun invoke(verAnim: DrillAnimation) {
        verAnim.onStart = ShowBubbleFishAction(fish, sprite)
        verAnim.onEnd = BubbleFishHideAction(fish, sprite)
    }
}

/*
 * Per-frame update for a drifting bubble. It keeps the animation speed in step with the slow
 * effect on every frame, and respawns the bubble once it has fully left the canvas in its
 * direction of travel.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * index gives the direction: 0 drifts right, 1 drifts left, and any other value never respawns.
 */
class BubbleMoveLambda(
    private val anim: DrillAnimation, private val fish: GameBubbleFish,
    private val index: Int, private val bubble: DrillSprite
) : (Number, Float) -> Unit {
    override fun invoke(p1: Number, p2: Float) {
        // 减速状态下动画速度减半
        anim.speed = if (fish.gameState.isSlowed) 0.5f else 1f
        // 按移动方向判断是否已移出画布
        if (index == 0 && bubble.point.x > fish.canvasWidth ||
            index == 1 && bubble.point.x < -bubble.size.width
        ) DrillSprite.respawn(bubble)
    }
}

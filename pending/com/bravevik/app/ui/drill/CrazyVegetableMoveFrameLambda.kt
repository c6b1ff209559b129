/*
 * Restarts the sprite's child named moveFrameAnim on each call unless the captured enemy is in the
 * Burrow status; the number argument is ignored.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameCrazyVegetable.VegetableStatus
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 非 Burrow 状态时重新播放 moveFrameAnim 动画的回调。
 */
class CrazyVegetableMoveFrameLambda(
    private val v: com.bravevik.app.ui.drill.GameCrazyVegetable.EnemyInfo,
    private val sprite: DrillSprite,
) : Function1<Number?, Unit> {
    override fun invoke(p1: Number?) {
        if (v.status != VegetableStatus.Burrow) {
            val moveFrameAnim = sprite.findChild("moveFrameAnim")
            // A sprite without that child is skipped silently through the safe call.
            moveFrameAnim?.restart()
        }
    }
}

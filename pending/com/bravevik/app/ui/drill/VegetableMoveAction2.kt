/*
 * Moves a vegetable enemy into its idle step: kinds other than Burrow play the sprite's
 * moveFrameAnim, and then applyVegetableAction is called.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 动作2：
 * - 非 Burrow：播放移动帧动画（"moveFrameAnim"）；
 * - Burrow：不播放帧动画；
 * - 随后以 Idle 调用 applyVegetableAction
 */
class VegetableMoveAction2(
    private val info: GameCrazyVegetable.EnemyInfo,
    private val vegetable: GameCrazyVegetable,
    private val sprite: DrillSprite
) : ((Int) -> Unit) {
    override fun invoke(p1: Int) {
        info.apply {
            if (type != GameCrazyVegetable.VegetableKind.Burrow) {
                // Because of the nullable cast, a sprite without a moveFrameAnim entry plays
                // nothing.
                val animation =
                    sprite.animations["moveFrameAnim"] as com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation?
                animation?.play()
            }
            val action = GameCrazyVegetable.VegetableAction.Idle
            // Idle is passed for both action arguments.
            vegetable.applyVegetableAction(
                this,
                action,
                action
            )
        }
    }
}

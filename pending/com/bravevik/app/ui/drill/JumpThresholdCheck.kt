/*
 * Ends onJumpReached once the tracked object reaches the scene width, and ignores both arguments.
 * For stateKey 0, the object's left edge must reach the width. For any other key, its right edge
 * is enough.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim

class JumpThresholdCheck(
    private val stateKey: Int,
    private val trackedObj: BaseRPGIVObj<*>,
    private val game: GameSquatJump,
    private val onJumpReached: ViewBoundFAnim
) : Function2<Number, Number, Unit> {
    override fun invoke(p1: Number, p2: Number) {
        when (stateKey) {
            0 -> {
                val position = trackedObj.mPos
                if (position.left >= game.getSceneInfo().width) {
                    onJumpReached.end()
                }
            }

            else -> {
                val position = trackedObj.mPos
                if (position.right >= game.getSceneInfo().width) {
                    onJumpReached.end()
                }
            }
        }
    }
}

/*
 * Restores the ball's physics radius to half the configured ball size, converted to meters, and
 * resets the object's scale to 1.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.PoseUtils

/**
 * 恢复球的碰撞半径与缩放
 */
internal class FallFastBallAction(
    private val fast: GameFallFast,
    private val obj: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>
) : (Number) -> Unit {
    override fun invoke(it: Number) {
        val collision = fast.ballPhyObj
        // Skipped when the body has no fixture or no shape. For example, ballSize 60 gives
        // toMeter(30).
        collision.fixtureList?.shape?.m_radius = fast.physicsWorld.toMeter(fast.config.ballSize / 2.0f)
        PoseUtils.setUniformScale(1.0f, obj)
    }
}

package com.bravevik.app.ui.drill

import app.drill.anim.PoseUtils
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

/**
 * Start of GameFallFast's zoom prop (5 s): the ball is drawn at ZOOM_SCALE and its collision
 * circle shrinks with it. FallFastBallAction restores both at the end.
 */
class ZoomAnimStartListener(
    private val game: GameFallFast,
    private val ball: BaseRPGIVObj<*>,
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        game.ballPhyObj.fixtureList?.shape?.m_radius =
            game.physicsWorld.toMeter(game.config.ballSize * ZOOM_SCALE / 2.0f)
        PoseUtils.setUniformScale(ZOOM_SCALE, ball)
    }

    companion object {
        const val ZOOM_SCALE = 0.5f
    }
}

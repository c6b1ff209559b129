package com.bravevik.app.ui.drill

import android.graphics.PointF
import app.drill.anim.PropPos
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

/**
 * End of the flower's fall. A flower dropped on the cell of its own soil scores the soil's
 * points (config.pointValues by scoreLevel 1..3: 5, 10, 15) and plays that soil's bloom effect
 * on it; a drop on another soil, an obstacle or an empty cell is a miss. Either way the flower
 * is on the ground and blinks once; FlowerBlinkEndCallback then ends it.
 */
class FlowerLandedCallback(
    private val flowerInfo: GameFlowerPlanting.FlowerInfo,
    private val game: GameFlowerPlanting,
    private val soilInfo: GameFlowerPlanting.SoilInfo,
    private val flower: BaseRPGIVObj<*>,
    private val belongObj: GameFlowerPlanting.GroundObjInfo,
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        flowerInfo.status = GameFlowerPlanting.FlowerStatus.OnGround
        val (cx, cy) = flower.centerXY
        if (flowerInfo.selectGroundObj == belongObj) {
            val points = game.config.pointValues
            val score = points[(soilInfo.scoreLevel - 1).coerceIn(0, points.size - 1)]
            game.playSoundPoolAsserts("sound/success/stretchback_succeed_2_1.wav")
            game.onHit(false, score)
            game.refreshDrillScore()
            game.showScoreAnim(score, PointF(cx.toFloat(), cy.toFloat()), false)
            game.flowerObjs[soilInfo.flowerSoilType]?.let { effect ->
                effect.setPosByCenter(PropPos(cx, cy))
                effect.playAnim("flowerEffectAnim")
            }
        } else {
            game.playSoundPoolAsserts("sound/effect/miss.wav")
            game.onHit(true, 0)
        }
        flower.playAnim("blinkAnim")
    }
}

/*
 * Per-frame update for one object moving along a lane in the squat-jump game. Each call advances
 * the object, fades and shrinks it inside the fade zone, and once it passes fadeEndPos it cancels
 * the move animation and marks the object Dead. While the player is in the Sky state, the call
 * also tests the object against the player's rectangle. On a hit it plays a sound, reports the hit
 * and score through onHit, refreshes the score and shows a popup at the object's centre, and a
 * Boom hit also flashes a full-canvas red mask. Any hit marks the object Dead.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.GameDrillBase.AnimHelper
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.utils.SoundUtils
import app.drill.anim.ObjStatus
import app.drill.anim.PropSize
import kotlin.math.roundToInt

class SquatObjectMover(
    private val jump: GameSquatJump,
    private val lane: Int,
    private val obj: BaseRPGIVObj<*>,
    private val moveAnim: DrillAnimation
) : (Number, Number) -> Unit {
    override fun invoke(p1: Number, p2: Number) {
        // Only the second argument is used, as a multiplier on moveStep, and p1 is ignored. For
        // example, a moveStep of 10 with p2 of 0.55 gives 5.5, which rounds to 6 pixels this
        // frame.
        val scale = p2.toFloat()
        with(jump) {
            val speedX = (config.moveStep * scale).roundToInt()
            // Lane 0 tests the left edge and every other lane tests the right edge, both against
            // the same fade bounds.
            if (lane == 0) {
                val pos = obj.mPos
                pos.left += speedX
                // The past-end test comes first, so when fadeStartPos equals fadeEndPos the
                // division below is never reached.
                if (pos.left > config.fadeEndPos) {
                    moveAnim.cancel()
                    obj.mStatus = ObjStatus.Dead
                } else if (pos.left > config.fadeStartPos) {
                    // This is the fraction of the fade zone still ahead. With fadeStartPos 800,
                    // fadeEndPos 1000 and left 900, alpha and scale are both (1000-900)/200 = 0.5.
                    val alpha = (config.fadeEndPos - pos.left).toFloat() / (config.fadeEndPos - config.fadeStartPos)
                    obj.alpha = alpha
                    obj.mScale = alpha
                }
                obj.mPos = pos
            } else {
                val pos = obj.mPos
                pos.right += speedX
                if (pos.right > config.fadeEndPos) {
                    moveAnim.cancel()
                    obj.mStatus = ObjStatus.Dead
                } else if (pos.right > config.fadeStartPos) {
                    val alpha = (config.fadeEndPos - pos.right).toFloat() / (config.fadeEndPos - config.fadeStartPos)
                    obj.alpha = alpha
                    obj.mScale = alpha
                }
                obj.mPos = pos
            }

            // Collisions count only while the player is in the Sky state, so in any other state
            // the object passes without effect.
            if (playerState == GameSquatJump.PlayerState.Sky) {
                val playerRect = player.rect
                val objRect = obj.rect
                if (CollisionUtil.intersects(objRect, playerRect, false)) {
                    // A sprite type other than these three scores nothing, but the object is still
                    // marked Dead below.
                    when (obj.mGameObj) {
                        GameSquatJump.SpriteType.GoldCoin -> {
                            val score = config.goldCoinScore
                            val center = PointF(
                                objRect.centerX().toFloat(),
                                objRect.centerY().toFloat()
                            )
                            SoundUtils.playDefault("sound/success/stretchback_succeed_2_1.wav")
                            onHit(false, score)
                            refreshDrillScore()
                            showScoreAnim(score, center, false)
                        }
                        GameSquatJump.SpriteType.SilverCoin -> {
                            val score = config.silverCoinScore
                            val center = PointF(
                                objRect.centerX().toFloat(),
                                objRect.centerY().toFloat()
                            )
                            SoundUtils.playDefault("sound/success/stretchback_succeed_2_1.wav")
                            onHit(false, score)
                            refreshDrillScore()
                            showScoreAnim(score, center, false)
                        }
                        GameSquatJump.SpriteType.Boom -> {
                            val score = config.boomScore
                            val center = PointF(
                                objRect.centerX().toFloat(),
                                objRect.centerY().toFloat()
                            )
                            SoundUtils.playDefault("sound/effect/miss.wav")
                            // Boom is the only type that passes true to onHit, and both coin types
                            // pass false.
                            onHit(true, score)
                            refreshDrillScore()
                            showScoreAnim(score, center, false)

                            // full-screen mask that flashes once and is removed when its animation ends
                            val mask = BaseRPGIVObj.create(this, binding.rootFl, 0, GameCategory.Bg)
                            mask.mResId = R.drawable.drill_running_red_mask
                            mask.mElevation = 4f
                            // The mask covers the whole canvas at elevation 4, and it is built
                            // from the game's root layout in the Bg category.
                            mask.mPropSize = PropSize(canvasWidth, canvasHeight)
                            mask.addChildren(
                                AnimHelper.flash(mask, tweenManager, false, 0.6f, 1, *arrayOf<Number>(1, 0.5, 1)).apply {
                                    onEnd = { mask.mStatus = ObjStatus.Dead }
                                    start()
                                }
                            )
                            // The mask is marked Alive only after its flash has been attached and
                            // started. The flash's onEnd later marks it Dead.
                            mask.mStatus = ObjStatus.Alive
                        }
                    }
                    // The object is marked Dead on any collision, whatever its type, even though
                    // moveAnim is not cancelled here.
                    obj.mStatus = ObjStatus.Dead
                }
            }
        }
    }
}

/*
 * Runs on each update of a duck's jump animation, taking the current horizontal value as the
 * duck's x and placing it on the parabola that box.mParaCurves defines. The frame then resolves to
 * one of three outcomes, or to none. The duck can land back on its own box after the apex, which
 * returns the game to WaitJump. It can touch the next box, which scores a landing or causes a
 * side-hit fall. Or it can reach the canvas bottom, which counts as a miss. Every outcome first
 * stops the driving animation, then writes box.state, and the landing path also advances the game
 * to the next box and moves the camera.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.AnimFactory
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.utils.SoundUtils
import com.bravevik.app.ui.drill.GameCategory
import app.drill.anim.ObjStatus
import app.drill.anim.PoseUtils
import app.drill.anim.PropPos
import app.drill.anim.PropSize

class JumpBoxUpdateAction(
    private val box: GameJumpBox,
    private val sprite: BaseRPGIVObj<Any>,
    private val builder: DrillAnimation
) : (Number?, Number) -> Unit {
    override fun invoke(startV: Number?, endV: Number) {
        @Suppress("UNUSED_VARIABLE")
        val endValue = endV.toFloat()
        startV?.toFloat()?.let { t ->
            val curveY = box.mParaCurves.calcY(t)
            sprite.setPosXY(t.toInt(), curveY.toInt())
            val startRect = sprite.rect
            val duckStandRect = box.mDuckStandBox.rect
            val nextBoxRect = box.mNextBox.rect
            val curveB = box.mParaCurves.startX()
            // Half the curve's distance past its start marks the apex. For example, with startX
            // 100 and distance 300, a return landing counts only once t is 250 or more, so overlap
            // with the stand box early in the jump is not taken as a landing.
            val tRate = 0.5f * box.mParaCurves.distance.toFloat()
            // Past the curve's apex and landing back on the box the duck stands on
            if (t >= curveB + tRate && CollisionUtil.intersects(startRect, duckStandRect, false) && startRect.centerX() <= duckStandRect.right && startRect.centerX() >= duckStandRect.left) {
                builder.stop()
                val pos = sprite.mPos
                pos.top = duckStandRect.top - sprite.mPropSize.height
                sprite.mPos = pos
                box.duckSnapshot = box.mDuck.mPos.copy()
                box.state = GameJumpBox.GameState.WaitJump
            } else if (CollisionUtil.intersects(startRect, nextBoxRect, false)) {
                builder.stop()
                // A landing needs the duck's centre within the box's horizontal span and at or
                // above its top. Any other touch counts as a side hit.
                if (startRect.centerX() <= nextBoxRect.right && startRect.centerX() >= nextBoxRect.left && startRect.centerY() <= nextBoxRect.top) {
                    val pos = sprite.mPos
                    pos.top = nextBoxRect.top - sprite.mPropSize.height
                    sprite.mPos = pos
                    // With a box width of 100 and a perfectRatio of 0.2, the tolerance is 10, so
                    // the duck's centre must lie within 10 of the box centre.
                    val frontTolerance =
                        nextBoxRect.width() * (box.jumpConfig.perfectRatio / 2)
                    val isPerfect =
                        startRect.centerX() <= nextBoxRect.centerX() + frontTolerance && startRect.centerX() >= nextBoxRect.centerX() - frontTolerance
                    box.mPerfectEffect.mStatus = ObjStatus.Dead
                    box.state = GameJumpBox.GameState.Success
                    // Spawns a short-lived scene effect to the right of the duck. Its show/hide
                    // animation hands the object to SetDeadStatusCopyLambda when it hides.
                    BaseRPGIVObj.FACTORY.create(
                        box,
                        box.mVCamera,
                        GameJumpBox.JumpBoxKind.SceneBg,
                        GameCategory.Prop
                    ).apply {
                        mResId = R.drawable.frog_jump_scene_bg
                        mPropSize = PropSize(
                            width = box.screenAdapter().scaleWidth(107),
                            height = box.screenAdapter().scaleHeight(161)
                        )
                        pivotX = 0f
                        pivotY = box.mDuck.mPropSize.height.toFloat()
                        PoseUtils.applyRotation(0f, this)
                        mPos = PropPos(
                            left = box.mDuck.mPos.left + box.mDuck.mPropSize.width,
                            top = box.mDuck.mPos.top - box.mDuck.mPropSize.height / 2
                        )
                        val anim = AnimFactory.createShowHideAnimWithDefaults(this, box.effectDuration, false, 0, true, 0.5f, 4)
                        anim.hideAction = SetDeadStatusCopyLambda(this)
                        anim.prepare()
                        impl.addAnims(anim)
                        mStatus = ObjStatus.Alive
                    }
                    // The count is incremented before scoring, so the first successful jump scores
                    // at count 1.
                    box.jumpCount++
                    val boxInfo = box.mNextBox.mAttr as GameJumpBox.BoxInfo
                    val config = box.jumpConfig
                    // Bonus grows with the number of successful jumps
                    var scoreAdd = boxInfo.type.score + when {
                        box.jumpCount < config.comboLevels[0] -> 0
                        box.jumpCount < config.comboLevels[1] -> 5
                        box.jumpCount < config.comboLevels[2] -> 10
                        else -> 20
                    }
                    val dieLocal = box.mDuck.centerXY
                    // The duck's x is shifted by the camera offset so that the score and perfect
                    // popups are placed relative to the camera view.
                    val dieLocation = PointF(
                        dieLocal.first.toFloat() - box.mVCameraManager.offset().x,
                        dieLocal.second.toFloat()
                    )
                    if (isPerfect) {
                        // A perfect landing adds the box type's base score a second time.
                        scoreAdd += boxInfo.type.score
                        val perfectLoc = PointF(
                            dieLocation.x,
                            dieLocation.y + box.mDuck.height / 2
                        )
                        box.showPerfectTip(perfectLoc)
                        SoundUtils.playDefault("sound/effect/kill_fruit_perfect.mp3")
                    }
                    box.onHit(false, scoreAdd)
                    box.refreshDrillScore()
                    box.showScoreAnim(scoreAdd, dieLocation, false)
                    // Tips fire only on the exact jump that reaches a level. When the landing is
                    // also perfect, the perfect sound replaces the combo or nice sound.
                    when (box.jumpCount) {
                        box.jumpConfig.comboLevels[0] -> {
                            box.showComboTip(box.jumpConfig.tipDuration)
                            if (!isPerfect) {
                                SoundUtils.playDefault("sound/effect/kill_fruit_combo.mp3")
                            }
                        }
                        box.jumpConfig.comboLevels[1] -> {
                            box.showNiceTip(box.jumpConfig.tipDuration)
                            if (!isPerfect) {
                                SoundUtils.playDefault("sound/effect/kill_fruit_nice.mp3")
                            }
                        }
                    }
                    if (isPerfect) {
                        SoundUtils.playDefault("sound/success/succeed_2_6.mp3")
                    } else {
                        when {
                            box.jumpCount < box.jumpConfig.comboLevels[0] -> SoundUtils.playDefault("sound/success/stretchback_succeed_2_1.wav")
                            box.jumpCount < box.jumpConfig.comboLevels[1] -> SoundUtils.playDefault("sound/success/Succeed_2_2.wav")
                            else -> SoundUtils.playDefault("sound/success/Succeed_2_3.wav")
                        }
                    }
                    // The snapshot is taken after the duck is snapped onto the box, before
                    // prepareNextBox and the camera move.
                    box.duckSnapshot = box.mDuck.mPos.copy()
                    box.prepareNextBox()
                    box.mVCamera.playAnim("cameraMove")
                } else {
                    // Pushes the duck out to whichever side of the next box it struck, then plays
                    // the fall.
                    if (startRect.left <= nextBoxRect.left && startRect.right >= nextBoxRect.left) {
                        val pos = sprite.mPos
                        pos.left = nextBoxRect.left - sprite.mPropSize.width
                        sprite.mPos = pos
                    } else {
                        val pos = sprite.mPos
                        pos.left = nextBoxRect.right
                        sprite.mPos = pos
                    }
                    sprite.playAnim("fallAnim")
                    box.state = GameJumpBox.GameState.Fail
                }
            } else if (startRect.bottom >= box.canvasHeight) {
                builder.stop()
                SoundUtils.playDefault("sound/effect/miss.wav")
                box.onHit(true, 0)
                box.state = GameJumpBox.GameState.Fail
                box.handleFail()
            }
        }
    }
}

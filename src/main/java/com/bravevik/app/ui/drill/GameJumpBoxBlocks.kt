package com.bravevik.app.ui.drill

import android.graphics.Point
import android.graphics.PointF
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj
import com.bravevik.app.ui.drill.engine.MathUtil
import com.bravevik.app.util.SoundPlayer
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

// GameJumpBox's scene steps, written from its callers. JumpBoxBuildLambda /
// JumpHitHandler / JumpBoxUpdateAction jump the duck along a parabola object (mParaCurves) that this
// GameJumpBox no longer has, so the jump below is written on its current members.
// fallAnim's start and end are DuckFallMissAction and JumpBoxResetLambda.

/** Seconds between two background pieces (idleAnim). Written from callers. */
object IdleTimeBlock : () -> Float {
    override fun invoke(): Float = MathUtil.randomBetween(3, 5)
}

/** idleAnim's step: another background piece drifts in from the right. */
class IdleDoBlock(private val game: GameJumpBox) : () -> Unit {
    override fun invoke() {
        game.addSceneBg()
    }
}

/** Seconds the force gauge takes for one sweep. Written from callers. */
object ForceTimeBlock : () -> Float {
    override fun invoke(): Float = 1.2f
}

/** End of a gauge sweep: the next resume sweeps the other way (JumpBoxAnimator reads the flag). */
class ForceDoBlock(private val canChangeForce: Ref.BooleanRef) : () -> Unit {
    override fun invoke() {
        canChangeForce.element = !canChangeForce.element
    }
}

/** The gauge dot moved: the looping gauge sound rises with the force. Written from callers. */
class ForceDotListener(private val game: GameJumpBox, private val gauge: ProgressObj<*>) : (Point) -> Unit {
    override fun invoke(dot: Point) {
        game.soundId?.let { SoundPlayer.pool().setRate(it, 0.5f + gauge.mProgress * 1.5f) }
    }
}

/**
 * "duckJumpAnim": the duck leaves its box with the gauge's force (gauge paused), flies a parabola
 * layoutConfig.jumpHeight high and as far as the force carries it (full force reaches a quarter
 * past the next box), then lands on the next box (score of its type, a new box, the camera
 * follows), back on its own box, or falls ("fallAnim").
 */
class DuckJumpAnimBlock(private val game: GameJumpBox, private val duck: BaseRPGIVObj<*>) : (DrillAnimation) -> Unit {
    override fun invoke(anim: DrillAnimation) {
        val from = PointF()
        var distance = 0f
        anim.name = "duckJumpAnim"
        anim.setDuration(0.8f, 0) // written from callers
        anim.setValues(0f, 1f)
        anim.onStart = {
            game.state = GameJumpBox.GameState.Jumping
            game.mForceProgress.findChild("circleAnim")?.pause()
            SoundPlayer.play("sound/effect/cooperation_jump_hit.mp3")
            duck.scaleY = 1f
            from.set(duck.mPos.left.toFloat(), duck.mPos.top.toFloat())
            val reach = game.mNextBox.rect.right + game.mNextBox.mPropSize.width / 4f - duck.rect.exactCenterX()
            distance = game.mForceProgress.mProgress * reach
        }
        anim.onUpdate = { t, _ ->
            duck.mPos = PropPos(
                (from.x + distance * t).roundToInt(),
                (from.y + 4f * game.layoutConfig.jumpHeight * t * (1f - t)).roundToInt()
            )
        }
        anim.onEnd = { land() }
    }

    private fun land() {
        game.mForceProgress.mProgress = 0f
        val centerX = duck.rect.exactCenterX()
        val next = game.mNextBox.rect
        val stand = game.mDuckStandBox.rect
        when {
            centerX >= next.left && centerX <= next.right -> {
                duck.mPos = PropPos(duck.mPos.left, next.top - duck.mPropSize.height)
                game.jumpCount++
                game.state = GameJumpBox.GameState.Success
                val score = (game.mNextBox.mAttr as? GameJumpBox.BoxInfo)?.type?.score ?: 1
                SoundPlayer.play("sound/success/Succeed_2_2.wav")
                game.onHit(false, score)
                game.refreshDrillScore()
                game.showScoreAnim(score, PointF(centerX, next.top.toFloat()))
                game.scoreProp?.mStatus = ObjStatus.Dead
                game.duckStartPos = duck.mPos.copy()
                game.addBox()
                // cameraMove brings the new stand box to the left margin; its end sets WaitJump.
                game.mVCamera.playAnim("cameraMove")
            }
            centerX >= stand.left && centerX <= stand.right -> {
                duck.mPos = PropPos(duck.mPos.left, stand.top - duck.mPropSize.height)
                game.state = GameJumpBox.GameState.WaitJump
            }
            else -> {
                game.state = GameJumpBox.GameState.Fail
                duck.playAnim("fallAnim")
            }
        }
    }
}

package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.view.View
import app.drill.anim.Direction as Arrow
import app.drill.anim.ObjStatus
import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj
import com.bravevik.app.ui.drill.engine.MathUtil

// GameAvoidLaser's round, written from its callers (AvoidLaserLambda, LaserHitCheckAction and
// LaserHitHandler show the same steps in an older API; AvoidLaserAction and LaserProgressUpdater are used as they are):
// cycleAnim (warning: the chosen emitter groups and a new shield show) -> its end (AvoidLaserAction) fires those groups'
// lasers (laserMove 0.5 s, then keepLaser 3 s) -> randomDelayAnim (a 1-2 s pause that ends the round:
// lasers off, a dodged round scores) -> cycleAnim again.

private val ARROWS = arrayOf(Arrow.Up, Arrow.Left, Arrow.Right)

/** Warning phase starts: from the second round on, new emitter groups and a new shield. */
class CycleStartListener(private val game: GameAvoidLaser, private val anim: DrillAnimation) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // initScene picks the first round's groups and shield itself, right after starting cycleAnim.
        if (game.isFirstRound) {
            game.isFirstRound = false
            return
        }
        game.mShield?.mStatus = ObjStatus.Dead
        game.mShield = null
        game.randomLaserGroups()
        game.generateShield()
    }
}

/** Round end: lasers off, emitters and shield effect hidden; a round without a hurt scores. */
class RandomDelayStartListener(private val anim: DrillAnimation, private val game: GameAvoidLaser) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // Each pause gets its own random length (as in AvoidLaserLambda).
        anim.setDuration(MathUtil.randomBetween(1, 2), 0)
        var hurt = false
        var blocked = false
        ARROWS.forEachIndexed { i, arrow ->
            if (!game.laserGroupShown[i]) return@forEachIndexed
            groupOf(game, arrow).forEach { comp ->
                val info = comp.laser.mAttr as GameAvoidLaser.LaserInfo
                hurt = hurt || info.isHurt
                blocked = blocked || info.isBlocked
            }
            game.stopLasers(arrow)
            game.showLaserEmitters(arrow, false)
        }
        game.mShieldEffect.visibility = View.GONE
        if (!hurt) {
            val score = game.sceneValues.dodgeScore + if (blocked) game.sceneValues.shieldScore else 0
            val center = game.mAvatar.centerXY
            game.playSoundPoolAsserts("sound/success/stretchback_succeed_2_1.wav")
            game.onHit(false, score)
            game.refreshDrillScore()
            game.showScoreAnim(score, PointF(center.first.toFloat(), center.second.toFloat()))
        }
    }
}

/** Nothing changes during the pause. */
object RandomDelayUpdateListener : (Float, Float) -> Unit {
    override fun invoke(value: Float, step: Float) {}
}

/** Pause over: the next round's warning phase. */
class RandomDelayEndListener(private val game: GameAvoidLaser) : (Float) -> Unit {
    override fun invoke(value: Float) {
        if (game.isSceneReady) game.cycleAnim.start()
    }
}

/** A laser starts from its emitter: no hit or block yet this round. */
class LaserMoveStartListener(private val gas: ProgressObj<*>, private val info: GameAvoidLaser.LaserInfo) : (Float) -> Unit {
    override fun invoke(value: Float) {
        info.isHurt = false
        info.isBlocked = false
        info.sparkShown = false
        gas.mProgress = 0f
    }
}

/** The beam reached its full length: it stays on (keepLaser) with its frame animation. */
class LaserMoveEndListener(private val gas: ProgressObj<*>) : (Float) -> Unit {
    override fun invoke(value: Float) {
        gas.playAnim("keepLaser")
        gas.playAnim("laserFrame")
    }
}

/** laserMove already reset the laser's state. */
object KeepLaserStartListener : (Float) -> Unit {
    override fun invoke(value: Float) {}
}

/** The hurt frames are over: the avatar shows its own image again. */
class HurtAnimEndListener(private val avatar: BaseRPGIVObj<*>) : (Float) -> Unit {
    override fun invoke(value: Float) {
        avatar.mResId = R.drawable.pic_endless_avoid_avatar
    }
}

private fun groupOf(game: GameAvoidLaser, arrow: Arrow) = when (arrow) {
    Arrow.Up -> game.topLasers
    Arrow.Left -> game.leftLasers
    else -> game.rightLasers
}

/**
 * The avatar is on a beam (LaserProgressUpdater found it): hurt once per laser
 * per round (hitScore). The round end reads info.isHurt.
 */
internal fun hurtAvatar(game: GameAvoidLaser, info: GameAvoidLaser.LaserInfo, hit: PointF) {
    if (info.isHurt) return
    info.isHurt = true
    game.hurtCount++
    game.playSoundPoolAsserts("sound/effect/avoid_laser_generate_robot_hurt.mp3")
    game.onHit(true, game.sceneValues.hitScore)
    game.refreshDrillScore()
    game.showMissFeedback(hit)
}

/*
 * Applies one deferred step, picked by an integer code, to a drill screen, sprite or action passed
 * in as an untyped target. Most branches are short: they show or hide a view, centre it on a
 * point, start a scale or fade animation, or play a sound through SoundPoolHelper. Branch 22 is a
 * full frame update for KangarooDrillView. It prunes hidden obstacles and bonuses, clamps the time
 * since the last frame, moves the player by jump stage, and bounces obstacles off the scene edges.
 * It then ends any slide combo, collects at most one bonus, and pins bonuses to their host
 * obstacles. The task holds only target and type, and all state it changes lives on the target.
 * Branch 22 needs the startTime it writes at its end to be read on the next run.
 */
package com.ss.bytertc.engine.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.drill.anim.HumanDrillActivity
import app.drill.anim.Sprite
import app.audio.SoundPoolHelper
import com.bravevik.app.R
import com.fenratia.gsport.model.action.Action
import com.bravevik.app.ui.clazz.FaceRecognitionCameraActivity
import com.bravevik.app.ui.drill.DrillSpawnHost
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.HandFootHitDrill
import com.bravevik.app.ui.drill.HighKneesClappingActivity
import com.bravevik.app.ui.drill.BasketballTargetDrill
import com.bravevik.app.ui.drill.HitTimerDrillActivity
import com.bravevik.app.ui.drill.KangarooDrillView
import com.bravevik.app.ui.drill.DribbleCrossoverDrill
import com.bravevik.app.ui.drill.PoseGameActivity
import com.bravevik.app.ui.drill.QuickJumpingJackActivity
import com.bravevik.app.ui.drill.RunDrillActivity
import com.bravevik.app.ui.drill.BasketballDrillActivity
import com.bravevik.app.ui.drill.ShuttleRunDrill
import com.bravevik.app.ui.drill.SitReachDrill
import com.bravevik.app.ui.drill.SitUpDrill
import com.bravevik.app.ui.drill.CanvasTargetDrill
import com.bravevik.app.ui.drill.LineDrawableSprite
import com.bravevik.app.ui.drill.DrillBonusItem
import com.bravevik.app.ui.drill.ArmSwingDrillActivity
import com.bravevik.app.ui.drill.WaveHandDrill
import app.detect.ViewScaler
import kotlin.collections.mapOf
import app.drill3.StandingDrill
import graphics.CameraStateHelper

/**
 * Runs one of several deferred UI or frame tasks chosen by type. The target must be an instance of
 * the class that type casts it to, or run() throws ClassCastException. Any type without a branch
 * (the posted types are 2, 3, 5, 7-10, 12, 15-20, 22-28 and 29), including negative values, falls to
 * the last branch and is cast to SitUpDrill.
 */
class DrillUiDispatchTask(@JvmField val target: Any, @JvmField val type: Int) : Runnable {

    /**
     * Each branch starts with its cast, so a wrong target type throws before that branch changes
     * anything.
     */
    override fun run() {
        when (type) {
            2 -> {
                val standingDrill = target as StandingDrill
                // The count is lowered before it is tested. A countdown of 3 shows "2" and plays
                // the tick. A countdown of 1 drops to 0 and takes the start-sound and "Go" path
                // instead.
                standingDrill.countdown--
                if (standingDrill.countdown > 0) {
                    standingDrill.prepareTextView.text = standingDrill.countdown.toString()
                    // The tick sound plays only while the lowered count is still positive, so it
                    // never overlaps the start sound.
                    SoundPoolHelper.getInstance()
                        .play(standingDrill.applicationContext, "sound/bball/hit1.wav")
                } else {
                    standingDrill.playStartSound()
                    standingDrill.refreshPrepareText("Go")
                }
                // onCountDown receives the value after the decrement: 0 on the "Go" step, and a
                // negative value if this type is posted again after that.
                standingDrill.onCountDown(standingDrill.countdown)
            }
            3 -> {
                val faceRecognitionCameraActivity = target as FaceRecognitionCameraActivity
                // Shows a short toast and changes no other state.
                faceRecognitionCameraActivity.toastShort("拍照失败，请重试！")
            }
            5 -> {
                val hitTimerDrillActivity = target as HitTimerDrillActivity
                // The view is shown before it is placed. If it has not been laid out yet, its
                // width and height are 0, and its top-left corner lands on targetPoint.
                hitTimerDrillActivity.hintView.visibility = View.VISIBLE
                // The hint is centred on targetPoint. Width and height are Ints, so halves round
                // down, and a width of 81 shifts by 40.
                hitTimerDrillActivity.hintView.setX(hitTimerDrillActivity.targetPoint.x - hitTimerDrillActivity.hintView.width / 2)
                hitTimerDrillActivity.hintView.setY(hitTimerDrillActivity.targetPoint.y - hitTimerDrillActivity.hintView.height / 2)
                // The view pops in from scale 0 to 1.2 over 200 ms, then pulses 1.0 to 1.1 to 1.0.
                // The pulse runs with repeatCount 5, so it plays 6 times, about 6 s, and begins by
                // snapping from 1.2 back to 1.0.
                val animatorSet = AnimatorSet()
                val animatorScaleX = ObjectAnimator.ofFloat(
                    hitTimerDrillActivity.hintView,
                    "scaleX",
                    0f,
                    1.2f
                ).apply {
                    duration = 200
                }
                val animatorScaleY = ObjectAnimator.ofFloat(hitTimerDrillActivity.hintView, "scaleY", 0f, 1.2f)
                    .apply {
                        duration = 200
                    }
                // Because the delays are zero, scaleX and scaleY grow together from the moment the
                // set starts.
                animatorSet.play(animatorScaleX).after(0).with(animatorScaleY).after(0)
                // The 200 ms delay equals the pop-in duration, so both pulse animators start just
                // as the pop-in finishes.
                animatorSet.play(ObjectAnimator.ofFloat(hitTimerDrillActivity.hintView, "scaleX", *floatArrayOf(1.0f, 1.1f, 1.0f)).apply { duration = 1000; repeatCount = 5 }).after(200).with(ObjectAnimator.ofFloat(hitTimerDrillActivity.hintView, "scaleY", *floatArrayOf(1.0f, 1.1f, 1.0f)).apply { duration = 1000; repeatCount = 5 }).after(200)
                animatorSet.start()
            }
            7 -> {
                val hitTargetDrill2 = target as BasketballTargetDrill
                // Hides the start target and plays the crossover hint sound in one step.
                hitTargetDrill2.startTarget.visibility = View.INVISIBLE
                SoundPoolHelper.getInstance()
                    .play(hitTargetDrill2.applicationContext, "sound/bball/hint_crossover.mp3")
            }
            8 -> {
                // The target must be a BasketballDrillActivity even though only ShuttleRunDrill
                // members are used. The ball is centred on the first target point and then shifted
                // down by ballOffsetY.
                val shuttleRunDrill: ShuttleRunDrill = target as BasketballDrillActivity
                // The Int halving rounds down, as in branch 5. A 65 px wide ball moves left by 32,
                // not 32.5.
                shuttleRunDrill.ballView.x =
                    shuttleRunDrill.targetPoints[0].x - shuttleRunDrill.ballView.width / 2
                shuttleRunDrill.ballView.y =
                    shuttleRunDrill.targetPoints[0].y - shuttleRunDrill.ballView.height / 2 + shuttleRunDrill.ballOffsetY
            }
            9 -> {
                val canvasTargetDrill = target as CanvasTargetDrill
                SoundPoolHelper.getInstance()
                        .play(canvasTargetDrill.applicationContext, "sound/effect/hit2.wav")
                // The hit sound is queued before the score refresh. Both run on whatever thread
                // posted this task.
                canvasTargetDrill.refreshDrillScore()
            }
            10 -> {
                val poseDrillActivity2 = target as DribbleCrossoverDrill
                // Sets the target image back to an unrotated state.
                poseDrillActivity2.targetImage.rotation =
                    0F
            }
            12 -> {
                val handFootHitDrill = target as HandFootHitDrill
                handFootHitDrill.updateTargetPositions(true)
            }
            15 -> {
                val ballCatchDrillActivity = target as DrillSpawnHost
                ballCatchDrillActivity.specialBall = null
            }
            16 -> {
                val humanDrillActivity = target as HumanDrillActivity
                System.currentTimeMillis()
                System.currentTimeMillis()
            }
            17 -> {
                val sprite: Sprite = target as Sprite
                val view = sprite.`view`
                // The view is read into a local first so it can be null-checked. The removal runs
                // only when both the layout and the view are set.
                if (sprite.layout != null && view != null) {
                    view.clearAnimation()
                    // Both fields are nulled after the removal, so posting this type again for the
                    // same sprite does nothing.
                    sprite.layout!!.removeView(sprite.`view`)
                    sprite.layout = null
                    sprite.`view` = null
                }
            }
            18 -> {
                val waveHandDrill = target as WaveHandDrill
                // Only a running pulse is stopped. Cancelling leaves scaleY wherever the pulse
                // was, so it is set back to 1 and the background to the green guide drawable.
                if (waveHandDrill.pulseAnimator.isRunning) {
                    waveHandDrill.pulseAnimator.cancel()
                    // The background is replaced only inside the running check. An idle pulse view
                    // keeps its current background.
                    waveHandDrill.binding.pulseView.setBackgroundResource(R.drawable.bg_guide_green)
                    waveHandDrill.binding.pulseView.scaleY = 1.0f
                }
            }
            19 -> {
                val highKneesClappingActivity = target as HighKneesClappingActivity
                // hintVisible is the guard, so only the first post starts the fade. Later posts do
                // nothing until something sets the flag again.
                if (highKneesClappingActivity.hintVisible) {
                    // Any earlier animator is cancelled first so that two alpha animators never
                    // drive the same view.
                    highKneesClappingActivity.animator?.cancel()
                    highKneesClappingActivity.animator = null
                    highKneesClappingActivity.hintVisible = false
                    // The fade starts from the image's current alpha, so a partly faded image goes
                    // on from where it is and does not jump back to opaque.
                    highKneesClappingActivity.animator = ObjectAnimator.ofFloat(
                        highKneesClappingActivity.backgroundImage, "alpha", highKneesClappingActivity.backgroundImage.alpha, 0f
                    ).apply {
                        duration = 300 // 动画持续时间为300毫秒
                    }
                    // The animator is kept on the activity so a later run of this branch can
                    // cancel it.
                    highKneesClappingActivity.animator?.start()
                }

            }
            20 -> {
                val action = target as Action
                // Removes the action and does nothing else.
                action.remove()
            }
            22 -> {
                val kangarooDrillView = target as KangarooDrillView
                // The obstacle list is rebuilt with only visible items. Hidden items that still
                // have a view show their hit effect once while they are dropped, because they are
                // not in the next frame's list.
                val tempList = ArrayList<LineDrawableSprite>()
                for (obstacle in kangarooDrillView.obstacles) {
                    if (!obstacle.hidden) {
                        tempList.add(obstacle)
                    } else {
                        if (obstacle.view != null) {
                            obstacle.showHitEffect()
                        }
                    }
                }
                kangarooDrillView.obstacles = tempList

                // Bonuses are pruned the same way. The visible ones go into a new list, and hidden
                // ones with a view play their hit effect as they leave.
                val bonusList = ArrayList<DrillBonusItem>()
                for (bonus in kangarooDrillView.bonusItems) {
                    if (bonus.hidden) {
                        if (bonus.view != null) {
                            bonus.showHitEffect()
                        }
                    } else {
                        bonusList.add(bonus)
                    }
                }
                kangarooDrillView.bonusItems = bonusList

                // The frame delta is the time since startTime, which this branch sets at its end.
                // It is clamped to 30 to 100 ms: a 250 ms stall steps as 100 ms, and a 10 ms gap
                // as 30 ms.
                var elapsed = System.currentTimeMillis() - kangarooDrillView.startTime
                if (elapsed < 30L) {
                    elapsed = 30L
                }
                if (elapsed > 100L) {
                    elapsed = 100L
                }
                // A 50 ms gap gives deltaSec 0.05. Every move call in this frame uses this same
                // value.
                val deltaSec = elapsed.toFloat() / 1000f
                // Extended reach ends once durationMs has passed since elapsedMs, which is stamped
                // when the reach bonus is collected. The check runs only when stage is 1, so the
                // effect can outlast durationMs while the player is in the air.
                if (kangarooDrillView.player.stage == 1 && kangarooDrillView.extendedReach && System.currentTimeMillis() - kangarooDrillView.elapsedMs > kangarooDrillView.durationMs) {
                    kangarooDrillView.extendedReach = false
                    kangarooDrillView.player.pressed = false
                }
                // While noBonusSpawn is set (the slide combo), the player does not move. Only its
                // bubble and animation frame refresh. The bubble is refreshed before the player
                // here, but after the player in the other path.
                if (kangarooDrillView.noBonusSpawn) {
                    kangarooDrillView.updateBubble()
                    val player = kangarooDrillView.player
                    player.refreshFrameDeferred(player.view as ImageView, System.currentTimeMillis().toDouble())
                    kangarooDrillView.player.removeViewFromLayout(kangarooDrillView.player.view)
                } else {
                    // 根据玩家状态处理空中/落地逻辑
                    // Branches are 0-based: 1 is stage 2 (rising), 3 is stage 4 (falling), 4 is stage 5.
                    when (CameraStateHelper.ordinalOf(kangarooDrillView.player.stage)) {
                        1 -> {
                            // This branch tests how far the player has risen, measured as originX
                            // minus position.y. For example, originX 600 and y 380 give 220, which
                            // meets a jump height of 200.
                            if (kangarooDrillView.player.originX - kangarooDrillView.player.position.y >= kangarooDrillView.currentJumpHeight()) {
                                // If a landing obstacle is found, one new row spawns, or two under
                                // extended reach, and the jump restarts from that row.
                                val row = kangarooDrillView.findLandingObstacle()
                                if (row != null) {
                                    kangarooDrillView.spawnNextRow()
                                    if (kangarooDrillView.extendedReach) {
                                        kangarooDrillView.spawnNextRow()
                                    }
                                    kangarooDrillView.restartJump(row)
                                } else if (kangarooDrillView.player.stage == 2) {
                                    val player = kangarooDrillView.player
                                    player.stage = 4
                                    player.velocity = PointF(0f, player.originY)
                                }
                            }
                        }
                        3 -> {
                            // Landing on an obstacle while falling is possible only under extended
                            // reach. That landing sets jumpHeightCapped, which lowers the next
                            // landing's award from 10 to 5.
                            val row = if (kangarooDrillView.extendedReach) kangarooDrillView.findLandingObstacle() else null
                            if (row != null) {
                                kangarooDrillView.jumpHeightCapped = true
                                kangarooDrillView.spawnNextRow()
                                kangarooDrillView.restartJump(row)
                            } else {
                                val player = kangarooDrillView.player
                                // Without an obstacle, the player lands once y reaches originX. Y
                                // is snapped to exactly originX, so the last move's overshoot is
                                // dropped, and the stage returns to 1 with zero velocity.
                                if (player.position.y >= player.originX) {
                                    player.updateDirection(PointF(player.position.x, player.originX))
                                    val player2 = kangarooDrillView.player
                                    player2.setStage(1)
                                    player2.velocity = PointF(0f, 0f)
                                    kangarooDrillView.onScoreMilestone(0)
                                }
                            }
                        }
                        4 -> {
                            // Stage 5 ends when the player has moved currentJumpHeight away from
                            // jumpSpeed in either direction. The player is then grounded and
                            // stops.
                            if (kotlin.math.abs(kangarooDrillView.player.position.y - kangarooDrillView.jumpSpeed) >= kangarooDrillView.currentJumpHeight()) {
                                kangarooDrillView.player.setStage(1)
                                kangarooDrillView.player.velocity = PointF(0f, 0f)
                                for (obstacle in kangarooDrillView.obstacles) {
                                    // Each obstacle's y is set from its scaleX plus the jump
                                    // height. Those that then pass isBelowScreen are reset to the
                                    // centre, and the others lose their vertical speed.
                                    obstacle.position = PointF(obstacle.position.x, obstacle.scaleX + kangarooDrillView.currentJumpHeight())
                                    if (kangarooDrillView.isBelowScreen(obstacle)) {
                                        kangarooDrillView.resetObstacleToCenter(obstacle)
                                    } else {
                                        obstacle.velocity = PointF(obstacle.velocity.x, 0f)
                                    }
                                }
                                kangarooDrillView.player.updateDirection(
                                    PointF(
                                        kangarooDrillView.player.position.x,
                                        kangarooDrillView.jumpSpeed + kangarooDrillView.currentJumpHeight()
                                    )
                                )
                                // A landing under extended reach that is not capped gives 10
                                // points and adds 2 to spawnedCount. Any other landing gives 5
                                // points and adds 1.
                                val counted = kangarooDrillView.extendedReach && !kangarooDrillView.jumpHeightCapped
                                kangarooDrillView.onHit(false, if (counted) 10 else 5)
                                kangarooDrillView.refreshDrillScore()
                                kangarooDrillView.playSuccessSound()
                                val increment = if (counted) 2 else 1
                                kangarooDrillView.spawnedCount += increment
                                // The threshold check uses the count after the increment. Going
                                // from 8 by 2 reaches 10 and lowers coinThreshold, but going from
                                // 9 by 2 reaches 11 and skips the multiple of 10.
                                val prev = kangarooDrillView.spawnedCount
                                val nextHit = kangarooDrillView.lastHitCount + 1
                                kangarooDrillView.lastHitCount = if (nextHit > 10) 10 else nextHit
                                // Each multiple of 10 lowers coinThreshold by 5, with a floor of
                                // 10. For example, 25 becomes 20 and 12 becomes 10.
                                if (prev % 10 == 0) {
                                    kangarooDrillView.coinThreshold -= 5
                                    if (kangarooDrillView.coinThreshold < 10) {
                                        kangarooDrillView.coinThreshold = 10
                                    }
                                }
                                // lastHitCount is capped at 10, so this milestone receives 2 to
                                // 11.
                                kangarooDrillView.onScoreMilestone(kangarooDrillView.lastHitCount + 1)
                                // The capped flag is cleared only while extended reach is still
                                // on. Once the reach has expired, the flag stays as it was.
                                if (kangarooDrillView.extendedReach && kangarooDrillView.jumpHeightCapped) {
                                    kangarooDrillView.jumpHeightCapped = false
                                }
                            }
                        }
                    }
                    val player = kangarooDrillView.player
                    // A grounded player (stage 1) is not moved. Every other stage advances by the
                    // clamped deltaSec.
                    if (player.stage != 1) {
                        player.move(deltaSec)
                    }
                    val player2 = kangarooDrillView.player
                    // The animation frame is picked from the current wall-clock time in
                    // milliseconds, so frame timing does not depend on deltaSec.
                    player2.refreshFrameDeferred(player2.view as ImageView, System.currentTimeMillis().toDouble())
                    kangarooDrillView.player.removeViewFromLayout(kangarooDrillView.player.view)
                    kangarooDrillView.updateBubble()
                }
                // This pass moves every visible obstacle. An obstacle whose top has passed the
                // scene height is hidden and its bonus cleared instead, and is pruned at the start
                // of the next frame.
                for (obstacle in kangarooDrillView.obstacles) {
                    if (!obstacle.hidden) {
                        if (obstacle.top > kangarooDrillView.sceneLayout.height) {
                            obstacle.hide(true)
                            kangarooDrillView.clearBonusFor(obstacle)
                        } else {
                            obstacle.move(deltaSec)
                            // A twin obstacle stays in its half of the scene: [0, width/2] on the
                            // left, or [width/2, width] on the right. A single obstacle uses the
                            // whole width.
                            if (obstacle.twin) {
                                if (obstacle.leftSide) {
                                    // A direction flips only when the obstacle is moving toward
                                    // the edge it has crossed, so one that is still past the edge
                                    // does not flip again each frame. With width 1000, a right
                                    // twin moving left with left 480 flips, because 480 < 500.
                                    if (obstacle.isMovingLeft() && obstacle.left < 0f || obstacle.isMovingRight() && obstacle.right > kangarooDrillView.sceneLayout.width / 2f) {
                                        obstacle.reverseDirection()
                                    }
                                } else if (obstacle.isMovingLeft() && obstacle.left < kangarooDrillView.sceneLayout.width / 2f || obstacle.isMovingRight() && obstacle.right > kangarooDrillView.sceneLayout.width) {
                                    obstacle.reverseDirection()
                                }
                            } else if (obstacle.isMovingLeft() && obstacle.left < 0f || obstacle.isMovingRight() && obstacle.right > kangarooDrillView.sceneLayout.width) {
                                obstacle.reverseDirection()
                            }
                            // This is called after the move and any flip, once per moving
                            // obstacle.
                            obstacle.removeViewFromLayout(obstacle.view)
                        }
                    }
                }
                for (obstacle in kangarooDrillView.obstacles) {
                    // The slide combo ends when any visible sliding obstacle has moved jumpHeight
                    // times comboTarget from its slideStartY. For example, 200 × 3 gives 600 px.
                    if (!obstacle.hidden && kangarooDrillView.noBonusSpawn && obstacle.sliding && obstacle.position.y - obstacle.slideStartY >= kangarooDrillView.jumpHeight * kangarooDrillView.comboTarget) {
                        kangarooDrillView.noBonusSpawn = false
                        kangarooDrillView.player.setFrames(kangarooDrillView.player.normalFrames)
                        // Every visible obstacle is snapped to exactly slideStartY plus that
                        // distance, so the last frame's overshoot is dropped. The loop variable
                        // shadows the task's own target property.
                        for (target in kangarooDrillView.obstacles) {
                            if (!target.hidden) {
                                target.position = PointF(target.position.x, target.slideStartY + (kangarooDrillView.jumpHeight * kangarooDrillView.comboTarget))
                                if (kangarooDrillView.isBelowScreen(target)) {
                                    kangarooDrillView.resetObstacleToCenter(target)
                                } else {
                                    target.velocity = PointF(target.velocity.x, 0f)
                                }
                                target.sliding = false
                            }
                        }
                        // Here the milestone runs before lastHitCount is raised, while the landing
                        // path raises it first. Callers see one less than in that path.
                        kangarooDrillView.onScoreMilestone(kangarooDrillView.lastHitCount + 1)
                        kangarooDrillView.onHit(false, kangarooDrillView.comboTarget * 5)
                        kangarooDrillView.refreshDrillScore()
                        kangarooDrillView.showScoreAnim(kangarooDrillView.comboTarget * 5, kangarooDrillView.player.position, true)
                        kangarooDrillView.showRing( 300, kangarooDrillView.player.position, false)
                        // The combo adds comboTarget to spawnedCount but does not run the
                        // coinThreshold step.
                        kangarooDrillView.spawnedCount += kangarooDrillView.comboTarget
                        val next = kangarooDrillView.lastHitCount + 1
                        kangarooDrillView.lastHitCount = if (next > 10) 10 else next
                        // The break makes the combo end at most once per frame, even when several
                        // obstacles reach the distance together.
                        break
                    }
                }
                // Bonuses are collected only while the player is grounded and no slide combo is
                // running.
                if (kangarooDrillView.player.stage == 1 && !kangarooDrillView.noBonusSpawn) {
                    for (bonus in kangarooDrillView.bonusItems) {
                        // A bonus counts only when its host passes isBelowScreen and the bonus
                        // overlaps the player's bounds.
                        if (!bonus.hidden && kangarooDrillView.isBelowScreen(bonus.parentItem) && bonus.intersects(kangarooDrillView.player.getBounds())) {
                            // The bonus is hidden before its effect runs, so it cannot be
                            // collected again. The break below limits collection to one bonus per
                            // frame.
                            bonus.hide(true)
                            when (CameraStateHelper.indexOf(bonus.state)) {
                                // Index 0 is worth 5 points. It shows the score animation, a 300
                                // ring and the coin sound at the bonus position.
                                0 -> {
                                    kangarooDrillView.onHit(false, 5)
                                    kangarooDrillView.refreshDrillScore()
                                    kangarooDrillView.showScoreAnim(5, bonus.position, true)
                                    kangarooDrillView.showRing( 300, bonus.position, false)
                                    SoundPoolHelper.getInstance().play(
                                        kangarooDrillView.applicationContext,
                                        "sound/effect/flappy_bird_hit_coin_1.mp3"
                                    )
                                }
                                // Index 1 starts the slide combo. The player is frozen on its
                                // current drawable, comboTarget rows spawn, and every visible
                                // obstacle slides down until the end check above fires.
                                1 -> {
                                    SoundPoolHelper.getInstance()
                                        .play(kangarooDrillView.applicationContext, "sound/effect/eatprop.mp3")
                                    kangarooDrillView.noBonusSpawn = true
                                    kangarooDrillView.player.setFrames(arrayOf<Drawable>(kangarooDrillView.player.currentDrawable))
                                    // With comboTarget 3, spawnNextRow runs 3 times, once for each
                                    // jump the slide skips.
                                    var counter = 0
                                    while (counter < kangarooDrillView.comboTarget) {
                                        kangarooDrillView.spawnNextRow()
                                        counter += 1
                                    }
                                    for (obstacle in kangarooDrillView.obstacles) {
                                        if (!obstacle.hidden) {
                                            obstacle.sliding = true
                                            obstacle.slideStartY = obstacle.position.y
                                            // The slide speed is the scene height times
                                            // scaleFactor per second of deltaSec. For example,
                                            // 1080 × 0.5 moves 540 px per second.
                                            obstacle.velocity = PointF(obstacle.velocity.x, kangarooDrillView.sceneLayout.height * kangarooDrillView.scaleFactor)
                                        }
                                    }
                                }
                                // Index 2 turns on extended reach and clears the capped flag, so
                                // the next landing can give the full 10.
                                2 -> {
                                    SoundPoolHelper.getInstance()
                                        .play(kangarooDrillView.applicationContext, "sound/effect/eatprop.mp3")
                                    kangarooDrillView.extendedReach = true
                                    kangarooDrillView.jumpHeightCapped = false
                                    // This timestamp starts the durationMs window that the stage-1
                                    // check near the top of this branch enforces.
                                    kangarooDrillView.elapsedMs = System.currentTimeMillis()
                                    kangarooDrillView.player.pressed = true
                                }
                            }
                            break
                        }
                    }
                }
                // Visible bonuses follow their host obstacle. A bonus is hidden once its top
                // reaches the scene bottom, or when it has no host.
                for (bonus in kangarooDrillView.bonusItems) {
                    if (!bonus.hidden) {
                        if (bonus.top >= kangarooDrillView.sceneLayout.height) {
                            bonus.hide(true)
                        } else {
                            val host: LineDrawableSprite? = bonus.parentItem
                            if (host != null) {
                                // When the host's state is 1, the bonus keeps its own x. Otherwise
                                // it follows the host's x.
                                val targetX = if (host.state == 1) bonus.position.x else host.position.x
                                // Setting y to host.top minus half the bonus height makes the
                                // bonus's lower edge sit on the host's top, if position is its
                                // centre. A 40 px bonus on a host at top 300 gets y 280.
                                bonus.position = PointF(targetX, host.top - bonus.size.height / 2f)
                                bonus.removeViewFromLayout(bonus.view)
                            } else {
                                // A bonus without a host has nothing to ride on, so it is hidden.
                                bonus.hide(true)
                            }
                        }
                    }
                }
                // This is written last, so the next frame's delta also covers the time spent in
                // this branch.
                kangarooDrillView.startTime = System.currentTimeMillis()
            }
            23 -> {
                val poseGameActivity = target as PoseGameActivity
                // All five rects are read in the same run, so the map holds one consistent set of
                // bounds for that moment.
                val binding = poseGameActivity.mBinding
                // Rects are captured together with their views in a fixed order: the person first,
                // then frames 1 to 4 (the c_rect_1..4 images).
                val viewRects = arrayOf(
                    Pair(binding.markImage, CollisionUtil.getViewRect(binding.markImage)),
                    Pair(binding.startImage, CollisionUtil.getViewRect(binding.startImage)),
                    Pair(binding.endImage, CollisionUtil.getViewRect(binding.endImage)),
                    Pair(binding.badgeImage, CollisionUtil.getViewRect(binding.badgeImage)),
                    Pair(binding.iconImage, CollisionUtil.getViewRect(binding.iconImage))
                )
                // The array becomes a map keyed by view. If the same view appeared twice, the
                // later pair would win.
                poseGameActivity.viewRects = mapOf(*viewRects)
            }
            24 -> {
                val quickJumpingJackActivity = target as QuickJumpingJackActivity
                // When heartEffect is null, nothing happens. Otherwise its side margins follow the
                // current open-posture flag.
                quickJumpingJackActivity.heartEffect?.updateSideMargins(quickJumpingJackActivity.inOpenPosture)
            }
            25 -> {
                target as RunDrillActivity
            }
            26 -> {
                val shuttleRunDrill = target as ShuttleRunDrill
                // The view is shown and centred on lastTarget. Its halves are Ints rounded down,
                // as in branch 5.
                shuttleRunDrill.hiddenView.visibility = View.VISIBLE
                shuttleRunDrill.hiddenView.x = shuttleRunDrill.lastTarget.x - shuttleRunDrill.hiddenView.width / 2
                shuttleRunDrill.hiddenView.y = shuttleRunDrill.lastTarget.y - shuttleRunDrill.hiddenView.height / 2
                // The pivot sits at the bottom-left corner on the first frame and at the
                // bottom-right otherwise. With a 120 × 80 view, the second case rotates about
                // (120, 80).
                if (shuttleRunDrill.firstFrame) {
                    shuttleRunDrill.hiddenView.pivotX = 0f
                } else {
                    shuttleRunDrill.hiddenView.pivotX = shuttleRunDrill.hiddenView.width.toFloat()
                }
                // The pivot's y is always the bottom edge, so rotationAngle swings the view about
                // one of its lower corners.
                shuttleRunDrill.hiddenView.pivotY = shuttleRunDrill.hiddenView.height.toFloat()
                shuttleRunDrill.hiddenView.rotation = shuttleRunDrill.rotationAngle.toFloat()
            }
            27 -> {
                val armSwingDrillActivity = target as ArmSwingDrillActivity
                // Markers are laid out for the side opposite to the current leftSide flag.
                armSwingDrillActivity.layoutMarkers(!armSwingDrillActivity.leftSide)
            }
            28 -> {
                val sitReachDrill = target as SitReachDrill
                // Markers are sized against the current sceneLayout size and left hidden until shown.
                val leftReference = ViewScaler.ScaleSpec().apply {
                    baseX = 667F
                    baseY = 375F
                    targetWidth = 250F
                    targetHeight = 226F
                    // refWidth and refHeight are read when this runs. A scene that has not been
                    // laid out yet gives 0 for both.
                    refWidth = sitReachDrill.sceneLayout.width.toFloat()
                    refHeight = sitReachDrill.sceneLayout.height.toFloat()
                }
                // The same spec object is applied to every marker in turn, so all markers get
                // identical sizing.
                for (idx in sitReachDrill.markerViews.indices) {
                    leftReference.applyToImage(sitReachDrill.markerViews[idx])
                    sitReachDrill.markerViews[idx].visibility = View.INVISIBLE
                }
                val rightReference = ViewScaler.ScaleSpec().apply {
                    baseX = 667F
                    baseY = 375F
                    targetWidth = 1920F
                    targetHeight = 1080F
                    refWidth = sitReachDrill.sceneLayout.width.toFloat()
                    refHeight = sitReachDrill.sceneLayout.height.toFloat()
                }
                // Segment overlays use the same base point as the markers with a different target size,
                // and are also left hidden.
                for (idx in sitReachDrill.segmentViews.indices) {
                    rightReference.applyToImage(sitReachDrill.segmentViews[idx])
                    sitReachDrill.segmentViews[idx].visibility = View.INVISIBLE
                }
            }
            else -> {
                // scaleX is set back to 1 so that any earlier horizontal scaling or mirroring of
                // the hint is undone before it is shown.
                val sitUpDrill = target as SitUpDrill
                sitUpDrill.hintImage.scaleX = 1F
                sitUpDrill.hintImage.visibility = View.VISIBLE
            }
        }
    }


}

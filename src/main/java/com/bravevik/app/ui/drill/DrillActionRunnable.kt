/*
 * Runs one deferred action, chosen by an integer code, against a drill screen, a live screen, a
 * view binding or a coroutine continuation. Each branch casts the target and payload to the types
 * it expects, then updates scores, plays sounds, moves or shows views, or advances a screen's
 * state machine. A code paired with arguments of the wrong types fails at the cast with
 * ClassCastException. Codes 12, 13 and 14 do nothing unless the screen reports the drill started
 * and a pose result is present. Any code without its own branch resumes a continuation on the
 * given dispatcher.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.content.Intent
import android.graphics.PointF
import android.net.ProxyInfo
import android.os.BaseBundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.navigation.GeneralUtils
import app.drill.anim.ImageSprite
import kotlinx.coroutines.CancellableContinuation
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.live.LiveCmdMsg
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.ui.base.AnimatedDrillScreen
import com.bravevik.app.utils.DrillActivityHelper
import com.melveren.org.chromium.net.ProxyChangeListener
import app.databinding.ThreeImageTextBinding
import kotlinx.coroutines.CoroutineDispatcher
import app.privoria.LiveActivity
import app.privoria.LiveDrillActivity
import graphics.CameraStateHelper
import kotlin.math.abs
import kotlin.math.max
import pose.BodyPointUtils
import pose.EmptyPoint
import app.ui.profile.AvatarFragment
import app.ui.ViewUtils

/**
 * Runnable shared by several drill screens and callbacks.
 *
 * - actionId selects the action.
 * - target is the object the action works on.
 * - payload is the action's argument.
 */
class DrillActionRunnable(
    @JvmField val actionId: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {
    /**
     * Each branch sits in a run {} lambda that is inlined, so a bare return inside it leaves run()
     * itself; codes 12 to 14 rely on this to stop the action early.
     */
    override fun run() {
        // Case 20 (Chromium ProxyReceiver -> native J.N) removed: no file creates kind 20 and J.N does not exist.
        when (actionId) {
            0 -> run {
                // Fruit hit: the payload point is used as separate x and y values for the hit
                // effect, and as a whole PointF for the ring.
                val receiver = target as CrazyFruitDrill
                val pos = payload as PointF
                receiver.playSoundPoolAsserts("sound/effect/fruit2.mp3")
                receiver.refreshDrillScore()
                receiver.showHitEffect(pos.x, pos.y)
                receiver.showRing(300, pos, false)
            }
            1 -> run {
                // Detaches an image view from the scene layout; removeView does nothing if the
                // view is not a child of that layout.
                val receiver = target as AnimatedDrillScreen
                val imageView = payload as ImageView
                receiver.sceneLayout.removeView(imageView)
            }
            2 -> run {
                val receiver = target as ChallengeAlignDrill
                val point = payload as android.graphics.PointF
                // A hit scores 1 while the screen's wave flag is set and 8 otherwise; for example,
                // hasWave true gives onHit(false, 1) and a score animation of 1.
                val value = if (receiver.hasWave) 1 else 8
                receiver.onHit(false, value)
                receiver.refreshDrillScore()
                receiver.playSuccessSound()
                receiver.showScoreAnim(value, point, false)
                // Clearing the flag after scoring means the next hit scores 8 unless the flag is
                // set again first.
                receiver.hasWave = false
            }
            3 -> (target as FootballOutsideStepActivity).handleHumanResult(payload as HumanResult)
            4 -> run {
                val receiver = target as FrogJumpingActivity
                // The array may be null. The checks below require at least 14 points before
                // reading index 8 or 9.
                val points = payload as Array<PointF>?
                if (points != null && points.size >= 14 && receiver.spawnTimer.detect(points)) {
                    val frog = receiver.player
                    // Only when the timer detects on the points and the frog is in state 1, 2 or 3
                    // does the index from toIndex move it to state 4, 5 or 6; any other index
                    // leaves the state as it is.
                    if (frog.state == 1 || frog.state == 2 || frog.state == 3) {
                        when (CameraStateHelper.toIndex(frog.state)) {
                            0 -> frog.setState(4)
                            1 -> frog.setState(5)
                            2 -> frog.setState(6)
                        }
                    }
                }
                // The player is read again after the possible setState, so only a frog still in
                // state 1 is moved horizontally.
                val frog = receiver.player
                if (frog.state == 1) {
                    // The center x is the midpoint of points 8 and 9, or half the view width when
                    // the points are missing or too few; for example, 300 and 500 give 400.
                    val centerX = (if (points != null && points.size >= 14) points[8].x + points[9].x else receiver.viewWidth.toFloat()) / 2f
                    val half = frog.size.width / 2f
                    val newX = centerX - half
                    // Keep the frog inside the view
                    frog.position.x = half + if (newX < 0f) 0f else if (newX > receiver.viewWidth - frog.size.width) receiver.viewWidth - frog.size.width else newX
                    // The current time in milliseconds, as a Double, is passed to the frame
                    // update.
                    frog.refreshFrame(receiver.frogView, System.currentTimeMillis().toDouble())
                    // Sprite.removeView() places the view at the sprite's bounds (ActivityRunnable kind 5), as the frame loop does.
                    receiver.player.removeView()
                }
            }
            5 -> run {
                val receiver = target as HighKneesRopeDrill
                // Wave info is handed straight to the screen's scoring.
                val value = payload as com.fenratia.gsport.human.WaveDetect.WaveInfo
                receiver.scoreWave(value)
            }
            6 -> run {
                val receiver = target as HulaHoopDrill
                val humanResult = payload as HumanResult
                // When the pose has no buttocks center the hoop view keeps its last position.
                humanResult.getButtocksCenter()?.let { center ->
                    receiver.hulaView.setX(center.x - receiver.dpToPx(375f) / 2f)
                    val y = center.y - receiver.dpToPx(15f)
                    // The anchor is 15dp above the buttocks, and half of a 125dp height is
                    // subtracted, so the view's top is 77.5dp above the buttocks center.
                    receiver.hulaView.setY(y - receiver.dpToPx(125f) / 2f)
                }
            }
            7 -> run {
                val receiver = target as JumpRopeCloseDrill
                val value = payload as com.fenratia.gsport.human.WaveDetect.WaveInfo
                receiver.handleJumpScore(value)
            }
            8 -> run {
                val receiver = target as LowerBackKneelLegRiseActivity
                val title = payload as String
                receiver.drillNameView.apply {
                    isVisible = true
                    text = title
                    // The background is looked up by the same title text; a title with no entry
                    // gives a null background and clears it.
                    background = receiver.statusDrawables[title]
                }
            }
            9 -> run {
                val receiver = target as ScatterDrillActivity
                val value = payload as ImageSprite
                // Creates a sprite view with the application context, fills it to its bounds and
                // adds it to the scene layout.
                ImageView(receiver.applicationContext).apply {
                    setImageResource(value.imageResId)
                    scaleType = ImageView.ScaleType.FIT_XY
                    receiver.sceneLayout.addView(this)
                    // The sprite is given its view and layout before removeViewFromLayout runs
                    // with the new view.
                    value.view = this
                    value.layout = receiver.sceneLayout
                    value.removeViewFromLayout(this)
                }
            }
            10 -> run {
                val receiver = target as MountainClimbersActivity
                val point = payload as android.graphics.PointF
                // Fixed score of 5. Unlike code 2, true is passed as the last argument of the
                // score animation.
                receiver.onHit(false, 5)
                receiver.refreshDrillScore()
                receiver.playSuccessSound()
                receiver.showScoreAnim(5, point, true)
            }
            11 -> run {
                val receiver = target as ScoredPushUpDrill
                val humanResult = payload as HumanResult
                // The pose result is forwarded to the push-up count handler.
                receiver.onPushUpCounted(humanResult)
            }
            12 -> run {
                val receiver = target as SquatAlternateActivity
                // State cycle: 1 places the figure, 2 waits for a wide squat under it, 3 waits for
                // a narrow stand, then back to 1.
                val humanResult = payload as HumanResult?
                if (!receiver.isDrillStarted || humanResult == null) return
                val state = receiver.state
                val pulseAnimator = receiver.pulseAnimator
                when (state) {
                    1 -> {
                        // A new figure is placed only after the previous pulse animation has
                        // finished.
                        if (!pulseAnimator.isRunning) {
                            val left = BodyPointUtils.getFoot(humanResult, true)
                            val right = BodyPointUtils.getFoot(humanResult, false)
                            // isReady picks which section bound gives the start x; state 3 flips
                            // it, so successive figures alternate between the two bounds.
                            val startX = if (receiver.isReady) receiver.sectionBounds[0] else receiver.sectionBounds[1]
                            // Screen y grows downward, so the larger foot y is the lower foot.
                            val startY = max(left.y, right.y)
                            receiver.figureView.apply {
                                visibility = View.VISIBLE
                                scaleX = 1f
                                scaleY = 1f
                                // Full scale and opacity are restored before placement, and the
                                // placement task is queued with post so it runs after this
                                // visibility change.
                                alpha = 1f
                            }.post(ViewPlacementTask(receiver, startY, startX, 2))
                            receiver.setState(2)
                        }
                    }
                    2 -> {
                        val left = BodyPointUtils.getFoot(humanResult, true)
                        val right = BodyPointUtils.getFoot(humanResult, false)
                        val leftKnee = BodyPointUtils.getKnee(humanResult, true)
                        val rightKnee = BodyPointUtils.getKnee(humanResult, false)
                        val leftHip = BodyPointUtils.getHip(humanResult, true)
                        val rightHip = BodyPointUtils.getHip(humanResult, false)
                        val leftShoulder = BodyPointUtils.getShoulder(humanResult, true)
                        val rightShoulder = BodyPointUtils.getShoulder(humanResult, false)
                        // Each foot must be below (greater y than) its own knee and hip.
                        val bothLegsDown = left.y > leftKnee.y && left.y > leftHip.y && right.y > rightKnee.y && right.y > rightHip.y
                        if (bothLegsDown) {
                            // A squat: for each leg, the hip-to-foot height must be at most
                            // maxLegHeightRate times the knee-to-foot height. For example, foot
                            // 900, knee 800 and hip 850 give 50 ≤ 100 × rate.
                            val legHeight = (left.y - leftHip.y) <= (left.y - leftKnee.y) * receiver.maxLegHeightRate && (right.y - rightHip.y) <= (right.y - rightKnee.y) * receiver.maxLegHeightRate
                            // The feet must be at least minFeetDistanceRate times shoulder width
                            // apart, and the figure must already be laid out (width above 0).
                            if (legHeight && abs(left.x - right.x) >= abs(leftShoulder.x - rightShoulder.x) * receiver.minFeetDistanceRate && receiver.figureView.width > 0) {
                                GeneralUtils.setRectFromView(receiver.figureView, receiver.footRect)
                                // The rect loses a quarter of its width on each side, keeping the
                                // middle half; for example, 200 wide becomes 100 wide.
                                receiver.footRect.inset(receiver.footRect.width() / 4f, 0f)
                                val torso = BodyPointUtils.getTorsoPoint(humanResult)
                                // The body center is the plain average of five points: torso, both
                                // shoulders and both hips.
                                val centerX = (torso.x + leftShoulder.x + rightShoulder.x + leftHip.x + rightHip.x) / 5f
                                val centerY = (torso.y + leftShoulder.y + rightShoulder.y + leftHip.y + rightHip.y) / 5f
                                val centerPoint = PointF(centerX, centerY)
                                // The hit needs the body center strictly between the inset rect's
                                // left and right edges; y is not checked.
                                if (receiver.footRect.left < centerPoint.x && centerPoint.x < receiver.footRect.right) {
                                    val figureCenter = ViewUtils.getCenter(receiver.figureView)
                                    receiver.playSuccessSound()
                                    receiver.onHit(false, 1)
                                    receiver.refreshDrillScore()
                                    receiver.showScoreAnim(1, figureCenter, false)
                                    pulseAnimator.start()
                                    // Scores 1, starts the pulse and moves to state 3, which waits
                                    // for the player to stand.
                                    receiver.setState(3)
                                }
                            }
                        }
                    }
                    3 -> {
                        val center = BodyPointUtils.getHead(humanResult)
                        // The stretch view follows the head every frame while in state 3.
                        ViewUtils.setCenter(receiver.stretchView, center)
                        val leftHip = BodyPointUtils.getHip(humanResult, true)
                        val rightHip = BodyPointUtils.getHip(humanResult, false)
                        val left = BodyPointUtils.getFoot(humanResult, true)
                        val right = BodyPointUtils.getFoot(humanResult, false)
                        val leftKnee = BodyPointUtils.getKnee(humanResult, true)
                        val rightKnee = BodyPointUtils.getKnee(humanResult, false)
                        val leftShoulder = BodyPointUtils.getShoulder(humanResult, true)
                        val rightShoulder = BodyPointUtils.getShoulder(humanResult, false)
                        // Standing: the feet must be closer than standFeetDistanceRate times
                        // shoulder width.
                        val feetClose = abs(left.x - right.x) < abs(leftShoulder.x - rightShoulder.x) * receiver.standFeetDistanceRate
                        val bothLegsUp = left.y > leftKnee.y && left.y > leftHip.y && right.y > rightKnee.y && right.y > rightHip.y
                        // For each leg, the hip-to-foot height must be at least standLegHeightRate
                        // times the knee-to-foot height, the reverse of the squat test in state 2.
                        val legHeight = (left.y - leftHip.y) >= (left.y - leftKnee.y) * receiver.standLegHeightRate && (right.y - rightHip.y) >= (right.y - rightKnee.y) * receiver.standLegHeightRate
                        if (feetClose && bothLegsUp && legHeight) {
                            // Flipping isReady makes the next figure start from the other section
                            // bound.
                            receiver.isReady = !receiver.isReady
                            receiver.setState(1)
                        }
                    }
                }
            }
            13 -> run {
                val receiver = target as TempoJumpActivity
                val humanResult = payload as HumanResult?
                if (!receiver.isDrillStarted || humanResult == null) return
                val detector = receiver.waveDetect
                detector.add(humanResult)
                // A wave counts as a jump. On a jump, both lane markers are hidden and their
                // constraints are reset to 0, which ConstraintLayout reads as the parent.
                if (detector.isWave() != null) {
                    receiver.lightView.visibility = View.GONE
                    receiver.lightView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        startToStart = 0
                        endToEnd = 0
                    }
                    receiver.checkView.visibility = View.GONE
                    receiver.checkView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        startToStart = 0
                        endToEnd = 0
                    }
                    if (receiver.laneViews.isNotEmpty()) {
                        for (laneItem in receiver.laneViews) {
                            // Hidden lane items are skipped. A visible item with no entry in
                            // targetMap ends the whole action.
                            if (!laneItem.isVisible) continue
                            val laneBean = receiver.targetMap[laneItem] ?: return
                            val laneX = ViewUtils.getPositionY(laneItem)
                            // Despite its name, laneX holds the item's y position. The hit window
                            // is [judgeLineY - jumpBefore, judgeLineY + jumpAfter); for example,
                            // judge 1000, before 100 and after 50 give 900 ≤ y < 1050.
                            val hitHigh = receiver.judgeLineY - receiver.jumpBefore <= laneX && laneX < receiver.judgeLineY + receiver.jumpAfter
                            if (hitHigh) {
                                laneItem.isGone = true
                                laneBean.isHit = true
                                receiver.jumpSuccessLottie.visibility = View.VISIBLE
                                receiver.jumpSuccessLottie.playAnimation()
                                receiver.showFlashEffect(laneBean)
                                receiver.onBoxHit(1)
                                // At most one item is scored per jump, since the action returns
                                // after the first hit.
                                return
                            }
                            // A visible item outside the window and above the judge line stops the
                            // scan, so later items are not checked on this jump.
                            if (laneX < receiver.judgeLineY) return
                        }
                    }
                    // Jump frames never update the lane markers below.
                    return
                }
                val bodyCenter = BodyPointUtils.getFoot(humanResult, true)
                val leftFoot = BodyPointUtils.getFoot(humanResult, false)
                // lightView follows the lane holding bodyCenter's x and checkView the lane holding
                // leftFoot's x; -1 means no lane.
                var lightLaneIndex = -1
                var checkLaneIndex = -1
                // Highlight the lanes under each foot
                for (laneIndex in receiver.roadViews.indices) {
                    var isLaneMatched = false
                    val laneItem = receiver.roadViews[laneIndex]
                    if (laneItem.left < bodyCenter.x && bodyCenter.x < laneItem.right) {
                        isLaneMatched = true
                        lightLaneIndex = laneIndex
                        receiver.lightView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            startToStart = laneItem.id
                            endToEnd = laneItem.id
                        }
                    }
                    if (laneItem.left < leftFoot.x && leftFoot.x < laneItem.right) {
                        // When both points fall in the same lane, the scan stops there, so
                        // checkView is not moved to that lane and later lanes are not examined.
                        if (isLaneMatched) break
                        checkLaneIndex = laneIndex
                        receiver.checkView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            startToStart = laneItem.id
                            endToEnd = laneItem.id
                        }
                        receiver.checkView.isVisible = true
                    }
                }
                if (lightLaneIndex != -1) {
                    receiver.lightView.isVisible = true
                } else {
                    // With no matching lane, the marker is hidden and anchored back to the parent
                    // (0).
                    receiver.lightView.isGone = true
                    receiver.lightView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        startToStart = 0
                        endToEnd = 0
                    }
                }
                if (checkLaneIndex != -1) {
                    receiver.checkView.isVisible = true
                } else {
                    receiver.checkView.isGone = true
                    receiver.checkView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        startToStart = 0
                        endToEnd = 0
                    }
                }
                // Recomputes the lane indexes from the markers' current startToStart anchors, then
                // collects every other lane into targets.
                receiver.targets.clear()
                lightLaneIndex = -1
                checkLaneIndex = -1
                for (laneIndex in receiver.roadViews.indices) {
                    val laneItem = receiver.roadViews[laneIndex]
                    if ((receiver.lightView.layoutParams as ConstraintLayout.LayoutParams).startToStart == laneItem.id) lightLaneIndex = laneIndex
                    if ((receiver.checkView.layoutParams as ConstraintLayout.LayoutParams).startToStart == laneItem.id) checkLaneIndex = laneIndex
                    if (laneIndex != lightLaneIndex && laneIndex != checkLaneIndex) {
                        receiver.targets.add(laneIndex)
                    }
                }
                // Both indexes are passed even when one is -1, meaning no lane.
                receiver.checkHitTargets(lightLaneIndex)
                receiver.checkHitTargets(checkLaneIndex)
                for (laneStateIndex in receiver.targets) {
                    // Each lane not under a marker has its state reset.
                    receiver.laneStates[laneStateIndex].reset()
                }
            }
            14 -> run {
                val receiver = target as VolleyballHoldUpActivity
                val humanResult = payload as HumanResult?
                if (!receiver.isDrillStarted || humanResult == null) return
                // A missing or empty box list ends the action; only the first box is used.
                val boxes = humanResult.getbBoxes() ?: return
                if (boxes.isEmpty()) return
                val primaryBox = boxes[0]
                if (receiver.isShowPoints()) receiver.drawBox(primaryBox)
                // A box whose s value is below the screen's visibility threshold is ignored.
                if (primaryBox!!.s < receiver.getBall_visible()) return
                if (!receiver.needsNewPosition) {
                    var shouldMove = false
                    // While no new position is needed, the action continues only when shouldMove
                    // becomes true; a missing body rect leaves it false.
                    humanResult.getBodyRect(false)?.let { rect ->
                        val insetWidth = rect.width() * receiver.bodyHorizontalPercent / 2f
                        val leftInset = rect.left + insetWidth
                        val rightInset = rect.right - insetWidth
                        val halfWidth = receiver.getCanvasWidth() / 2f
                        // On the left side, both inset edges must be left of the canvas middle
                        // (with canvas 1000, both below 500). Otherwise both must be right of it.
                        val bodyOutsidePreview = if (receiver.isLeftSide) leftInset < halfWidth && rightInset < halfWidth else leftInset > halfWidth && rightInset > halfWidth
                        if (bodyOutsidePreview) {
                            val hip = humanResult.getButtocksCenter() ?: EmptyPoint.DEFAULT
                            val foot = humanResult.getFootCenter() ?: EmptyPoint.DEFAULT
                            val legLength = GeneralUtils.distanceTo(hip, foot)
                            // Leg length is the hip-to-foot distance. On the up side it must
                            // exceed legLengthPercent of the rect height; otherwise it must be
                            // shorter.
                            shouldMove = if (receiver.isUpSide) legLength > rect.height() * receiver.legLengthPercent else legLength < rect.height() * receiver.legLengthPercent
                        }
                    }
                    if (!shouldMove) return
                }
                receiver.point.x = (primaryBox.x1 + primaryBox.x2) / 2f
                // The ball point is the center of the primary box.
                receiver.point.y = (primaryBox.y1 + primaryBox.y2) / 2f
                val bodyCenter = humanResult.getShoulderCenter() ?: EmptyPoint.DEFAULT
                // The ball must be at or above the shoulder center (y not greater) for the wave
                // check to run.
                if (receiver.point.y > bodyCenter.y) return
                val detector = receiver.waveDetector
                detector.add(humanResult)
                val excursion = detector.isWave() ?: return
                // The check uses the first pose result of the detected wave, with its own ball
                // box.
                val fromFront = excursion.firstInfo.getFirst() ?: return
                val frontBoxes = fromFront.getbBoxes()
                // The wave counts only if the hand was on the ball when it started
                val handOnBall = if (frontBoxes != null && !frontBoxes.isEmpty()) {
                    val frontBox = frontBoxes[0]
                    receiver.sharedPoint.x = (frontBox!!.x1 + frontBox.x2) / 2f
                    receiver.sharedPoint.y = (frontBox.y1 + frontBox.y2) / 2f
                    val frontHand = fromFront.getHandCenter() ?: EmptyPoint.DEFAULT
                    // The hand counts as on the ball when its distance to the ball center is at
                    // most the box width; for example, a box from 100 to 160 allows 60 px.
                    GeneralUtils.distanceTo(frontHand, receiver.sharedPoint) <= abs(frontBox.x1 - frontBox.x2)
                } else {
                    false
                }
                if (handOnBall) {
                    if (receiver.needsNewPosition) {
                        // In new-position mode, each counted hit raises the streak, and reaching
                        // resetSuccessCount calls pickNextTarget.
                        receiver.streakCount++
                        val hand = fromFront.getHandCenter() ?: EmptyPoint.DEFAULT
                        receiver.onSuccessfulHit(hand, true)
                        if (receiver.streakCount >= receiver.resetSuccessCount) receiver.pickNextTarget()
                    } else {
                        val hand = fromFront.getHandCenter() ?: EmptyPoint.DEFAULT
                        // Otherwise the hit is reported with false, and the streak is left
                        // unchanged.
                        receiver.onSuccessfulHit(hand, false)
                    }
                }
            }
            15 -> (target as WindmillActivity).handleResult(payload as HumanResult)
            16 -> run {
                val receiver = target as BaseActivity
                val drill = payload as BaseDrill
                val mode = 0
                // Launches the drill with mode 0.
                DrillActivityHelper.launchDrill(receiver, drill, mode)
            }
            17 -> run {
                val receiver = target as LiveActivity
                val data = payload as LiveCmdMsg
                // The viewer count comes from the message's first value.
                receiver.showViewerNumber(data.getValue().toInt())
                if (!TextUtils.isEmpty(data.getValue1())) {
                    // Keep the three latest avatars, newest first
                    receiver.avatarUrls.add(0, data.getValue1())
                    // The list grows by one per message, so dropping index 3 is enough to keep the
                    // cap.
                    if (receiver.avatarUrls.size > 3) receiver.avatarUrls.removeAt(3)
                    receiver.refreshAvatars()
                }
            }
            18 -> run {
                val receiver = target as LiveDrillActivity
                val rankId = payload as String
                val drillController = receiver.drillController
                // Nothing happens when the screen has no drill controller.
                if (drillController != null) {
                    // Starts the drill, then copies the live id, the payload rank id and this
                    // screen's record id into the controller's record.
                    drillController.manualStartDrill()
                    drillController.getRecord().setLive_id(receiver.getRecord().getLive_id())
                    drillController.getRecord().setLive_rank_id(rankId)
                    drillController.getRecord().setLive_record_id(receiver.getRecord().getRecord_id())
                    // The second record, when present, gets the live id and record id but not the
                    // rank id.
                    if (drillController.getRecordB() != null) {
                        drillController.getRecordB().setLive_id(receiver.getRecord().getLive_id())
                        drillController.getRecordB().setLive_record_id(receiver.getRecord().getRecord_id())
                    }
                }
            }
            19 -> run {
                val receiver = target as ThreeImageTextBinding
                val fragment = payload as AvatarFragment
                // Hides the second and third images and loads the fragment's avatar path into the
                // main image.
                receiver.secondImage.visibility = View.GONE
                receiver.thirdImage.visibility = View.GONE
                GlideImageUtil.loadUrl(receiver.avatarImage, fragment.avatarPath)
            }
            else -> run {
                @Suppress("UNCHECKED_CAST")
                val receiver = target as CancellableContinuation<Unit>
                val message = payload as CoroutineDispatcher
                // resumeUndispatched is an extension declared as a member of
                // CancellableContinuation, so with() supplies the continuation as receiver. It
                // resumes with Unit in the current thread instead of dispatching through the
                // dispatcher.
                with(receiver) { message.resumeUndispatched(Unit) }
            }
        }
    }
}

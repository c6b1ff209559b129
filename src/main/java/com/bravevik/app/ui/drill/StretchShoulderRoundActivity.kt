/*
 * Runs a standing arm-stretch drill on pose-detection frames. Each frame is checked for upright
 * posture, straight elbows and how far apart the hands are. Overlay views are shown, hidden and
 * moved to match: a line between the hands, a rope or an animation at each hand, and head and body
 * images. Each frame's result for the current target pose goes into a bounded history. A
 * coroutine, started by the first frame that reaches the history, samples that history every
 * pulse; once enough of it stays true for the hold time, it counts a repetition and switches the
 * target between hands below the waist and hands above the head.
 */
package com.bravevik.app.ui.drill

import android.graphics.Paint
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import app.collection.BoundedList
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenratia.gkid.utils.loadFileWithModifiedTime
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.widegt.drill.StraightLineView
import app.geometry.AppUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import pose.BodyPointUtils
import pose.EmptyPoint as PoseDefaults
import app.ui.ViewUtils
import voice.DrillModel
import androidx.lifecycle.lifecycleScope

class StretchShoulderRoundActivity : BaseDrillActivity() {


    /**
     * Scratch point, overwritten with the target marker's center on each frame where the hands are
     * far enough apart.
     */
    val tmpPoint = lazy { PointF() }
    /**
     * Holds one in-pose flag per frame and is built with a bound of 30; the pulse loop takes the
     * share of true entries.
     */
    val resultHistory = lazy { BoundedList<Boolean>(30) }

    /**
     * Created on first use, so it reads drillData and its playing_type at that moment.
     */
    private val resHelper = lazy {DrillModel(activity,drillData?.playing_type) }

    /**
     * Full-size overlay; its line is drawn between the two hands.
     */
    private val lineView = lazy {
        StraightLineView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            setLineCap(Paint.Cap.ROUND)
            setLineWidth(toCanvasWidth(8f))
        }
    }
    /**
     * Reads viewWidth, viewHeight and viewMarginStart when first created, so onSceneStart must
     * have set them before the first access, or the view is sized zero.
     */
    private val headView = lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(viewWidth, viewHeight).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = viewMarginStart
            }
        }
    }
    private val bodyView = lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(viewWidth, viewHeight).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = viewMarginStart
            }
        }
    }
    /**
     * Two rope images: index 0 follows the left hand, index 1 is mirrored by rotationY and follows
     * the right hand.
     */
    private val ropeViews = lazy {
        Array(2) {
            ImageView(activity).apply {
                layoutParams = ConstraintLayout.LayoutParams(toCanvasWidth(91f).toInt(), toCanvasWidth(28f).toInt()).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
                loadFileWithModifiedTime(resHelper.value.getResourceFile("rope"))
                if (it != 0)rotationY = 180f
            }
        }
    }
    /**
     * Two looping animations, 86 canvas units wide with height from the 2:3 ratio, rotated -90 for
     * the left hand and 90 for the right.
     */
    private val thighViews = lazy {
        Array(2) {
            LottieAnimationView(activity).apply {
                layoutParams = ConstraintLayout.LayoutParams(toCanvasWidth(86f).toInt(), ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    dimensionRatio = "2:3"
                }
                setAnimation("lottie/stretch_thigh/data.json")
                repeatCount = LottieDrawable.INFINITE
                rotation = if (it == 0) -90f else 90f
            }
        }
    }

    /**
     * Zero means no hold is in progress; otherwise it is the wall-clock time of the first pulse
     * that found the pose held.
     */
    var startTime = 0L

    var timerJob: Job? = null
    /**
     * Stays null until the first frame that reaches the history while the drill runs; the null
     * check keeps a single pulse loop alive.
     */
    var resultJob: Job? = null
    private var viewWidth = 0
    private var viewHeight = 0
    private var viewMarginStart = 0
    /**
     * Counts completed holds; onSceneShow resets it.
     */
    var stableFrames = 0
    /**
     * Allowed elbow bend in degrees: with 30 an arm must reach an angle of at least 150.
     */
    private val bendThreshold = 30f
    /**
     * Hands must be this many shoulder widths apart; readConfig replaces it only with a positive
     * value.
     */
    private var handLineRatio = 2f
    /**
     * True targets hands below the waist with the body marker as target view; false targets hands
     * above the head with the head marker.
     */
    var isLeftArmFirst = true

    /**
     * With a 600 ms pulse and a 3000 ms hold, a repetition needs about six pulses in a row that
     * find the pose held.
     */
    val pulseIntervalMs = 600L
    val holdTimeMs = 3000L
    /**
     * Share of history entries that must be true: with 30 entries, at least 24.
     */
    val scaleFactor = 0.8f

    /**
     * The indexOfChild checks stop a repeated call from adding a view twice, because adding a view
     * that already has a parent throws; views added later draw above earlier ones.
     */
    override fun onSceneReady() {
        if (sceneLayout.indexOfChild(headView.value) == -1)sceneLayout.addView(headView.value)
        if (sceneLayout.indexOfChild(bodyView.value) == -1)sceneLayout.addView(bodyView.value)
        if (sceneLayout.indexOfChild(lineView.value) == -1)sceneLayout.addView(lineView.value)
        ropeViews.value.forEach {
            if (sceneLayout.indexOfChild(it) == -1)sceneLayout.addView(it)
        }
        thighViews.value.forEach {
            if (sceneLayout.indexOfChild(it) == -1)sceneLayout.addView(it)
        }
    }

    /**
     * Converts design sizes to canvas pixels for the head and body markers.
     */
    override fun onSceneStart() {
        viewWidth = toCanvasWidth(83f).toInt()
        viewHeight = toCanvasWidth(66f).toInt()
        viewMarginStart = toCanvasWidth(12f).toInt()
    }

    /**
     * The checks run on the UI thread, and super's result is returned without waiting for that
     * posted block.
     */
    override fun drawHumanAction(resultBundle: HumanResult?, timeStamp: Int, width: Int, flag: Boolean): Boolean {
        runOnUiThread {
            // Frames that arrive while the drill is not running, or without a result, add
            // nothing to the history.
            if (isDrillStarted && resultBundle != null) {
                // A frame that is not upright hides every overlay and records false.
                val isStanding = GeneralUtils.isBodyUpright(resultBundle)
                if (!isStanding) {
                    showHint("\u8bf7\u4fdd\u6301\u7ad9\u7acb", 500)
                }
                // Stays false unless every check below passes, so each failing frame pulls the
                // held ratio down.
                var inTargetPose = false
                if (!isStanding) {
                    headView.value.visibility = View.INVISIBLE
                    bodyView.value.visibility = View.INVISIBLE
                    hideDrillViews()
                } else {
                    val leftShoulder = BodyPointUtils.getShoulder(resultBundle, true)
                    val rightShoulder = BodyPointUtils.getShoulder(resultBundle, false)
                    val leftElbow = BodyPointUtils.getElbow(resultBundle, true)
                    val rightElbow = BodyPointUtils.getElbow(resultBundle, false)
                    val leftHand = BodyPointUtils.getHand(resultBundle, true)
                    val rightHand = BodyPointUtils.getHand(resultBundle, false)
                    // An arm counts as straight when the elbow angle is at least 180 minus the threshold
                    val minAngle = (180f - bendThreshold).toDouble()
                    // The left arm is tested first; if it fails, the hint shows and the right arm
                    // is not measured.
                    val armsStraight = if (AppUtils.getAngle(leftShoulder, leftHand, leftElbow) < minAngle) {
                        showHint("\u4f38\u76f4\u53cc\u81c2", 500)
                        false
                    } else if (!(AppUtils.getAngle(rightShoulder, rightHand, rightElbow) < minAngle)) {
                        true
                    } else {
                        showHint("\u4f38\u76f4\u53cc\u81c2", 500)
                        false
                    }
                    if (!armsStraight) {
                        headView.value.visibility = View.INVISIBLE
                        bodyView.value.visibility = View.INVISIBLE
                        hideDrillViews()
                    } else {
                        lineView.value.visibility = View.VISIBLE
                        // The rope is stretched when the hands are further apart than the shoulders times the ratio
                        val handsApart = AppUtils.getDistance(
                            BodyPointUtils.getHand(resultBundle, true),
                            BodyPointUtils.getHand(resultBundle, false)
                        ) > AppUtils.getDistance(
                            BodyPointUtils.getShoulder(resultBundle, true),
                            BodyPointUtils.getShoulder(resultBundle, false)
                        ) * handLineRatio
                        // The line runs from the left hand to the right hand.
                        val lineStart = BodyPointUtils.getHand(resultBundle, true)
                        val lineEnd = BodyPointUtils.getHand(resultBundle, false)
                        // With the ratio at 2 and shoulders 100 px apart, the hands must be more
                        // than 200 px apart to show ropes; otherwise looping animations and a hint
                        // appear at the hands.
                        if (handsApart) {
                            lineView.value.setLineColor(-4135875)
                            thighViews.value.forEach {
                                if (it.isAnimating) {
                                    it.cancelAnimation()
                                }
                                it.visibility = View.INVISIBLE
                            }
                            for (index in ropeViews.value.indices) {
                                val view = ropeViews.value[index]
                                view.visibility = View.VISIBLE
                                val leftPoint = BodyPointUtils.getHand(resultBundle, true)
                                val rightPoint = BodyPointUtils.getHand(resultBundle, false)
                                // Centers each rope on its hand, index 0 on the left hand.
                                ViewUtils.setCenter(view, if (index != 0) rightPoint else leftPoint)
                            }
                        } else {
                            lineView.value.setLineColor(-540117)
                            showHint("\u4fdd\u6301\u7275\u62c9", 500)
                            ropeViews.value.forEach { it.visibility = View.INVISIBLE }
                            for (index in thighViews.value.indices) {
                                val view = thighViews.value[index]
                                view.visibility = View.VISIBLE
                                // The isAnimating check keeps the animation from restarting on
                                // every frame.
                                if (!view.isAnimating) {
                                    view.playAnimation()
                                }
                                val leftPoint = BodyPointUtils.getHand(resultBundle, true)
                                val rightPoint = BodyPointUtils.getHand(resultBundle, false)
                                ViewUtils.setCenter(view, if (index != 0) rightPoint else leftPoint)
                            }
                        }
                        lineView.value.setLinePoints(lineStart, lineEnd)
                        // The head and body markers appear only while the hands are far enough
                        // apart, and only then can the frame count as in pose.
                        if (!handsApart) {
                            headView.value.visibility = View.INVISIBLE
                            bodyView.value.visibility = View.INVISIBLE
                        } else {
                            headView.value.visibility = View.VISIBLE
                            bodyView.value.visibility = View.VISIBLE
                            val head = BodyPointUtils.getHead(resultBundle)
                            // Keep the markers below the top bar
                            val minHeadY = topBar.y + topBar.height
                            // Centers the head marker on the detected head, then clamps it below
                            // the top bar.
                            val headY = head.y - headView.value.height / 2f
                            headView.value.y = if (headY < minHeadY) minHeadY else headY
                            // A missing shoulder or hip center falls back to
                            // PoseDefaults.EMPTY_POINT.
                            val shoulderCenter = resultBundle.shoulderCenter ?: PoseDefaults.EMPTY_POINT
                            val hipCenter = resultBundle.buttocksCenter ?: PoseDefaults.EMPTY_POINT
                            // Midpoint of the shoulder and hip centers: shoulder y 300 and hip y
                            // 500 give 400.
                            val waistY = (shoulderCenter.y + hipCenter.y) / 2f
                            val minBodyY = topBar.y + topBar.height
                            val bodyY = waistY - bodyView.value.height / 2f
                            bodyView.value.y = if (bodyY < minBodyY) minBodyY else bodyY
                            // The target marker is the body while aiming below the waist and the
                            // head otherwise.
                            val targetView = if (isLeftArmFirst) bodyView.value else headView.value
                            tmpPoint.value.set(ViewUtils.getCenterX(targetView), ViewUtils.getCenterY(targetView))
                            val leftHandPos = BodyPointUtils.getHand(resultBundle, true)
                            val rightHandPos = BodyPointUtils.getHand(resultBundle, false)
                            if (isLeftArmFirst) {
                                // Both hands below the waist
                                if (leftHandPos.y > waistY && rightHandPos.y > waistY) {
                                    inTargetPose = true
                                }
                            } else {
                                // Both hands above the head
                                if (leftHandPos.y < head.y && rightHandPos.y < head.y) {
                                    inTargetPose = true
                                }
                            }
                        }
                    }
                }
                // Every frame that reaches this point while the drill runs adds exactly one entry.
                resultHistory.value.add(inTargetPose)
                if (resultJob == null) {
                    // launchWhenResumed suspends the loop while the activity is not resumed, so no
                    // time is judged then.
                    resultJob = activity.lifecycleScope.launchWhenResumed {
                        // Each pulse, the pose counts as held when most recent frames were in it
                        while (true) {
                            delay(pulseIntervalMs)
                            val history = resultHistory.value
                            // An empty history never counts as held; with 30 entries, 24 true pass
                            // and 23 fail.
                            val held = history.isNotEmpty() && history.count { it } >= history.size * scaleFactor
                            // Any pulse that fails resets the timer, so the hold must stay
                            // unbroken across pulses.
                            if (!held) {
                                startTime = 0L
                            } else if (startTime == 0L) {
                                startTime = System.currentTimeMillis()
                            } else if (System.currentTimeMillis() - startTime >= holdTimeMs) {
                                startTime = 0L
                                stableFrames++
                                isLeftArmFirst = !isLeftArmFirst
                                // Swaps the head and body images to mark the new target.
                                updateViewResources()
                            }
                        }
                    }
                }
            }
        }

        return super.drawHumanAction(resultBundle, timeStamp, width, flag)
    }

    /**
     * Cancels the pulse loop and clears resultJob so that a later frame can start a new one; stops
     * any running animation.
     */
    override fun onSceneRelease() {
        resultJob?.cancel()
        resultJob = null
        timerJob?.cancel()
        timerJob = null
        thighViews.value.forEach {
            if (it.isAnimating)it.cancelAnimation()
        }
    }

    /**
     * Hides all overlays and resets the target to below the waist, the repetition count and the
     * timer; the history keeps its entries.
     */
    override fun onSceneShow() {
        lineView.value.visibility = View.INVISIBLE
        headView.value.visibility = View.INVISIBLE
        bodyView.value.visibility = View.INVISIBLE
        ropeViews.value.forEach { it.visibility = View.INVISIBLE }
        thighViews.value.forEach { it.visibility = View.INVISIBLE }
        isLeftArmFirst = true
        updateViewResources()
        stableFrames = 0
        startTime = 0L
    }

    /**
     * Hides the line, ropes and animations and stops the animations; callers hide the head and
     * body markers themselves.
     */
    private fun hideDrillViews() {
        lineView.value.visibility = View.INVISIBLE
        thighViews.value.forEach {
            if (it.isAnimating)it.cancelAnimation()
            it.visibility = View.INVISIBLE
        }
        ropeViews.value.forEach { it.visibility = View.INVISIBLE }
    }


    /**
     * Loads the "green" resource on the current target marker and "grey" on the other, each
     * through resHelper.
     */
    fun updateViewResources() {
        val headName: String
        val bodyName: String
        if (isLeftArmFirst) {
            headName = "grey"
            bodyName = "green"
        } else {
            headName = "green"
            bodyName = "grey"
        }
        headView.value.loadFileWithModifiedTime(resHelper.value.getResourceFile(headName))
        bodyView.value.loadFileWithModifiedTime(resHelper.value.getResourceFile(bodyName))
    }


    override fun readConfig() {
        try {
            // An absent config or a missing or non-positive ratio leaves handLineRatio unchanged;
            // a parse error is printed and also leaves it unchanged.
            gson.fromJson(drillData?.game_config,GameConfig::class.java)?.android_handLineRatio?.let {
                if (it > 0)handLineRatio = it
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun startDrill() {
        // The base class's start runs first, then the start sound from the drill's resources
        // plays.
        super.startDrill()
        playLocalResHumanSound(resHelper.value, "start")
    }

    override fun playPrepareHint() {
        super.playPrepareHint()
        // Plays the drill-name audio after the base prepare hint.
        playLocalResDrillName(resHelper.value)
    }

    /**
     * Keeps the class and field names through code shrinking, so Gson can match
     * android_handLineRatio to the JSON key.
     */
    @Keep
    data class GameConfig(
        val android_handLineRatio: Float = 2f,
    )
}

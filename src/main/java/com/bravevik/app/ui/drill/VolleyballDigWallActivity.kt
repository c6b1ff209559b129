/*
 * Runs a volleyball dig-against-a-wall drill: a target image sits on the scene, and each
 * body-and-ball detection frame is checked to count hits. readConfig loads tuning values,
 * onSceneStart turns them into pixel sizes and an arm-angle range, onSceneShow resets the streak,
 * and onSceneReady attaches the views. drawHumanAction, on the UI thread, shows posture hints,
 * feeds frames to a WaveDetect and, when a wave moves the ball far enough sideways and upward,
 * moves the target, plays a tier animation and scores. isHandRaised blocks a second count until
 * the ball drops below the shoulders, and a three-second job resets the streak after the last hit.
 */
package com.bravevik.app.ui.drill

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import app.geometry.AppUtils
import pose.BodyPointUtils
import pose.EmptyPoint
import app.camera5.CameraRenderer
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.bravevik.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.ui.ViewUtils
import voice.DrillModel
import androidx.lifecycle.lifecycleScope

class VolleyballDigWallActivity : BaseDrillScene() {
    /**
     * Defaults, replaced by readConfig; onSceneStart reads targetYRatio and armAngleThreshold, so
     * config values apply only if readConfig has run before it.
     */
    private var headToTargetRatio = 0.05f
    private var targetYRatio = 0.25787106f
    private var armAngleThreshold = 120f

    /**
     * isHandRaised stays true from a counted hit until the ball centre falls below the shoulder
     * centre; hitCount is the current streak.
     */
    private var isHandRaised = false; private var hitCount = 0
    /**
     * Pixel sizes set in onSceneStart; targetImage is lazy and copies them into its layout params
     * on first access, so later changes don't resize it.
     */
    private var targetWidth = 0; private var targetHeight = 0
    private var targetTopMargin = 0;
    /**
     * Degrees from atan2 with y growing downward, so 90 is a hand straight below the shoulder
     * centre; with the default threshold 120, armAngleMin is 90 - 120 = -30, giving the range
     * (-30, 90].
     */
    private val armAngleMax = 90.0
    private var armAngleMin = -30.0
    /**
     * Reused ball centres for a wave's first and last frame; updateBallCenter leaves the old value
     * when a frame has no box.
     */
    private val startPoint by lazy { PointF() }
    private val targetPoint by lazy { PointF() }
    val playerState by lazy { DrillModel(activity, drillData?.playing_type) }
    /**
     * Anchored to the parent's top and end edge; on a hit its horizontal position is moved with
     * setX, and onSceneShow undoes that by zeroing translationX.
     */
    private val targetImage by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(targetWidth, targetHeight).apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = targetTopMargin
            }
            GlideImageUtil.loadFileWithModifiedTime(this, playerState.getResPath("target"))
        }
    }
    /**
     * Shows the streak as "xN" from the second consecutive hit, placed in canvas units.
     */
    private val hintText by lazy {
        TextView(activity).apply {
            visibility = View.GONE
            textSize = 48f
            setTextColor(Color.WHITE)
            setShadowLayer(10f, 0f, 0f, Color.argb(255, 111, 246, 255))
            typeface = Typeface.createFromAsset(context.assets, "fonts/Nunito-ExtraBold.ttf")
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = toCanvasWidth(22f).toInt()
                topMargin = toCanvasHeight(119f).toInt()
            }
        }

    }
    private val hitIcon by lazy {
        ImageView(activity).apply {
            id = View.generateViewId()
            visibility = View.GONE
            setImageResource(R.drawable.icon_hit)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = toCanvasWidth(18f).toInt()
                topMargin = toCanvasHeight(87f).toInt()
            }
        }
    }
    /**
     * One animation per streak tier; all three read lottieSize at first access, so they get zero
     * size if created before onSceneStart sets it.
     */
    private val normalLottie by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                lottieSize,
                lottieSize
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            AppUtils.loadLocalAnimation(this, playerState, "normal")
            addAnimatorListener(HideLottieAfterAnimListener(this))
        }
    }
    private val niceLottie by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                lottieSize,
                lottieSize
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            AppUtils.loadLocalAnimation(this, playerState, "nice")
            addAnimatorListener(HideOnEndAnimListener(this))
        }
    }
    private var lottieSize = 0
    private val perfectLottie by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                lottieSize,
                lottieSize
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            AppUtils.loadLocalAnimation(this, playerState, "perfect")
            addAnimatorListener(DigWallPerfectHideListener(this))
        }
    }
    /**
     * Pending streak reset, replaced on every hit so the reset runs three seconds after the latest
     * one.
     */
    private var successJob: Job? = null
    /**
     * Derived from hitCount in updateHitCount; onHit, playSuccessSound and showScoreAnim read
     * them.
     */
    private var drillScore = 1
    private var soundIndex = 0
    private val waveDetect: WaveDetect by lazy {
        WaveDetect(VolleyballWaveConfig(this))
    }

    @Keep
    data class GameConfig(
        var android_targetYRatio: Float = 0.25787106f,
        var android_headToTargetRatio: Float = 0.05f,
        var android_armAngleThreshold: Float = 120f
    )
    /**
     * One-second marker job; while non-null no new one is launched, and endDrill clears it.
     */
    var hintJob: Job? = null


    /**
     * Each indexOfChild check keeps a repeated call from adding a view twice; the animations also
     * go into lottieFore only when first added.
     */
    override fun onSceneReady() {
        if (sceneLayout.indexOfChild(hitIcon) == -1) {
            sceneLayout.addView(hitIcon)
        }
        if (sceneLayout.indexOfChild(hintText) == -1) {
            sceneLayout.addView(hintText)
        }
        if (sceneLayout.indexOfChild(targetImage) == -1) {
            sceneLayout.addView(targetImage)
        }
        if (lottieForeLayout.indexOfChild(normalLottie) == -1) {
            lottieForeLayout.addView(normalLottie)
            lottieFore.add(normalLottie)
        }
        if (lottieForeLayout.indexOfChild(niceLottie) == -1) {
            lottieForeLayout.addView(niceLottie)
            lottieFore.add(niceLottie)
        }
        if (lottieForeLayout.indexOfChild(perfectLottie) == -1) {
            lottieForeLayout.addView(perfectLottie)
            lottieFore.add(perfectLottie)
        }
    }

    /**
     * Hits are judged from the ball box and the pose, so both are tracked.
     */
    override fun getDetectMode(): CameraRenderer.TrackMode {
        return CameraRenderer.TrackMode.bodyAndBall
    }

    /**
     * The target's centre sits at targetYRatio of the canvas height: with canvasHeight 1080 and
     * targetHeight 300, the margin is 1080 * 0.25787106 - 150 = 128.5, truncated to 128. Both
     * target sizes are scaled with toCanvasWidth.
     */
    override fun onSceneStart() {
        //目标点宽，高
        targetWidth = toCanvasWidth(54.0f).toInt()
        targetHeight = toCanvasWidth(197f).toInt()
        //目标球距离顶部的距离
        targetTopMargin = (canvasHeight * targetYRatio - targetHeight / 2.0f).toInt()
        toCanvasWidth(12f)
        lottieSize = toCanvasWidth(135f).toInt()
        // A larger threshold widens the allowed range downward: 150 gives armAngleMin -60.
        armAngleMin = 90.0 - armAngleThreshold
    }

    /**
     * Resets the streak and hides the animations without cancelling successJob.
     */
    override fun onSceneShow() {
        hitCount = 0
        drillScore = 1
        soundIndex = 0
        targetImage.translationX = 0.0f
        isHandRaised = false
        normalLottie.visibility = View.INVISIBLE
        niceLottie.visibility = View.INVISIBLE
        perfectLottie.visibility = View.INVISIBLE
    }

    /**
     * If gson returns null or throws, the current values stay in place.
     */
    override fun readConfig() {
        try {
            val result = gson.fromJson(drillData.game_config, GameConfig::class.java)
            if (result != null) {
                headToTargetRatio = result.android_headToTargetRatio
                targetYRatio = result.android_targetYRatio
                armAngleThreshold = result.android_armAngleThreshold
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateHitCount(isHit: Boolean) {
        if (isHit) {
            hitCount++
            if (hitCount > 1) {
                hitIcon.visibility = View.VISIBLE
                hintText.visibility = View.VISIBLE
                hintText.text = "x$hitCount"
            }
            drillScore = if (hitCount in 1..5) 1 else if (hitCount in 6..10) 3 else 6
            soundIndex = if (hitCount in 1..5) 0 else if (hitCount in 6..10) 2 else 4
        } else {
            hitCount = 0
            drillScore = 1
            soundIndex = 0
            hitIcon.visibility = View.GONE
            hintText.visibility = View.GONE
        }
    }

    /**
     * Plays the "start" sound after the base class has started the drill.
     */
    override fun startDrill() {
        super.startDrill()
        playLocalResHumanSound(playerState, "start")
    }

    override fun drawHumanAction(
        result: HumanResult?, width: Int, height: Int, flipX: Boolean
    ): Boolean {
        // The check runs later on the UI thread; this method returns the base result right away.
        // Only the first detected box is used, and frames whose box score is below ball_visible
        // are skipped.
        runOnUiThread {
            if (drillStarted() && result != null) {
                val boxes = result.getbBoxes()
                if (boxes != null && boxes.isNotEmpty()) {
                    val box = boxes[0]
                    if (isShowPoints) {
                        drawBox(box)
                    }
                    if (!(box.s < ball_visible)) {
                        val head = BodyPointUtils.getHead(result)
                        // Screen y grows downward, so a smaller head.y is higher; with bodyHeight
                        // 600 and ratio 0.05 the head must be at least 30 px above the target
                        // centre to trigger the hint.
                        val headOffset = result.bodyHeight * headToTargetRatio
                        // the head reaches above the target: the player stands too close
                        if (head.y <= ViewUtils.getCenterY(targetImage) - headOffset) {
                            showHint("\u8bf7\u4fa7\u8eab\u540e\u9000", 1000)
                            if (!isPlayingHumanVoice && hintJob == null) {
                                hintJob = activity.lifecycleScope.launchWhenResumed {
                                    delay(1000)
                                    hintJob = null
                                }
                            }
                        }
                        val shoulderCenter = result.shoulderCenter ?: EmptyPoint.VALUE
                        // the ball dropped below the shoulders, a new hit can be counted
                        if ((box.y1 + box.y2) / 2.0f > shoulderCenter.y) {
                            isHandRaised = false
                        }
                        // New hits are looked for only while no hit is pending, and WaveDetect is
                        // fed only in this state.
                        if (!isHandRaised) {
                            val center = result.shoulderCenter ?: EmptyPoint.VALUE
                            val hand = BodyPointUtils.getHand(result, true)
                            val otherHand = BodyPointUtils.getHand(result, false)
                            // Angle of each hand around the shoulder centre: a hand directly below
                            // gives 90, one level to the right gives 0, one above gives -90, which
                            // falls outside the range.
                            val handAngle = Math.atan2(
                                (hand.y - center.y).toDouble(),
                                (hand.x - center.x).toDouble()
                            ).toFloat()
                            val otherHandAngle = Math.atan2(
                                (otherHand.y - center.y).toDouble(),
                                (otherHand.x - center.x).toDouble()
                            ).toFloat()
                            val handDegrees = Math.toDegrees(handAngle.toDouble())
                            val otherHandDegrees = Math.toDegrees(otherHandAngle.toDouble())
                            // neither arm points downwards within the allowed angle range
                            if (!(armAngleMin < otherHandDegrees && otherHandDegrees <= armAngleMax)
                                && !(armAngleMin < handDegrees && handDegrees <= armAngleMax)
                            ) {
                                showHint("\u4fdd\u6301\u53cc\u81c2\u4f38\u76f4\u5411\u4e0b", 1000)
                                if (!isPlayingHumanVoice && hintJob == null) {
                                    hintJob = activity.lifecycleScope.launchWhenResumed {
                                        delay(1000)
                                        hintJob = null
                                    }
                                }
                            }
                            waveDetect.add(result)
                            val wave = waveDetect.isWave()
                            if (wave != null) {
                                val first = wave.firstInfo.first
                                if (first != null) {
                                    val last = wave.firstInfo.last
                                    if (last != null) {
                                        // Ball centres of the wave's first and last frame,
                                        // compared below; the arm length uses the same
                                        // getShoulder/getHand side in the last frame.
                                        updateBallCenter(first, startPoint)
                                        updateBallCenter(last, targetPoint)
                                        val lastShoulder = BodyPointUtils.getShoulder(last, false)
                                        val lastHand = BodyPointUtils.getHand(last, false)
                                        val currentHead = BodyPointUtils.getHead(result)
                                        // The wave only counts if the ball ended above the
                                        // player's current head.
                                        if (targetPoint.y < currentHead.y) {
                                            val armLength = androidx.navigation.GeneralUtils.distanceTo(lastShoulder, lastHand)
                                            // the ball moved far enough sideways and upwards
                                            if (targetPoint.x - startPoint.x > armLength
                                                && startPoint.y > targetPoint.y
                                            ) {
                                                // Set first so later frames of the same rally aren't
                                                // counted until the ball drops below the shoulders.
                                                isHandRaised = true
                                                val ballPoint = targetPoint
                                                targetImage.setX(ballPoint.x - targetWidth / 2.0f)
                                                // Chosen before updateHitCount increments, so
                                                // hitCount 0 to 4 here are hits 1 to 5 and match the
                                                // score tiers; the sixth hit (hitCount 5) plays
                                                // niceLottie.
                                                val hitLottie = if (hitCount in 0..4) normalLottie
                                                else if (hitCount in 5..9) niceLottie
                                                else perfectLottie
                                                hitLottie.x = ballPoint.x - lottieSize / 2.0f
                                                // The animation is centred on the ball's x and on
                                                // the target's vertical centre.
                                                hitLottie.y = ViewUtils.getCenterY(targetImage) - lottieSize / 2.0f
                                                hitLottie.visibility = View.VISIBLE
                                                hitLottie.playAnimation()
                                                // Cancelling the pending reset keeps the streak
                                                // alive; a new three-second reset is launched after
                                                // scoring.
                                                successJob?.cancel(null)
                                                // Must run before playSuccessSound, onHit and
                                                // showScoreAnim so they use the new tier: the sixth
                                                // hit gets score 3 and sound 2.
                                                updateHitCount(true)
                                                playSuccessSound(soundIndex)
                                                onHit(false, drillScore)
                                                refreshDrillScore()
                                                showScoreAnim(drillScore, lastHand, false)
                                                successJob = activity.lifecycleScope.launchWhenResumed {
                                                    delay(3000)
                                                    updateHitCount(false)
                                                }
                                            }
                                        } else if (!isPlayingHumanVoice && hintJob == null) {
                                            hintJob = activity.lifecycleScope.launchWhenResumed {
                                                delay(1000)
                                                hintJob = null
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return super.drawHumanAction(result, width, height, flipX)
    }

    /**
     * Writes the centre of the frame's first box into point; a frame without boxes leaves point
     * unchanged.
     */
    private fun updateBallCenter(result: HumanResult, point: PointF) {
        val boxes = result.getbBoxes()
        if (boxes != null && boxes.isNotEmpty()) {
            val box = boxes[0]
            point.x = (box.x1 + box.x2) / 2.0f
            point.y = (box.y1 + box.y2) / 2.0f
        }
    }

    /**
     * Cancels pending timers before the base ends the drill so a streak reset or hint marker
     * doesn't fire afterwards; hintJob is nulled so a later run can launch hints again.
     */
    override fun endDrill() {
        successJob?.cancel(null)
        hintJob?.cancel(null)
        hintJob = null
        super.endDrill()
    }

    /**
     * After the base preparation hint, plays this drill's name sound.
     */
    override fun playPrepareHint() {
        super.playPrepareHint()
        playLocalResDrillName(playerState)
    }
}

/*
 * Runs a lateral knee-lift drill: each camera pose result is checked for an elbow meeting the
 * same-side knee while the hands stay raised, and each attempt scores with Lottie animations.
 * drawHumanAction turns every frame into two booleans: one for the side now being checked and one
 * for the opposite side. collectCheckResult opens a 300 ms scoring attempt on the first passing
 * frame and scores 5 or 3 points from the share of passing frames. collectChangeSideResult can
 * flip isLeftSide, at most once per 8 s. startDrill must run before frames are handled, since it
 * reads the config, sizes the animation views from the canvas and resets the shared counters and
 * timestamps. The frame work runs on the UI thread and the coroutines run in lifecycleScope, so
 * that state is only touched from the main thread.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import app.geometry.AppUtils
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import app.collection.BoundedList
import app.drill3.DrillBaseActivity
import app.ui.getCenterX
import app.ui.getCenterY
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import pose.EmptyPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import voice.DrillModel

class LateralKneeLiftActivity : DrillBaseActivity() {

    /**
     * Gson target for drillData.game_config, with field names matching the JSON keys; every
     * parameter has a default, so Kotlin gives it a no-argument constructor and missing keys keep
     * these values.
     */
    @Keep
    data class GameConfig(

        var dis_elbow_and_knee_compare_body_ratio: Float = 0.30f,
        var dis_elbow_and_buttock_compare_body_ratio: Float = 0.1f,
        var dis_foots_compare_body_ratio: Float = 0.15f,
        var lottie_x_margin_ratio: Float = 0.3f,
        var lottie_y_ratio: Float = 0.5f,
        var pose_right_ratio: Float = 0.6f,
        var android_enableCountSound: Boolean = false
    )

    /**
     * Millisecond time of the last side flip; at 0 the 8000 ms gap in collectChangeSideResult is
     * already met.
     */
    private var lastSwitchSideTime: Long = 0L
    /**
     * Set when a scoring attempt finishes; drawHumanAction waits 2000 ms after it before checking
     * poses again, and side switches wait the same span.
     */
    private var startTime: Long = 0L
    private var holdFrames: Int = 0
    private var prepareTime: Long = 0L

    /**
     * Non-null once the keep_handup prompt has been launched, so lowered hands prompt only once
     * until they are raised again.
     */
    private var checkJob: Job? = null

    private var enableCountSound: Boolean = false

    /**
     * Counted only when enableCountSound is on, and used to pick the count sound asset.
     */
    private var hitCount = 0

    /**
     * Side being scored: false means the right side, the state every drill starts in.
     */
    var isLeftSide = false

    /** Set by KneeLiftAnimListener once a hit animation ended and the side hint was moved. */
    var animSwitched = false

    /** The looping side hint (yellow) that KneeLiftAnimListener moves to the new side. */
    fun kneeLiftView(): LottieAnimationView = yellowLottie
    /**
     * False during the pause after each scored attempt; frames in that pause only check the clock.
     */
    private var isReady = false

    /**
     * Non-null while a scoring attempt is pending; this blocks a second attempt from starting.
     */
    private var checkResultJob: Job? = null
    private var changeSideJob: Job? = null

    /**
     * At -1 the views keep their constraint position, which is vertically centered because top and
     * bottom are both tied to the parent.
     */
    private var laneY = -1
    /**
     * Fractions of body height used by isPoseMatched; readConfig overwrites them.
     */
    private var elbowKneeRatio = 0.3f
    private var elbowButtockRatio = 0.1f
    private var footRatio = 0.15f
    private var lottieXMarginRatio = 0.3f
    private var lottieYRatio = 0.5F

    /**
     * Share of passing frames that must be strictly exceeded. With 10 entries and 0.6, 6 passes
     * give 0.6 and fail, while 7 pass.
     */
    private var poseRightRatio = 0.6f

    /**
     * Last seen elbow on the side being scored; the score animation is placed at it. It stays
     * EmptyPoint.noPoint until an elbow is detected.
     */
    private var currentElbowPoint: PointF = EmptyPoint.noPoint
    /**
     * Per-frame pass flags for the side being scored; cleared after each attempt.
     */
    private val checkResults = BoundedList<Boolean>(10)

    private val changeSideResults = BoundedList<Boolean>(10)


    val drillModel by lazy {
        DrillModel(activity, drillData?.playing_type)
    }


    /**
     * Looping side hint. Being lazy, it is built on first use in startDrill, after lottieWidth,
     * lottieHeight and leftX have been computed; built earlier, it would get zero-size layout
     * params.
     */
    private val yellowLottie: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            AppUtils.loadLocalAnimation(this, drillModel, "yellow")
            layoutParams = ConstraintLayout.LayoutParams(lottieWidth, lottieHeight).apply {
                topToTop = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
            }
            x = leftX.toFloat() - (lottieWidth.toFloat() / 2)
            repeatCount = LottieDrawable.INFINITE
            addAnimatorListener(KneeLiftYellowHideListener(this, this))
            visibility = View.INVISIBLE
        }

    }

    /**
     * Plays once per attempt on the scored side; its listener receives the activity so it can move
     * the yellow hint and set animSwitched.
     */
    private val greenLottie: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            AppUtils.loadLocalAnimation(this, drillModel, "green")
            layoutParams = ConstraintLayout.LayoutParams(lottieWidth, lottieHeight).apply {
                topToTop = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
            }
            x = leftX.toFloat() - (lottieWidth.toFloat() / 2)
            addAnimatorListener(KneeLiftAnimListener(this, this@LateralKneeLiftActivity, this))
            visibility = View.INVISIBLE
        }
    }
    /**
     * Square burst shown only on 5-point hits; it is tied only to top and start, so setting x and
     * y places it directly.
     */
    private val hitLottie: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            AppUtils.loadLocalAnimation(this, drillModel, "hit")
            layoutParams = ConstraintLayout.LayoutParams(hitLottieSize, hitLottieSize).apply {
                topToTop = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
            }
            addAnimatorListener(HideViewsOnAnimListener(this, this))
            visibility = View.INVISIBLE
        }
    }

    private var lottieWidth = 0
    private var lottieHeight = 0

    private var hitLottieSize = 0

    var leftX = 0
    var rightX = 0

    companion object {
        const val ZERO = 0

    }

    /**
     * All three tests scale with body height. With height 1000 and the defaults, the elbow must be
     * under 300 from the knee, the feet over 150 apart and the elbow over 100 from the buttock.
     */
    private fun isPoseMatched(result: HumanResult, isLeft: Boolean): Boolean {
        val bodyHeight = result.getBodyHeight()

        val kneeDist = if (isLeft)
            result.getDistance(HumanResult.BodyIndex.left_elbow, HumanResult.BodyIndex.left_knee)
        else
            result.getDistance(HumanResult.BodyIndex.right_elbow, HumanResult.BodyIndex.right_knee)
        val kneeMatch = kneeDist < bodyHeight * elbowKneeRatio

        val footDist = result.getFootDistance()
        val footMatch = footDist > bodyHeight * footRatio

        val elbowBtnDist = if (isLeft)
            result.getDistance(HumanResult.BodyIndex.left_elbow, HumanResult.BodyIndex.left_buttocks)
        else
            result.getDistance(HumanResult.BodyIndex.right_elbow, HumanResult.BodyIndex.right_buttocks)
        val btnMatch = elbowBtnDist > bodyHeight * elbowButtockRatio

        return kneeMatch && footMatch && btnMatch
    }

    /**
     * Acts only after the drill starts and on a non-null result; the work is posted to the UI
     * thread, and the base class result is returned either way.
     */
    override fun drawHumanAction(result: HumanResult?, index: Int, cur: Int, isChanged: Boolean): Boolean {
        if (drillStarted()) {
            if (result != null) {
                runOnUiThread {
                    // After a scored attempt, isReady is set again once 2000 ms have passed since
                    // startTime.
                    if (!isReady) {
                        if (System.currentTimeMillis() - startTime > 2000L) {
                            isReady = true
                            LogUtils.debug(LateralKneeLiftActivity::class.java.name, "isCanContinue out of time")
                        }
                    } else {
                        if (isLeftSide) {
                            val point = result.getBodyPoint(HumanResult.BodyIndex.left_elbow)
                            if (point != null) {
                                currentElbowPoint = point
                            }
                        } else {
                            val point = result.getBodyPoint(HumanResult.BodyIndex.right_elbow)
                            if (point != null) {
                                currentElbowPoint = point
                            }
                        }
                        val leftTorso = result.getDistance(
                            HumanResult.BodyIndex.left_shoulder,
                            HumanResult.BodyIndex.left_buttocks
                        )
                        val rightTorso = result.getDistance(
                            HumanResult.BodyIndex.right_shoulder,
                            HumanResult.BodyIndex.right_buttocks
                        )
                        val leftHand = result.getDistance(
                            HumanResult.BodyIndex.left_hand,
                            HumanResult.BodyIndex.left_buttocks
                        )
                        val rightHand = result.getDistance(
                            HumanResult.BodyIndex.right_hand,
                            HumanResult.BodyIndex.right_buttocks
                        )
                        // hands count as raised when farther from the hip than the shoulder is
                        val handsUp = leftHand > leftTorso || rightHand > rightTorso
                        // Raising the hands clears checkJob so the next lowering prompts again.
                        if (handsUp) {
                            holdFrames = 0
                            checkJob = null
                        } else if (checkJob == null) {
                            checkJob = activity.lifecycleScope.launch {
                                playLocalResHumanSound(drillModel, "keep_handup")
                            }
                        }
                        // Frames with lowered hands count as failures in both windows and lower
                        // their pass ratios.
                        if (!handsUp) {
                            collectCheckResult(false)
                            collectChangeSideResult(false)
                        } else {
                            // Both sides are tested on each frame: the current side feeds scoring
                            // and the other side feeds the side switch.
                            val matched = isPoseMatched(result, isLeftSide)
                            val otherSideMatched = isPoseMatched(result, !isLeftSide)
                            collectCheckResult(matched)
                            collectChangeSideResult(otherSideMatched)
                        }
                    }
                }
            }
        }
        return super.drawHumanAction(result, index, cur, isChanged)
    }

    /**
     * Each frame's flag is stored, but only a passing frame with no attempt pending starts one:
     * the hint stops, green plays on the current side (mirrored by scaleX -1 on the right), and
     * the window is judged 300 ms later.
     */
    private fun collectCheckResult(valid: Boolean) {

        checkResults.add(valid)
        if (valid && checkResultJob == null) {
            yellowLottie.cancelAnimation()
            greenLottie.visibility = View.VISIBLE
            if (isLeftSide) {
                greenLottie.x = leftX.toFloat() - (greenLottie.width.toFloat() / 2)
                greenLottie.scaleX = 1f
            } else {
                greenLottie.x = rightX.toFloat() - (greenLottie.width.toFloat() / 2)
                greenLottie.scaleX = -1F
            }
            greenLottie.playAnimation()
            checkResultJob = activity.lifecycleScope.launch {
                delay(300)
                holdFrames = 0
                startTime = System.currentTimeMillis()
                val passCount = checkResults.count { it }

                // For example, 7 passes out of 10 give 0.7, above 0.6, so the hit scores 5 points
                // and gets the burst centered on green. Otherwise it scores 3, so every started
                // attempt earns points.
                if (passCount / checkResults.size.toFloat() > poseRightRatio) {
                    val point = currentElbowPoint
                    playSuccessSound()
                    onHit(false, 5)
                    refreshDrillScore()
                    showScoreAnim(5, point, true)
                    hitLottie.visibility = View.VISIBLE
                    hitLottie.x = greenLottie.getCenterX() - hitLottie.width / 2
                    hitLottie.y = greenLottie.getCenterY() - hitLottie.height / 2
                    hitLottie.playAnimation()
                } else {
                    val point = currentElbowPoint
                    playSuccessSound()
                    onHit(false, 3)
                    refreshDrillScore()
                    showScoreAnim(3, point, true)
                }
                // A pending side switch is cancelled so the side cannot flip while the next
                // attempt is being set up.
                checkResults.clear()
                if (
                    changeSideJob != null
                ) {
                    changeSideJob?.cancel()
                    changeSideJob = null
                }
                // Starts the 2-second pause enforced in drawHumanAction, timed from startTime set
                // above.
                isReady = false
                checkResultJob = null
            }


        }


    }


    /**
     * A switch check is scheduled only on an opposite-side pass, more than 8000 ms after the last
     * switch, more than 2000 ms after startTime, and with no check already pending.
     */
    private fun collectChangeSideResult(valid: Boolean) {
        changeSideResults.add(valid)

        val enoughWait = System.currentTimeMillis() - lastSwitchSideTime > 8000L
        val afterPrepare = System.currentTimeMillis() - startTime > 2000L
        if (valid && enoughWait && afterPrepare && changeSideJob == null) {
            changeSideJob =
                activity.lifecycleScope.launch {
                    delay(300)
                    checkChangeSide()
                    changeSideJob = null
                }
        }
    }


    /**
     * Uses the same strict ratio as scoring. On success it clears the window and restarts the
     * 8-second gap before flipping the side.
     */
    private fun checkChangeSide() {
        val passCount = changeSideResults.count { it }
        if (passCount / changeSideResults.size.toFloat() > poseRightRatio) {
            changeSideResults.clear()
            lastSwitchSideTime = System.currentTimeMillis()
            activity.lifecycleScope.launch {
                isLeftSide = !isLeftSide
            }
        }

    }


    /**
     * Only the scoring job is cancelled here; the views are then removed from both layouts and
     * from lottieFore.
     */
    override fun endDrill() {
        super.endDrill()
        checkResultJob?.cancel()
        checkResultJob = null
        yellowLottie.cancelAnimation()
        greenLottie.cancelAnimation()
        sceneLayout.removeAllViews()
        lottieForeLayout.removeAllViews()
        lottieFore.clear()
    }


    /**
     * Voices the raise-hands prompt 300 ms after the drill starts.
     */
    private fun onPlayPreparedSound() {
        activity.lifecycleScope.launch {
            delay(300)
            val i = ZERO
            playLocalResHumanSound(drillModel, "keep_handup")
        }
    }

    /**
     * The count still advances when the sound is skipped for a playing voice or a time hint, so
     * later sounds match the true hit number.
     */
    override fun onHitIncrease() {
        super.onHitIncrease()
        if (!enableCountSound) return
        hitCount++
        if (isPlayingHumanVoice()) return
        if (isToPlayTimeHint()) return

        val soundPath = getCountSoundAsset(hitCount)
        if (soundPath != null) {
            playSoundPoolAsserts(soundPath)
        }
    }

    override fun playPrepareHint() {
        super.playPrepareHint()
        playLocalResDrillName(drillModel)
    }

    override fun playStartHint() {
        super.playStartHint()
        playLocalResHumanSound(drillModel, "start")
    }

    /**
     * If Gson returns null, the ratios fall back to their defaults while poseRightRatio and
     * enableCountSound keep their current values; a parse error is logged and every field keeps
     * its previous value.
     */
    fun readConfig() {
        try {
            val it = gson.fromJson(drillData.game_config, GameConfig::class.java)
            elbowKneeRatio = it?.dis_elbow_and_knee_compare_body_ratio ?: 0.3f
            elbowButtockRatio = it?.dis_elbow_and_buttock_compare_body_ratio ?: 0.1f
            footRatio = it?.dis_foots_compare_body_ratio ?: 0.15f

            lottieXMarginRatio = it?.lottie_x_margin_ratio ?: 0.3f
            lottieYRatio = it?.lottie_y_ratio ?: 0.5f
            if (it != null) {
                poseRightRatio = it.pose_right_ratio
                enableCountSound = it.android_enableCountSound
            }

        } catch (e: Throwable) {
            LogUtils.errorWithThrowable(LateralKneeLiftActivity::class.java.canonicalName, "initAlgInfo: ", e)
        }
    }

    override fun startDrill() {
        super.startDrill()
        readConfig()
        getCanvasWidth()
        getCanvasHeight()

        // For example, width 1000 with margin 0.3 gives leftX 300 and rightX 700; a negative
        // margin uses the same 30/70 split.
        if (lottieXMarginRatio >= 0.0f) {
            leftX = (getCanvasWidth() * (lottieXMarginRatio)).toInt()
            rightX = (getCanvasWidth() * (1f - lottieXMarginRatio)).toInt()

        } else {
            leftX = (getCanvasWidth() * 0.30f).toInt()
            rightX = (getCanvasWidth() * 0.70f).toInt()

        }
        // A ratio of 0.5 is skipped because vertical centering already puts the view's center at
        // half height.
        if (lottieYRatio >= 0f && lottieYRatio != 0.5f) {
            laneY = (getCanvasHeight() * lottieYRatio).toInt()
        }

        // Each hint takes 40% of the canvas width and 80% of its height; the burst is 0.8/1.5 of
        // the width, so 533 px on a 1000 px canvas.
        lottieWidth = (getCanvasWidth() * 0.4f).toInt()
        lottieHeight = (getCanvasHeight() * 0.8f).toInt()

        hitLottieSize = (getCanvasWidth() * (0.8f / 1.5f)).toInt()

        // These checks stop a restarted drill from adding the same view twice.
        if (lottieForeLayout.indexOfChild(yellowLottie) == -1) {
            lottieForeLayout.addView(yellowLottie)
            lottieFore.add(yellowLottie)
        }
        if (lottieForeLayout.indexOfChild(greenLottie) == -1) {
            lottieForeLayout.addView(greenLottie)
            lottieFore.add(greenLottie)
        }
        if (lottieForeLayout.indexOfChild(hitLottie) == -1) {
            lottieForeLayout.addView(hitLottie)
            lottieFore.add(hitLottie)
        }

        isLeftSide = false
        // Ready at once, so the first attempt needs no wait.
        isReady = true
        checkResults.clear()
        changeSideResults.clear()
        hitCount = 0
        holdFrames = 0
        prepareTime = 0L
        startTime = 0L
        lastSwitchSideTime = 0L

        if (laneY >= 0) {
            yellowLottie.y = (laneY.toFloat() - lottieHeight.toFloat() / 2)
            greenLottie.y = (laneY.toFloat() - lottieHeight.toFloat() / 2)
        }
        yellowLottie.visibility = View.VISIBLE
        // The hint starts on the right side, mirrored, to match isLeftSide being false.
        yellowLottie.x = rightX.toFloat() - (lottieWidth.toFloat() / 2)
        yellowLottie.scaleX = -1F
        yellowLottie.playAnimation()
        onPlayPreparedSound()


    }

}

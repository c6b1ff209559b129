/*
 * Runs a throw-and-catch drill in which a pulsing hand icon marks the active side, and upward ball
 * waves thrown from that hand are scored by height. startDrill adds the icon and fade views and
 * calls locateBox. locateBox flips rightHandActive, lays both views over the active half and arms
 * a 15 s job that calls it again. Each pose frame in drawHumanAction feeds waveDetector, checks
 * hand-to-ball distances and wave height, and posts a score animation. endDrill cancels the job
 * and the pulse and removes both views.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import app.camera5.CameraRenderer
import app.drill3.BasketballStandingDrill
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.ui.base.DelegatingActivity
import com.bravevik.app.R
import debug.DebugConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.math.abs
import androidx.lifecycle.lifecycleScope

class BallThrowCatchDrill : BasketballStandingDrill() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val hostActivity: DelegatingActivity
        get() = activity

    var locateJob: Job? = null

    /**
     * Hand marker, built on first use an eighth of the canvas height down; locateBox sets its size
     * and side.
     */
    val handIconView: View by lazy {
        View(hostActivity).apply {
            setBackgroundResource(R.drawable.drill_lottie_basketball_hand_icon)
            y = canvasHeight * 1F / 8F
        }
    }

    val fadeView: View by lazy {
        View(hostActivity).apply {
            y = canvasHeight * 1F / 8F
            alpha = 0F
        }
    }

    /**
     * Scales fadeView from 0.8 to 1.1 while fading it in over 300 ms; what follows is left to
     * FadeOutListener.
     */
    val hitAnimator: AnimatorSet by lazy {
        val hitScaleX =
            ObjectAnimator.ofFloat(fadeView, View.SCALE_X, 0.8f, 1.1f).setDuration(300)
        val hitScaleY =
            ObjectAnimator.ofFloat(fadeView, View.SCALE_Y, 0.8f, 1.1f).setDuration(300)
        val hitAlpha = ObjectAnimator.ofFloat(fadeView, View.ALPHA, 0.0f, 1.0f).setDuration(300)
        AnimatorSet().apply {
            playTogether(hitScaleX, hitScaleY, hitAlpha)
            addListener(FadeOutListener(this@BallThrowCatchDrill))
        }
    }

    /**
     * Endless 600 ms pulse of the hand icon down to 0.8 scale and back; endDrill must cancel it or
     * it keeps running.
     */
    val idleAnimator: AnimatorSet by lazy {
        val scaleX =
            ObjectAnimator.ofFloat(handIconView, View.SCALE_X, 1.0f, 0.8f, 1.0f).apply {
                duration = 600
                repeatCount = ObjectAnimator.INFINITE
            }
        val scaleY =
            ObjectAnimator.ofFloat(handIconView, View.SCALE_Y, 1.0f, 0.8f, 1.0f).apply {
                duration = 600
                repeatCount = ObjectAnimator.INFINITE
            }
        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
        }
    }

    /**
     * Reset to DEFAULT_INDEX each time locateBox switches hands.
     */
    var currentRound = DEFAULT_INDEX

    /**
     * Which hand must throw; startDrill sets it false so the first locateBox flip makes the right
     * hand active.
     */
    var rightHandActive = true

    val zeroPoint: PointF by lazy(ZeroPointFactory)

    /**
     * Detects waves in the ball box's y1 through BoxTopWaveConfig, with the sample count and
     * duration bounds set here.
     */
    val waveDetector = WaveDetect(BoxTopWaveConfig().apply {
        queue_size = 100
        min_duration = 300
        max_duration = 3000
    })

    override fun getDetectMode(): CameraRenderer.TrackMode {
        return CameraRenderer.TrackMode.bodyAndBall
    }

    override fun startDrill() {
        super.startDrill()
        // locateBox toggles this, so every run begins on the right hand; true skips the
        // hand-change sound.
        rightHandActive = false
        locateBox(true)
        // Added only when absent, since adding a view that already has a parent throws.
        if (sceneLayout.indexOfChild(handIconView) == -1) sceneLayout.addView(handIconView)
        if (sceneLayout.indexOfChild(fadeView) == -1) sceneLayout.addView(fadeView)
        idleAnimator.start()
    }

    override fun endDrill() {
        // Calls BasketballStandingDrill's endDrill explicitly; the index checks make a repeated
        // call harmless.
        super<BasketballStandingDrill>.endDrill()
        locateJob?.cancel()
        idleAnimator.cancel()
        if (sceneLayout.indexOfChild(handIconView) != -1) sceneLayout.removeView(handIconView)
        if (sceneLayout.indexOfChild(fadeView) != -1) sceneLayout.removeView(fadeView)
    }

    fun locateBox(silent: Boolean) {
        // Cancelling first leaves one pending timeout; every call, the timed one included,
        // restarts the 15 s countdown, which launchWhenResumed holds while the activity isn't
        // resumed.
        locateJob?.cancel()
        // Switches the hand again if no throw was recognised within 15 seconds
        locateJob = hostActivity.lifecycleScope.launchWhenResumed {
            delay(15000L)
            locateBox(false)
        }
        currentRound = DEFAULT_INDEX
        rightHandActive = !rightHandActive
        val useRightHand = rightHandActive
        if (!silent) {
            playSoundPoolAsserts(
                if (useRightHand) "sound/effect/change_right_hand.mp3" else "sound/effect/change_left_hand.mp3"
            )
        }
        // The box is half the canvas width less 12 dp by half its height, pinned to the end for
        // the right hand or the start for the left, with a 12 dp margin there; canvasWidth 1080
        // and 12 dp = 36 px give 504 px.
        val halfWidth = canvasWidth / 2 - getDp(12).toInt()
        val layoutParams = ConstraintLayout.LayoutParams(halfWidth, canvasHeight / 2)
        if (useRightHand) {
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        }
        if (useRightHand) {
            layoutParams.marginEnd = getDp(12).toInt()
        } else {
            layoutParams.marginStart = getDp(12).toInt()
        }
        // Both views share one params object, so fadeView always covers the hand icon's box.
        handIconView.layoutParams = layoutParams
        fadeView.layoutParams = layoutParams
    }

    override fun drawHumanAction(
        result: HumanResult?,
        imgWidth: Int,
        imgHeight: Int,
        forceDraw: Boolean
    ): Boolean {
        // The parent's result is returned unchanged; scoring below only adds side effects, and
        // only after the drill has started.
        val drawn = super.drawHumanAction(result, imgWidth, imgHeight, forceDraw)
        result?.let { current ->
            if (isDrillStarted) {
                waveDetector.add(current)
                val wave = waveDetector.isWave()
                if (DebugConfig.isDebug() && showPoints) {
                    drawDetectView.drawWave(waveDetector, wave, zeroPoint, true)
                }
                if (wave != null) {
                    val start = wave.first
                    val rightHandStart = start?.getBodyPoint(HumanResult.BodyIndex.right_hand)
                    val leftHandStart = start?.getBodyPoint(HumanResult.BodyIndex.left_hand)
                    val ballStart = start?.box
                    val end = wave.firstInfo.last
                    val rightHandEnd = end?.getBodyPoint(HumanResult.BodyIndex.right_hand)
                    val leftHandEnd = end?.getBodyPoint(HumanResult.BodyIndex.left_hand)
                    val ballEnd = end?.box
                    // A wave missing either hand or the ball box at its start or end is ignored.
                    if (rightHandStart != null && leftHandStart != null && ballStart != null && rightHandEnd != null && leftHandEnd != null && ballEnd != null) {
                        val rightHandToCenterStart = GeneralUtils.distanceTo(rightHandStart, GeneralUtils.getCenter(ballStart))
                        val leftHandToCenterStart = GeneralUtils.distanceTo(leftHandStart, GeneralUtils.getCenter(ballStart))
                        // The start threshold is twice the box's larger side, the end threshold
                        // just that side: a 60 by 50 box gives 120 at the start and 60 at the end.
                        val ballRadius = maxOf(abs(ballStart.x1 - ballStart.x2), abs(ballStart.y1 - ballStart.y2)) * 2F
                        val ballCenterEnd = GeneralUtils.getCenter(ballEnd)
                        val rightHandToCenterEnd = GeneralUtils.distanceTo(rightHandEnd, ballCenterEnd)
                        val leftHandToCenterEnd = GeneralUtils.distanceTo(leftHandEnd, ballCenterEnd)
                        val ballRadiusEnd = maxOf(abs(ballEnd.x1 - ballEnd.x2), abs(ballEnd.y1 - ballEnd.y2))
                        if (wave.firstInfo.isBoxUp()) {
                            // The ball must leave the active hand only, and both hands must be free of it at the end
                            val handsCorrect =
                                (rightHandActive && leftHandToCenterStart > ballRadius && rightHandToCenterStart < ballRadius) ||
                                    (!rightHandActive && rightHandToCenterStart > ballRadius && leftHandToCenterStart < ballRadius)
                            if (handsCorrect && leftHandToCenterEnd > ballRadiusEnd && rightHandToCenterEnd > ballRadiusEnd) {
                                // Bands by canvas height: 5–20% scores 1, 20–40% scores 8, 40–100%
                                // scores 5, else 0; shared edges go to the earlier band, so with
                                // canvasHeight 1000 a height of 200 scores 1 and 300 scores 8.
                                val waveHeight = wave.getWaveHeight(waveDetector.config)
                                // Score depends on how high the ball was thrown relative to the canvas
                                var hitLevel =
                                    if (canvasHeight * 0.05f <= waveHeight && waveHeight <= canvasHeight * 0.2f) {
                                        1
                                    } else if (canvasHeight * 0.2f <= waveHeight && waveHeight <= canvasHeight * 0.4f) {
                                        8
                                    } else if (canvasHeight * 0.4f <= waveHeight && waveHeight <= canvasHeight.toFloat()) {
                                        5
                                    } else {
                                        0
                                    }
                                // The animation is anchored at the last frame's ball box centre,
                                // null if that frame has no box.
                                if (hitLevel != 0) {
                                    val positionCenter = wave.last.box?.let { GeneralUtils.getCenter(it) }
                                    runOnUiThread(ScoreAnimRunnable(this, hitLevel, positionCenter, 0))
                                }
                            }
                        }
                    }
                }
            }
        }
        return drawn
    }
}

/*
 * Adds wave detection to a basketball standing drill. Each human result from the camera goes into
 * a WaveDetect buffer. When a wave is found that starts with both hands close to the body box and
 * ends with them farther out, its height is graded and posted to the UI thread as a
 * DrillPoseRunnable. Two views share one layout-params object: bgView pulses in an endless scale
 * loop while the drill runs, and fadeView is scaled and faded in by scaleAnimator. startDrill adds
 * both views once and starts the loop, and endDrill cancels the loop and removes them.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import app.camera5.CameraRenderer
import app.drill3.BasketballStandingDrill
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.bravevik.app.R
import debug.DebugConfig
import runnables.DrillPoseRunnable
import kotlin.math.abs

class WaveDetectDrill : BasketballStandingDrill() {
    companion object {
        const val ZERO = 0
    }

    /**
     * Width 0 with start and end tied to id 0 (the parent) stretches the views across the layout
     * minus 12dp margins on each side; the height is a sixth of the canvas, using integer
     * division.
     */
    private val waveLayoutParams: ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(ZERO, canvasHeight / 6).apply {
            endToEnd = ZERO
            startToStart = ZERO
            setMarginEnd(getDp(12).toInt())
            setMarginStart(getDp(12).toInt())
        }

    /**
     * Created on first access and placed an eighth of the canvas height down; loopAnimator
     * animates this view.
     */
    val bgView: View by lazy {
        View(activity).apply {
            setBackgroundResource(R.drawable.drill_rpg_archery_shot)
            y = canvasHeight / 8f
            layoutParams = waveLayoutParams
        }
    }
    /**
     * Starts fully transparent at the same offset as bgView; only scaleAnimator makes it visible.
     */
    val fadeView: View by lazy {
        View(activity).apply {
            y = canvasHeight / 8f
            alpha = 0f
            layoutParams = waveLayoutParams
        }
    }

    /**
     * Over 300 ms, fadeView grows from 0.8 to 1.1 scale while its alpha goes from 0 to 1; a
     * WaveDetectFadeClearListener is attached to the set.
     */
    val scaleAnimator: AnimatorSet by lazy {
        ObjectAnimator.ofFloat(fadeView, View.SCALE_X, 0.8f, 1.1f).setDuration(300).let {
            val scaleY =
                ObjectAnimator.ofFloat(fadeView, View.SCALE_Y, 0.8f, 1.1f).setDuration(300)
            val animAlpha =
                ObjectAnimator.ofFloat(fadeView, View.ALPHA, 0f, 1f).setDuration(300)
            AnimatorSet().apply {
                playTogether(it, scaleY, animAlpha)
                addListener(WaveDetectFadeClearListener(this@WaveDetectDrill))
            }
        }
    }

    /**
     * Each axis goes from 1 to 0.8 and back to 1 every 600 ms and repeats without end, so the loop
     * runs until endDrill cancels it.
     */
    val loopAnimator: AnimatorSet by lazy {
        val scaleX = ObjectAnimator.ofFloat(bgView, View.SCALE_X, 1f, 0.8f, 1f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
        }
        val scaleY = ObjectAnimator.ofFloat(bgView, View.SCALE_Y, 1f, 0.8f, 1f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
        }
        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
        }
    }

    /**
     * The buffer size and the minimum and maximum durations are set on the config before the
     * config is handed to WaveDetect.
     */
    private val waveDetect: WaveDetect = WaveDetectConfig().apply {
        queue_size = 100
        min_duration = 300
        max_duration = 3000
    }.run {
        WaveDetect(this)
    }

    /**
     * Fixed origin passed to drawWave for debug drawing.
     */
    private val zeroPoint: PointF by lazy { PointF(0f, 0f) }
    override fun startDrill() {
        super.startDrill()
        // indexOfChild returns -1 when the view is absent, so calling startDrill again never adds
        // the views twice.
        if (sceneLayout.indexOfChild(bgView) == -1) {
            sceneLayout.addView(bgView)
        }
        if (sceneLayout.indexOfChild(fadeView) == -1) {
            sceneLayout.addView(fadeView)
        }
        loopAnimator.start()
    }

    override fun getDetectMode(): CameraRenderer.TrackMode {
        return CameraRenderer.TrackMode.bodyAndBall
    }

    override fun drawHumanAction(
        humanResult: HumanResult?,
        viewWidth: Int,
        viewHeight: Int,
        mirror: Boolean,
    ): Boolean {
        // The parent draws first, and its result is returned unchanged whatever happens below.
        val drawHumanAction = super.drawHumanAction(humanResult, viewWidth, viewHeight, mirror)
        if (humanResult != null && isDetect) {

            // Each result is buffered before isWave is asked, so the check includes the latest
            // frame.
            waveDetect.add(humanResult)
            val wave = waveDetect.isWave()

            // !isDebug().not() equals isDebug(), so the wave is drawn only when debug is on and
            // showPoints is set.
            if (!DebugConfig.isDebug().not() && showPoints) {
                drawDetectView.drawWave(waveDetect, wave, zeroPoint, true)
            }
            if (wave != null) {

                val rightHandExtendInfo1 = wave.first?.getBodyPoint(HumanResult.BodyIndex.right_hand)
                val leftHandExtendInfo1 = wave.first?.getBodyPoint(HumanResult.BodyIndex.left_hand)
                val boxExtendInfo1 = wave.first?.box


                val rightHandExtendInfo2 = wave.firstInfo.last?.getBodyPoint(HumanResult.BodyIndex.right_hand)
                val leftHandExtendInfo2 = wave.firstInfo.last?.getBodyPoint(HumanResult.BodyIndex.left_hand)
                val boxExtendInfo2 = wave.firstInfo.last?.box
                // Hands and box come from wave.first and from wave.firstInfo.last; all six must be
                // non-null before any distance is computed.
                if (rightHandExtendInfo1 != null && leftHandExtendInfo1 != null && boxExtendInfo1 != null && rightHandExtendInfo2 != null && leftHandExtendInfo2 != null && boxExtendInfo2 != null) {
                    val r1 = GeneralUtils.distanceTo(rightHandExtendInfo1, GeneralUtils.getCenter(boxExtendInfo1))
                    val r2 = GeneralUtils.distanceTo(leftHandExtendInfo1, GeneralUtils.getCenter(boxExtendInfo1))

                    // s1 is twice the larger box side. Example: a 100 by 200 box gives s1 = 400.
                    val s1 = Math.max(abs(boxExtendInfo1.x1 - boxExtendInfo1.x2), kotlin.math.abs(boxExtendInfo1.y1 - boxExtendInfo1.y2)) * 2

                    val r3 = GeneralUtils.distanceTo(rightHandExtendInfo2, GeneralUtils.getCenter(boxExtendInfo2))
                    val r4 = GeneralUtils.distanceTo(leftHandExtendInfo2, GeneralUtils.getCenter(boxExtendInfo2))

                    // s2 is the larger side without doubling, so the same 100 by 200 box gives s2
                    // = 200.
                    val s2 = Math.max(abs(boxExtendInfo2.x1 - boxExtendInfo2.x2), abs(boxExtendInfo2.y1 - boxExtendInfo2.y2))
                    // Passes only when firstInfo.isBoxUp holds, both hands are within s1 of the
                    // box center at the first frame, and both are beyond s2 at the later frame.
                    if (wave.firstInfo.isBoxUp && r2 < s1 && r1 < s1 && r3 > s2 && r4 > s2) {

                        // Map the wave height band (relative to canvas height) to a level code; the lowest band wins
                        val type = wave.getWaveHeight(waveDetect.config).let {
                            // Bands: 5% to 20% of the canvas height gives 1, 20% to 40% gives 8,
                            // and 40% to 100% gives 5; anything else gives 0.
                            val a = canvasHeight * 0.05f
                            val b = canvasHeight * 0.2f

                            val c = canvasHeight * 0.2f
                            val d = canvasHeight * 0.4f

                            // Example: with canvasHeight 1000 and a height of 200, both i1 = 1 and
                            // i2 = 8 match, because 200 lies on the shared edge.
                            val i1 = if (it <= b && a <= it) {
                                1
                            } else {
                                0
                            }
                            val i2 = when {
                                it <= d && c <= it -> {
                                    8
                                }

                                it <= canvasHeight && canvasHeight * 0.4f <= it -> {
                                    5
                                }

                                else -> 0
                            }
                            // i1 takes priority, so the 1000 and 200 example yields type 1. When
                            // i1 is 0, i2 is used, and that is 0 if both bands missed.
                            when (i1) {
                                0 -> when (i2) {
                                    0 -> 0
                                    else -> i2
                                }

                                else -> i1
                            }
                        }

                        // Type 0 means the height fell outside every band, so nothing is posted.
                        // Otherwise the runnable gets the type, the first frame's box and 2.
                        if (type != 0) {
                            runOnUiThread(DrillPoseRunnable(this, type, boxExtendInfo1, 2))
                        }
                    }
                }
            }
        }

        return drawHumanAction
    }

    override fun endDrill() {
        super.endDrill()
        // The loop repeats indefinitely, so it is cancelled here before the views it animates are
        // removed.
        loopAnimator.cancel()
        if (sceneLayout.indexOfChild(bgView) != -1) {
            sceneLayout.removeView(bgView)
        }
        if (sceneLayout.indexOfChild(fadeView) != -1) {
            sceneLayout.removeView(fadeView)
        }
    }
}

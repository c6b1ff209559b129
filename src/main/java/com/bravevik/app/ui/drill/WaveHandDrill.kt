/*
 * A wave-hand drill. On start, a target area is placed at a random x in the middle half of the
 * canvas and popped in. Once the drill has started, every frame with a person feeds the wave
 * detector. While the shoulder center lies inside the area, a wave with the hand above shoulder
 * height posts DrillTask kind 7 to the UI thread. hideAnimator fades out the target and ripple,
 * then replays the show animation and starts the pulse.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.view.View
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.ss.bytertc.engine.utils.DrillUiDispatchTask
import app.databinding.ImagesViewBaseBinding
import debug.DebugConfig
import app.drill3.DrillBaseActivity
import kotlin.random.Random

class WaveHandDrill : DrillBaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * This is computed once, on first read. With canvasWidth 1080 it gives 270, and
     * threeQuarterWidth gives 810.
     */
    private val quarterWidth by lazy {
        canvasWidth/4
    }

    /**
     * The division happens before the multiply, so canvasWidth 1001 gives 250*3 = 750.
     */
    private val threeQuarterWidth by lazy {
        canvasWidth/4*3
    }

    /**
     * Attach is true, so the first access adds the layout to sceneLayout. Every animator that
     * touches binding therefore builds the scene views.
     */
    val binding: ImagesViewBaseBinding by lazy {
        ImagesViewBaseBinding.inflate(activity.layoutInflater, sceneLayout, true)
    }

    val pulseAnimator: ObjectAnimator by lazy {
        // Squeezes pulseView to half height and back every 600 ms. It repeats without end until
        // cancel is called.
        val animator = ObjectAnimator.ofFloat(binding.pulseView, View.SCALE_Y, 0.5f, 1f, 0.5f)
        animator.duration = 600
        animator.repeatCount = ObjectAnimator.INFINITE
        animator
    }

    private val showAnimator: AnimatorSet by lazy {
        val anim = AnimatorSet()
        val amin1 = ObjectAnimator.ofFloat(
            binding.targetIcon, View.SCALE_X, 1f, 1.2f, 1f
        ).setDuration(600)

        val amin2 = ObjectAnimator.ofFloat(
            binding.targetIcon, View.SCALE_Y, 1f, 1.2f, 1f
        ).setDuration(600)

        val amin3 = ObjectAnimator.ofFloat(
            binding.targetIcon, View.ALPHA, 0f, 1f
        ).setDuration(600)

        anim.playTogether(amin1, amin2, amin3)
        anim
    }

    @JvmField val hideAnimator: Lazy<AnimatorSet> = lazy { // read by DrillTask kind 7 (Java)
        val anim = AnimatorSet()
        val amin1 = ObjectAnimator.ofFloat(
            binding.targetIcon, View.SCALE_X, 1f, 1.2f
        ).setDuration(300)

        val amin2 = ObjectAnimator.ofFloat(
            binding.targetIcon, View.SCALE_Y, 1f, 1.2f
        ).setDuration(300)

        val amin3 = ObjectAnimator.ofFloat(
            binding.targetIcon, View.ALPHA, 1f, 0f
        ).setDuration(300)

        val amin4 = ObjectAnimator.ofFloat(
            binding.rippleView, View.SCALE_X, 1f, 1.8f
        ).setDuration(300)

        val amin5 = ObjectAnimator.ofFloat(
            binding.rippleView, View.SCALE_Y, 1f, 1.8f
        ).setDuration(300)

        val amin6 = ObjectAnimator.ofFloat(
            binding.rippleView, View.ALPHA, 1f, 0f
        ).setDuration(300)

        anim.playTogether(amin1, amin2, amin3, amin4, amin5, amin6)

        // Each hide ends by showing the target again and starting the pulse.
        anim.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                showAnimator.start()
                pulseAnimator.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        anim
    }

    private val zeroPoint by lazy { PointF(0f, 0f) }

    private val waveDetector = WaveDetect(KneeWaveConfig())

    fun updateScale() {
        if (quarterWidth < threeQuarterWidth) {
            // The upper bound of nextInt is exclusive, so x falls in [quarterWidth,
            // threeQuarterWidth). The guard skips a canvas narrower than 4, where both bounds are
            // 0 and nextInt would throw.
            binding.targetArea.x = Random.nextInt(quarterWidth, threeQuarterWidth).toFloat()
            if (!showAnimator.isRunning) {
                showAnimator.start()
            }
        }
    }

    override fun drawHumanAction(
        humanResult: HumanResult?,
        analyserTime: Int,
        analyserCost: Int,
        assist: Boolean
    ): Boolean {
        if (humanResult != null && isDrillStarted) {
            // Frames go into the detector before the area check, so its history stays continuous
            // while the player is outside the target.
            waveDetector.add(humanResult)
            //肩膀中心点的X坐标
            val leftShoulderX = humanResult?.shoulderCenter?.x ?: DEFAULT_VALUE.toFloat()
            //肩膀在目标区域范围内才检测
            if (leftShoulderX > binding.targetArea.x
                && leftShoulderX < binding.targetArea.x + binding.targetArea.measuredWidth) {
                // A missing shoulder center becomes 0, which fails the strict > test once
                // updateScale has set x to quarterWidth or more.
                val waveInfo = waveDetector.isWave()
                //手中心点的Y坐标
                val handY = humanResult?.handCenter?.y ?: Float.NaN
                //肩膀中心点的Y坐标
                val leftShoulderY = humanResult?.shoulderCenter?.y?:0F
                LogUtils.debug(WaveHandDrill::class.java.canonicalName,
                    String.format("%b,%f,%f", waveInfo != null, handY, leftShoulderY))
                // A missing hand gives NaN, which makes this false. A missing shoulder y of 0
                // needs a negative handY.
                if (waveInfo != null && handY < leftShoulderY) {
                    runOnUiThread(DrillTask(
                            7,
                            this@WaveHandDrill,
                            humanResult?.bodyCenter
                        )
                    )
                }
                if(DebugConfig.isDebug() && showPoints) {
                    drawDetectView.drawWave(waveDetector, waveInfo, zeroPoint, true)
                }
                // Both branches post dispatch code 18 to the UI thread on each tracked frame.
                runOnUiThread(DrillUiDispatchTask(this@WaveHandDrill, 18))
            }
            else {
                runOnUiThread(com.ss.bytertc.engine.video.impl.DispatchRunnable(this@WaveHandDrill, 18))
            }
        }
        // The result is always the one from super.
        return super.drawHumanAction(humanResult, analyserTime, analyserCost, assist)
    }

    override fun startDrill() {
        super.startDrill()
        updateScale()
    }

    override fun onDestroy() {
        // The pulse is only started from the hide animation, so it exists only if that does.
        if (hideAnimator.isInitialized()) {
            hideAnimator.value.cancel()
            showAnimator.cancel()
            pulseAnimator.cancel()
        }
        super.onDestroy()
    }
}

/*
 * Turns pose frames into a high-knees jump-rope game. Each frame feeds two wave detectors, one per
 * leg. A knee wave only counts for the leg that the ice-brick overlay currently points at, and
 * only when it falls within one second of a rope hit, in either order. A counted wave adds 5 or 10
 * points, fills the overlay's circular progress (which cracks and shatters the brick), and moves
 * the target to the next brick. The UI-thread handlers share timestamps and counters, which
 * scoreWave clears after each scored pair, to drive the "raise higher" and "faster" prompts.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.DispatchingUpdateListener
import app.databinding.ImageProgressBaseBinding
import debug.DebugConfig
import app.geometry.AppUtils
import app.view.overlay.BindingOverlay
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.model.Interaction
import com.fenratia.gsport.model.action.Action
import com.fenratia.gsport.model.action.JumpRopeAction
import com.fenratia.gsport.model.`object`.ObjectModel
import com.fenratia.gsport.widget.DrawDetectView
import com.bravevik.app.ui.base.DrillResourceActivity

/**
 * Wave detection is posted to the UI thread from drawHumanAction, and rope hits arrive through
 * onHit. Both paths then run on the UI thread, so the counters below are only read and written
 * there.
 */
open class HighKneesRopeDrill : JumpRopeDrillActivity() {

    companion object {
        /** Static entry for the posted frame task: the wave handling of [drill]. */
        @JvmStatic
        fun onWaveResult(drill: HighKneesRopeDrill, humanResult: HumanResult) = drill.onWaveResult(humanResult)

        /**
         * Matches the leg value 0 that onWaveResult passes for the left detector; the right
         * detector passes 1.
         */
        const val LEFT_LEG_INDEX = 0


    }

    /**
     * Rope hits in a row with no matching knee wave. More than 3 triggers the "raise higher"
     * prompt, and scoreWave also reads it to break a fast streak.
     */
    private var lowJumpCount = 0
    /**
     * Time of the last unmatched rope hit. scoreWave sets it back to 0, so a wave scores at once
     * only if a fresh hit came after the last score.
     */
    private var lastHitTime = 0L

    /**
     * A wave for the target leg that came before its rope hit. onHit scores it if its last sample
     * is under 1000 ms old.
     */
    private var pendingWave: WaveDetect.WaveInfo? = null

    /**
     * Time of the previous scored wave, used to measure the interval between scored jumps.
     */
    private var lastJumpTime = 0L
    /**
     * Counts scored jumps whose interval stays between android_jumpFeet and 2000 ms. It resets to
     * 0 after reaching 3.
     */
    private var fastJumpCount = 0

    /**
     * Exists only between startDrill and endDrill/onDestroy. While it is null, handleWave drops
     * every wave.
     */
    private var iceBrickAnimator: IceBrickAnimator? = null

    @Keep
    data class DrillConfig(
        val android_legHeight: Float = 0.5f,
        val android_legHeight_perfect: Float = 1.0f,
        val android_jumpFeet: Int = 800,
    )

    var config: DrillConfig = DrillConfig()

    private val leftWaveDetect by lazy {
        WaveDetect(HighKneesWaveConfig(this))
    }
    private val rightWaveDetect by lazy {
        WaveDetect(HighKneesRightFootWaveConfig(this))
    }


    /**
     * Debug-only anchor offsets for drawing the two wave traces. They are lazy, so they are only
     * built when debug points are drawn.
     */
    private val leftPoint = lazy {
        PointF(
            0F,
            -200F
        )
    }

    private val rightPoint = lazy {
        PointF(
            0F,
            200F
        )
    }

    /**
     * Each detector gets every frame even when the other leg is the target. Otherwise its window
     * would miss samples when the target switches legs.
     */
    internal open fun onWaveResult(humanResult: HumanResult) {

        leftWaveDetect.add(humanResult)
        val leftWaveInfo = leftWaveDetect.isWave()
        if (leftWaveInfo != null) {
            handleWave(leftWaveInfo, 0)
        }
        rightWaveDetect.add(humanResult)
        val rightWaveInfo = rightWaveDetect.isWave()
        if (rightWaveInfo != null) {
            handleWave(rightWaveInfo, 1)
        }

        if (DebugConfig.isDebug()) {
            if (showPoints) {
                drawDetectView.drawWave(
                    listOf(
                        DrawDetectView.WaveDrawInfo(
                            leftWaveDetect,
                            leftWaveInfo,
                            leftPoint.value,
                            true
                        ),
                        DrawDetectView.WaveDrawInfo(
                            rightWaveDetect,
                            rightWaveInfo,
                            rightPoint.value,
                            true
                        ),
                    )
                )
            }
        }
    }

    /**
     * Only frames from a started drill, with a result and not skipped, reach wave detection. Every
     * frame still goes to the superclass.
     */
    override fun drawHumanAction(result: HumanResult?, width: Int, height: Int, skipRender: Boolean): Boolean {
        if (drillStarted()) {
            if (result != null && !skipRender) {
                runOnUiThread {
                    onWaveResult(result)
                }
            }
        }
        return super.drawHumanAction(result, width, height, skipRender)
    }

    override fun endDrill() {
        super.endDrill()
        iceBrickAnimator?.removeView()
        iceBrickAnimator = null
    }

    /**
     * The leg must equal brickIndex. For example, with brickIndex 1, a left-leg wave (leg 0) is
     * ignored. A rope hit less than 1000 ms ago pairs with the wave at once; otherwise the wave
     * waits in pendingWave for onHit.
     */
    private fun handleWave(waveInfo: WaveDetect.WaveInfo, leg: Int) {
        val iceBrickAnimator = iceBrickAnimator
        if (iceBrickAnimator == null || leg != iceBrickAnimator.brickIndex) {
            return
        }
        if (System.currentTimeMillis() - lastHitTime < 1000L) {
            scoreWave(waveInfo)
        } else {
            pendingWave = waveInfo
        }
    }

    /**
     * Uses the detector for the overlay's current brick side. The wave was already matched to that
     * leg in handleWave.
     */
    internal fun scoreWave(waveInfo: WaveDetect.WaveInfo) {
        val iceBrickAnimator = iceBrickAnimator
        val isLeft = iceBrickAnimator != null && iceBrickAnimator.brickIndex == 0

        val waveDetect = if (isLeft) leftWaveDetect else rightWaveDetect
        val height = waveInfo.getWaveHeight(waveDetect.config)
        // With the defaults 0.5 and 1.0 and a minimum height of 40: a height of 100 gives 50 > 40,
        // so 10 points; a height of 70 gives 35, not above 40, so 5 points.
        val hitScore = if ((height * config.android_legHeight) > (waveDetect.config.getMinWaveHeight(
                waveInfo
            ) * config.android_legHeight_perfect)
        ) 10 else 5
        waveInfo.firstInfo?.getLast()?.getBodyPoint(if (isLeft) HumanResult.BodyIndex.left_knee else HumanResult.BodyIndex.right_knee)
            ?.let {
                // Places the score popup beside the knee, 40 layout units outward, left or right
                // by side.
                val offsetX = if (isLeft) -40 else 40
                showScoreAnim(
                    hitScore, PointF(
                        it.x + androidx.navigation.GeneralUtils.scaleToLayout(offsetX, cl_root),
                        it.y
                    ), true
                )
            }

        onHitScore(hitScore)
        refreshDrillScore()

        iceBrickAnimator?.let {
            val progressBar = it.requireBinding().circular
            // The stage is checked against the span from the old progress to the new. For example,
            // 15 → 25 crosses 20 and cracks the brick; 95 → 105 crosses 100, shatters it, and then
            // progress wraps to 0.
            it.showBreakStage(progressBar.progress, progressBar.progress + hitScore)
            progressBar.progress += hitScore
            if (progressBar.progress >= 100) {
                progressBar.progress = 0
            }
            // Fades the brick just scored. advanceBrick then moves the pulse to the next index.
            it.getBrickAnimators().getOrNull(it.brickIndex)?.fadeAnimator?.value?.start()
            it.advanceBrick()
        }

        val currentTime = System.currentTimeMillis()
        val jumpTime = currentTime - lastJumpTime
        // The check uses lowJumpCount before the reset below, so two or more extra rope hits since
        // the last score break the streak. With the default android_jumpFeet of 800, only
        // intervals from 800 to 2000 ms extend it.
        if (lowJumpCount >= 2 || jumpTime > 2000 || jumpTime < config.android_jumpFeet) {
            fastJumpCount = 0
        } else {
            fastJumpCount += 1

            if (fastJumpCount >= 3) {
                fastJumpCount = 0

                showHint("再快一点", 2000)

                resolveResource(
                    Resource.lab_high_knees_rope_fast,
                    DrillResourceActivity.ResourceType.mp3
                )?.file?.absolutePath?.let {
                    playFileHumanSoundCheck(it)
                }
            }
        }
        lastJumpTime = currentTime

        // Clears the hit/wave pairing state so the next wave needs a new rope hit.
        lastHitTime = 0L
        lowJumpCount = 0
        pendingWave = null
    }

    override fun detectHit(
        interaction: Interaction,
        action: Action,
        rect: Rect,
        result: HumanResult
    ): ObjectModel {
        // The rope action's score is zeroed before hit detection. Points come only from scoreWave.
        if (action is JumpRopeAction) {
            action.setScore(0.0)
        }
        return action.hitDetect(rect, result)
    }


    override fun loadDrillJson() {
        super.loadDrillJson()
        val settings = drillData.game_config ?: return
        try {
            // On failure, the exception is logged and the previous config object is kept.
            config = gson.fromJson(settings, DrillConfig::class.java)
        } catch (e: Throwable) {
            LogUtils.exception("HighKneesRopeDrill", e)
        }
    }

    fun resolveResource(
        resource: Resource,
        format: DrillResourceActivity.ResourceType
    ): DrillResourceActivity.ResourceFile? {
        // Looks up a drill resource file by the enum constant's name and format. It returns null
        // when no file is found, and every caller skips sound or image in that case.
        return DrillResourceActivity.findResource(applicationContext, resource.name, format)
    }

    override fun onDestroy() {
        super.onDestroy()
        iceBrickAnimator?.removeView()
        iceBrickAnimator = null
    }

    @Keep
    enum class Resource {
        lab_high_knees_rope_high,
        lab_high_knees_rope_fast,
        lab_high_knees_rope_break,
        lab_high_knees_rope_split,
        break_01,
        break_02,
        break_Lottie
    }


    override fun onHit(interaction: Interaction, action: Action, obj: ObjectModel) {
        super.onHit(interaction, action, obj)
        // The handler runs on the UI thread, where the wave-side state is also changed.
        if (action is JumpRopeAction) runOnUiThread {
            val currentTime = System.currentTimeMillis()
            val pendingWave = pendingWave
            // A pending wave 1000 ms old or older is neither scored nor cleared here. The hit is
            // then not counted as a low jump either.
            if (pendingWave != null) {
                if (pendingWave != null && currentTime - pendingWave.getLast().getMills()  < 1000L) {
                    scoreWave(pendingWave)
                }
            } else {
                lastHitTime = System.currentTimeMillis()
                lowJumpCount += 1
                if (lowJumpCount > 3) {
                    lowJumpCount = 0

                    showHint("脚抬高一点", 2000)


                    resolveResource(
                        Resource.lab_high_knees_rope_high,
                        DrillResourceActivity.ResourceType.mp3
                    )?.file?.absolutePath?.let {
                        playFileHumanSoundCheck(it)
                    }
                }
            }

        }
    }

    override fun startDrill() {
        super.startDrill()
        // The overlay is centred on the drill canvas. attachPositioned also shows the intact brick
        // and starts the first pulse.
        iceBrickAnimator =
            IceBrickAnimator(this, cl_root).also {
                it.attachPositioned(
                    cl_drill_scene,
                    getCanvasWidth() / 2F,
                    getCanvasHeight() / 2F
                )

            }
    }

    class IceBrickAnimator(
        val drill: HighKneesRopeDrill,
        layout: ConstraintLayout
    ) : BindingOverlay<ImageProgressBaseBinding>(
        layout,
        DrillHighKneesRopeInflater.instance
    ) {
        /**
         * The array comes from BrickLightPairsProvider and is created on first access.
         */
        private val brickAnimators: Lazy<Array<BrickAnimators>> = lazy(BrickLightPairsProvider(this))


        /**
         * Index of the brick that currently pulses. handleWave compares it to the leg number, 0
         * left and 1 right, so advancing it switches which leg must lift.
         */
        var brickIndex = 0
            private set

        /**
         * Stops the endless pulse and any running shatter animation so nothing keeps animating
         * after the overlay is removed.
         */
        override fun removeView() {
            super.removeView()
            getBrickAnimators().getOrNull(brickIndex)?.scaleAnimator?.value?.cancel()
            requireBinding().lottie.run {
                if (isAnimating) {
                    cancelAnimation()
                }
            }
        }

        override fun attachPositioned(layout: ConstraintLayout, x: Float?, y: Float?) {
            super.attachPositioned(layout, x, y)
            // The values -1 and 0 give start 0, which selects the intact-brick branch.
            // advanceBrick then moves brickIndex from 0 to 1 when there are two or more bricks.
            showBreakStage(-1, 0)
            advanceBrick()
        }

        fun getBrickAnimators(): Array<BrickAnimators> = brickAnimators.value

        // The brick cracks when progress passes 20 and 60 and shatters at 100.
        fun showBreakStage(progress: Int, hitProgress: Int) {
            val binding = requireBinding()
            val lottie = binding.lottie
            // No stage changes while the shatter animation plays. Its end listener restores the
            // intact brick.
            if (lottie.isAnimating) {
                return
            }
            val iceBrick = binding.image
            val start = progress + 1

            if (start <= 0 && hitProgress >= 0) {
                lottie.visibility = View.GONE
                iceBrick.visibility = View.VISIBLE
                drill.resolveResource(
                    Resource.break_01,
                    DrillResourceActivity.ResourceType.png
                )?.let {
                    GlideImageUtil.loadFileWithModifiedTime(iceBrick, it.file)
                }
            } else if (start <= 20 && 20 <= hitProgress || start <= 60 && 60 <= hitProgress) {
                drill.resolveResource(
                    Resource.break_02,
                    DrillResourceActivity.ResourceType.png
                )?.let {
                    GlideImageUtil.loadFileWithModifiedTime(iceBrick, it.file)
                }
                drill.resolveResource(
                    Resource.lab_high_knees_rope_break,
                    DrillResourceActivity.ResourceType.mp3
                )?.let {
                    drill.playFileEffectSound(it.file.absolutePath)
                }
            } else if (start <= 100 && 100 <= hitProgress) {
                drill.resolveResource(
                    Resource.break_Lottie,
                    DrillResourceActivity.ResourceType.lottie
                )?.let {
                    // Listeners are cleared first so they don't pile up across repeated shatters.
                    lottie.removeAllAnimatorListeners()
                    lottie.visibility = View.VISIBLE
                    lottie.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {

                        }

                        // When the shatter ends, the intact brick image comes back through the
                        // first branch.
                        override fun onAnimationEnd(animator: Animator) {
                            showBreakStage(-1, 0)
                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationRepeat(animator: Animator) {
                        }

                    })
                    lottie.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            binding.image.visibility = View.GONE
                        }

                        override fun onAnimationEnd(animator: Animator) {

                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationRepeat(animator: Animator) {
                        }

                    })
                    AppUtils.loadAnimationFromPath(
                        lottie,
                        it.file.absolutePath
                    )
                    lottie.playAnimation()
                }
                drill.resolveResource(
                    Resource.lab_high_knees_rope_split,
                    DrillResourceActivity.ResourceType.mp3
                )?.let {
                    drill.playFileEffectSound(it.file.absolutePath)
                }
            }
        }

        /**
         * Stops the current brick's pulse, moves brickIndex forward with wraparound, and starts
         * the next brick's pulse. With two bricks, the index alternates 0, 1, 0.
         */
        fun advanceBrick() {
            getBrickAnimators().getOrNull(brickIndex)?.scaleAnimator?.value?.cancel()
            brickIndex = (brickIndex + 1) % getBrickAnimators().size
            getBrickAnimators().getOrNull(brickIndex)?.scaleAnimator?.value?.start()
        }

        class BrickAnimators(scaleView: AppCompatImageView, fadeView: AppCompatImageView) {
            /**
             * A pulse from 1.0 to 1.2 and back over 1000 ms. A repeatCount of -1 repeats it until
             * advanceBrick or removeView cancels it.
             */
            val scaleAnimator = lazy {
                android.animation.ValueAnimator.ofFloat(*floatArrayOf(
                        1.0f,
                        1.2f,
                        1.0f
                    )).apply { duration = 1000; repeatCount = -1 }.also { animator ->
                    animator.addListener(AlphaFadeListener(scaleView))
                    animator.addUpdateListener(BrickLightScaleListener(scaleView, 1))
                    animator.addListener(ImageFadeListener(scaleView))
                }
            }
            val fadeAnimator = lazy {
                // A single 250 ms run from 1 to 2, started in scoreWave when a brick is hit.
                ValueAnimator.ofFloat(1f, 2f).also { animator ->
                    animator.duration = 250
                    animator.addUpdateListener(DispatchingUpdateListener(fadeView, 3))
                    animator.addListener(FadeOutResetListener(fadeView))
                }
            }
        }
    }
}

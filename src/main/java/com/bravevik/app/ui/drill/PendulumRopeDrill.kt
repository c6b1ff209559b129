/*
 * Runs a pendulum-rope drill in which a point is scored only when a rope hit and a detected leg
 * wave fall within one second of each other, in either order. Pose frames from drawHumanAction
 * reach onHumanResult on the UI thread, which feeds two WaveDetect instances; detected waves go to
 * handleWave, rope hits go to onHit, and both meet in scoreWave. The state shared between these
 * paths is lastHitTime, missCount and pendingWave, and all three are cleared after each score.
 * PendulumRopeViews draws the rope frames and tracks the active side; it is created in startDrill
 * and removed in endDrill or onDestroy.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.Rect
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import app.databinding.EightImageBindingBase
import app.view.overlay.BindingOverlay
import debug.DebugConfig.isDebug
import com.fenratia.gkid.utils.launchCoroutine
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.human.WaveDetect.WaveInfo
import com.fenratia.gsport.model.Interaction
import com.fenratia.gsport.model.action.Action
import com.fenratia.gsport.model.action.JumpRopeAction
import com.fenratia.gsport.model.`object`.ObjectModel
import com.fenratia.gsport.widget.DrawDetectView
import com.bravevik.app.ui.base.DrillResourceActivity
import androidx.lifecycle.lifecycleScope

class PendulumRopeDrill : JumpRopeDrillActivity() {
    @Keep
    enum class Resource {
        pendulum_rope_intrudution,
        pendulum_rope_distance

    }

    /**
     * Replaced from game_config in loadDrillJson; android_pendulum_rope_perfect is both the wave
     * height cap given to the detectors and the height at or above which a wave earns 10 points
     * instead of 5.
     */
    @Keep
    data class DrillConfig(
        val android_pendulum_rope_angle: Int = 10,
        val android_pendulum_rope_perfect: Int = 15,
    )

    var drillConfig = DrillConfig()

    /**
     * Built on first access, so the threshold is read from drillConfig as it stands at that
     * moment, and a later reassignment of drillConfig does not reach an existing detector. The
     * index 0 detector uses PendulumRopeWaveConfig, while the index 1 detector uses
     * RopeWaveConfig.
     */
    private val leftWaveDetect by lazy {
        PendulumRopeWaveConfig(this).apply {
            max_duration = 1000  //1s
            maxWaveHeight = drillConfig.android_pendulum_rope_perfect.toFloat()
            waveDirection = 1
        }.let { waveConfig ->
            WaveDetect(waveConfig)
        }

    }

    private val rightWaveDetect by lazy {
        RopeWaveConfig(this).apply {

            max_duration = 1000  //1s
            maxWaveHeight = drillConfig.android_pendulum_rope_perfect.toFloat()
            waveDirection = 1
        }.let { waveConfig ->
            WaveDetect(waveConfig)
        }

    }
    /**
     * Screen anchors where the debug overlay plots the waves of the two detectors.
     */
    private val leftPoint by lazy {
        PointF(0f, 400f)
    }
    private val rightPoint by lazy {
        PointF(0f, 800f)
    }


    override fun onHit(
        interaction: Interaction,
        action: Action,
        obj: ObjectModel
    ) {
        // A hit and a wave must pair up within 1000 ms. If a wave is already waiting, the hit
        // scores it when the wave's last sample is under a second old. Otherwise the hit time is
        // stored so that handleWave can pair the next wave with it.
        if (action is JumpRopeAction) {
            val waveInfo = pendingWave
            if (waveInfo != null) {//已经有波浪
                if (System.currentTimeMillis() - waveInfo.last.mills < 1000) {
                    runOnUiThread { scoreWave(waveInfo) }//计分并播放得分动画与音效
                }

            } else {//记录击中时间
                lastHitTime = System.currentTimeMillis()
                // Counts hits that found no waiting wave. On the fourth such hit without a score
                // in between, missCount goes above 3, so it resets to 0, the hint shows for 2000
                // ms and the distance voice clip plays if that resource exists.
                missCount++
                if (missCount > 3) {
                    missCount = 0
                    showHint("腿再打开点", 2000)
                    DrillResourceActivity.findResource(
                        applicationContext,
                        Resource.pendulum_rope_distance.name,
                        DrillResourceActivity.ResourceType.mp3
                    )


                        ?.let { playFileHumanSoundCheck(it.file.absolutePath) }
                }
            }

            initAlgInfo(0)

        }
    }

    private var lastHitTime = 0L
    private var missCount: Int = 0
    private var pendingWave: WaveInfo? = null

    /**
     * The score is 10 when the wave height, measured with the config of the detector for the
     * current side, reaches android_pendulum_rope_perfect, and 5 otherwise. With the default of
     * 15, a height of 15 gives 10 and a height of 14.9 gives 5. Index 0 counts as left; a null
     * animator counts as right.
     */
    fun scoreWave(waveInfo: WaveInfo) {
        val index = ropeAnimator?.index
        val isLeft = index == 0
        val score = if (waveInfo.getWaveHeight(if (isLeft) leftWaveDetect.getConfig() else rightWaveDetect.getConfig()) >= drillConfig.android_pendulum_rope_perfect) 10 else 5
        val point = if (isLeft) {
            waveInfo.firstInfo?.last?.getBodyPoint(HumanResult.BodyIndex.left_knee)
        } else {
            waveInfo.firstInfo?.last?.getBodyPoint(HumanResult.BodyIndex.right_knee)
        }
        if (point != null) {
            // The score animation is placed at the knee, shifted by -40 for left or +40 for right,
            // scaled to cl_root.
            val offsetPx = GeneralUtils.scaleToLayout(if (isLeft) -40 else 40, cl_root)
            showScoreAnim(score, PointF(point.x + offsetPx, point.y), true)
        }
        onHit(false, score)
        refreshDrillScore()
        playSuccessSound()
        val animator = ropeAnimator
        if (animator != null) {
            // Runs the current frame's 250 ms fadeAnimator, then launches the hit coroutine for
            // this animator in the activity's lifecycle scope.
            animator.swingFrames.getOrNull(animator.index)?.let { eight ->
                eight.fadeAnimator.start()
            }
            animator.drill.activity?.let { activity ->
                activity.lifecycleScope.launchCoroutine {
                    PendulumRopeOnHitCoroutine(animator)
                }
            }
        }
        // Clearing all pairing state here means one hit and one wave produce at most one score.
        this.lastHitTime = 0L
        this.missCount = 0
        this.pendingWave = null
    }

    fun handleWave(
        waveInfo: WaveInfo,

        index: Int
    ) {
        // Waves from the side that is not currently active are dropped, as are all waves that
        // arrive before startDrill creates the views.
        val self = ropeAnimator ?: return
        if (index != self.index) {
            return
        }
        if (System.currentTimeMillis() - lastHitTime < 1000) {//已经有击中，在一秒内正好有波浪出现
            scoreWave(waveInfo)
        } else {
            // A newer wave replaces any older waiting one; onHit checks the wave's age before
            // scoring it.
            pendingWave = waveInfo
        }
    }

    private var ropeAnimator: PendulumRopeViews? = null

    override fun loadDrillJson() {
        super.loadDrillJson()
        // A parse failure is logged and the default values stay in place.
        drillData.game_config?.let {
            runCatching { drillConfig = gson.fromJson(it, DrillConfig::class.java) }
                .exceptionOrNull()?.let { e ->
                    LogUtils.exception("PendulumRopeDrill", e)
                }

        }

    }

    override fun startDrill() {
        super.startDrill()
        ropeAnimator = PendulumRopeViews(
            drill = this, layout = cl_root
        ).apply {
            // Centers the overlay on the canvas. Attaching also advances the frame once, so with
            // two frames drawing starts at index 1 rather than 0.
            attachPositioned(
                sceneLayout, getCanvasWidth() / 2f, getCanvasHeight() / 2f
            )
        }
        Resource.pendulum_rope_intrudution.let { key ->
            DrillResourceActivity.findResource(applicationContext, key.name, DrillResourceActivity.ResourceType.mp3)

        }?.let {
            playFileHumanSoundCheck(it.file.absolutePath)
        }
    }

    override fun drawHumanAction(
        result: HumanResult?, allTimes: Int, okTimes: Int,
        clearHumanPose: Boolean
    ): Boolean {
        // Frames are forwarded only while the drill runs and the pose is not being cleared.
        result?.takeIf { isDrillStarted && !clearHumanPose }?.let { humanResult ->
            runOnUiThread(UiTask(18, this, humanResult))
        }
        return super.drawHumanAction(result, allTimes, okTimes, clearHumanPose)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both teardown paths remove the overlay and null the field, so whichever runs second does
        // nothing.
        ropeAnimator?.removeView()
        ropeAnimator = null
    }

    override fun endDrill() {
        super.endDrill()
        ropeAnimator?.removeView()
        ropeAnimator = null
    }

    override fun detectHit(
        interaction: Interaction,
        action: Action,
        bounds: Rect,
        result: HumanResult
    ): ObjectModel? {
        // Zeroes the rope action's own score before delegating hit detection; points in this drill
        // come through scoreWave.
        if (action is JumpRopeAction) {
            action.setScore(0.0)
        }
        return action.hitDetect(bounds, result)
    }

    companion object {
        const val defaultMode = 0

        /** UiTask 18, posted by drawHumanAction: feeds one pose frame to both wave detectors on the UI thread. */
        @JvmStatic
        fun onHumanResult(drill: PendulumRopeDrill, humanResult: HumanResult) {
            // The index 0 detector runs before the index 1 detector, so if both report a wave on
            // the same frame, the index 0 wave is handled first.
            with(drill) {
                leftWaveDetect.add(humanResult)
                val isWave1 = leftWaveDetect.isWave()
                if (isWave1 != null) {
                    //波浪检测到了
                    handleWave(isWave1, 0)
                }
                rightWaveDetect.add(humanResult)
                val isWave2 = rightWaveDetect.isWave()
                if (isWave2 != null) {
                    handleWave(isWave2, 1)
                }
                // Debug builds with showPoints enabled plot both detectors' waves at leftPoint and
                // rightPoint.
                if (isDebug() && showPoints) {

                    val list = listOf(
                        DrawDetectView.WaveDrawInfo(leftWaveDetect, isWave1, leftPoint,true),
                        DrawDetectView.WaveDrawInfo(rightWaveDetect, isWave2, rightPoint,true),

                        )
                    drawDetectView.drawWave(list)
                }
            }
        }
    }

    /**
     * Overlay holding the swing frames; index marks which frame, and so which side, is active, and
     * handleWave compares incoming waves against it.
     */
    class PendulumRopeViews(
        val drill: PendulumRopeDrill,
        layout: ConstraintLayout
    ) : BindingOverlay<EightImageBindingBase>(layout, DrillPendulumRopeUiInflater) {
        class PendulumRopeSide(
            left: AppCompatImageView,
            middle: AppCompatImageView,
            right: AppCompatImageView
        ) {
            /**
             * Scales from 1 to 0.8 and back over 1000 ms with repeatCount -1, so it keeps running
             * until it is cancelled.
             */
            val pulseAnimator by lazy {
                android.animation.ValueAnimator.ofFloat(*floatArrayOf(1f, 0.8f, 1f)).apply { duration = 1000L; repeatCount = -1 }.apply {
                    addListener(ViewShowListener(middle, left))
                    addUpdateListener(RingLightScaleListener(middle, 1))
                    addListener(AnimatorEndHide(middle, left))
                }
            }

            val fadeAnimator by lazy {
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 250
                    addListener(ShowOnStartListener(right))
                    addListener(HideOnEndListener(right))
                }
            }
        }

        val swingFrames by lazy(PendulumRopeViewsSupplier(this))
        var index = 0
        val frameAnimator by lazy(PendulumAnimatorFactory(this))

        override fun attachPositioned(
            layout: ConstraintLayout,
            leftPx: Float?,
            topPx: Float?
        ) {
            super.attachPositioned(layout, leftPx, topPx)
            advanceFrame()
        }

        /**
         * Cancels the active frame's repeating pulse, so it does not keep running after the
         * overlay is removed.
         */
        override fun removeView() {
            super.removeView()
            swingFrames.getOrNull(index)?.let {
                it.pulseAnimator.cancel()
            }
        }

        /**
         * Cancels the current frame's pulse, moves index forward and wraps at the frame count
         * (with two frames: 0, 1, 0), restarts frameAnimator and starts the new frame's pulse, so
         * only one pulse runs at a time.
         */
        fun advanceFrame() {
            swingFrames.getOrNull(index)?.let {
                it.pulseAnimator.cancel()
            }
            index = (index + 1) % swingFrames.size
            frameAnimator.start()
            swingFrames.getOrNull(index)?.let {
                it.pulseAnimator.start()
            }
        }

    }


}

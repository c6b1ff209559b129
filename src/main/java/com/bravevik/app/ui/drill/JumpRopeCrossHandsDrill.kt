/*
 * Scores a jump-rope drill only when a crossed-hands wave and a rope jump happen close together in
 * time. Each pose frame from drawHumanAction goes on the UI thread to two WaveDetect instances.
 * onWave matches a secondary wave against a recent primary wave, and onHit reports jumps. The two
 * paths meet through pendingWave and lastScoreTime, so either order can reach onHitScore.
 * startDrill attaches the bear animation and two overlays, endDrill and onDestroy detach them, and
 * onElapsedSeconds replays a random overlay animation.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.Rect
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import com.airbnb.lottie.LottieAnimationView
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
import debug.DebugConfig
import app.view.overlay.OverlayView
import app.geometry.AppUtils

class JumpRopeCrossHandsDrill : JumpRopeDrillActivity(){
    companion object {
        /**
         * Passed to onWave to tell which detector produced a wave.
         */
        const val WAVE_INDEX_PRIMARY = 0
        const val WAVE_INDEX_SECONDARY = 1
    }

    @Keep
    data class DrillConfig(
        val android_crosshands: Float = 0.2f,
        val android_crosshands_movie: Int = 6000,
    )

    private var config = DrillConfig()
    /**
     * Lazy, so config is read on first use: if a frame arrives before loadDrillJson, the default
     * ratio of 0.2 stays in this detector. waveDirection is set only on this detector.
     */
    private val primaryDetect by lazy { WaveDetect(LeftHandWaveConfig().apply { setWave_body_ratio(config.android_crosshands); waveDirection = 1; queue_size = 150; max_duration = 5000; min_duration = 500;wave_second_to_first = 0.5f}) }
    private val secondaryDetect by lazy { WaveDetect(RightHandWaveConfig().apply { setWave_body_ratio(config.android_crosshands); queue_size = 150; max_duration = 5000; min_duration = 500;wave_second_to_first = 0.5f}) }
    /**
     * These points are only passed to the debug wave drawing.
     */
    private val primaryPoint by lazy { PointF(0f, 0f) }
    private val secondaryPoint by lazy { PointF(0f, 0f) }

    override fun playFreeSuccess() {
    }

    override fun showInterruptHint() {
    }

    override fun showHitFlash(point: PointF) {
    }

    /**
     * Created once and reused. startDrill adds it to the scene, and onHitScore moves it to the
     * feet and plays it.
     */
    private val lottieView by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(getFitWidth(222).toInt(), getFitHeight(164).toInt())
            setImageAssetsFolder("lottie/bear_jump/images")
            setAnimation("lottie/bear_jump/data.json")
            addAnimatorListener(LottieResetProgressListener(this))
            addAnimatorListener(HideOnEndListener(this))
        }
    }

    /**
     * Frames count only after the drill starts, and only when points are not being drawn. The
     * primary detector is fed first, so its wave is stored before the secondary wave looks for it.
     * All wave and score state is changed inside runOnUiThread, so it is never mutated from two
     * threads. super is called for every frame.
     */
    override fun drawHumanAction(result: HumanResult?, index: Int, count: Int, drawPoints: Boolean): Boolean {
        if (isDrillStarted && result != null && drawPoints.not()) {
            runOnUiThread {
                primaryDetect.add(result)
                val primary = primaryDetect.isWave()
                primary?.let {
                    onWave(it, WAVE_INDEX_PRIMARY)
                }
                secondaryDetect.add(result)
                val secondary = secondaryDetect.isWave()
                secondary?.let {
                    onWave(it, WAVE_INDEX_SECONDARY)
                }
                if (DebugConfig.isDebug() && showPoints) {
                    drawDetectView.drawWave(arrayListOf(
                            DrawDetectView.WaveDrawInfo(primaryDetect, primary, primaryPoint, false),
                            DrawDetectView.WaveDrawInfo(secondaryDetect, secondary, secondaryPoint, false),
                    ))
                }
            }
        }
        return super.drawHumanAction(result, index, count, drawPoints)
    }

    /**
     * config changes only if game_config is present and parses. If parsing fails, the error is
     * logged and the defaults stay.
     */
    override fun loadDrillJson() {
        super.loadDrillJson()
        drillData.game_config?.let {
            try {
                config = gson.fromJson(it, DrillConfig::class.java)
            } catch (e: Throwable) {
                LogUtils.exception("JumpRopeCrossHandsDrill", e)
            }
        }
    }

    override fun onHit(interaction: Interaction, action: Action?, model: ObjectModel) {
        super.onHit(interaction, action, model)
        if (action is JumpRopeAction) {
            // A jump scores together with a crossed-hands wave close to it
            runOnUiThread {
                lastScoreTime = System.currentTimeMillis()
                // For example, a wave whose last sample is at 10 000 ms scores on a jump at 10 800
                // ms. A jump at 11 200 ms drops the wave instead. lastScoreTime is set first, so a
                // wave arriving after this jump can still score.
                pendingWave?.let { if (System.currentTimeMillis() - it.last.mills < 1000) onHitScore(it) else pendingWave = null }
            }
        }
    }

    private var lottieOverlay: LottieOverlayHolder? = null
    private var perfectOverlay: PerfectFeedbackOverlay? = null

    /**
     * A JumpRopeAction's score is set to 0 before hitDetect runs. This drill adds its points
     * itself in onHitScore.
     */
    override fun detectHit(interaction: Interaction, action: Action, rect: Rect, result: HumanResult) = action.apply {
        if (this is JumpRopeAction) {
            setScore(0.0)
        }
    }.hitDetect(rect, result)

    override fun startDrill() {
        super.startDrill()
        // The index check keeps a second startDrill from adding a view that already has a parent,
        // which addView would reject.
        if (cl_drill_scene.indexOfChild(lottieView) == -1) {
            cl_drill_scene.addView(lottieView)
        }
        loadResource(Resource.jump_rope_crosshands_start, DrillResourceActivity.ResourceType.mp3)?.let { playFileHumanSoundCheck(it.file.absolutePath) }
        // Centered on the canvas at 343 by 200.
        lottieOverlay = LottieOverlayHolder(this, cl_root).apply {
            attachAndSize(cl_drill_scene, 343f, 200f, canvasWidth / 2f, canvasHeight / 2f)
        }
        perfectOverlay = PerfectFeedbackOverlay(this, cl_root).apply {
            // Positioned by GeneralUtils.getScaledDimension from a 375 base.
            attachAndSize(cl_drill_scene, 136f, 78.5f, GeneralUtils.getScaledDimension(375, 62f, cl_root), GeneralUtils.getScaledDimension(375, 130f, cl_root))
        }
    }

    /**
     * Teardown is guarded, so onDestroy after endDrill does nothing twice. The overlays are set to
     * null, and the ?. calls in onElapsedSeconds and onHitScore then skip them.
     */
    override fun endDrill() {
        super.endDrill()
        if (cl_drill_scene.indexOfChild(lottieView) != -1) {
            cl_drill_scene.removeView(lottieView)
        }
        lottieOverlay?.removeView()
        lottieOverlay = null
        perfectOverlay?.removeView()
        perfectOverlay = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (cl_drill_scene.indexOfChild(lottieView) != -1) {
            cl_drill_scene.removeView(lottieView)
        }
        lottieOverlay?.removeView()
        lottieOverlay = null
        perfectOverlay?.removeView()
        perfectOverlay = null
    }

    override fun playGuideHint() {
        // The hint stays for 2000 ms, and its audio plays only if the resource is found.
        showHint("双手交叉后打开", 2000)
        loadResource(Resource.jump_rope_crosshands_01, DrillResourceActivity.ResourceType.mp3)?.let { playFileHumanSoundCheck(it.file.absolutePath) }
    }

    /**
     * A matched wave waiting for a jump, cleared when it scores or goes stale.
     */
    private var pendingWave: WaveDetect.WaveInfo? = null
    private var firstWave: WaveDetect.WaveInfo? = null
    private var secondWave: WaveDetect.WaveInfo? = null
    /**
     * Time of the latest jump hit, or 0 right after a score, so no single jump scores twice.
     */
    private var lastScoreTime = 0L
    /**
     * Both waves are recorded, but only a secondary wave starts a match.
     */
    private fun onWave(waveInfo: WaveDetect.WaveInfo, index: Int) {
        if (index == WAVE_INDEX_PRIMARY) firstWave = waveInfo else secondWave = waveInfo
        if (index == WAVE_INDEX_PRIMARY) {// 我们以右手的波为准
            return
        }
        // Because only a secondary wave gets here, this always takes the primary detector's
        // current wave, or else the last stored one.
        val otherWave = when (index) { WAVE_INDEX_PRIMARY -> secondaryDetect.wave ?: secondWave; else -> primaryDetect.wave ?: firstWave }
        if (otherWave == null) {
            LogUtils.debug("JumpRopeCrossHandsDrill", "onWave() otherWave == null")
            return
        }
        // The primary wave counts only if its last sample is at most 500 ms old.
        if (System.currentTimeMillis() - otherWave.last.mills > 500) {
            LogUtils.debug("JumpRopeCrossHandsDrill", "onWave() otherWave.last.mills = ${otherWave.last.mills}")
            return
        }
        // Either overlap test at the 0.70 threshold is enough.
        if (waveInfo.isCoincide(otherWave, 0.70f) || waveInfo.isCoincideUp(otherWave, 0.70f)) {
            // If a jump was seen in the last 1000 ms, score now. Otherwise park the wave in
            // pendingWave, and the next JumpRopeAction hit scores it in onHit if it comes within
            // 1000 ms of the wave's end. Either order of wave and jump can score.
            if ((System.currentTimeMillis() - lastScoreTime) < 1000) onHitScore(waveInfo) else pendingWave = waveInfo
        } else {
            LogUtils.debug("JumpRopeCrossHandsDrill", "onWave() !isCoincide")
        }
    }

    override fun onElapsedSeconds(elapsedSeconds: Int) {
        super.onElapsedSeconds(elapsedSeconds)
        (config.android_crosshands_movie / 1000).let {
            // The interval in seconds is the millisecond setting divided by 1000, with a floor of
            // 1. The default 6000 plays at 6, 12, 18 seconds. A setting of 500 gives 0, which
            // becomes 1, so it plays every second.
            if ((elapsedSeconds % (if (it < 1) { 1 } else { it })) == 0) {
                runOnUiThread { lottieOverlay?.run { playResource(resources.random()) } }
            }
        }
    }

    /**
     * Adds 10 points and places the bear so its horizontal center sits on the foot center, with
     * the feet two thirds of the way down. Without a pose it is placed from (0, 0).
     */
    private fun onHitScore(waveInfo: WaveDetect.WaveInfo) {
        onHitScore(10)
        refreshDrillScore()
        val footCenter = lastHumanResult?.getFootCenter()
        lottieView.x = (footCenter?.x ?: 0f) - lottieView.layoutParams.width / 2
        lottieView.y = (footCenter?.y ?: 0f) - lottieView.layoutParams.height * 2 / 3
        lottieView.playAnimation()
        playSuccessSound()
        // The score animation appears 40 scaled units right of the right knee in the wave's first
        // frame, if that knee exists.
        waveInfo.firstInfo?.getLast()?.let {
            it.getBodyPoint(HumanResult.BodyIndex.right_knee)?.let {
                showScoreAnim(10, PointF(it.x + GeneralUtils.scaleToLayout(40, cl_root), it.y), true)
            }
        }
        perfectOverlay?.animator?.start()
        // Both are cleared so the same wave or jump cannot trigger a second score.
        pendingWave = null
        lastScoreTime = 0L
    }

    /**
     * Looks up by enum name and kind. Callers use ?.let, so a missing file is skipped.
     */
    fun loadResource(resource: Resource, kind: DrillResourceActivity.ResourceType) = DrillResourceActivity.findResource(applicationContext, resource.name, kind)

    @Keep
    enum class Resource {
        jump_rope_crosshands_start,
        jump_rope_crosshands_01,
        Lottie_01,
        Lottie_02,
        crosshands_perfect_01,
    }

    class PerfectFeedbackOverlay(val drill: JumpRopeCrossHandsDrill, container: ConstraintLayout) : OverlayView(container) {
        /**
         * The keyframes are evenly spaced over 900 ms. Alpha holds at 1 for about the first 300
         * ms, then falls to 0.5 near 600 ms and to 0 at the end.
         */
        val animator: ValueAnimator = ValueAnimator.ofFloat(1f, 1f, 0.5f, 0f).apply {
            duration = 900
            addUpdateListener { valueAnimator ->
                (valueAnimator.animatedValue as? Float)?.let {
                    view?.alpha = it
                }
            }
        }

        override fun removeView() {
            super.removeView()
            // Stops a fade still running when the overlay is removed.
            if (animator.isRunning) {
                animator.cancel()
            }
        }

        override fun attachAndSize(container: ConstraintLayout, width: Float, height: Float, x: Float?, y: Float?) {
            // The width and height passed in are ignored, so the size is always 136 by 78.5.
            super.attachAndSize(container, 136f, 78.5f, x, y)
            drill.loadResource(Resource.crosshands_perfect_01, DrillResourceActivity.ResourceType.png)?.let {
                (view as? ImageView)?.let { imageView ->
                    GlideImageUtil.loadFileWithModifiedTime(imageView, it.file)
                }
                // Starts hidden, and only the animator makes it visible. This runs only when the
                // image is found.
                view?.alpha = 0f
            }
        }
    }

    class LottieOverlayHolder(val drill: JumpRopeCrossHandsDrill, container: ConstraintLayout) : OverlayView(container) {
        val resources = arrayOf(Resource.Lottie_01, Resource.Lottie_02)
        override fun createView(container: ConstraintLayout) = LottieAnimationView(container.context)

        /**
         * Listeners are removed and the animation is cancelled only while it is playing, before
         * the view is detached.
         */
        override fun removeView() {
            (view as? LottieAnimationView)?.let {
                if (it.isAnimating()) {
                    it.removeAllAnimatorListeners()
                    it.cancelAnimation()
                }
            }
            super.removeView()
        }

        /**
         * Does nothing if the file is not found. Any running animation is cancelled, and
         * repeatCount 0 plays the new one once.
         */
        fun playResource(resource: Resource) {
            drill.loadResource(resource, DrillResourceActivity.ResourceType.lottie)?.let { resourceResult ->
                (view as LottieAnimationView).let {
                    if (it.isAnimating()) {
                        it.cancelAnimation()
                    }
                    it.repeatCount = 0
                    AppUtils.loadAnimationFromPath(it, resourceResult.file.absolutePath)
                    it.playAnimation()
                }
            }
        }
    }
}

/*
 * Scores a close-footed side-to-side jump rope drill by pairing per-foot wave detections from pose
 * results with rope hits from the drill's object detection. Each pose frame is posted to the UI
 * thread and fed to a left and a right WaveDetect. A detected wave must match a recent wave from
 * the other foot, then pass a feet-together check, a sideways-move check and a jump-height check,
 * in that order. Each failed check shows a text hint and plays a sound. A wave that passes is
 * scored only when it falls within 1000 ms of a rope hit reported to onHit, in either order,
 * through the shared lastWaveMs and pendingWave fields.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.Rect
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.GeneralUtils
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
import app.databinding.OrderItemBinding
import debug.DebugConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.view.overlay.BindingOverlay
import app.ui.getLeftFootPoint
import app.ui.getRightFootPoint
import throttle.ThrottleGate
import kotlin.math.abs
import kotlin.math.max

class JumpRopeCloseDrill : JumpRopeDrillActivity() {

    private val guideThrottle = ThrottleGate(6)

    @Keep
    enum class Resource {
        jump_rope_close_start, jump_rope_close_01, jump_rope_close_02, jump_rope_close_03
    }

    /**
     * Thresholds that game_config can replace: miss is not read here, perfect is a fraction of
     * body height, and leg_close and leg_move are fractions of shoulder distance.
     */
    @Keep
    data class DrillConfig(
        val android_jump_rope_close_miss: Float = 0.08f,
        val android_jump_rope_close_perfect: Float = 0.2f,
        val android_leg_close: Float = 0.6f,
        val android_leg_move: Float = 0.5f,
    )

    class HintController(
        private val drill: JumpRopeCloseDrill,
        layout: ConstraintLayout,
    ) : BindingOverlay<OrderItemBinding>(
        anchor = layout,
        inflater = OrderItemBinding::inflate,
    ) {
        private var hintJob: Job? = null

        /**
         * The scale animator pulses the view from 1 to 1.2 and back over 1000 ms and repeats until
         * cancelled; alphaAnimator scales viewJump from 1 to 2 over 250 ms.
         */
        class PulseAnimators(view: AppCompatImageView, viewJump: AppCompatImageView) {

            val scaleAnimator by lazy {
                android.animation.ValueAnimator.ofFloat(*floatArrayOf(1f, 1.2f, 1f)).apply { duration = 1000L; repeatCount = ValueAnimator.INFINITE }.apply {
                    addListener(ShowViewAnimListener(view))
                    addUpdateListener { animation ->
                        val scale = animation.animatedValue as Float
                        view.scaleX = scale
                        view.scaleY = scale
                    }
                    addListener(DimResetListener(view))
                }
            }

            val alphaAnimator by lazy {
                ValueAnimator.ofFloat(1f, 2f).apply {
                    duration = 250
                    addUpdateListener { animation ->
                        val scale = animation.animatedValue as Float
                        viewJump.scaleX = scale
                        viewJump.scaleY = scale
                    }
                    addListener(ImageResetAnimatorListener(viewJump))
                }
            }
        }

        // Four brick/light pairs (BrickLightSupplier); advanceAnimators steps two at a time.
        val animators by lazy(BrickLightSupplier(this))

        /**
         * Index of the first animator in the active pair; onWave2 and handleJumpScore read it to
         * pick the expected jump side.
         */
        var index = 0

        /**
         * Attaching also advances the index, so the first active pair is not the one at index 0.
         */
        override fun attachPositioned(layout: ConstraintLayout, x: Float?, y: Float?) {
            super.attachPositioned(layout, x, y)
            advanceAnimators()
        }

        override fun removeView() {
            super.removeView()
            animators.getOrNull(index)?.scaleAnimator?.cancel()
            animators.getOrNull(index + 1)?.scaleAnimator?.cancel()
        }

        /**
         * Stops the current pair, moves the index forward by two with wrap-around, then starts the
         * new pair. With four animators the index alternates between 0 and 2.
         */
        fun advanceAnimators() {
            animators.getOrNull(index)?.scaleAnimator?.cancel()
            animators.getOrNull(index + 1)?.scaleAnimator?.cancel()
            index = (index + 2) % animators.size
            animators.getOrNull(index)?.scaleAnimator?.start()
            animators.getOrNull(index + 1)?.scaleAnimator?.start()
        }

        /**
         * Cancelling the previous job keeps an older timer from clearing a newer hint early.
         */
        fun showHint(delay: Long, text: String) {
            hintJob?.cancel()
            requireBinding().titleText.text = text
            // Clear the hint text once the given time has passed
            hintJob = drill.activity.lifecycleScope.launch {
                kotlinx.coroutines.delay(delay)
                requireBinding().titleText.text = ""
            }
        }
    }

    private var hintController: HintController? = null
    var config: DrillConfig = DrillConfig()

    /**
     * Time of a rope hit that had no pending wave; 0 means none, so a wave is never paired with a
     * hit before the first one.
     */
    private var lastWaveMs: Long = 0
    /**
     * Wave that passed every check but still waits for a rope hit.
     */
    private var pendingWave: WaveInfo? = null

    private val leftDetect: WaveDetect by lazy {
        WaveDetect(JumpRopeWaveConfig(this))
    }
    private val leftPoint by lazy {
        PointF(0f, -200f)
    }

    /**
     * Latest wave per foot, used as a fallback when that side's detector has no current wave.
     */
    var lastLeftWave: WaveInfo? = null
    var lastRightWave: WaveInfo? = null

    private val rightDetect: WaveDetect by lazy {
        WaveDetect(JumpRopeCloseWaveConfig(this))
    }
    private val rightPoint by lazy {
        PointF(0f, 200f)
    }

    private fun onWave2(thisWave: WaveInfo, thisSideIndex: Int) {
        if (thisSideIndex == 0) { // 针对左脚
            lastLeftWave = thisWave
        } else { // 针对右脚
            lastRightWave = thisWave
        }

        // 另一侧的刚跳跃数据
        val otherWave = if (thisSideIndex == 0) {
            rightDetect.wave ?: lastRightWave
        } else {
            leftDetect.wave ?: lastLeftWave
        }
        if (null == otherWave) {
            LogUtils.debug("JumpRopeCloseDrill", "onWave() otherWave == null")
            return
        }
        // The other foot's wave must have ended within the last 500 ms; older waves are ignored.
        if (System.currentTimeMillis() - otherWave.last.mills > 500) {
            LogUtils.debug("JumpRopeCloseDrill", "onWave() otherWave.last.mills = ${otherWave.last.mills}")
            return
        }
        // Rejected only when both overlap tests fail, so either one is enough to treat the two
        // feet as jumping together.
        if (!thisWave.isCoincideUp(otherWave, 0.5f) && !thisWave.isCoincide(otherWave, 0.6f)) {
            LogUtils.debug("JumpRopeCloseDrill", "onWave() !isCoincide")
            return
        }
        // 只保留这一波的数据
        val lastDetectMills = max(leftDetect.lastDetectMills, rightDetect.lastDetectMills)
        leftDetect.lastDetectMills = lastDetectMills
        rightDetect.lastDetectMills = lastDetectMills

        val allResults = thisWave.allResults
        // An empty result list gives NaN averages. Every comparison against NaN is false, so the
        // foot and move checks let the wave through to the height check.
        val footDistance = allResults.map { it.footDistance }.average()
        val shoulderDistance = allResults.map { it.shoulderDistance }.average()

        // Example: shoulder 100 and foot 70 give 70 > 0.6 × 100 = 60, so the legs-together hint
        // plays.
        if (footDistance > config.android_leg_close * shoulderDistance) {
            LogUtils.debug(
                "JumpRopeCloseDrill", "onWave() avgFootDistance = $footDistance" + ", avgShoulderDistance = $shoulderDistance"
            )
            hintController?.showHint(1000, "双腿并拢")
            val info = loadResource(Resource.jump_rope_close_01)
            if (null != info) {
                playFileHumanSoundCheck(info.file.absolutePath)
            }
            return
        }

        // The sign sets the expected direction: with index 0 the feet must move toward smaller x,
        // otherwise toward larger x.
        val addX = (if (hintController?.index == 0) -1 else 1)
        val lastX = thisWave.last?.getLeftFootPoint()?.x ?: 0f
        val firstX = thisWave.first?.getLeftFootPoint()?.x ?: 0f
        // Example: index 0, left foot x from 300 to 240 gives (240 − 300) × −1 = 60, which passes
        // a threshold of 0.5 × 100 = 50.
        val leftMoveX = (lastX - firstX) * addX
        val lastX2 = thisWave.last?.getRightFootPoint()?.x ?: 0f
        val firstX2 = thisWave.first?.getRightFootPoint()?.x ?: 0f
        val rightMoveX = (lastX2 - firstX2) * addX
        val shoulderMoveDis = config.android_leg_move * shoulderDistance
        if (leftMoveX < shoulderMoveDis || rightMoveX < shoulderMoveDis) {
            LogUtils.debug(
                "JumpRopeCloseDrill", "onWave() leftFootMoveX = $leftMoveX" +
                        ", rightFootMoveX = $rightMoveX" + ", avgShoulderDistance = $shoulderDistance"
            )
            // A large move in the wrong direction fails the check above but passes this one, so it
            // is rejected without a hint.
            if (abs(leftMoveX) < shoulderMoveDis || abs(rightMoveX) < shoulderMoveDis) {
                hintController?.showHint(1000, "左右跳跃")
                val info = loadResource(Resource.jump_rope_close_02)
                if (null != info) {
                    playFileHumanSoundCheck(info.file.absolutePath)
                }
            }

            return
        }

        val lastWave = if (thisSideIndex == 0) leftDetect else rightDetect
        val otherLastWave = if (thisSideIndex == 0) rightDetect else leftDetect
        // The same wave is measured with each detector's config, and the wave counts as too high
        // only when both heights exceed the limit.
        val thisWaveHeight = thisWave.getWaveHeight(lastWave.config)
        val otherWaveHeight = thisWave.getWaveHeight(otherLastWave.config)

        // Example: bodyHeight 500 × 0.2 gives a 100 limit.
        val perfectHeight = thisWave.first.bodyHeight * config.android_jump_rope_close_perfect
        if (thisWaveHeight > perfectHeight && otherWaveHeight > perfectHeight) {
            LogUtils.debug(
                "JumpRopeCloseDrill", "onWave() thisWaveHeight = $thisWaveHeight" + ", bodyHeight = ${thisWave.first.bodyHeight}"
            )
            hintController?.showHint(1000, "跳低一些")
            val info = loadResource(Resource.jump_rope_close_03)
            if (null != info) {
                playFileHumanSoundCheck(info.file.absolutePath)
            }

            return
        }

        // 计入成绩
        if (System.currentTimeMillis() - lastWaveMs < 1000) {
            handleJumpScore(thisWave)
            return
        }

        // 等待球检测
        pendingWave = thisWave
    }

    override fun playGuideHint() {
        // The left-right hint and its sound play only when the throttle gate allows the key.
        if (guideThrottle.allow(8000, "jump_rope_close_02")) {
            runOnUiThread { hintController?.showHint(1000, "左右跳跃") }

            val info = loadResource(Resource.jump_rope_close_02)
            if (null != info) {
                playFileHumanSoundCheck(info.file.absolutePath)
            }
        }
    }

    /**
     * The action's score is set to 0 before hit detection, so points come only from
     * handleJumpScore.
     */
    override fun detectHit(interaction: Interaction, action: Action, drillBound: Rect, result: HumanResult): ObjectModel {
        if (action is JumpRopeAction) {
            action.setScore(0.0)
        }
        return action.hitDetect(drillBound, result)
    }

    /**
     * Both detectors receive every frame before either is asked for a wave, so both feet can be
     * judged in the same frame.
     */
    private fun handleHumanResult(result: HumanResult) {
        leftDetect.add(result)
        rightDetect.add(result)
        val thisLeftWave = leftDetect.isWave()
        if (null != thisLeftWave) {
            onWave2(thisLeftWave, 0)
        }
        val thisRightWave = rightDetect.isWave()
        if (null != thisRightWave) {
            onWave2(thisRightWave, 1)
        }

        // The point offsets place the two debug wave plots apart.
        if (DebugConfig.isDebug() && showPoints) {
            val waves = listOf(
                DrawDetectView.WaveDrawInfo(leftDetect, thisLeftWave, leftPoint, true),
                DrawDetectView.WaveDrawInfo(rightDetect, thisRightWave, rightPoint, true),
            )
            drawDetectView.drawWave(waves)
        }
    }

    /**
     * Shows +5 beside the active side's knee, offset 40 layout units outward, then adds the score.
     * It pulses the current pair, moves on to the next pair, and clears both fields so one hit is
     * never counted twice.
     */
    internal fun handleJumpScore(waveInfo: WaveInfo) {
        val hintController = hintController
        val isLeft = hintController?.index == 0
        waveInfo.firstInfo?.getLast()?.getBodyPoint(
            if (isLeft) HumanResult.BodyIndex.left_knee else HumanResult.BodyIndex.right_knee
        )
            ?.let { bodyPoint ->
                showScoreAnim(
                    5,
                    PointF(
                        bodyPoint.x + GeneralUtils.scaleToLayout(if (isLeft) (-40) else 40, cl_root),
                        bodyPoint.y
                    ),
                    true
                )
            }
        onHitScore(5)
        refreshDrillScore()

        hintController?.apply {
            animators.getOrNull(index)?.alphaAnimator?.start()
            animators.getOrNull(index + 1)?.alphaAnimator?.start()
            advanceAnimators()
        }
        lastWaveMs = 0
        pendingWave = null
    }

    override fun drawHumanAction(result: HumanResult?, note: Int, pitch: Int, hidden: Boolean): Boolean {
        // Results are handled on the UI thread, the same thread that runs onHit's scoring, so the
        // shared fields are not touched from two threads.
        if (isDrillStarted && null != result && !hidden) {
            runOnUiThread { handleHumanResult(result) }
        }
        return super.drawHumanAction(result, note, pitch, hidden)
    }

    /**
     * If parsing fails, the error is logged and the previous config stays in place.
     */
    override fun loadDrillJson() {
        super.loadDrillJson()
        try {
            drillData.game_config?.let { json ->
                config = gson.fromJson(json, DrillConfig::class.java)
            }
        } catch (e: Throwable) {
            LogUtils.exception("JumpRopeCloseDrill", e)
        }
    }

    override fun onHit(interaction: Interaction, action: Action, model: ObjectModel) {
        super.onHit(interaction, action, model)

        // A pending wave scores only when it ended less than 1000 ms before this hit. A stale
        // pending wave is neither scored nor replaced, and lastWaveMs is left unchanged.
        if (action is JumpRopeAction) {
            pendingWave?.let { waveInfo ->
                if (System.currentTimeMillis() - waveInfo.last.mills < 1000) {
                    runOnUiThread { handleJumpScore(waveInfo) }
                }
            } ?: kotlin.run {
                lastWaveMs = System.currentTimeMillis()
            }
        }
    }

    fun loadResource(resource: Resource): DrillResourceActivity.ResourceFile? {
        return DrillResourceActivity.findResource(applicationContext, resource.name, DrillResourceActivity.ResourceType.mp3)
    }

    override fun startDrill() {
        super.startDrill()

        // The hint overlay is centred on the canvas; endDrill or onDestroy removes it and sets it
        // to null.
        hintController = HintController(this, cl_root).apply {
            attachPositioned(cl_drill_scene, canvasWidth / 2f, canvasHeight / 2f)
        }

        loadResource(Resource.jump_rope_close_start)?.let {
            playFileHumanSoundCheck(it.file.absolutePath)
        }
    }

    override fun endDrill() {
        super.endDrill()
        hintController?.removeView()
        hintController = null
    }

    override fun onDestroy() {
        super.onDestroy()
        hintController?.removeView()
        hintController = null
    }


    companion object {
        /** The idle state value the posted tasks read. */
        const val STATE_IDLE = 0

        /** Static entry for the posted frame task: the result handling of [drill]. */
        @JvmStatic
        fun handleHumanResult(drill: JumpRopeCloseDrill, result: HumanResult) = drill.handleHumanResult(result)
    }
}

/*
 * Runs a jump-rope drill in which every pose frame feeds two wave detectors, one per side. A wave
 * scores only when it comes from the side the pulse controller highlights. drawHumanAction posts
 * frames to dispatchResult on the UI thread once the drill has started. onWaveDetected checks each
 * wave against the opposite side, then scores at once if a jump hit came within the last second,
 * or else keeps it as pendingWave. onHit works the other way round: it hands a recent pendingWave
 * on, or records the jump time and asks for a throttled guide sound. startDrill must create
 * pulseController before any wave can score, and endDrill and onDestroy remove it.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.Rect
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.IconRowBinding
import app.view.overlay.BindingOverlay
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.ui.base.DelegatingActivity
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.model.Interaction
import com.fenratia.gsport.model.action.Action
import com.fenratia.gsport.model.action.JumpRopeAction
import com.fenratia.gsport.model.`object`.ObjectModel
import com.fenratia.gsport.widget.DrawDetectView
import com.bravevik.app.ui.base.DrillResourceActivity
import debug.DebugConfig
import kotlinx.coroutines.Job
import throttle.ThrottleGate

/**
 * 跳绳变换训练
 * 按提示轮流检测左右两侧的波形，命中当前一侧时计分
 */
class JumpRopeChangeDrill : JumpRopeDrillActivity() {

    @Keep
    enum class Resource { jump_rope_change_start, jump_rope_change_01 }

    /**
     * Counts jump hits that had no usable pending wave; scoreWave resets it, and so does the count
     * passing 3.
     */
    var consecutiveJumps = 0

    private val guideThrottle = ThrottleGate(6)

    @Keep
    data class DrillConfig(
        val android_jump_rope_change_perfect: Float = 0.08f
    )

    /**
     * Holds the latest on-side wave that arrived with no jump in the past second; onHit uses it
     * only while it is under 1000 ms old.
     */
    var pendingWave: WaveDetect.WaveInfo? = null
    /**
     * The last wave reported for each side, used as a fallback when that detector's current wave
     * is null.
     */
    var leftWave: WaveDetect.WaveInfo? = null
    var rightWave: WaveDetect.WaveInfo? = null

    @JvmField var pulseController: PulseController? = null // fields read by DrillTaskRunnable kind 19 (Java)

    /** 图标提示控制器：轮流播放当前一侧图标的脉冲动画 */
    class PulseController(@JvmField val drill: JumpRopeChangeDrill, layout: ConstraintLayout) : BindingOverlay<IconRowBinding>(layout, JumpRopeInflater) {
        /**
         * The highlighted side: 0 selects the left knee in scoreWave, any other value the right.
         * Since attach calls advance, the first highlighted index is (0 + 1) % animators.size,
         * which is 1 with two animators.
         */
        var index = 0
        val animators by lazy(JumpRopeBrickSetFactory(this))

        @JvmField var pendingJob: Job? = null

        override fun removeView() {
            super.removeView()
            // Cancels only the current index's animator, because advance always cancels the
            // previous one before starting the next.
            animators.getOrNull(index)?.scaleAnimator?.cancel()
        }

        override fun attachPositioned(layout: ConstraintLayout, x: Float?, y: Float?) {
            super.attachPositioned(layout, x, y)
            advance()
        }

        fun advance() {
            animators.getOrNull(index)?.scaleAnimator?.cancel()
            // The modulo wraps the index around and needs at least one animator.
            index = (index + 1) % animators.size
            animators.getOrNull(index)?.scaleAnimator?.start()
        }

        class PulseAnimators(scaleView: AppCompatImageView, fadeView: AppCompatImageView) {
            val scaleAnimator by lazy {
                // Pulses from 1 to 1.2 and back over 1000 ms; a repeatCount of -1 is
                // ValueAnimator.INFINITE, so it runs until advance or removeView cancels it.
                android.animation.ValueAnimator.ofFloat(*floatArrayOf(1f, 1.2f, 1f)).apply { duration = 1000L; repeatCount = -1 }.apply {
                    addListener(FadeInStartListener(scaleView))
                    addUpdateListener(BrickLightScaleListener(scaleView, 1))
                    addListener(ImageAlphaResetListener(scaleView))
                };
            }
            val fadeAnimator by lazy {
                // A one-shot 250 ms animation from 1.0 to 2.0 that scoreWave starts on the scored
                // side before the highlight moves on.
                ValueAnimator.ofFloat(1.0f, 2.0f).apply {
                    duration = 250
                    addUpdateListener(RingLightScaleListener(fadeView, 0))
                    addListener(ResetAlphaScaleListenerB(fadeView))
                }
            }
        }

    }

    override fun drawHumanAction(
        result: HumanResult?,
        startIndex: Int,
        endIndex: Int,
        flag: Boolean
    ): Boolean {
        // Frames with flag set go only to super; the others are posted so that both detectors are
        // updated on the UI thread.
        if (isDrillStarted && result != null && !flag) {
            runOnUiThread { dispatchResult(result) }
        }
        return super.drawHumanAction(result, startIndex, endIndex, flag)
    }

    override fun endDrill() {
        super.endDrill()
        pulseController?.removeView()
        pulseController = null
    }

    override fun detectHit(
        interaction: Interaction?,
        action: Action?,
        rect: Rect?,
        result: HumanResult?
    ): ObjectModel? {
        (action as? JumpRopeAction)?.setScore(0.0)
        // The jump-rope score is zeroed before hit detection; a null action throws here.
        return action!!.hitDetect(rect, result)
    }

    fun scoreWave(info: WaveDetect.WaveInfo) {
        val current = pulseController
        val isLeft = current?.index == 0
        val bodyPoint = info.firstInfo?.last?.getBodyPoint(if (isLeft) HumanResult.BodyIndex.left_knee else HumanResult.BodyIndex.right_knee)
        if (bodyPoint != null) {
            // Puts the +5 animation 40 layout-scaled units beyond the knee, left of the left knee
            // and right of the right knee.
            val offset = if (isLeft) -40 else 40
            val centerX = bodyPoint.x + androidx.navigation.GeneralUtils.scaleToLayout(offset, cl_root)
            val centerY = bodyPoint.y
            showScoreAnim(5, PointF(centerX, centerY), true)
        }
        onHitScore(5)
        refreshDrillScore()
        current?.let { it.animators.getOrNull(it.index)?.fadeAnimator?.start(); it.advance() }
        // Zeroing lastJumpTime makes the one-second check in onWaveDetected fail, so one jump
        // cannot score two waves.
        lastJumpTime = 0L
        consecutiveJumps = 0
        pendingWave = null
    }

    override fun loadDrillJson() {
        super.loadDrillJson()
        // A malformed game_config is only logged, and the default DrillConfig stays in place.
        drillData.game_config?.let { try { config = gson.fromJson(it, DrillConfig::class.java) } catch (th: Throwable) { LogUtils.exception("JumpRopeChangeDrill", th) } }
    }

    /**
     * 波动存缓存等跳绳触发
     */
    fun onWaveDetected(info: WaveDetect.WaveInfo, index: Int) {
        // Stored before the side check so that a later wave from the other side still has this one
        // as a fallback.
        if (index == 0) leftWave = info else rightWave = info
        val currentWave = pulseController ?: return
        // Waves from the side that isn't highlighted stop here.
        if (index != currentWave.index) return
        // 另一侧最近的波形
        val sideWave = if (index != 0) (leftDetect.wave ?: leftWave) else (rightDetect.wave ?: rightWave)
        // The other side is compared only if its wave ended less than 500 ms ago.
        if (sideWave != null && System.currentTimeMillis() - sideWave.last.mills < 500) {
            val sideDetect = if (index == 0) leftDetect else rightDetect
            val otherDetect = if (index != 0) leftDetect else rightDetect
            // Each wave's height is measured with its own side's detector config.
            val currentHeight = info.getWaveHeight(sideDetect.config)
            val otherHeight = sideWave.getWaveHeight(otherDetect.config)
            val sideDuration = Math.abs((sideWave.firstInfo.last?.mills ?: 0L) - (info.firstInfo.last?.mills ?: 0L))
            // If the two first peaks are, say, 80 ms apart and the other side's wave is taller,
            // this wave is taken as the other side's motion and ignored.
            if (sideDuration <= 100 && otherHeight > currentHeight) return
            if (info.isCoincideUp(if (index != 0) (leftDetect.wave ?: leftWave) else (rightDetect.wave ?: rightWave), 0.8f)) return
        }
        // With a jump hit at time t, a wave at t+600 scores now; a wave at t+1200 waits as
        // pendingWave.
        if (System.currentTimeMillis() - lastJumpTime < 1000) scoreWave(info) else pendingWave = info
    }

    /**
     * 播放引导语音
     */
    fun playGuideSound() {
        // If guideThrottle allows this key, DrillTaskRunnable kind 19 is posted and the mp3 is
        // played; a missing resource only skips the sound.
        if (guideThrottle.allow(8000L, "jump_rope_change_01")) {
            runOnUiThread(DrillTaskRunnable(this, 19))
            DrillResourceActivity.findResource(applicationContext, Resource.jump_rope_change_01.name, DrillResourceActivity.ResourceType.mp3)?.let { playFileHumanSoundCheck(it.file.absolutePath) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pulseController?.removeView()
        pulseController = null
    }

    override fun onHit(interaction: Interaction?, action: Action?, objectModel: ObjectModel?) {
        super.onHit(interaction, action, objectModel)
        if (action is JumpRopeAction) {
            // A pending wave under one second old is handed to DrillDispatchTask on the UI thread
            // instead of counting as a plain jump.
            if (pendingWave != null && System.currentTimeMillis() - (pendingWave!!.last.mills) < 1000) {
                runOnUiThread(DrillDispatchTask(1, this, pendingWave!!))
            } else {
                // An older pending wave is dropped and this jump counts as usual.
                pendingWave = null
                lastJumpTime = System.currentTimeMillis()
                // With no wave scored, hits 1 to 3 raise the count; the fourth makes it 4, which
                // passes 3, so it resets to 0 and the guide sound is requested.
                if (++consecutiveJumps > 3) {
                    consecutiveJumps = 0; playGuideSound()
                }
            }
        }
    }

    override fun playGuideHint() { playGuideSound() }

    override fun startDrill() {
        super.startDrill()
        val controller = PulseController(this, cl_root)
        // Attaching centres the icons on the drill scene and already advances to the first side;
        // the field is set only afterwards.
        controller.attachPositioned(cl_drill_scene, getCanvasWidth() / 2.0f, getCanvasHeight() / 2.0f)
        pulseController = controller
        DrillResourceActivity.findResource(applicationContext, Resource.jump_rope_change_start.name, DrillResourceActivity.ResourceType.mp3)?.let { playFileHumanSoundCheck(it.file.absolutePath) }
    }

    /**
     * Each side has its own detector and config, created lazily on the first frame.
     */
    private val leftDetect by lazy { WaveDetect(JumpRopeChangeLeftWaveConfig(this)) }
    private val rightDetect by lazy { WaveDetect(JumpRopeChangeRightWaveConfig(this)) }

    var config = DrillConfig()
    /**
     * Offsets for the debug wave traces: left above, right below.
     */
    val topPoint by lazy { PointF(0.0f, -200.0f) }
    val bottomPoint by lazy { PointF(0.0f, 200.0f) }

    var lastJumpTime = 0L

    private fun dispatchResult(result: HumanResult) {
        // Left is processed before right, so if both sides report a wave in the same frame, the
        // left one may score and advance the controller before the right one is checked.
        leftDetect.add(result)
        val isLeftWave = leftDetect.isWave()
        if (isLeftWave != null) this.onWaveDetected(isLeftWave, 0)
        rightDetect.add(result)
        val isRightWave = rightDetect.isWave()
        if (isRightWave != null) this.onWaveDetected(isRightWave, 1)
        if (DebugConfig.isDebug() && showPoints) {
            drawDetectView.drawWave(listOf(DrawDetectView.WaveDrawInfo(leftDetect, isLeftWave, topPoint, true), DrawDetectView.WaveDrawInfo(rightDetect, isRightWave, bottomPoint, true)))
        }
    }

    companion object {
        /** Static entries for the posted tasks: the frame handling and host activity of [drill]. */
        @JvmStatic
        fun dispatchResult(drill: JumpRopeChangeDrill, result: HumanResult) = drill.dispatchResult(result)

        @JvmStatic
        fun accessActivity(drill: JumpRopeChangeDrill): DelegatingActivity = drill.activity


        const val INITIAL_STATE = 0
    }
}

/*
 * Runs a fixed-tempo jump rope drill: it picks a target tempo, shows a speed overlay during the
 * drill, and plays a click loop at that tempo while the activity is resumed. startDrill builds the
 * SpeedAnimator overlay, scales its speed curve, stores the target speed on the record and
 * launches the click coroutine into speedJob. endDrill and onDestroy remove the overlay and cancel
 * that job. Hits other than InterruptAction post a UiTask to the UI thread, and the end view shows
 * the average jumps per minute taken from the record.
 */
package com.bravevik.app.ui.drill.jumpropefixspeed

import android.animation.ValueAnimator
import android.graphics.PointF
import android.media.MediaPlayer
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.GeneralUtils
import com.fenratia.crazyrope.ui.drill.jumpropefixspeed.SpeedView
import com.fenratia.gkid.network.gsport.RecordRsp
import com.fenratia.gkid.utils.PrefsUtil
import com.fenratia.gsport.model.Interaction
import com.fenratia.gsport.model.action.Action
import com.fenratia.gsport.model.action.InterruptAction
import com.fenratia.gsport.model.`object`.ObjectModel
import app.databinding.RunSpeedBinding
import com.bravevik.app.ui.base.DrillResourceActivity
import com.bravevik.app.ui.drill.UiTask
import com.bravevik.app.ui.drill.DrillPayloadUiTask
import com.bravevik.app.ui.drill.JumpRopeDrillActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.FileSoundTask
import app.view.overlay.BindingOverlay
import pose.DispatchTask
import rhythm.SoundTask
import rhythm.SpeedUpdateListener

/** 定速拍绳 */
class JumpRopeFixSpeedDrill : JumpRopeDrillActivity() {
    @Keep
    data class DrillConfig(
        val jump_rope_bpm: Int?,
    )

    /**
     * Parsed lazily on first use; a null or empty game_config is parsed as "{}", which leaves
     * jump_rope_bpm null.
     */
    private val drillConfig: DrillConfig by lazy {
        gson.fromJson(drillData.game_config.takeUnless { it.isNullOrEmpty() } ?: "{}", DrillConfig::class.java)
    }

    @Keep
    enum class Resource {
        high_pitch, low_pitch
    }

    companion object {
        /** 可选的固定速度档位 */
        @JvmField
        val FIXED_SPEEDS = intArrayOf(
            20, 40, 60, 80, 100, 105, 110, 115, 120, 125, 130, 135, 140, 145, 150, 155, 160,
            165, 170, 175, 180, 200, 220, 240, 260, 280, 300
        )
    }

    var speedJob: Job? = null

    @JvmField // UiTask (Java) reads and writes these directly
    var speedAnimator: SpeedAnimator? = null

    /**
     * Recomputes the end-view speed after a rank report, as showDrillEndView also does.
     */
    override fun onRankReport(rsp: RecordRsp) {
        super.onRankReport(rsp)
        refreshSpeedDisplay()
    }

    override fun canRhythm(): Boolean = false

    override fun endDrill() {
        super.endDrill()

        /*显示跳绳个数*/
        scoreLayout.visibility = View.VISIBLE
        // Undoes startDrill: the score layout it hid is shown again and the overlay is detached.
        speedAnimator?.removeView(); speedAnimator = null

        speedJob?.cancel(); speedJob = null
    }

    /**
     * Takes the first available source: a nonzero drillData.targetSpeed, then jump_rope_bpm from
     * the config, then the index read through PrefsUtil into FIXED_SPEEDS (index 8 gives 120). An
     * out-of-range index makes getOrNull return null, which falls back to 140.
     */
    fun getFixSpeed(): Float {
        if (drillData?.targetSpeed != 0F) return drillData.targetSpeed    //接口目标速度
        drillConfig.jump_rope_bpm?.let { return it.toFloat() }   // 接口配置
        // 本地保存的速度档位，默认140
        return FIXED_SPEEDS.getOrNull(PrefsUtil.getInt(12, "fix_speed_index_", context))?.toFloat() ?: 140F
    }

    private fun refreshSpeedDisplay() {
        val drillRecord = record ?: return
        // Jumps per minute, with take_time in milliseconds: 150 jumps in 60000 ms gives
        // 1000*60*150/60000 = 150. A zero take_time yields 0 so there is no division by zero.
        val speed = if (drillRecord.take_time > 0) 1000f * 60F * drillRecord.succ_count / drillRecord.take_time
        else 0F
        drillEndView.showSpeed(speed, drillRecord.succ_count)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Fields are nulled after cleanup, so a later endDrill or onDestroy finds nothing left to
        // release.
        speedAnimator?.removeView(); speedAnimator = null
        speedJob?.cancel()
        speedJob = null
    }

    override fun onHit(
        interaction: Interaction,
        action: Action,
        model: ObjectModel,
    ) {
        // InterruptAction hits are ignored here; every other action hands the hit model to a
        // UiTask on the UI thread.
        when (action) {
            is InterruptAction -> {

            }
            else               -> runOnUiThread(UiTask(25, this, model))
        }
        super.onHit(interaction, action, model)
    }

    override fun playHumanVoiceHint() {
        // Nothing plays while a human voice or a time hint is pending. Otherwise the count is
        // announced at 10, at 30 and at each multiple of 50.
        if (!isPlayingHumanVoice && !isToPlayTimeHint) {
            val drillRecord = record ?: return
            //每个50个播放一次语音
            when (drillRecord.succ_count) {
                10, 30          -> playCountSound()
                else            -> {
                    if (drillRecord.succ_count % 50 == 0) playCountSound()
                }
            }
        }
    }

    override fun playMediaPlayerAsserts(
        fileName: String?,
        listener: MediaPlayer.OnCompletionListener,
    ) {
        bgmService.submit(DispatchTask(this, 12, listener, fileName))
    }

    override fun playMediaPlayerFile(
        fileName: String?,
        onCompletionListener: MediaPlayer.OnCompletionListener?,
    ) {
        bgmService.submit(FileSoundTask(this, 3, onCompletionListener, fileName))
    }

    override fun playSoundPoolAsserts(
        fileName: String?,
    ) {
        bgmService.submit(DrillPayloadUiTask(19, this, fileName))
    }

    override fun showDrillEndView() {
        super.showDrillEndView()
        refreshSpeedDisplay()
    }

    override fun startDrill() {
        super.startDrill()
        scoreLayout.visibility = View.GONE

        /*显示跳绳速度*/
        val overlay = SpeedAnimator(this, sceneLayout)
        speedAnimator = overlay
        val overlayView = overlay.createView(foregroundLayout)
        // -1 is MATCH_PARENT, so the overlay fills foregroundLayout.
        foregroundLayout.addView(overlayView, ConstraintLayout.LayoutParams(-1, -1))
        overlay.contentView = overlayView
        overlay.requireBinding().run {
            rhvScoreBackground.setBorderColors(intArrayOf(-41681, -540117, -12353556, -41681)).setInnerColor(0)
            tvTargetSpeed.text = overlay.drill.getFixSpeed().toString()
        }
        // A running animator is cancelled first so that start begins again from zero.
        if (overlay.animator.isRunning) overlay.animator.cancel()
        overlay.animator.start()

        // 按根布局缩放速度曲线，最小0.1
        val speedView = overlay.requireBinding().speedView
        // The scale is clamped to at least 0.1, which also keeps the later division by scale away
        // from zero.
        var scale = GeneralUtils.scaleToLayout(1, sceneLayout)
        if (scale < 0.1F) scale = 0.1F
        speedView.scaleFactorX = scale
        speedView.scaleFactorY = scale
        // Keeps the viewport centre and resizes it to the view's size in scaled units. An 800 px
        // wide view at scale 0.5 spans 1600 units, so a centre of 0 gives left -800 and right 800.
        // The top edge is set above the centre, so y grows upward.
        if (speedView.scaleFactorX != 0F && speedView.scaleFactorY != 0F) {
            // 保持视口中心不变，按新的缩放重新计算可视范围
            val width = speedView.width / speedView.scaleFactorX
            val height = speedView.height / speedView.scaleFactorY
            val viewport = speedView.viewport
            val centerX = (viewport.left + viewport.right) * 0.5F
            val centerY = (viewport.top + viewport.bottom) * 0.5F
            val halfWidth = width / 2
            val halfHeight = height / 2
            viewport.left = centerX - halfWidth
            viewport.top = centerY + halfHeight
            viewport.right = centerX + halfWidth
            viewport.bottom = centerY - halfHeight
            speedView.postInvalidate()
        }
        // The curve's range runs from 0 up to the target tempo.
        speedView.setSpeedRange(0F, getFixSpeed())
        // Inserting at index 0 makes the curve begin at the left edge of the canvas, expressed in
        // scaled units.
        val startPoint = PointF(-canvasWidth / 2 / scale, 0F)
        speedView.points.add(0, startPoint)
        SpeedView.refresh(speedView)

        // Challenge mode hides all four score widgets of the overlay.
        if (isChallengeMode) {
            overlay.requireBinding().run {
                tvScore.visibility = View.GONE
                tvScoreUnit.visibility = View.GONE
                tvScoreBackground.visibility = View.GONE
                rhvScoreBackground.visibility = View.GONE
            }
        }
        record?.target_speed = getFixSpeed()

        playFixSpeedRhythm()
    }

    /** 跳绳速度节奏 */
    private fun playFixSpeedRhythm() {
        val speed = getFixSpeed()
        // A non-positive tempo starts no click loop, so speedJob stays null.
        if (speed <= 0F) return
        var index = 0
        speedJob = activity.lifecycleScope.launch {
            val resourceHighPitch = DrillResourceActivity.findResource(
                applicationContext, Resource.high_pitch.name, DrillResourceActivity.ResourceType.mp3
            )?.file?.absolutePath
            val resourceLowPitch = DrillResourceActivity.findResource(
                applicationContext, Resource.low_pitch.name, DrillResourceActivity.ResourceType.mp3
            )?.file?.absolutePath

            // Loops until speedJob is cancelled. Each iteration is one beat, and every fifth beat
            // uses the high pitch. Beats that fall while the activity is not resumed are silent
            // but still advance index and wait, so the accent pattern keeps its timing.
            while (true) {
                index += 1
                // 当前是否是RESUMED状态,界面不显示就不播放
                if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    val path: String? =
                        if (index % 5 == 0) resourceHighPitch else resourceLowPitch
                    // If a pitch resource is not found, that beat is skipped silently.
                    if (path != null) {
                        bgmService.submit(SoundTask(path, 0))
                    }
                }
                //睡眠到下次跳动时间
                delay((60000 / speed).toLong())
            }
        }
    }

    /**
     * Drives the live speed overlay. UiTask sets baseSpeed, peakSpeed and startTime for each jump,
     * and the animator ticks feed SpeedUpdateListener.
     */
    class SpeedAnimator(val drill: JumpRopeFixSpeedDrill, layout: ConstraintLayout) :
        BindingOverlay<RunSpeedBinding>(layout, RunSpeedBinding::inflate) {
        @JvmField // UiTask (Java) sets these on each jump
        var baseSpeed = 0F
        @JvmField
        var peakSpeed = 0F
        @JvmField
        var startTime = 0L
        @JvmField
        val durationMs = 2000 //可调节频率/速度（单位毫秒）
        var count = 0
        val animator: ValueAnimator

        init {
            // With a range of 0 to Int.MAX_VALUE over Int.MAX_VALUE ms, the animator keeps ticking
            // for the whole drill. The listener gets the tempo from getFixSpeed as it is at
            // construction.
            animator = ValueAnimator.ofInt(0, Int.MAX_VALUE).apply {
                duration = Int.MAX_VALUE.toLong()
                addUpdateListener(
                    SpeedUpdateListener(
                        this@SpeedAnimator, drill.getFixSpeed()
                    )
                )
            }
        }

        /**
         * Stops the tick loop and releases the score background and the speed curve when the
         * overlay is detached.
         */
        override fun removeView() {
            super.removeView()
            if (animator.isRunning) animator.cancel()
            requireBinding().run {
                rhvScoreBackground.release()
                speedView.clearView()
            }
        }

        /** 前半段从基础速度升到峰值，后半段回落到0 */
        fun currentSpeed(): Float {
            // Example with base 100, peak 160 and durationMs 2000 (half 1000): at 500 ms,
            // 60*500/1000+100 gives 130; at 1500 ms, (1-0.5)*160 gives 80. A negative elapsed
            // time, or one beyond 2000 ms, gives 0.
            val elapsed = System.currentTimeMillis() - startTime
            if (elapsed <= durationMs && elapsed >= 0L) {
                val half = durationMs / 2
                return if (elapsed <= half) {
                    (peakSpeed - baseSpeed) * elapsed / half + baseSpeed
                } else {
                    (1 - (elapsed - half).toFloat() / half) * peakSpeed
                }
            }
            return 0F
        }
    }
}

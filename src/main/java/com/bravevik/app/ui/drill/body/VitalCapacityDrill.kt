/*
 * Runs a lung-capacity blowing drill in which microphone loudness readings are turned into a
 * millilitre score and a result dialog. startDrill attaches the background and foreground
 * overlays, loads optional images, arms a ten-second no-blow timeout and starts recording. On the
 * first run of a day, recording waits until a hint sheet is closed. onVolume readings turn a
 * blowing flag on above one decibel threshold and off below a lower one, and turning it off ends
 * the drill, while onFlow readings during a blow drive the wave view and add to the score. The
 * blowing and waveStarted flags and mainHandler, which carries the timeout, are shared by the
 * callbacks, stopDrill, the timeout task and onDestroy.
 */
package com.bravevik.app.ui.drill.body

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import app.drill.vitalcapacity.VitalCapacityRecorder
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gkid.utils.PrefsUtil
import com.bravevik.app.R
import com.bravevik.app.ui.base.DrillResourceActivity
import com.bravevik.app.ui.drill.DrillDispatchRunnable
import com.bravevik.app.ui.drill.body.ui.AudioWaveView
import app.databinding.AudioWaveBaseBinding
import app.ui.showDialogSafely
import app.drill3.DrillBaseActivity
import app.view.overlay.BindingOverlay
import app.view.overlay.OverlayView
import span.SpanBuilder
import app.drill2.VitalCapacityHintSheet
import app.drill2.ErrorDialog
import vitalcapacity.VitalCapacityGrading.ClassGrade
import vitalcapacity.VitalCapacityGrading.Gender
import app.drill2.BubbleManager
import app.drill2.VitalCapacityResultDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Registers itself as the error dialog's dismiss listener, so closing the no-blow error restarts
 * the drill through onDismissed.
 */
class VitalCapacityDrill : DrillBaseActivity(), ErrorDialog.DismissListener {
    companion object {
        const val DEFAULT_ZERO = 0
    }

    override fun getScoreUnit(): String {
        return "ml"
    }

    /**
     * 配置
     */
    @Keep
    data class DrillConfig(
        var android_minStartDBValue: Int = 70,
        var android_minStopDBValue: Int = 65, // 吹气过程中低于此分贝即结束
        var android_minStopDurationValue: Int = 2,
        var android_maxStopDurationValue: Int = 60,
        var android_minBubbleCount: Int = 4,
        var android_maxBubbleCount: Int = 10,
        var android_minBubbleDuration: Int = 600,
        var android_maxBubbleDuration: Int = 1500,
        var android_minDB: Int = 50,
        var android_maxDB: Int = 80,
        var android_randomFactor: Double = 0.15, // 音量移动平均中新值所占的权重
        var android_velocity_K: Double = 0.1,
        var android_velocity_N: Double = 2.3,
        var android_velocity_Area1: Double = 6.0,
        var android_velocity_Area1_Value: Double = 1.8,
        var android_velocity_Area2: Double = 10.0,
        var android_velocity_Area2_Value: Double = 0.6,
        var android_velocity_Area3: Double = 0.0,
        var android_velocity_Area3_Value: Double = 0.6,
        var android_velocity_Area4: Double = 0.0,
        var android_velocity_Area4_Value: Double = 1.8,
        var android_velocity_Area5: Double = 0.0,
        var android_velocity_Area5_Value: Double = 1.8,
        var android_velocity_Default_Value: Double = 0.4,
    )

    @Keep
    enum class Resource {
        vital_capacity_background,
        vital_capacity_picture1,
        vital_capacity_picture2,
        vital_capacity_lottie,
    }

    /**
     * Returns null when findResource has no file of that name and type, and every caller then
     * skips that image or label.
     */
    private fun getResourceItem(
        res: Resource, type: DrillResourceActivity.ResourceType
    ): DrillResourceActivity.ResourceFile? {
        return DrillResourceActivity.findResource(applicationContext, res.name, type)
    }

    /**
     * currentVolume holds the latest smoothed reading from onFlow; smoothedVolume keeps the
     * previous value that the next reading is blended with.
     */
    var currentVolume: Double = 0.0
    private var smoothedVolume: Double = 0.0
    /**
     * blowing is true from a reading above the start threshold until one below the stop threshold;
     * waveStarted marks that the wave and bubble spawner were started for the current blow.
     */
    var blowing = false
    var waveStarted = false

    /**
     * Only timeoutTask is posted to this handler, so removeCallbacksAndMessages(null) on it
     * cancels the pending timeout.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Delay of the no-blow timeout, armed in startDrill and again when the daily hint sheet
     * closes.
     */
    private val drillDurationMs = 10_000L

    // 超时仍未检测到吹气：停止录音、复位界面并提示
    private val timeoutTask: Runnable = Runnable {
        // Resets the screen the same way as stopDrill, except that recording is stopped without
        // checking isRecording, and then shows the error dialog.
        controller.stopRecording()
        mainHandler.removeCallbacksAndMessages(null)
        blowing = false
        waveStarted = false
        viewHolder.waveView.apply {
            isAnimating = false
            animator?.cancel()
            animator = null
            wavePoints.clear()
            invalidate()
        }
        viewHolder.requireBinding().labelText.visibility = View.VISIBLE
        viewHolder.requireBinding().audioWaveView.visibility = View.GONE
        val container: View = viewHolder.requireBinding().contentLayout.findViewById(R.id.lottie_container)
        lottieHelper.clearBubbles(container as ViewGroup)
        val fragmentManager = activity.supportFragmentManager
        // With this activity as dismiss listener, closing the dialog reaches onDismissed, which
        // calls startDrill and so re-arms the timeout.
        val errorDialog = ErrorDialog().apply {
            dismissListener = this@VitalCapacityDrill
            arguments = Bundle().apply {
                putString("KEY_ERR_TITLE", "未检测到吹气或吹气强度较小")
                putString("KEY_ERR_CONTENT", "请靠近设备麦克风用力吹气或检查麦克风是否正常")
            }
        }
        errorDialog.showDialogSafely(fragmentManager, "VitalCapErrFragment")
    }

    /**
     * A missing or empty game_config parses as "{}". Every parameter of DrillConfig has a default,
     * so the class has a no-argument constructor that Gson uses, and any key absent from the JSON
     * keeps its default.
     */
    private val drillConfig by lazy {
        val config = drillData.game_config ?: ""
        gson.fromJson(if (config.isNotEmpty()) config else "{}", DrillConfig::class.java)
    }

    class DrillViewHolder(
        drill: VitalCapacityDrill, rootView: ConstraintLayout
    ) : BindingOverlay<AudioWaveBaseBinding>(
        rootView, AudioWaveBaseBinding::inflate
    ) {
        val waveView: AudioWaveView by lazy { requireBinding().audioWaveView }
    }

    val viewHolder by lazy { DrillViewHolder(this, cl_root) }
    private val backgroundView by lazy { OverlayView(cl_root) }
    /**
     * The lazy block reads audioCallback, which is declared below; creating the recorder on first
     * use means that property is already set.
     */
    private val controller by lazy {
        VitalCapacityRecorder(context, drillConfig).apply { listener = audioCallback }
    }

    private val audioCallback = object : VitalCapacityRecorder.RecordListener {
        override fun onVolume(db: Double) {
            // Readings that arrive before the base class marks the drill started are ignored, so
            // noise during setup cannot start a blow.
            if (!drillStarted()) return

            if (!blowing) {
                // Blowing starts only above android_minStartDBValue. The first such reading cancels
                // the pending timeout, so the error dialog cannot appear mid-blow.
                if (db > drillConfig.android_minStartDBValue) {
                    // 取消超时
                    mainHandler.removeCallbacks(timeoutTask)
                    blowing = true
                    // The wave and the bubble spawner start once per blow; BubbleSpawner is posted
                    // to its own main-looper Handler, not to mainHandler.
                    if (!waveStarted) {
                        viewHolder.waveView.start()
                        if (!waveStarted) {
                            waveStarted = true
                            val handler = Handler(Looper.getMainLooper())
                            handler.post(BubbleSpawner(this@VitalCapacityDrill, handler))
                        }

                    }
                    // Swaps the prompt text for the wave display once a blow is detected.
                    viewHolder.requireBinding().labelText.visibility = View.GONE
                    viewHolder.requireBinding().audioWaveView.visibility = View.VISIBLE
                }
            } else {
                // With the defaults a blow starts above 70 dB and ends below 65 dB, so a reading
                // of 67 keeps whichever state is current; the first reading under 65 ends the
                // drill.
                if (db < drillConfig.android_minStopDBValue) {
                    blowing = false
                    waveStarted = false
                    viewHolder.waveView.apply {
                        isAnimating = false
                        animator?.cancel()
                        animator = null
                        wavePoints.clear()
                        invalidate()
                    }
                    // endDrill sets the record's success count from the score before the base
                    // class finishes.
                    endDrill()
                    viewHolder.requireBinding().labelText.visibility = View.VISIBLE
                    viewHolder.requireBinding().audioWaveView.visibility = View.GONE

                }
            }
        }

        // Exponential moving average: with factor 0.15 and smoothedVolume 0, a reading of 80 gives
        // 12.0, and a second 80 gives 12 × 0.85 + 12 = 22.2.
        override fun onFlow(db: Double) {
            // 移动平均 + 随机因子
            currentVolume = smoothedVolume * (1 - drillConfig.android_randomFactor) + db * drillConfig.android_randomFactor
            smoothedVolume = currentVolume
            if (blowing) {
                // 更新波形
                val level = (db - 20) / 100 // 简单线性归一化
                val waveView = viewHolder.waveView
                waveView.volumeLevel = level.coerceIn(0.0, 1.0).toFloat()
                if (!waveView.isAnimating) {
                    waveView.start()
                }
                // The amount passed to onHitScore is the reading capped at the gap to 9999 and
                // truncated, e.g. score 9950 and a reading of 80.7 give 49, and score 1000 with
                // 72.9 gives 72.
                if (score < 9999) {
                    val remaining = 9999.0 - score
                    val hpChange = (if (db > remaining) remaining else db).toInt()
                    onHitScore(hpChange)
                }
                refreshDrillScore()
            }
        }

        override fun onComplete() {}
    }

    val lottieHelper by lazy { BubbleManager(context, drillConfig) }

    /**
     * Called when the timeout error dialog closes; startDrill re-arms the timeout and starts
     * recording before the base class is told the drill is running again.
     */
    override fun onDismissed() {
        startDrill()
        setDrillStarted(true)  // 重新开始
    }

    override fun isCloseVideo(): Boolean {
        return true
    }

    /**
     * Removes only timeoutTask from mainHandler, and stops the recorder only if it is running.
     */
    override fun onDestroy() {
        super.onDestroy()
        backgroundView.clearView()
        viewHolder.clearView()
        mainHandler.removeCallbacks(timeoutTask)
        if (controller.isRecording) {
            controller.stopRecording()
        }
    }

    /**
     * Returns to the waiting state without any dialog: recording stops, every pending mainHandler
     * post is dropped, the wave view is cleared and bubbles are removed from lottie_container.
     */
    fun stopDrill() {
        if (controller.isRecording) {
            controller.stopRecording()
        }
        mainHandler.removeCallbacksAndMessages(null)
        val binding = viewHolder.requireBinding()
        binding.audioWaveView.apply {
            isAnimating = false
            animator?.cancel()
            animator = null
            wavePoints.clear()
            invalidate()
        }
        binding.audioWaveView.visibility = View.GONE
        binding.labelText.visibility = View.VISIBLE
        val container: View = viewHolder.requireBinding().contentLayout.findViewById(R.id.lottie_container)
        lottieHelper.clearBubbles(container as ViewGroup)
    }

    /**
     * Always returns false after hiding the tip.
     */
    fun hideStartTip(): Boolean {
        startTipView.visibility = View.GONE
        return false
    }

    override fun checkDirectionOnStart() {
        resetDirectionCheck()
        mHandler.post(DrillDispatchRunnable(this, 4))
    }

    override fun startDrill() {
        super.startDrill()
        // Cleared so the first loud reading of this round starts the wave and bubble spawner
        // again.
        waveStarted = false
        // The timeout is armed here; while the daily sheet below shows, it is held back and
        // re-armed when recording starts.
        mainHandler.postDelayed(timeoutTask, drillDurationMs)
        blowing = false
        prepareView?.visibility = View.GONE
        // -1 is MATCH_PARENT for both sides, so the background fills backgroundLayout.
        backgroundView.attach(backgroundLayout, ConstraintLayout.LayoutParams(-1, -1))
        getResourceItem(Resource.vital_capacity_background, DrillResourceActivity.ResourceType.png)?.let {
            backgroundView.imageView?.let { ImageView ->
                GlideImageUtil.loadFileWithModifiedTime(ImageView, it.file)
            }
        }

        viewHolder.attach(foregroundLayout, ConstraintLayout.LayoutParams(-1, -1))
        // 元素显示
        getResourceItem(Resource.vital_capacity_picture1, DrillResourceActivity.ResourceType.png)?.let {
            viewHolder.requireBinding().ivLeft.let { startIcon ->
                GlideImageUtil.loadFileWithModifiedTime(startIcon, it.file)
            }
        }
        getResourceItem(Resource.vital_capacity_picture2, DrillResourceActivity.ResourceType.png)?.let {
            viewHolder.requireBinding().ivRight.let { startIcon ->
                GlideImageUtil.loadFileWithModifiedTime(startIcon, it.file)
            }
        }
        // The lottie file's absolute path is given to the bubble manager as its label; without
        // that resource the label keeps whatever it held.
        getResourceItem(Resource.vital_capacity_lottie, DrillResourceActivity.ResourceType.lottie)?.let {
            lottieHelper.label = it.file.absolutePath
        }
        viewHolder.requireBinding().labelText.apply {
            visibility = View.VISIBLE
            text = SpanBuilder("请对准").apply {
                applySpan(ForegroundColorSpan(Color.parseColor("#FF5D2F")))
                appendText("匀速吹气")
            }
        }
        viewHolder.requireBinding().audioWaveView.visibility = View.GONE

        // Today's date is stored as yyyy-MM-dd text and compared as a string, so a second run on
        // the same day skips the sheet and a run on a later day shows it again.
        val lastShown = PrefsUtil.getString(context, "last_popup_shown_date", "")
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        if (lastShown != today) {
            // 当天首次进入，显示弹框
            // 先记录今天的日期
            PrefsUtil.putString(context, "last_popup_shown_date", SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()))
            // Recording and the timeout both wait for the sheet to close, so time spent reading it
            // does not count toward the ten seconds.
            mainHandler.removeCallbacks(timeoutTask)
            VitalCapacityHintSheet().apply {
                onDismissCallback = {
                    mainHandler.postDelayed(timeoutTask, drillDurationMs)
                    controller.startRecording2()
                }
            }.show(activity.supportFragmentManager, "frag_share")
        } else {
            // startRecording2 begins the readings that reach audioCallback.
            controller.startRecording2()
        }
    }

    /**
     * Caps the displayed value, e.g. 12345 is shown as "9999".
     */
    override fun getFormatScore(i: Int): String {
        return String.format(Locale.CHINA, "%d", i.coerceAtMost(9999))
    }

    override fun initCameraDisplay() {}

    /**
     * Score bands map to success counts, e.g. 2500 gives 15, 5000 gives 25 and 5001 gives 30.
     */
    override fun endDrill() {
        record?.let {
            it.succ_count = when {
                score <= 2000 -> 10
                score <= 3000 -> 15
                score <= 4000 -> 20
                score <= 5000 -> 25
                else -> 30
            }
        }
        record?.let {
            it.is_complete = 1
        }
        super.endDrill()
        // endView: the third layer super.endDrill hid (AnimatedDrillScreen hides foreground, scene
        // and background); written from callers
        sceneLayout?.visibility = View.VISIBLE
        foregroundLayout?.visibility = View.VISIBLE
        backgroundLayout?.visibility = View.VISIBLE
    }

    fun onPrepareDrill() {}

    override fun showDrillEndView() {
        // Skipped while the activity is finishing or destroyed. Grade codes "61" and "62" map to
        // FRESHMAN_SOPHOMORE, "63" and "64" to JUNIOR_SENIOR, and any other or missing code to
        // null, which is passed as highlight.
        if (activity?.isFinishing != true && activity?.isDestroyed != true) {
            // 申明年级群体
            val gender = when (NetworkApi.getInstance().loginRsp?.user?.user_info?.class_grade) {
                "61" -> ClassGrade.FRESHMAN_SOPHOMORE
                "62" -> ClassGrade.FRESHMAN_SOPHOMORE
                "63" -> ClassGrade.JUNIOR_SENIOR
                "64" -> ClassGrade.JUNIOR_SENIOR
                else -> null
            }
            // Any gender value other than "M", including a missing one, maps to FEMALE.
            val isMale = when (NetworkApi.getInstance().loginRsp?.user?.user_info?.gender) {
                "M" -> Gender.MALE
                else -> Gender.FEMALE
            }
            val capacity = score
            val resultDialog = VitalCapacityResultDialog().apply {
                drill = this@VitalCapacityDrill
                highlight = gender
                this.gender = isMale
                this.capacity = capacity
            }
            // show throws IllegalStateException once the activity state is saved; the fallback
            // adds the dialog with commitAllowingStateLoss so the result still appears.
            try {
                resultDialog.show(activity!!.supportFragmentManager, "vital_cap_end_dialog")
            } catch (e: IllegalStateException) {
                // 状态已保存时改用允许丢失状态的提交
                activity!!.supportFragmentManager.beginTransaction()
                    .add(resultDialog, "vital_cap_end_dialog")
                    .commitAllowingStateLoss()
            }
        }
    }
}

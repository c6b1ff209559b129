/*
 * Runs a snow-sport speed-skating squat drill. Each pose frame is checked for a held half squat,
 * and the pass or fail result is pushed into a score window. A coroutine loop judges that window
 * on a fixed interval. Passing windows raise repCount, which walks the stage from squat to
 * wait-stand to complete, awards points and switches which of three looping Lottie speed
 * animations shows. A stretch of failing windows starts an interrupt timer that resets the count
 * and stage, while a helmet image tracks the midpoint between the ears.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.RectF
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import androidx.navigation.GeneralUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.widegt.drill.testkit.DrillTestView
import app.collection.BoundedList
import stats.meetsRatio
import debug.DebugConfig
import extensions.loadLocalAnimation
import app.drill.anim.PoseUtils
import voice.DrillModel
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import androidx.lifecycle.lifecycleScope

/**
 * 滑雪 - 速滑蹲
 *
 * 玩法：保持半蹲，按评分窗口计次，计次越多速度等级越高。
 */
open class SnowSportSpeedSkatingSquatActivity : BaseDrillActivity() {

    /**
     * 游戏侧可配置参数。
     */
    @Keep
    data class GameConfig(
        val android_scoreInterval: Float = 0.8f,
        val android_bodyTopSpaceRatio: Float = 0.2f,
        /** 下蹲判定阈值：髋与脚踝的高度差 / 身体高度 */
        val android_squatBodyHeightRatio: Float = 0.2f,
        val android_helmetWidthEarsRatio: Float = 1.2f,
        val android_interruptInterval: Float = 2f,
    )

    /**
     * Passing score windows since the last reset; its value picks the stage and per-rep score in
     * advanceSquatStage, and the interrupt timer or onSceneShow sets it back to 0.
     */
    var repCount = 0
    /**
     * Holds one of the STAGE_ constants; updateLottieVisibility shows the speed animation for it,
     * and STAGE_IDLE shows none.
     */
    var stage = STAGE_IDLE

    /** 调试模式下是否在测试视图中显示检测明细 */
    private var earsDetected = false
    /**
     * One Boolean per processed frame, true when squatting; evaluateScoreWindow clears it only
     * when it passes, so failed frames stay in it across checks.
     */
    private val scoreWindow by lazy { BoundedList<Boolean>(30) }

    /** 统计动作帧评分的循环 Job */
    internal var squatJob: Job? = null

    /** 未达标时启动的中断计时 Job */
    var hintJob: Job? = null

    /** 顶部留白占画布高度比例 */
    private var bodyTopSpaceRatio: Float = 0.2f
    /** 下蹲阈值：ankle.y - hip.y < 身体高度 × ratio */
    private var squatBodyHeightRatio: Float = 0.2f
    /**
     * Pixel y above which the body box top counts as too high; set in onSceneStart, e.g. canvas
     * height 1080 × 0.2 gives 216.
     */
    private var bodyTopLimitPx: Int = 0
    /** 头盔宽度 / 双耳间距比 */
    private var helmetWidthEarsRatio: Float = 1.2f
    /** 是否让头盔随双耳间距缩放 */
    var helmetScaleEnabled: Boolean = false
    /**
     * Period of the squatJob loop; readConfig converts the configured seconds, e.g. 0.8 becomes
     * 800.
     */
    internal var scoreIntervalMs: Long = 800L
    /** 中断间隔 */
    var interruptIntervalMs: Long = 2000L
    /**
     * Time of the last guide voice; onSceneShow sets it to now, so no guide plays within the first
     * guideCooldownMs of a scene.
     */
    private var lastGuideTime: Long = 0L
    private val guideCooldownMs: Long = 5000L

    /**
     * Reused as the output rectangle of getMainBodyRectF on every frame.
     */
    val bodyRect by lazy { RectF() }
    /**
     * Resolves the drill's head image, Lottie files and sounds by name for this playing_type.
     */
    val resourceHelper by lazy { DrillModel(activity, drillData?.playing_type) }

    // 拉取头盔资源
    val headImage by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasHeight(55f).toInt(),
                toCanvasHeight(81f).toInt()
            )
            // Sized 55×81 in canvas-height units; onSceneShow hides it and the first squatting
            // frame shows it.
            GlideImageUtil.loadFileWithModifiedTime(this, resourceHelper.getResourceFile("head"))
        }
    }

    /**
     * Debug-only panel; rows 0 to 3 show uprightness, body top against the limit, shoulder and hip
     * order, and the squat result.
     */
    private val testView by lazy {
        DrillTestView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasHeight(150f).toInt(),
                toCanvasHeight(300f).toInt()
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }

    /**
     * Looping animation for STAGE_SQUAT; speedAnim2 and speedAnim3 follow the same pattern for
     * STAGE_WAIT_STAND and STAGE_COMPLETE.
     */
    private val speedAnim1 by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(-1, -1)
            repeatCount = LottieDrawable.INFINITE
            loadLocalAnimation(resourceHelper, "speed1")
        }
    }

    private val speedAnim2 by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(-1, -1)
            repeatCount = LottieDrawable.INFINITE
            loadLocalAnimation(resourceHelper, "speed2")
        }
    }

    private val speedAnim3 by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(-1, -1)
            repeatCount = LottieDrawable.INFINITE
            loadLocalAnimation(resourceHelper, "speed3")
        }
    }

    // 头盔出场动画：放大淡入后缩放到配置比例
    private val successAnimator by lazy {
        // First step: 400 ms, scaling from 1 to 1.5 while fading in from 0.
        val new1 = ObjectAnimator.ofPropertyValuesHolder(
            headImage,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.5f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.5f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        ).apply { this.setDuration(400L) }
        // Second step: 200 ms linear from 1.5 to helmetWidthEarsRatio, a value read once when the
        // lazy animator is first built.
        val new2 = ObjectAnimator.ofPropertyValuesHolder(
            headImage,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f, helmetWidthEarsRatio),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f, helmetWidthEarsRatio)
        ).apply {
            duration = 200L
            interpolator = LinearInterpolator()
        }
        AnimatorSet().apply {
            playSequentially(new1, new2)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Per-frame ear-based scaling in processHumanResult waits until here so it
                    // does not fight the running animation.
                    helmetScaleEnabled = true
                }
            })
        }
    }

    /**
     * The indexOfChild checks keep views from being added twice if this runs again; each speed
     * animation joins lottieFore only together with its view.
     */
    override fun onSceneReady() {
        // 将头盔、测试视图加到画面中
        if (sceneLayout.indexOfChild(headImage) == -1) {
            sceneLayout.addView(headImage)
        }
        if (DebugConfig.isDebug()) {
            // 添加测试视图
            if (sceneLayout.indexOfChild(testView) == -1) {
                sceneLayout.addView(testView)
            }
        }
        // 添加Lottie动画
        if (lottieForeLayout.indexOfChild(speedAnim1) == -1) {
            lottieForeLayout.addView(speedAnim1)
            lottieFore.add(speedAnim1)
        }
        if (lottieForeLayout.indexOfChild(speedAnim2) == -1) {
            lottieForeLayout.addView(speedAnim2)
            lottieFore.add(speedAnim2)
        }
        if (lottieForeLayout.indexOfChild(speedAnim3) == -1) {
            lottieForeLayout.addView(speedAnim3)
            lottieFore.add(speedAnim3)
        }

    }

    final override fun onSceneStart() {
        // 根据画布高度计算身体顶部允许的最小位置
        bodyTopLimitPx = (canvasHeight * bodyTopSpaceRatio).toInt()
    }

    final override fun drawHumanAction(result: HumanResult?, imageWidth: Int, imageHeight: Int, isImageFlip: Boolean): Boolean {
        // Result handling is posted to the UI thread because it moves views; a null result is
        // skipped, and the super result is returned unchanged.
        runOnUiThread { result?.let { processHumanResult(it) } }
        return super.drawHumanAction(result, imageWidth, imageHeight, isImageFlip)
    }

    final override fun endDrill() {
        super.endDrill()
        // Nulling the jobs lets the next frame start a fresh squatJob in processHumanResult.
        squatJob?.cancel(); squatJob = null
        hintJob?.cancel(); hintJob = null
        // 停止速度 Lottie 动画
        speedAnim1.cancelAnimation()
        speedAnim2.cancelAnimation()
        speedAnim3.cancelAnimation()
    }

    override fun onSceneShow() {
        // Per-scene reset; helmet scaling stays off until the entrance animation ends again.
        helmetScaleEnabled = false
        headImage.visibility = View.INVISIBLE
        speedAnim1.visibility = View.INVISIBLE
        speedAnim2.visibility = View.INVISIBLE
        speedAnim3.visibility = View.INVISIBLE
        repCount = 0
        stage = STAGE_IDLE
        lastGuideTime = System.currentTimeMillis()
        earsDetected = false
        if (DebugConfig.isDebug()) {
            testView.visibility = View.GONE
            // 长按切换测试视图的显示
            sceneLayout.setOnLongClickListener {
                // In debug builds this flag is only this toggle, and it gates the test-view
                // updates in processHumanResult.
                earsDetected = !earsDetected
                testView.visibility = if (earsDetected) View.VISIBLE else View.GONE
                true
            }
        }
    }

    /**
     * 根据 stage 显示对应速度 Lottie，并播放当前动画，其余隐藏。
     */
    fun updateLottieVisibility() {
        speedAnim1.visibility = if (stage == STAGE_SQUAT) View.VISIBLE else View.INVISIBLE
        // The isAnimating check avoids restarting an animation that is already looping, since this
        // runs on every passing window.
        if (speedAnim1.visibility == View.VISIBLE && !speedAnim1.isAnimating) {
            speedAnim1.playAnimation()
        }
        speedAnim2.visibility = if (stage == STAGE_WAIT_STAND) View.VISIBLE else View.INVISIBLE
        if (speedAnim2.visibility == View.VISIBLE && !speedAnim2.isAnimating) {
            speedAnim2.playAnimation()
        }
        speedAnim3.visibility = if (stage == STAGE_COMPLETE) View.VISIBLE else View.INVISIBLE
        if (speedAnim3.visibility == View.VISIBLE && !speedAnim3.isAnimating) {
            speedAnim3.playAnimation()
        }
    }

    /**
     * 处理每帧识别结果，判断是否保持半蹲并记录到评分窗口。
     */
    open fun processHumanResult(result: HumanResult) {
        // 头盔跟随双耳中点
        val leftEar = PoseUtils.getEarPoint(result, HumanResult.BodyIndexExt.LEFT_EAR)
        val rightEar = PoseUtils.getEarPoint(result, HumanResult.BodyIndexExt.RIGHT_EAR)

        // Centers the helmet on the ear midpoint, e.g. ears at x 300 and 360 with width 66 give x
        // = 330 − 33 = 297.
        headImage.setX(((leftEar.x + rightEar.x) / 2f) - headImage.width / 2f)
        headImage.setY(((leftEar.y + rightEar.y) / 2f) - headImage.height / 2f)

        if (helmetScaleEnabled && headImage.width > 0) {
            val earsWidth = abs(rightEar.x - leftEar.x)
            // Example: ears 60 px apart, ratio 1.2 and width 66 give scale 1.09, which is applied;
            // values above 1.5 are not applied and the previous scale stays.
            val helmetScale = earsWidth * helmetWidthEarsRatio / headImage.width
            if (!(helmetScale > 1.5f)) {
                headImage.scaleX = helmetScale
                headImage.scaleY = helmetScale
            }
        }

        // 调试模式下且打开了检测明细时才更新测试视图
        val shouldCollectMetric = DebugConfig.isDebug() && earsDetected

        // 计算当前帧状态
        val poseValid = GeneralUtils.isBodyUpright(result)
        if (shouldCollectMetric) {
            testView.updateItem(0, poseValid)
        }

        // 默认未蹲下
        var isSquatting = false

        // Checks run in order: upright, body top below the limit, shoulders above hips, then the
        // hip-to-ankle gap; any failing check leaves isSquatting false for this frame.
        if (!poseValid) {
            showHint("请保持半蹲状态", 1000)
        } else {
            result.getMainBodyRectF(body_drill_visible, bodyRect)
            if (shouldCollectMetric) {
                testView.updateItem(1, bodyRect.top, bodyTopLimitPx.toFloat())
            }
            // A body top above bodyTopLimitPx triggers the guide voice and records the frame as
            // not squatting.
            if (bodyRect.top < bodyTopLimitPx) {
                playGuideVoice()
            } else {
            // 肩膀不能低于髋部。图像坐标中 y 越大越低。
            val shoulderLeft = PoseUtils.getShoulderPoint(result, left = true)
            val shoulderRight = PoseUtils.getShoulderPoint(result, left = false)
            val hipLeft = PoseUtils.getHipPoint(result, left = true)
            val hipRight = PoseUtils.getHipPoint(result, left = false)
            // Any shoulder lower than either hip fails this check.
            val shoulderHipBad =
                shoulderLeft.y > hipLeft.y || shoulderLeft.y > hipRight.y ||
                shoulderRight.y > hipLeft.y || shoulderRight.y > hipRight.y
            if (shouldCollectMetric) {
                testView.updateItem(2, !shoulderHipBad)
            }
            if (shoulderHipBad) {
                showHint("请保持半蹲状态", 1000)
            } else {
                val ankleLeft = PoseUtils.getAnklePoint(result, left = true)
                val ankleRight = PoseUtils.getAnklePoint(result, left = false)

                // 阈值：身体高度的一定比例
                val bodyHeight = bodyRect.height()
                val threshold = bodyHeight * squatBodyHeightRatio

                // 任意一侧髋与脚踝的高度差小于阈值即算蹲下
                isSquatting = (ankleLeft.y - hipLeft.y < threshold) || (ankleRight.y - hipRight.y < threshold)
                if (!isSquatting) {
                    playGuideVoice()
                }
                if (shouldCollectMetric) {
                    testView.updateItem(3, isSquatting)
                }
            }
            }
        }

        // 记录到评分窗口
        scoreWindow.add(isSquatting)

        // 首次蹲下时显示头盔并播放出场动画
        if (isSquatting && headImage.visibility != View.VISIBLE) {
            headImage.visibility = View.VISIBLE
            successAnimator.start()
        }
        // Started once, on the first frame; launchWhenResumed suspends the loop while the activity
        // is not resumed, and it runs until endDrill or onDestroy cancels it.
        if (squatJob == null) {
            // 每隔评分间隔检查一次评分窗口
            squatJob = activity.lifecycleScope.launchWhenResumed {
                while (true) {
                    delay(scoreIntervalMs)
                    evaluateScoreWindow()
                }
            }
        }
    }

    fun playGuideVoice() {
        // Plays only after the cooldown and while no human voice is playing; lastGuideTime updates
        // only when it plays, so a blocked attempt retries on a later frame.
        if (System.currentTimeMillis() - lastGuideTime > guideCooldownMs) {
            if (!isPlayingHumanVoice()) {
                lastGuideTime = System.currentTimeMillis()
                playLocalResHumanSound(resourceHelper,"guide")
            }
        }
    }

    final override fun onDestroy() {
        // Stops the scoring loop and speed animations along with the activity.
        super.onDestroy()
        squatJob?.cancel(); squatJob = null
        speedAnim1.cancelAnimation()
        speedAnim2.cancelAnimation()
        speedAnim3.cancelAnimation()
    }

    final override fun playPrepareHint() {
        super.playPrepareHint()
        playLocalResDrillName(resourceHelper)
    }

    /**
     * 读取游戏侧可配置参数。
     */
    override fun readConfig() {
        runCatching {
            val cfg = gson.fromJson(drillData?.game_config, GameConfig::class.java)
            cfg?.let {
                // Config values are seconds converted to milliseconds; if parsing throws,
                // runCatching leaves every current value unchanged.
                scoreIntervalMs = (it.android_scoreInterval * 1000).toLong()
                bodyTopSpaceRatio = it.android_bodyTopSpaceRatio
                squatBodyHeightRatio = it.android_squatBodyHeightRatio
                helmetWidthEarsRatio = it.android_helmetWidthEarsRatio
                interruptIntervalMs = (it.android_interruptInterval * 1000).toLong()
            }
        }
    }

    /**
     * 评分窗口中达标帧比例足够时计次并更新速度动画，否则启动中断计时。
     */
    private fun evaluateScoreWindow() {
        // A pass clears the window, so the next check needs fresh frames, and it cancels any
        // pending interrupt.
        if (scoreWindow.meetsRatio(0.333f)) {
            scoreWindow.clear()
            hintJob?.cancel(); hintJob = null
            advanceSquatStage()
            updateLottieVisibility()
        } else if (hintJob == null) {
            // Only one interrupt timer runs at a time; if no window passes within
            // interruptIntervalMs (2000 by default), the count and stage reset and all speed
            // animations hide.
            hintJob = activity.lifecycleScope.launchWhenResumed {
                delay(interruptIntervalMs)
                repCount = 0
                stage = STAGE_IDLE
                updateLottieVisibility()
                hintJob = null
            }
        }
    }

    /**
     * 推进阶段：IDLE -> SQUAT -> WAIT_STAND -> COMPLETE，并结算本次得分。
     */
    open fun advanceSquatStage() {
        // Trace: reps 1 to 10 give STAGE_SQUAT and 1 point each; rep 11 finds STAGE_SQUAT, adds a
        // 10-point level bonus and moves to STAGE_WAIT_STAND at 3 points; rep 21 adds the bonus
        // again and reaches STAGE_COMPLETE at 6 points per rep.
        repCount++
        val score: Int
        val successSound: Int
        when (repCount) {
            in 1..10  -> {
                stage = STAGE_SQUAT
                score = 1
                successSound = 0
            }
            in 11..20 -> {
                // The stage check makes the bonus fire only on the rep that crosses into this
                // range.
                if (stage == STAGE_SQUAT) {
                    playLevelSound(1)
                    onHit(false, 10)
                    refreshDrillScore()
                    lastHumanResult?.let {
                        showScoreAnim(10, PoseUtils.getAnklePoint(it, false), false)
                    }
                }
                stage = STAGE_WAIT_STAND
                score = 3
                successSound = 2
            }
            else              -> {
                if (stage == STAGE_WAIT_STAND) {
                    playLevelSound(1)
                    onHit(false, 10)
                    refreshDrillScore()
                    lastHumanResult?.let {
                        showScoreAnim(10, PoseUtils.getAnklePoint(it, false), false)
                    }
                }
                stage = STAGE_COMPLETE
                score = 6
                successSound = 5
            }
        }
        // Every rep also scores its own points, shown at the left ankle point, while the bonus is
        // shown at the right one.
        playSuccessSound(successSound)
        onHit(false, score)
        refreshDrillScore()
        lastHumanResult?.let {
            showScoreAnim(score, PoseUtils.getAnklePoint(it, true), false)
        }
    }

    final override fun startDrill() {
        super.startDrill()
        playLocalResHumanSound(resourceHelper, "start")
    }

    companion object {
        /**
         * Stage order used by advanceSquatStage; only values 1 to 3 map to a visible speed
         * animation.
         */
        private const val STAGE_IDLE = 0
        private const val STAGE_SQUAT = 1
        private const val STAGE_WAIT_STAND = 2
        private const val STAGE_COMPLETE = 3
    }
}

/*
 * Runs an abdominal-stretch drill on top of SitUpDrill. After alignment, startDrill loads
 * per-drill settings from JSON and can add a hold progress bar. It then polls the latest pose
 * result every 600 ms in a coroutine. When the body points are level and the leg and back angles
 * pass their thresholds, each tick awards 5 points and drives a two-stage Lottie animation;
 * leaving the pose hides the animation. endDrill cancels the polling job and clears both view
 * layers.
 */
package com.bravevik.app.ui.drill

import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.drill3.SitUpDrill
import app.geometry.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ModelPara
import com.bravevik.app.widegt.drill.HoldProgressLayout
import kotlin.math.abs
import kotlinx.coroutines.delay

class AbdominalStretchActivity : SitUpDrill() {

    /**
     * 游戏配置类
     */
    @Keep
    data class GameConfig(
        var android_showKeepProgressBar: Boolean = false,
        var android_barDecreaseInterval: Float = 1.2f,
        var android_barCenterXRatio: Float = 0.5f,        // 进度条中心 X 坐标（屏幕宽度比例）
        var android_barCenterYRatio: Float = 0.3f         // 进度条中心 Y 坐标（屏幕高度比例）
    )

    companion object {
        const val INITIAL_STATE = 0
    }

    // 状态管理
    private var inPose = false
    /**
     * Kept so endDrill can cancel the polling loop.
     */
    private var drillJob: kotlinx.coroutines.Job? = null

    // 进度条相关
    @JvmField var showKeepProgressBar = false

    @JvmField var holdTimer: Float = 0f // hold-bar fill 0..1; also read by DrillTaskRunnable 0 (decay, Java)
    @JvmField var holdActive: Boolean = false
    @JvmField var holdStartTime: Long = 0
    /**
     * Replaced only by a positive configured value; otherwise it stays 1.2.
     */
    @JvmField var barDecreaseInterval = 1.2f
    /**
     * Read when holdLayout is first built, so the config must be applied before that first access,
     * as startDrill does.
     */
    private  var barCenterXRatio = 0.5f        // 进度条中心 X 坐标（屏幕宽度比例）
    private  var barCenterYRatio = 0.3f        // 进度条中心 Y 坐标（屏幕高度比例）

    // 持有进度条组件
    val holdLayout: HoldProgressLayout by lazy {
        HoldProgressLayout(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                (canvasWidth * 0.4497751f).toInt(),
                (canvasHeight * 0.16f).toInt()
            ).apply {
                startToStart = 0
                topToTop = 0
                // The margins centre the bar on the ratio point: with canvasWidth 1000 and ratio
                // 0.5, width is 449, so leftMargin = 500 − 224.5, truncated to 275.
                leftMargin = (canvasWidth * barCenterXRatio - this.width / 2f).toInt()
                topMargin = (canvasHeight * barCenterYRatio - this.height / 2f).toInt()
            }
            borderWidth = (canvasHeight * 0.008f).toInt()
            addInnerView()
        }
    }

    /**
     * 视图组件定义
     */
    private val lottieView: LottieAnimationView by lazy {
        // A square one third of the shorter canvas side, hidden until the pose is first detected.
        LottieAnimationView(context).apply {
            val size = Math.min(canvasWidth, canvasHeight) / 3
            x = canvasWidth / 2f
            y = canvasHeight / 2f
            layoutParams = ConstraintLayout.LayoutParams(size, size)
            this.visibility = View.GONE
            pivotY = 0f
        }
    }

    /**
     * 判定阈值定义（构造时按画布高度计算）
     */
    private val flatnessThreshold: Double = canvasHeight * 0.2

    override fun startAlign() {
        // 设置默认提示形体并调用父类对齐流程
        preAlignView.setAlignBody(2131690273)
        preAlignView.setAlignText("将手机架起，双手支撑地面进入屏幕框内")
        super.startAlign()
    }

    override fun startDrill() {
        // 1. 重置全局变量
        holdTimer = 0f
        holdActive = false
        holdStartTime = 0
        // 2. 读取游戏配置
        try {
            // On a parse failure the stack trace is printed and the earlier values are kept.
            val gameConfig =
                gson.fromJson(drillData.game_config, GameConfig::class.java)
            gameConfig?.let {
                showKeepProgressBar = it.android_showKeepProgressBar
                if (it.android_barDecreaseInterval > 0) {
                    barDecreaseInterval = it.android_barDecreaseInterval
                }
                barCenterXRatio =  it.android_barCenterXRatio
                barCenterYRatio =   it.android_barCenterYRatio
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 添加保持进度条
        if (showKeepProgressBar) {
            sceneLayout.addView(holdLayout)
            holdLayout.attachLottie(lottieForeLayout, lottieFore)
        }
        super.startDrill()
        inPose = false
        // 1. 将动画 View 添加到前景层
        if (lottieForeLayout.indexOfChild(lottieView) == -1) {
            lottieForeLayout.addView(lottieView)
        }
        // 2. 监听检测逻辑
        drillJob = activity.lifecycleScope.launchWhenResumed {
            while (true) {
                val res = lastHumanResult
                if (res != null) {
                    // Missing points fall back to 0.
                    val hips = res.buttocksCenter?.y ?: 0f
                    val knees = res.kneeCenter?.y ?: 0f
                    val shoulders = res.footCenter?.y ?: 0f

                    val dy1 = abs(hips - knees)
                    val dy2 = abs(hips - shoulders)
                    val dy3 = abs(knees - shoulders)
                    val backAngle = AppUtils.computeTriangleAngle(
                        res.getBodyPoint(HumanResult.BodyIndex.neck), res.footCenter, res.buttocksCenter
                    )
                    // All three vertical gaps must be under the threshold: hips 500, knees 520,
                    // feet 540 with threshold 200 give gaps 20, 40 and 20, so the body counts as
                    // straight.
                    val isStraight = dy1 < flatnessThreshold && dy2 < flatnessThreshold
                            && dy3 < flatnessThreshold
                    val kneesAngle = res.minLegAngle

                    // 判定身体是否平直且腿部、背部角度满足要求
                    if (isStraight && kneesAngle.toDouble() > 150.0 && backAngle < 150) {
                        if (!inPose) {
                            inPose = true
                            // The animation is flipped horizontally when the foot centre's x is
                            // greater than the shoulder centre's.
                            val hipStart = (res.footCenter?.x ?: 0f) > (res.shoulderCenter?.x ?: 0f)

                            lottieView.apply {
                                // 翻转画面
                                rotationY = if (hipStart) 180f else 0f
                                this.visibility = View.VISIBLE
                                // 播放第一阶段
                                setAnimation("lottie/abdominal_stretch_1/data.json")
                                playAnimation()
                                repeatCount = 0
                            }
                        } else {
                            // 播放第二阶段
                            if (!lottieView.isAnimating) {
                                lottieView.setAnimation("lottie/abdominal_stretch_2/data.json")
                                lottieView.playAnimation()
                                lottieView.repeatCount = LottieDrawable.INFINITE // -1 表示无限循环
                            }
                        }

                        // 增加分数：每 0.6 秒一次
                        onHit(false, 5)
                        refreshDrillScore()
                        playSuccessSound()
                        showScoreAnim(5, res.buttocksCenter, true)
                    } else {
                        // 判定失败（站起或没撑起）
                        if (inPose) {
                            inPose = false

                            // 停止动画并隐藏
                            lottieView.apply {
                                if (lottieView.isAnimating) {
                                    cancelAnimation()
                                }
                                if (this.visibility == View.VISIBLE) {
                                    this.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
                // The wait also applies when no result is available yet.
                delay(600L)
            }
        }
    }

    override fun endDrill() {
        super.endDrill()
        lottieView.cancelAnimation()
        if (lottieForeLayout.indexOfChild(lottieView) != -1) {
            lottieForeLayout.removeView(lottieView)
        }
        drillJob?.cancel(null)
        if (showKeepProgressBar) {
            holdLayout.reset()
        }
        // This also removes holdLayout, so the next startDrill can add it again.
        sceneLayout.removeAllViews()
        lottieForeLayout.removeAllViews()
    }

    override fun getModelPara(): ModelPara {
        val para = super.getModelPara()
        // 设置为仰卧起坐检测模式
        para.setSitup(true)
        return para
    }

    override fun onHit(isJump: Boolean, score: Int) {
        super.onHit(isJump, score)
        // Each hit refreshes the drill time on the UI thread, which in turn posts
        // DrillTaskRunnable with argument 0.
        runOnUiThread { refreshDrillTime() }
    }

    override fun refreshDrillTime() {
        super.refreshDrillTime()
        runOnUiThread(DrillTaskRunnable(this, 0))
    }
}

/*
 * Counts mountain climber repetitions by watching the hip move in a side-on plank. Each frame in
 * drawHumanAction posts a check to the UI thread that picks the facing side from the head-to-feet
 * direction. A frame is accepted only when the body box is wider than tall and the shoulder, hand,
 * hip, knee and foot points fit a supported plank. Accepted frames feed two WaveHeightWidthDetect
 * instances, one on hip x and one on hip y. A wave from either detector scores at the buttocks
 * centre, at most once per minDurationMs, and startDrill loads the thresholds from game_config.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.graphics.RectF
import androidx.annotation.Keep
import app.drill3.SitUpDrill
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ModelPara
import com.fenratia.gsport.human.WaveHeightWidthDetect
import com.bravevik.app.R
import debug.DebugConfig
import app.geometry.AppUtils
import kotlin.math.atan2
import pose.BodyPointUtils
import pose.EmptyPoint

class MountainClimbersActivity : SitUpDrill() {
    /**
     * Shows the hands-on-floor alignment picture and hint before the superclass starts alignment.
     */
    override fun startAlign() {
        preAlignView.setAlignBody(R.drawable.align_8)
        preAlignView.setAlignText("将手机架起，双手支撑地面进入屏幕框内")
        super.startAlign()
    }

    /**
     * Turns on isSitup in the ModelPara the superclass builds.
     */
    override fun getModelPara(): ModelPara {
        return super.getModelPara().apply { isSitup = true }
    }

    /**
     * 水平方向
     */
    private var horizontalWaveRatio = 0.02f

    /**
     * 垂直方向
     */
    private var verticalWaveRatio = 0.055f

    /**
     * 手臂角度，小于这个数字，将不进入波动检测
     */
    private var validArmAngleMin = 120f


    /**
     * 手臂和躯干的夹角，小于这个数字，将不进入波动检测
     */
    private var validHandShoulderHipAngleMin = 60f


    /**
     * true 使用左侧的身体点，false 使用右侧的身体点
     */
    private var isLeftFacing: Boolean = true


    /**
     * 关联网络参数
     */
    @Keep
    data class GameConfig(
        val android_mountainRunDisRatio: Float = 1.2f,
        val android_mountainRunHeightRatio: Float = 0.055f,
        val android_mountainRunWeightRatio: Float = 0.02f,
        val android_validBodyHandShoulderHipAngleMin: Float = 60f,
        val android_validBodyArmAngleMin: Float = 120f
    )

    /**
     * Copies thresholds from game_config after super.startDrill(); a failure prints its stack
     * trace and keeps the defaults. Both wave detectors are lazy and take their ratios on first
     * use, so these values reach them only if this runs before the first valid frame.
     */
    override fun startDrill() {
        super.startDrill()
        val runCatching = runCatching {
            val configText = gson.fromJson(drillData?.game_config, GameConfig::class.java)
            configText?.let {
                it.android_mountainRunDisRatio
                horizontalWaveRatio = it.android_mountainRunWeightRatio
                verticalWaveRatio = it.android_mountainRunHeightRatio
                validArmAngleMin = it.android_validBodyArmAngleMin
                validHandShoulderHipAngleMin = it.android_validBodyHandShoulderHipAngleMin
            }
        }
        runCatching.exceptionOrNull()?.printStackTrace()
    }


    /**
     * 波动的最小时长，也是两次计分之间的最小间隔（毫秒）
     */
    private val minDurationMs = 300 // 0.3s

    /**
     * 计算水平波动检测
     */
    private val horizontalWaveDetect by lazy { WaveHeightWidthDetect(object : WaveHeightWidthDetect.Config() {
        // The horizontal detector follows the hip x of the facing side; a null human yields null.
        override fun getWaveValue(human: HumanResult?): Float? {
            human ?: return null
            return BodyPointUtils.getHip(human, isLeftFacing).x
        }
    }.apply {
        setUseHeight(false)
        setWave_body_ratio(horizontalWaveRatio)
        min_duration = minDurationMs
    }) }

    /**
     * 计算垂直方向波动检测
     */
    private val verticalWaveDetect by lazy { WaveHeightWidthDetect(object : WaveHeightWidthDetect.Config() {
        override fun getWaveValue(human: HumanResult?): Float? {
            human ?: return null
            return BodyPointUtils.getHip(human, isLeftFacing).y
        }
    }.apply {
        // The vertical detector follows hip y and keeps the default height setting. Both detectors
        // share minDurationMs as their minimum wave duration.
        setWave_body_ratio(verticalWaveRatio)
        min_duration = minDurationMs
    }) }

    /**
     * Set to -1 so that the first score is never blocked by the interval.
     */
    private var lastScoreTime: Long = -1L

    /**
     * Scratch point for the debug wave drawing, so no PointF is allocated per frame.
     */
    private val reusablePoint: Lazy<PointF> = lazy { PointF(0f, 0f) }

    override fun drawHumanAction(
        human: HumanResult?, w: Int, h: Int, flipX: Boolean
    ): Boolean {
        // All checks run in a block posted to the UI thread; the method returns the superclass
        // result without waiting.
        runOnUiThread {
            if (human != null && drillStarted()) {
                val head = BodyPointUtils.getHead(human)
                // isLeftFacing below is true when the angle from head to foot centre exceeds π/2.
                // For example, a head at (100,100) with feet at (50,150) gives 3π/4, so the left
                // side is used, while feet at (150,150) give π/4, so the right side is used. A
                // missing foot centre falls back to EmptyPoint.EMPTY.
                val footCenter = human.footCenter ?: EmptyPoint.EMPTY
                // 脚在头的左侧时使用左侧的身体点
                isLeftFacing = atan2(footCenter.y - head.y, footCenter.x - head.x) > Math.PI / 2
                var valid = false
                val buttocksIndex = if (isLeftFacing) {
                    HumanResult.BodyIndex.left_buttocks
                } else {
                    HumanResult.BodyIndex.right_buttocks
                }
                // Frames where the facing side's buttock visibility is below 0.45 are not checked
                // further.
                if (!(human.getBodyVisible(buttocksIndex) < 0.45)) {
                    val bodyDrillVisible = getBody_drill_visible()
                    // Fills the reused rectangle with the body bounds, and a box taller than it is
                    // wide is rejected.
                    human.getBodyRectF(true, true, bodyDrillVisible, reusableRect.value)
                    // 身体需要横向，高度大于宽度时不检测
                    if (!(reusableRect.value.height() > reusableRect.value.width())) {
                        val shoulder = BodyPointUtils.getShoulder(human, isLeftFacing)
                        val elbow = BodyPointUtils.getElbow(human, isLeftFacing)
                        val hand = BodyPointUtils.getHand(human, isLeftFacing)
                        val hip = BodyPointUtils.getHip(human, isLeftFacing)
                        val knee = BodyPointUtils.getKnee(human, isLeftFacing)
                        val foot = BodyPointUtils.getFoot(human, isLeftFacing)
                        // limitY works out to hip.y, so a hand or a knee must lie lower in the
                        // image than the hip.
                        val limitY = foot.y - (foot.y - hip.y)
                        val handOrKneeBelow = hand.y > limitY || knee.y > limitY
                        val headX = head.x
                        val hipX = hip.x
                        val headBesideHip = headX < hipX && headX < hipX || headX > hipX && headX > hipX
                        val shoulderX = shoulder.x
                        // The hip's x must lie strictly between the shoulder and the foot, in
                        // either left-to-right order.
                        val hipBetween = shoulderX < hipX && hipX < foot.x || foot.x < hipX && hipX < shoulderX
                        // Both AppUtils.calculateAngle results must reach the configured minimums.
                        // Only then are the last checks made: the hand below the shoulder and hip,
                        // and the shoulder above the hip and foot.
                        if (handOrKneeBelow && headBesideHip && hipBetween &&
                            !(AppUtils.calculateAngle(hand, shoulder, elbow) < validArmAngleMin) &&
                            !(AppUtils.calculateAngle(hand, hip, shoulder) < validHandShoulderHipAngleMin)
                        ) {
                            val handBelow = hand.y > shoulder.y && hand.y > hip.y
                            val shoulderAbove = shoulder.y < hip.y && shoulder.y < foot.y
                            valid = handBelow && shoulderAbove
                        }
                    }
                }
                // Only valid frames reach the detectors; rejected frames add nothing to either
                // one.
                if (valid) {
                    horizontalWaveDetect.add(human)
                    verticalWaveDetect.add(human)
                    val horizontalWave = horizontalWaveDetect.isWave()
                    val verticalWave = verticalWaveDetect.isWave()
                    // Draws both waves, vertical first, only in debug builds with showPoints on.
                    if (DebugConfig.isDebug() && showPoints) {
                        drawDetectView.drawWave(verticalWaveDetect, verticalWave, reusablePoint.value, true)
                        drawDetectView.drawWave(horizontalWaveDetect, horizontalWave, reusablePoint.value, false)
                    }
                    // A wave in either direction scores, and minDurationMs also serves as the gap
                    // between scores, e.g. waves found 250 ms apart give one point.
                    if ((horizontalWave != null || verticalWave != null) &&
                        System.currentTimeMillis() - lastScoreTime > minDurationMs
                    ) {
                        lastScoreTime = System.currentTimeMillis()
                        val buttocksCenter = human.buttocksCenter
                        runOnUiThread { onDrillScoreTask(buttocksCenter) }
                    }
                }
            }
        }

        return super.drawHumanAction(human, w, h, flipX)
    }

    /**
     * 复用的人体矩形
     */
    private val reusableRect: Lazy<RectF> = lazy { RectF() }

    companion object {
        const val NONE: Int = 0
    }


}

/*
 * Counts repetitions of a lying arm extension drill on top of SitUpDrill. Each pose frame that
 * reaches drawHumanAction is posted to the UI thread for onHumanResultDetect, which works in two
 * phases. Until both hands are raised with both arm angles above 90 degrees, it only arms the
 * drill by setting hasStarted. After that, it feeds a WaveDetect and scores whenever a wave is
 * reported and scoreInterval has passed. readConfig, called from startDrill, overwrites the tuning
 * fields from the drill's JSON game_config.
 */
package com.bravevik.app.ui.drill

import android.graphics.RectF
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.drill3.SitUpDrill
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.bravevik.app.R
import com.bravevik.app.widegt.drill.testkit.DrillTestView
import debug.DebugConfig
import app.geometry.AppUtils
import kotlin.math.abs
import pose.EmptyPoint
import voice.DrillModel

class LyingArmsExtensionActivity : SitUpDrill() {


    /**
     * 是否已经开始计分，或者进入计分准备计分
     */
    private var hasStarted: Boolean = false

    /**
     * 手臂向上的波动检测器
     */
    private val waveDetect: WaveDetect by lazy { WaveDetect(LyingArmsWaveConfig(this)) }

    /**
     * 上次计分的时间
     */
    private var lastScoreTime: Long = NONE.toLong()

    /**
     * 两次计分之间的最小间隔（毫秒）
     */
    var scoreInterval: Long = 200

    /**
     * 向上起来时手部的Y坐标，必须小于 身体高度 * upBodyRatio， 才算把手推出了。
     */
    var upBodyRatio: Float = 0.02f

    /**
     * 当前的声音播放提示器
     */
    private val humanSoundPlayer: DrillModel by lazy {
        // Built on first use, so playing_type is read from drillData at that moment rather than at
        // construction.
        DrillModel(
            activity, drillData?.playing_type
        )
    }

    /**
     * A configured value of exactly 0 is treated as unset and replaced by 0.45; any other value
     * comes from the superclass.
     */
    override fun getBody_drill_visible(): Float {
        return if (drill?.body_drill_visible == 0f) 0.45f else super.getBody_drill_visible()
    }

    /**
     * Sets the lying-down alignment picture, hint text and position image before the superclass
     * starts alignment.
     */
    override fun startAlign() {
        preAlignView.setAlignBody(R.drawable.align_5)
        preAlignView.setAlignText("将手机架起，屈膝躺下进入屏幕框内")
        preAlignView.ivMoveBack.setImageResource(R.drawable.align_position4)
        super.startAlign()
    }

    /**
     * Adds this drill's own "guide" sound and status message after the default guide hint.
     */
    override fun playGuideHint() {
        super.playGuideHint()
        playLocalResHumanSound(humanSoundPlayer, "guide")
        showStatusMessage(humanSoundPlayer, "guide")
    }

    override fun playPrepareHint() {
        super.playPrepareHint()
        playLocalResDrillName(humanSoundPlayer)
    }

    /**
     * Parses game_config with Gson into GameConfig and copies its values. scoreInterval arrives in
     * seconds and is converted to milliseconds, e.g. 0.2 becomes 200. If parsing throws, the stack
     * trace is printed and the current values stay; a null parse result also leaves them
     * unchanged.
     */
    fun readConfig() {
        runCatching {
            val configText = gson.fromJson(drillData?.game_config, GameConfig::class.java)
            configText?.let {
                scoreInterval = (1000 * it.android_scoreInterval).toLong()
                upBodyRatio = it.android_upBodyRatio
                armAngleThreshold = it.android_armAngleThreshold
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * 手臂角度阈值。
     */
    private var armAngleThreshold: Float = 15.0f

    /**
     * 避免创建多个 Rect 对象
     */
    val reusableRect by lazy { RectF() }

    /**
     * Reads the config only after the superclass has started the drill. In debug builds the
     * indexOfChild check adds the test view only once. It starts GONE, and each long press on the
     * scene toggles it between GONE and VISIBLE.
     */
    override fun startDrill() {
        super.startDrill()
        readConfig()
        if (DebugConfig.isDebug() && sceneLayout.indexOfChild(testView) == -1) {
            sceneLayout.addView(testView)
            testViewHidden = false
            testView.visibility = if (!testViewHidden) View.GONE else View.VISIBLE
            sceneLayout.setOnLongClickListener {

                // 取反
                testViewHidden = !testViewHidden
                testView.visibility = if (!testViewHidden) View.GONE else View.VISIBLE
                true
            }
        }

        playLocalResHumanSound(humanSoundPlayer, "start")
    }

    private var testViewHidden: Boolean = false
    /**
     * Debug overlay sized by scaling 200 by 100 through AppUtils.scaleLandscapeValue with the
     * canvas width and orientation. It is pinned to the parent's start edge and centred vertically
     * by the top and bottom constraints.
     */
    val testView: DrillTestView by lazy {
        DrillTestView(activity).apply {
            val scale =
                AppUtils.scaleLandscapeValue(200f, canvasWidth.toFloat(), drillData?.orientation).toInt()
            val scheightale =
                AppUtils.scaleLandscapeValue(100f, canvasWidth.toFloat(), drillData?.orientation).toInt()
            layoutParams = ConstraintLayout.LayoutParams(
                scale, scheightale
            ).apply {
                startToStart = ConstraintSet.PARENT_ID
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
            }
            setTextSize(30f)
        }
    }

    /**
     * Recognition is handed to the UI thread asynchronously, so the superclass drawing and this
     * method's return do not wait for scoring.
     */
    override fun drawHumanAction(
        human: HumanResult?, w: Int, h: Int, flipX: Boolean
    ): Boolean {
        runOnUiThread { onHumanResultDetect(human) }
        return super.drawHumanAction(human, w, h, flipX)
    }


    private fun onHumanResultDetect(human: HumanResult?) {

        if (hasStarted.not()) {
            // 先判断是否已经开始了。
            val leftHandPoint = human?.getBodyPoint(HumanResult.BodyIndex.left_hand) ?: EmptyPoint.EMPTY
            val rightHandPoint = human?.getBodyPoint(HumanResult.BodyIndex.right_hand) ?: EmptyPoint.EMPTY
            // 躯干高度
            val bodyHeight = human?.run {
                // Torso height is the vertical gap between neck and left buttock, and 0 if either
                // point or the human is missing, which makes the hand threshold 0. For example, a
                // torso of 400 with upBodyRatio 0.02 gives a threshold of 8, and both hands then
                // need a y below 8.
                val neck = getBodyPoint(HumanResult.BodyIndex.neck)
                val leftButtocks = getBodyPoint(HumanResult.BodyIndex.left_buttocks)
                if (neck != null && leftButtocks != null) abs(neck.y - leftButtocks.y) else null
            } ?: 0f

            // 举起的高度达到了给定的高度。
            val upScale = human?.run {
                (leftHandPoint.y < bodyHeight * upBodyRatio) && (rightHandPoint.y < bodyHeight * upBodyRatio)

            } ?: false

            // Taken together, the branches give true only when both arm angles exceed 90 degrees.
            // A missing angle counts as 0, and a null human gives false.
            val angle = human?.run {
                val leftArmAngle = human?.getArmAngle(1)?.toFloat() ?: 0f
                val rightArmAngle = human?.getArmAngle(2)?.toFloat() ?: 0f
                if (leftArmAngle > 90f) {
                    rightArmAngle > 90f
                } else if (rightArmAngle > 90f) {
                    leftArmAngle > 90f
                } else {
                    leftArmAngle > 90f && rightArmAngle > 90f
                }
            } ?: false

            // Arming also requires drillStarted(). It records no score and leaves lastScoreTime
            // untouched.
            val scoreFlag =
                upScale && angle && (drillStarted() && System.currentTimeMillis() - lastScoreTime > scoreInterval)

            if (scoreFlag) {
                hasStarted = true
            }
        } else {
            // Every frame feeds the wave detector; isWave() is null until a wave is found (as the
            // DrillDispatchTask kind 5 uses this detector).
            if (human != null) waveDetect.add(human)
            val result = waveDetect.isWave()
            if (DebugConfig.isDebug()) {
                testView.updateItem(0, result != null)
            }
            // The interval is measured from the last wave score, so two waves closer together than
            // scoreInterval yield one point.
            val scoreFlag = drillStarted() && System.currentTimeMillis() - lastScoreTime > scoreInterval
            if (result != null && scoreFlag) {
                // 计分
                lastScoreTime = System.currentTimeMillis()
                // The score is shown at the left hand; a null human passes null.
                runOnUiThread { onDrillScoreTask(human?.getBodyPoint(HumanResult.BodyIndex.left_hand)) }
            }
        }

    }

    @Keep
    data class GameConfig(
        val android_upBodyRatio: Float = 0.02f,
        val android_armAngleThreshold: Float = 15.0f,
        val android_scoreInterval: Float = 0.2f
    )

    companion object {
        const val NONE = 0
    }

}

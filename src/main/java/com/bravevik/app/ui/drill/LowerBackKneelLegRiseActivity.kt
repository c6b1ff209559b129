/*
 * Runs a kneeling lower-back leg-raise drill on top of SitUpDrill by overriding its hooks for
 * frame drawing, voice prompts, body alignment and drill start. startDrill reads tuning values
 * from the drill's JSON game config, attaches overlay views to sceneLayout and resets the
 * counters. Each pose frame is posted to the UI thread before the superclass draws it.
 * postStateFeedback stamps lastActionTime, and isCooldownOver measures from that stamp. The
 * overlay views are built lazily, with sizes scaled against canvasHeight and the drill
 * orientation.
 */
package com.bravevik.app.ui.drill

import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import app.collection.BoundedList
import com.bravevik.app.R
import com.bytedance.realx.video.HitRunnable
import com.fenratia.gkid.utils.DrawableUtils
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.widegt.drill.testkit.DrillTestView
import debug.DebugConfig
import app.drill3.SitUpDrill
import app.geometry.AppUtils
import pose.BodyPointUtils
import pose.ScaleAnimator
import voice.DrillModel

/**
 * 屈膝腿抬起
 */
class LowerBackKneelLegRiseActivity : SitUpDrill() {

    /**
     * The state values are not consecutive, and only STATE_IDLE is visible outside the class;
     * postStateFeedback maps the others to marker indices.
     */
    companion object {
        const val STATE_IDLE = 0
        private const val STATE_READY = 1
        private const val STATE_RETURN = 4
        private const val STATE_PREPARE = 7
        private const val STATE_LIFT = 10

        /**
         * 双肘和双手都在该点之下
         */
        @JvmStatic
        fun HumanResult.isAboveArms(center: PointF): Boolean {
            // Screen y grows downward, so a smaller y is higher on screen.
            val leftElbow = BodyPointUtils.getElbow(this, true)
            val rightElbow = BodyPointUtils.getElbow(this, false)
            val leftHand = BodyPointUtils.getHand(this, true)
            val rightHand = BodyPointUtils.getHand(this, false)
            // Returns true only when center.y is strictly less than all four joint y values; for
            // example, center.y 200 with elbows at 300 and 310 and hands at 400 and 390 gives
            // true, while any joint at exactly 200 gives false.
            return center.y < leftElbow.y && center.y < rightElbow.y && center.y < leftHand.y && center.y < rightHand.y
        }
    }

    /**
     * 运动配置
     */
    @Keep
    data class GameConfig(
        val android_addScoreInterval: Float = 0.8f,
        val android_armDegreeArea: Float = 30f,
        val android_kneeButtockDegreeArea: Float = 15f,
    )

    /**
     * Lazy, so activity and drillData are read on first use rather than at construction.
     */
    val humanVoice by lazy {
        DrillModel(activity, drillData?.playing_type)
    }

    /**
     * Holds at most 30 pose results.
     */
    val sampleBuffer by lazy { BoundedList<HumanResult>(30) }

    /**
     * 上次动作时间
     */
    @JvmField
    var lastActionTime = 0L
    /**
     * 前后动作冷却（毫秒）
     */
    val cooldownMillis: Long = 200

    /**
     * Stored in milliseconds; startDrill converts the config's seconds value, so 0.8 becomes 800.
     */
    @JvmField
    var addScoreIntervalMillis: Long = 800L

    /**
     * 手臂角度范围
     */
    @JvmField
    var armDegreeArea: Float = 30f

    /**
     * 最大手臂角度
     */
    @JvmField
    val maxArmDegree: Float = 180f

    /**
     * 膝盖弯曲度数
     */
    @JvmField
    val kneeBendDegree = 90f

    /**
     * 膝臀角度范围
     */
    @JvmField
    var kneeButtockDegreeArea: Float = 15f

    /**
     * 动作计数
     */
    @JvmField
    var repeatCount = 0

    /**
     * 动作阶段
     */
    @JvmField
    var phaseCount = 0
    /**
     * Set to 10% of canvasHeight on each drill start, so a canvas 1080 high gives 108.
     */
    @JvmField
    var sceneOffset = 0f

    /**
     * A single PointF instance that is reused on each access.
     */
    val pointProvider by lazy { PointF() }

    /**
     * 长按开关
     */
    @JvmField
    var longPressEnabled = false

    /**
     * All three drawables share the same first argument and differ only in their color int, keyed
     * by status label.
     */
    val statusDrawables by lazy {
        mapOf(
            "标准" to DrawableUtils.createShapeDrawable(activity, 13, -1509056256),
            "还原" to DrawableUtils.createShapeDrawable(activity, 13, -1493223424),
            "抬起" to DrawableUtils.createShapeDrawable(activity, 13, -1509942529)
        )
    }

    /**
     * Full width and pinned to the parent's top edge, with a height scaled from 12 units.
     */
    val guideImage: ImageView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                AppUtils.scaleSize(12f, canvasHeight, drillData?.orientation).toInt()
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // The image resource is referenced by its raw integer id.
            setImageResource(2131690256)
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    /**
     * Added in startDrill but immediately hidden there, with its size and margins scaled from
     * fixed design units.
     */
    val drillNameView: TextView by lazy {
        TextView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                AppUtils.scaleSize(109f, canvasHeight, drillData?.orientation).toInt(),
                AppUtils.scaleSize(52f, canvasHeight, drillData?.orientation).toInt()
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = AppUtils.scaleSize(32f, canvasHeight, drillData?.orientation).toInt()
                topMargin = AppUtils.scaleSize(98f, canvasHeight, drillData?.orientation).toInt()
            }
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.scaleSize(38f, canvasHeight, drillData?.orientation))
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.WHITE)
        }
    }

    /**
     * Pinned to the end edge and centered vertically; it is added only in debug builds.
     */
    val drillTestView: DrillTestView by lazy {
        DrillTestView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                AppUtils.scaleSize(200f, canvasHeight, drillData?.orientation).toInt(),
                AppUtils.scaleSize(100f, canvasHeight, drillData?.orientation).toInt()
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }


    /**
     * Touching this property also creates guideImage, since it animates that view's Y property
     * from 0f to 1f over 60 ms.
     */
    val fadeAnimator by lazy {
        ScaleAnimator.create(guideImage, View.Y, 0f, 1f)
            .also { it.animator.setDuration(60L) }
    }

    override fun drawHumanAction(
        human: HumanResult?,
        width: Int,
        height: Int,
        inverse: Boolean
    ): Boolean {
        // The UI task is posted before delegating, and the superclass result is returned
        // unchanged; a null human is passed through as is.
        runOnUiThread(UiTask(14, this, human))
        return super.drawHumanAction(human, width, height, inverse)
    }


    /**
     * 记录动作时间并在主线程反馈状态
     */
    fun postStateFeedback(state: Int) {
        // The time is stored first, so the cooldown is measured from this call.
        lastActionTime = System.currentTimeMillis()
        // Any unlisted state, STATE_IDLE included, maps to -1.
        val markerIndex = when (state) {
            STATE_READY, STATE_RETURN -> 0
            STATE_PREPARE -> 2
            STATE_LIFT -> 4
            else -> -1
        }
        runOnUiThread(HitRunnable(markerIndex, this, state))
    }

    /**
     * 状态通用反馈
     */
    fun postHint(message: String) {
        runOnUiThread(DrillActionRunnable(8, this, message))
    }

    /**
     * 冷却时间是否已过
     */
    fun isCooldownOver(): Boolean {
        // The check is strict, so exactly 200 ms after the last action still returns false.
        return System.currentTimeMillis() - lastActionTime > cooldownMillis
    }

    override fun playGuideHint() {
        super.playGuideHint()
        // The "guide" and "man" clips play in that order, and only when no human voice is already
        // playing.
        if (!isPlayingHumanVoice) {
            playLocalResHumanSound(humanVoice, "guide")
            playLocalResHumanSound(humanVoice, "man")
        }
    }

    override fun playPrepareHint() {
        super.playPrepareHint()
        playLocalResDrillName(humanVoice)
    }

    override fun startAlign() {
        // The body image must be set before the superclass starts alignment.
        preAlignView.setAlignBody(R.drawable.drill_action_white_low_back_knee)
        super.startAlign()
    }

    override fun startDrill() {
        super.startDrill()
        //解析配置
        try {
            // Parse errors are caught, and a null result skips the block; in both cases the fields
            // keep their previous values.
            gson.fromJson(drillData?.game_config, GameConfig::class.java)
                ?.also {
                    // Float times Long yields a Float, so 0.8 × 1000 = 800.0, which truncates to
                    // 800.
                    addScoreIntervalMillis = (it.android_addScoreInterval * 1_000L).toLong()
                    armDegreeArea = it.android_armDegreeArea
                    kneeButtockDegreeArea = it.android_kneeButtockDegreeArea
                }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        //添加提醒
        if (sceneLayout.indexOfChild(drillNameView) == -1) {
            sceneLayout.addView(drillNameView)
        }
        drillNameView.visibility = View.GONE
        //添加引导图
        if (sceneLayout.indexOfChild(guideImage) == -1) {
            sceneLayout.addView(guideImage)
        }
        if (DebugConfig.isDebug()) {
            //添加测试面板
            if (sceneLayout.indexOfChild(drillTestView) == -1) {
                sceneLayout.addView(drillTestView)
            }
            this.longPressEnabled = false
            // Long-press toggling starts off and is wired only in debug builds.
            sceneLayout.setOnLongClickListener(ToggleLongClickListener(this, 0))
        }
        //重置计数
        repeatCount = 0
        phaseCount = 0
        sceneOffset = canvasHeight * 0.1f
        // The start clip plays only after the config, views and counters are ready.
        playLocalResHumanSound(humanVoice, "start")
    }
}

/*
 * Scores a V-up hold drill from per-frame pose results. drawHumanAction posts each result to the
 * UI thread, where handleHumanResult places a guide line above the hip and classifies the pose. A
 * pose is held when the shoulder and knee are above the line and the hip and knee angles are in
 * range, and lowered when both points are below the line. Stage 1 is the hold; more than 15
 * lowered frames move it to 2, the next lowered frame after the debounce scores a hit and moves it
 * to 3, and a held frame returns it to 1. startDrill reads limits from the drill's JSON config,
 * attaches the views and resets the counters; endDrill and onDestroy cancel the pending tip check.
 */
package com.bravevik.app.ui.drill

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import app.collection.BoundedList
import com.fenratia.gkid.utils.DrawableUtils
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import com.bravevik.app.widegt.drill.testkit.DrillTestView
import debug.DebugConfig
import app.drill3.SitUpDrill
import app.geometry.AppUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import pose.BodyPointUtils
import pose.EmptyPoint
import app.init.TaskRunner
import app.ui.ViewUtils
import voice.DrillModel
import androidx.lifecycle.lifecycleScope

class VUpDynamicActivity : SitUpDrill() {

    /**
     * Screen y of the guide line, recomputed every frame; Android screen y grows downward, so
     * points above the line have smaller y.
     */
    private var hipLineY: Float = 0f

    /**
     * Starts at STATE_NONE and changes only through updateStage.
     */
    @JvmField var currentStage: Int = 0
    /**
     * Counts lowered frames in stage 1; a held frame resets it, but frames that are neither held
     * nor lowered do not, so the frames need not be consecutive.
     */
    private var frameCount: Int = 0
    /**
     * Milliseconds that must pass after the last hit before stage 2 or 3 accepts a transition.
     */
    private val stateHoldMillis = 200L
    var holdCount: Int = 0
    /**
     * Delayed success check started in stage 1; only endDrill and onDestroy clear it, so at most
     * one check is launched per drill.
     */
    var tipJob: Job? = null

    /**
     * Fraction of the shoulder-to-hip distance that the line sits above the hip. For example, a
     * hip at y 800, a distance of 400 and 0.15 put the line at y 740.
     */
    private var upRatio: Float = 0.15f
    /**
     * Angle ranges in degrees, inclusive at both ends; each min/max pair is replaced from the
     * config only when both of its values are positive.
     */
    private var minHipDegree: Float = 90f
    private var maxHipDegree: Float = 120f
    private var minKneeDegree: Float = 90f
    private var maxKneeDegree: Float = 180f
    /**
     * startDrill sets this false, and while it is false the per-frame updateItem calls are
     * skipped.
     */
    @JvmField
    var testViewVisible: Boolean = false

    val startVoice: DrillModel by lazy { DrillModel(activity, drillData?.playing_type) }
    private val tempPoint by lazy { PointF() }
    private val canvasCenter: PointF by lazy { PointF() }
    /**
     * Keyed by the exact label text that showState passes; a tag missing here would give a null
     * background.
     */
    private val tagBackgrounds by lazy {
        mapOf(
            "标准" to DrawableUtils.createShape(activity, 13, 0xA60DA100.toInt()),
            "还原" to DrawableUtils.createShape(activity, 13, 0xA6FF3800.toInt()),
            "抬起" to DrawableUtils.createShape(activity, 13, 0xA6001AFF.toInt()),
        )
    }
    /**
     * Starts at 0, so the first debounce check passes at once.
     */
    private var lastHitTime: Long = 0
    /**
     * Gets one entry per stage-1 frame, true when that frame was held; the tip check needs at
     * least 20 true entries in this list built with 30.
     */
    val recentHits by lazy { BoundedList<Boolean>(30) }

    /**
     * Created on first use, so its margins, padding and text size come from canvasHeight and
     * orientation at that moment and are not recomputed later.
     */
    private val stateLabel: TextView by lazy {
        TextView(activity).apply {
            val params = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.leftMargin = AppUtils.scalePortraitValue(20f, canvasHeight, drillData?.orientation).toInt()
            params.topMargin = AppUtils.scalePortraitValue(88f, canvasHeight, drillData?.orientation).toInt()
            layoutParams = params
            val pad = AppUtils.scalePortraitValue(15f, canvasHeight, drillData?.orientation).toInt()
            setPadding(pad, 0, pad, 0)
            gravity = Gravity.CENTER
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AppUtils.scalePortraitValue(38f, canvasHeight, drillData?.orientation)
            )
            typeface = Typeface.createFromAsset(context.assets, "fonts/Nunito-ExtraBold.ttf")
            setTextColor(Color.WHITE)
            includeFontPadding = false
        }
    }

    /**
     * Full-width strip whose vertical center handleHumanResult sets to hipLineY on every frame;
     * the top constraint gives only its starting place.
     */
    private val guideIcon: ImageView by lazy {
        ImageView(activity).apply {
            val icHeight = AppUtils.scalePortraitValue(12f, canvasHeight, drillData?.orientation).toInt()
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                icHeight
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            setImageResource(R.mipmap.bg_sit_up_align)
            scaleType = ImageView.ScaleType.FIT_XY
            imageTintList = ColorStateList.valueOf(0xFFEC4B28.toInt())
        }
    }

    /**
     * Debug readout: item 0 gets the line test, item 1 the hip angle against maxHipDegree, item 2
     * the knee angle against maxKneeDegree.
     */
    val testView: DrillTestView by lazy {
        DrillTestView(activity).apply {
            val imageWidth = AppUtils.scalePortraitValue(250f, canvasHeight, drillData?.orientation).toInt()
            layoutParams = ConstraintLayout.LayoutParams(
                imageWidth,
                imageWidth
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }

    override fun startAlign() {
        super.startAlign()
        preAlignView.setAlignBody(R.mipmap.icon_sit_up_align)
    }

    override fun startDrill() {
        super.startDrill()
        // A parse failure is printed and leaves the current limits as they are; a null config, or
        // a zero or negative value, also keeps the current setting.
        runCatching {
            gson.fromJson(
                drillData?.game_config,
                GameConfig::class.java
            )?.let { config ->
                if (config.android_upRatio > 0) {
                    upRatio = config.android_upRatio
                }
                if (config.android_minKneeDegree > 0 && config.android_maxKneeDegree > 0) {
                    minKneeDegree = config.android_minKneeDegree
                    maxKneeDegree = config.android_maxKneeDegree
                }
                if (config.android_minHipDegree > 0 && config.android_maxHipDegree > 0) {
                    minHipDegree = config.android_minHipDegree
                    maxHipDegree = config.android_maxHipDegree
                }
            }
        }.onFailure { it.printStackTrace() }
        // Center point used for the score animation.
        canvasCenter.set(0.5f * canvasWidth, 0.5f * canvasHeight)

        // Views are added only when they are not already children, so repeated startDrill calls do
        // not duplicate them.
        if (sceneLayout.indexOfChild(stateLabel) == -1) sceneLayout.addView(stateLabel)
        if (sceneLayout.indexOfChild(guideIcon) == -1) sceneLayout.addView(guideIcon)//辅助线
        if (DebugConfig.isDebug()) {
            if (sceneLayout.indexOfChild(testView) == -1) sceneLayout.addView(testView)
            testViewVisible = false
            testView.visibility = if (testViewVisible) View.VISIBLE else View.GONE
            sceneLayout.setOnLongClickListener(
                FencingVUpLongClickListener(
                    this,
                    3
                )
            )

        }

        // The counters restart for each drill; recentHits and lastHitTime are not cleared here.
        currentStage = 0
        frameCount = 0
        holdCount = 0

        playLocalResHumanSound(startVoice, "start")
    }

    override fun onPlayVoiceGuideHint() {
        super.onPlayVoiceGuideHint()
        runOnUiThread(TaskRunner(this, 24))
    }

    override fun onPlayLottieGuideHint() {
        super.onPlayLottieGuideHint()
        showStatusMessage(startVoice, "tip")
    }

    /**
     * Setting the job back to null lets a later drill launch a new tip check.
     */
    override fun endDrill() {
        super.endDrill()
        tipJob?.cancel()
        tipJob = null
    }

    private fun handleHumanResult(result: HumanResult) {
        val buttocksCenter =
            result.buttocksCenter ?: EmptyPoint.POINT
        // A missing landmark falls back to EmptyPoint.POINT, so the math below needs no null
        // checks.
        tempPoint.set(result.shoulderCenter ?: EmptyPoint.POINT)
        val hipDis = GeneralUtils.distanceTo(buttocksCenter, tempPoint)

        // Guide line above the hip center, offset by upRatio of the measured distance
        hipLineY = buttocksCenter.y - (hipDis * upRatio)

        val lineView = guideIcon
        ViewUtils.setCenterY(hipLineY, lineView)

        tempPoint.set(result.shoulderCenter ?: EmptyPoint.POINT)

        val kneeCenter = result.kneeCenter ?: EmptyPoint.POINT
        // First test: either the shoulder or the knee below the line makes this true, and the else
        // branch below then turns it false; only both points at or above the line lead on to the
        // angle checks.
        var isStayDown = tempPoint.y > hipLineY || kneeCenter.y > hipLineY

        if (testViewVisible) {
            testView.updateItem(0, !isStayDown)
        }
        if (!isStayDown) {
            val buttocksCenter =
                result.buttocksCenter ?: EmptyPoint.POINT
            val footCenter = result.footCenter ?: EmptyPoint.POINT


            // Inclusive hip check: with the defaults of 90 to 120, an angle of 100 passes and 130
            // fails. The knee check runs only when this passes.
            val angle1 =
                AppUtils.computeTriangleAngle(
                    tempPoint,
                    kneeCenter,
                    buttocksCenter
                )
            if (testViewVisible) {
                testView.updateItem(
                    1,
                    angle1.toFloat(),
                    maxHipDegree
                )
            }
            isStayDown =
                angle1 <= maxHipDegree && minHipDegree <= angle1
            if (isStayDown) {
                val angle12 =
                    AppUtils.computeTriangleAngle(
                        buttocksCenter,
                        footCenter,
                        kneeCenter
                    )
                if (testViewVisible) {
                    testView.updateItem(
                        2,
                        angle12.toFloat(),
                        maxKneeDegree
                    )
                }
                isStayDown =
                    angle12 <= maxKneeDegree && minKneeDegree <= angle12

            }
        } else {
            isStayDown = false
        }

        // Lowered pose: not held, with the shoulder (still in tempPoint) and the knee both
        // strictly below the line.
        val isStandUp =
            !isStayDown &&
                    (result.kneeCenter ?: EmptyPoint.POINT).let { knee ->
                        tempPoint.y > hipLineY &&
                                knee.y > hipLineY
                    }

        // Stages: 1 = standard hold, 2 = restore, 3 = raised
        when (currentStage) {
            // The first classified frame picks the starting stage; frames that match neither pose
            // leave the stage at STATE_NONE.
            STATE_NONE -> {
                if (isStayDown || isStandUp)
                    updateStage(if (isStayDown) 1 else 3)
            }
            1 -> {
                recentHits.add(isStayDown)
                if (!isStayDown) {
                    if (isStandUp) {
                        // Only lowered frames count; the 16th one since the last held frame moves
                        // the stage to restore.
                        frameCount++
                        if (frameCount > 15) {
                            updateStage(2)
                        }
                    }
                } else {
                    frameCount = 0
                    if (tipJob == null) {
                        // Runs while the activity is resumed. After 3 s it shows the success tip
                        // if at least 20 of the recorded frames were held.
                        tipJob = activity.lifecycleScope.launchWhenResumed {
                            delay(3000)
                            val isDownCount =
                                recentHits.count { it } >= 20
                            if (isDownCount) {
                                showStatusMessage(startVoice, "success")
                            }
                        }
                    }
                }
            }
            2 -> {
                // The hit is scored on the first lowered frame more than stateHoldMillis after the
                // previous hit, so each rep scores 5.
                if (System.currentTimeMillis() - lastHitTime > stateHoldMillis) {
                    if (isStandUp) {
                        handleHit(5)
                        updateStage(3)
                    }
                }
            }
            3 -> {
                // A held pose after the debounce starts the next rep in stage 1 with its counters
                // cleared.
                if (System.currentTimeMillis() - lastHitTime > stateHoldMillis) {
                    if (isStayDown) {
                        frameCount = 0
                        holdCount = 0
                        updateStage(1)
                    }
                }
            }
        }
    }

    /**
     * Records the hit time for the debounce and plays a success sound only for known scores: 1, 4
     * and 5 map to 0, 7 to 2, 10 to 4, and any other score plays none. It then updates the score
     * and animates it at canvasCenter.
     */
    fun handleHit(actionScore: Int) {
        lastHitTime = System.currentTimeMillis()
        val streakIndex = when (actionScore) {
            1 -> 0
            7 -> 2
            10 -> 4
            4, 5 -> 0
            else -> {
                -1
            }
        }
        if (streakIndex >= 0) {
            playSuccessSound(streakIndex)
        }
        onHit(false, actionScore)
        refreshDrillScore()
        showScoreAnim(actionScore, canvasCenter, false)
    }

    private fun showState(tag: String) {
        stateLabel.visibility = View.VISIBLE
        stateLabel.text = tag
        stateLabel.background = tagBackgrounds[tag]
    }

    /**
     * Stages other than 1, 2 or 3 change only currentStage and leave the label as it was.
     */
    fun updateStage(stage: Int) {
        currentStage = stage
        when (stage) {
            1 -> showState("标准")
            2 -> showState("还原")
            3 -> showState("抬起")
        }
    }

    override fun drawHumanAction(
        result: HumanResult?,
        width: Int,
        height: Int,
        flipped: Boolean
    ): Boolean {
        // Only non-null results that arrive after the drill starts are handled, and they are
        // posted so that all stage state changes on the UI thread. super runs on every call, and
        // its value is returned.
        if (drillStarted()) {
            result?.let { r ->
                runOnUiThread {
                    handleHumanResult(r)
                }
            }
        }
        return super.drawHumanAction(result, width, height, flipped)
    }

    override fun onDestroy() {
        super.onDestroy()
        tipJob?.cancel()
        tipJob = null
    }

    @Keep
    data class GameConfig(
        val android_upRatio: Float = 0.15f,
        val android_minKneeDegree: Float = 90f,
        val android_maxKneeDegree: Float = 180f,
        val android_minHipDegree: Float = 90f,
        val android_maxHipDegree: Float = 120f
    )

    companion object {
        /**
         * Stage before any pose has been classified.
         */
        const val STATE_NONE = 0

    }

}

/*
 * Counts tempo repetitions of a high hip bridge. On each frame, drawHumanAction classifies the
 * keypoints as 0, 1 or 2 with classifyPose and feeds the result to advanceTempoState, a
 * three-state machine. Transitions post cue tasks through playCue and hint text through showHint,
 * both on the UI thread. playCue also stamps lastChangeTime, which gates both the short cooldown
 * and the longer hold interval. startDrill loads the interval and height ratio from the JSON game
 * config, resets the state machine and step count, and attaches the hidden count label to the
 * drill scene.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.realx.video.ActionRunnable
import com.fenratia.gkid.utils.DrawableUtils
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import app.drill3.SitUpDrill
import app.geometry.AppUtils
import voice.DrillModel

/**
 * 高位桥 - 节拍，默认加分间隔 0.8s
 */
class HipBridgeTempoActivity : SitUpDrill() {

    var minHipHeightRatio = 0.28f
    /**
     * Milliseconds after the last cue before states 0 and 2 accept a new cue, and before state 1
     * reacts to a lowered pose.
     */
    val cooldownMillis = 200L

    /** 0=初始, 1=标准, 2=抬起 */
    var tempoState = 0
    /**
     * Hold intervals completed in state 1; it stops rising at 4 and returns to 0 when the bridge
     * is lowered.
     */
    var stepCount = 0
    /**
     * Only playCue sets this, so transitions that just show a hint do not restart either timer.
     */
    var lastChangeTime = 0L
    /**
     * Set from android_addScoreInterval in seconds times 1000, so 1.5 becomes 1500.
     */
    var holdIntervalMillis = 800L

    /**
     * Receives a copy of the chosen ankle point on each frame that passes the shape gates, reusing
     * one object.
     */
    val pointCache by lazy { PointF() }

    @Keep
    data class GameConfig(
        val android_addScoreInterval: Float = 0.8f,
        val android_min_hip_height_ratio: Float = 0.28f
    )

    /**
     * Built on first access; its keys are the same hint strings that showHint posts.
     */
    val hintItems by lazy {
        mapOf(
            "\u6807\u51c6" to DrawableUtils.createShapeDrawable(
                activity,
                13,
                0xa60da100.toInt()
            ),
            "\u8fd8\u539f" to DrawableUtils.createShapeDrawable(
                activity,
                13,
                0xa6ff3800.toInt()
            ),
            "\u62ac\u8d77" to DrawableUtils.createShapeDrawable(
                activity,
                13,
                0xa6001aff.toInt()
            )
        )
    }

    /**
     * 分类当前帧的高位臀桥姿态
     * @return 0=NONE(无)  1=HOLD_BRIDGE(桥)  2=LOWERED(放下)
     */
    fun classifyPose(pf: Array<PointF>?): Int {
        // Indices up to 13 are read, and any result other than 1 or 2 leaves the state machine
        // unchanged.
        if (pf == null || pf.size < 14) return 0

        val eyes = pf[0]
        var hip = pf[2]
        var ankle = pf[8]
        var elbow = pf[10]
        var wrist = pf[12]

        // When eyes.x is not less than wrist.x, the odd-indexed points replace the even-indexed
        // defaults.
        if (!(eyes.x < wrist.x)) {
            hip = pf[3]
            ankle = pf[9]
            elbow = pf[11]
            wrist = pf[13]
        }

        // These are the same shape gates as the hold drill; a negative armLen always fails the
        // first one.
        val armLen = wrist.y - elbow.y
        val hipToAnkle = Math.abs(ankle.x - wrist.x)
        if (armLen < hipToAnkle / 3) return 0

        if (hip.y < elbow.y || wrist.y < elbow.y) return 0
        if (Math.abs(hip.y - wrist.y) > armLen / 2) return 0

        pointCache.set(ankle)

        val shoulderHipMid = (hip.y + wrist.y) / 2f
        val shoulderWristDist = hip.y - elbow.y

        // With hip.y 400, wrist.y 420, elbow.y 300 and ratio 0.28, the midpoint is 410: an ankle.y
        // below 382 gives 1, above 390 or at least 400 gives 2, and 382 to 390 gives 0, a dead
        // band between the two.
        return when {
            ankle.y < shoulderHipMid - shoulderWristDist * minHipHeightRatio -> 1
            ankle.y >= hip.y || ankle.y >= wrist.y
                    || ankle.y > shoulderHipMid - shoulderWristDist / 5 -> 2

            else -> 0
        }
    }

    /**
     * Moves between initial (0), standard (1) and lowered (2). Entering standard always plays cue
     * 1, and entering lowered only shows a hint.
     */
    fun advanceTempoState(cue: Int) {
        when (tempoState) {
            0 -> {
                if (!isCooldownOver()) return
                if (cue == 1) {
                    playCue(1)
                    showHint("\u6807\u51c6")                // "标准"
                    tempoState = 1
                } else if (cue == 2) {
                    showHint("\u62ac\u8d77")                // "抬起"
                    tempoState = 2
                }
            }

            1 -> {
                // After reaching the standard position
                when (cue) {
                    1 -> {
                        // The step count advances only when more than holdIntervalMillis has
                        // passed since the last cue. With 800 ms, steps 1 to 3 come about 800,
                        // 1600 and 2400 ms after entering the standard state, and step 4 comes
                        // after another interval and repeats the hint without a cue.
                        if (System.currentTimeMillis() - lastChangeTime > holdIntervalMillis) {
                            if (stepCount <= 3) {
                                stepCount++
                                when (stepCount) {
                                    1 -> playCue(4)

                                    2 -> playCue(7)

                                    3 -> {
                                        playCue(10)
                                        showHint("\u8fd8\u539f")    // "还原"
                                    }

                                    else -> showHint("\u8fd8\u539f")  // "还原"
                                }
                            }
                        }
                    }

                    2 -> {
                        if (isCooldownOver()) {
                            // Cue 5 plays only when at least three steps were reached; the count
                            // resets either way.
                            if (stepCount >= 3) {
                                playCue(5)
                            }
                            stepCount = 0
                            showHint("\u62ac\u8d77")              // "抬起"
                            tempoState = 2
                        }
                    }
                }
            }

            2 -> {
                // After lowered
                if (!isCooldownOver()) return
                // Cues 0 and 2 are ignored here, so only a new bridge leaves the lowered state.
                if (cue == 1) {
                    playCue(1)
                    showHint("\u6807\u51c6")                // "标准"
                    tempoState = 1
                }
            }
        }
    }

    fun isCooldownOver(): Boolean =
        System.currentTimeMillis() - lastChangeTime > cooldownMillis

    fun playCue(cue: Int) {
        lastChangeTime = System.currentTimeMillis()
        // Cues 1 and 4 map to action 0, 7 to 2 and 10 to 4; any other cue, including 5, maps to
        // -1.
        val action = when (cue) {
            1 -> 0
            4 -> 0
            7 -> 2
            10 -> 4
            else -> -1
        }
        runOnUiThread(
            ActionRunnable(
                action,
                this,
                cue
            )
        )
    }

    fun showHint(text: String) {
        runOnUiThread(ActivityRunnable(6, this, text))
    }

    override fun drawHumanAction(
        humanResult: HumanResult?,
        clientFrameCount: Int,
        depthWidth: Int,
        isEditMode: Boolean
    ): Boolean {

        if (humanResult != null && !isEditMode) {
            val pf = humanResult.bodyKeyPoints
            if (isDrillStarted) {
                try {
                    advanceTempoState(classifyPose(pf))
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }
        }

        return super.drawHumanAction(
            humanResult,
            clientFrameCount,
            depthWidth,
            isEditMode
        )
    }

    override fun playPrepareHint() {
        super.playPrepareHint()
        this.playLocalResDrillName(this.soundSet.value)
    }

    override fun startAlign() {
        preAlignView.setAlignBody(R.mipmap.action_figure_ready)
        preAlignView.setAlignText("\u5C06\u624B\u673A\u67B6\u8D77\uFF0C\u5C48\u819D\u8EBA\u4E0B\u8FDB\u5165\u5C4F\u5E55\u6846\u5185")
        super.startAlign()
    }

    val soundSet = lazy {
        DrillModel(activity, drillData?.playing_type)
    }

    /**
     * The box (109 by 52), its start and top margins (32 and 98) and its text size (48 - 10 = 38)
     * are all scaled by scalePortraitValue from canvasHeight and orientation; the view is built on
     * first access.
     */
    val countTextView by lazy {
        TextView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                AppUtils.scalePortraitValue(
                    109.0f,
                    canvasHeight,
                    drillData?.orientation
                ).toInt(),
                AppUtils.scalePortraitValue(
                    52.0f,
                    canvasHeight,
                    drillData?.orientation
                ).toInt()
            ).apply {
                startToStart = 0
                topToTop = 0
                leftMargin = AppUtils.scalePortraitValue(
                    32.0f,
                    canvasHeight,
                    drillData?.orientation
                ).toInt()
                topMargin = AppUtils.scalePortraitValue(
                    98.0f,
                    canvasHeight,
                    drillData?.orientation
                ).toInt()
            }

            gravity = Gravity.CENTER
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AppUtils.scalePortraitValue(48.0f + -10.0f, canvasHeight, drillData?.orientation)
            )
            typeface = Typeface.DEFAULT_BOLD
            // -0x1 is the int with all bits set, which is opaque white as an ARGB colour.
            setTextColor(-0x1)
        }
    }

    override fun startDrill() {
        super.startDrill()

        // Unlike the hold drill, a parse failure here is printed; the interval is truncated to
        // whole milliseconds.
        runCatching {
            val gson = JsonUtil
            val json = drillData?.game_config
            gson.fromJson<GameConfig>(json, GameConfig::class.java)?.let {
                holdIntervalMillis = (1000L * it.android_addScoreInterval).toLong()
                minHipHeightRatio = it.android_min_hip_height_ratio
            }
        }.exceptionOrNull()?.printStackTrace()

        this.playLocalResHumanSound(this.soundSet.value, "start")

        // Each start restarts the machine from the initial state with no completed steps.
        tempoState = 0
        stepCount = 0

        cl_drill_scene.let {
            countTextView.run {
                // A view can have only one parent, so it is added only if it is not already a
                // child, which keeps repeated starts from adding it twice.
                if (it.indexOfChild(this) == -1) {
                    it.addView(this)
                }
                visibility = View.GONE
            }
        }
    }

    companion object {
        /** The zero start value the posted tasks read. */
        const val INITIAL_STATE = 0
    }
}

/*
 * Drives a side-lunge drill screen on top of BaseDrillActivity. It attaches a full-scene Bézier
 * drawing view to the scene, and in debug builds a test view too. Each time the scene is shown it
 * resets their state. Every pose frame goes to a UI-thread DrillTask before the base class
 * processes it. Leg-angle and foot-height thresholds come from the drill's JSON game config.
 * Animators, buffers and colors are JVM fields or lazies so Java code can reach them.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenratia.gsport.widget.PaintColorUpdateListener
import app.collection.BoundedList
import app.competition.ui.DrillAnimationListener
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.widegt.drill.SimpleBezierView
import com.bravevik.app.widegt.drill.testkit.DrillTestView
import debug.DebugConfig
import voice.DrillModel

open class SideLungeActActivity : BaseDrillActivity() {
    val drillModel: DrillModel by lazy { DrillModel(activity, drillData?.playing_type) }

    @JvmField val rectCache: Lazy<RectF> = lazy { RectF() } // Lazy fields: read by DrillTask kind 15 (Java)
    private val sampleBuffer: BoundedList<Float> by lazy { BoundedList(30) }
    /**
     * Three PointF objects are allocated once on first access and then reused, instead of being
     * allocated on each use.
     */
    val pointBuffer: Array<PointF> by lazy { Array(3) { PointF() } }
    /**
     * The view fills the whole scene, and its stroke width of 20 goes through toCanvasWidth so it
     * scales with the canvas.
     */
    val bezierView: SimpleBezierView by lazy {
        SimpleBezierView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            strokeWidth = toCanvasWidth(20F)
        }
    }
    val drillTestView: DrillTestView by lazy {
        DrillTestView(activity).apply {
            // The view is a square 200 canvas-width units on each side. Constraint id 0 is
            // ConstraintLayout's parent id, so the view is centered horizontally at the parent's
            // top.
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(200F).toInt(),
                toCanvasWidth(200F).toInt()
            ).apply {
                startToStart = 0
                endToEnd = 0
                topToTop = 0
            }
        }
    }
    /**
     * Runs 0 to 1 linearly over 150 ms after a 300 ms delay. hideAnimator has the same range and
     * duration but starts at once.
     */
    @JvmField val showAnimator: Lazy<ValueAnimator> = lazy {
        ValueAnimator.ofFloat(0F, 1F).apply {
            startDelay = 300L
            duration = 150L
            interpolator = LinearInterpolator()
            addUpdateListener(PaintColorUpdateListener(this@SideLungeActActivity, 7))
            addListener(SideLungeAnimListener(this@SideLungeActActivity))
        }
    }
    @JvmField val hideAnimator: Lazy<ValueAnimator> = lazy {
        ValueAnimator.ofFloat(0F, 1F).apply {
            duration = 150L
            interpolator = LinearInterpolator()
            addUpdateListener(
                DrillAnimationListener(this@SideLungeActActivity, 1)
            )
            addListener(SideLungeAnimatorListener(this@SideLungeActActivity))
        }
    }
    @JvmField var drillTestVisible = false

    @JvmField var fillEnabled = false
    @JvmField var sideDistance = 0f
    @JvmField var isActive = false

    /**
     * The U suffix lets an ARGB literal above Int.MAX_VALUE compile, and toInt keeps the same 32
     * bits as a negative Int color.
     */
    val fillColor = 0xccea69ffU.toInt()
    @JvmField val strokeColor = 0xffc0e43dU.toInt()

    @JvmField var maxFeetHeightRate = 0.05F

    // 最大弯曲腿角度值
    @JvmField var maxBentLegAngle = 140F

    // 最小伸直腿角度值
    @JvmField var minStraightLegAngle = 170F

    override fun drawHumanAction(
        result: HumanResult?,
        frameCounter: Int,
        totalFrameCounter: Int,
        isLastFrame: Boolean,
    ): Boolean {
        // The task is only posted, so it runs later on the UI thread while the base result returns
        // straight away on the current thread.
        runOnUiThread(DrillTask(15, this@SideLungeActActivity, result))
        return super.drawHumanAction(
            result,
            frameCounter,
            totalFrameCounter,
            isLastFrame
        )
    }

    override fun onSceneReady() {
        sceneLayout.run {
            // The index check stops a repeated onSceneReady from adding the same view twice, which
            // ViewGroup.addView rejects for a view that already has a parent.
            if (indexOfChild(bezierView) == -1) {
                addView(bezierView)
            }
        }
        if (DebugConfig.isDebug()) {
            sceneLayout.run {
                if (indexOfChild(drillTestView) == -1) {
                    addView(drillTestView)
                }
            }
        }
    }

    override fun onSceneRelease() {}

    override fun onSceneShow() {
        // Each show restores the starting state: fill off, the default fill color and inactive.
        fillEnabled = false
        bezierView.fillColor = fillColor

        isActive = false

        // 调试模式下长按切换测试视图的显示
        if (DebugConfig.isDebug()) {
            drillTestVisible = false
            // The test view starts hidden on every show. A long press on the scene flips it, and
            // returning true consumes the long click.
            drillTestView.visibility = if (drillTestVisible) View.VISIBLE else View.GONE

            sceneLayout.setOnLongClickListener {
                drillTestVisible = drillTestVisible.not()
                drillTestView.visibility = if (drillTestVisible) View.VISIBLE else View.GONE
                true
            }
        }
    }


    override fun readConfig() {
        // runCatching drops a malformed or null config and leaves the current thresholds. Only
        // values above 0 replace them, so a config angle of 0 or -5 keeps 140 or 170, and a rate
        // of 0 keeps 0.05.
        runCatching {
            gson.fromJson(drillData?.game_config, GameConfig::class.java)?.let {
                if (it.android_MaxBendedLedAngle > INITIAL_VALUE) {
                    maxBentLegAngle = it.android_MaxBendedLedAngle
                }
                if (it.android_MinStraightLessAngle > INITIAL_VALUE) {
                    minStraightLegAngle = it.android_MinStraightLessAngle
                }
                if (it.android_MaxFeetHeightToBodyHeightRate > INITIAL_VALUE) {
                    maxFeetHeightRate = it.android_MaxFeetHeightToBodyHeightRate
                }
            }
        }
    }

    override fun playStartHint() {
        super.playStartHint()
        playLocalResHumanSound(drillModel, "start")
    }

    override fun playPrepareHint() {
        super.playPrepareHint()
        playLocalResDrillName(drillModel)
    }

    override fun onPlayLottieGuideHint() {
        super.onPlayLottieGuideHint()
        showStatusMessage(drillModel, "model")
    }


    @Keep
    data class GameConfig(
        val android_MaxFeetHeightToBodyHeightRate: Float = 0.05F,
        val android_MaxBendedLedAngle: Float = 140F,
        val android_MinStraightLessAngle: Float = 170F
    )

    companion object {
        const val INITIAL_VALUE = 0
    }
}

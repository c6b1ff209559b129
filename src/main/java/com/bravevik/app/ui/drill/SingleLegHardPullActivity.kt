/*
 * Runs a single-leg hard pull drill screen. It places a centered notice image and two looping
 * Lottie effect views in the scene. When the scene starts, it computes a horizontal box and an x
 * tolerance from the canvas size. On every show it resets the step and the hit and miss counters.
 * Each pose frame is posted to a UI-thread DrillPayloadUiTask before the base class handles it,
 * and the geometry helpers give segment angles and horizontal-closeness checks against limits read
 * from the JSON game config.
 */
package com.bravevik.app.ui.drill

import android.animation.ObjectAnimator
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import app.geometry.AppUtils
import kotlin.math.abs
import kotlin.math.atan2
import voice.DrillModel

class SingleLegHardPullActivity : BaseDrillActivity() {
    var xThreshold = 0F
    @JvmField var leftBoundX = 0F
    @JvmField var rightBoundX = 0F
    @JvmField var hitCount = 0
    @JvmField var missCount = 0
    @JvmField val isRightSide = true
    @JvmField val minRatio = 0.2F
    @JvmField var singleAngleMax = 25F
    @JvmField var averageAngleMax = 15F
    @JvmField val scaleFactor = 0.75F
    // 换算后即为 xThreshold
    var standXAmplitude = 20F
    @JvmField val tempPoint: Lazy<PointF> = lazy { PointF() }
    val drillModel: DrillModel by lazy {
        DrillModel(activity, drillData?.playing_type)
    }
    /**
     * The image is 340 by 375 canvas-height units and constrained to all four parent edges, so it
     * sits centered. Its picture loads from the drill's local "notion" resource.
     */
    val noticeView: ImageView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasHeight(340F).toInt(),
                toCanvasHeight(375F).toInt()
            ).apply {
                startToStart = 0
                endToEnd = 0
                topToTop = 0
                bottomToBottom = 0
            }
            GlideImageUtil.loadFileWithModifiedTime(this, drillModel.getLocalResPath("notion"))
        }
    }
    /**
     * Two square effect views, each 110 canvas-height units, are pinned to the parent's top-left.
     * They loop without end until onSceneRelease cancels them.
     */
    val effectViews: Array<LottieAnimationView> by lazy {
        val dimen = toCanvasHeight(110F).toInt()
        Array(2) {
            LottieAnimationView(activity).apply {
                layoutParams = ConstraintLayout.LayoutParams(dimen, dimen).apply {
                    startToStart = 0
                    topToTop = 0
                }
                repeatCount = ObjectAnimator.INFINITE
                AppUtils.loadLocalAnimation(this, drillModel, "effect")
            }
        }
    }

    override fun onSceneReady() {
        sceneLayout.run {
            if (indexOfChild(noticeView) == -1) {
                addView(noticeView)
            }
            effectViews.forEach {
                sceneLayout.run {
                    if (indexOfChild(it) == -1) {
                        addView(it)
                    }
                }
            }
        }
    }

    override fun onSceneStart() {
        // The box spans an eighth of the width on each side of center. For a 1920-wide canvas,
        // drillBoxWidth is 240, leftBoundX 720 and rightBoundX 1200. xThreshold uses whatever
        // standXAmplitude holds now, so a later readConfig value applies only on the next start.
        val drillBoxWidth = getCanvasWidth() * (1F / 8)
        leftBoundX = getCanvasWidth()* (1F / 2) - drillBoxWidth
        rightBoundX = getCanvasWidth()* (1F / 2) + drillBoxWidth
        xThreshold = toCanvasHeight(standXAmplitude)
    }

    override fun drawHumanAction(
        result: HumanResult?,
        frameCounter: Int,
        totalFrameCounter: Int,
        isLastFrame: Boolean,
    ): Boolean {
        // The task is posted rather than run, so it executes later on the UI thread while the base
        // result returns at once.
        runOnUiThread(DrillPayloadUiTask(11, this, result))
        return super.drawHumanAction(
            result,
            frameCounter,
            totalFrameCounter,
            isLastFrame
        )
    }

    override fun onSceneRelease() {
        effectViews.forEach {
            it.cancelAnimation()
        }
    }

    @JvmField var currentStep = INITIAL_VALUE+1

    /**
     * On every show, currentStep goes back to 1 and the counters go back to 0. INVISIBLE hides the
     * views but keeps their layout space.
     */
    override fun onSceneShow() {
        currentStep = INITIAL_VALUE+1
        hitCount = 0
        missCount = 0
        noticeView.visibility = View.INVISIBLE
        effectViews.forEach {
            it.visibility = View.INVISIBLE
        }
    }

    /**
     * @param pointA 起始点
     * @param pointB 终点
     * @return 两点与水平线的夹角
     */
    fun calculateAngle(pointA: PointF, pointB: PointF): Float {
        // atan2 gives radians in -π..π, and abs of the degrees folds angles above and below the
        // horizontal into 0..180. From (0,0), a segment to (10,10) gives 45 and one to (-10,10)
        // gives 135. The mirror branch turns 135 into 45, and identical points give 0.
        val dx = pointB.x - pointA.x
        val dy = pointB.y - pointA.y
        val radians = atan2(dy, dx)
        var angle = abs(Math.toDegrees(radians.toDouble()))
        if (isRightSide.not()) {
            angle = 180.0 - angle
        }
        return angle.toFloat()
    }

    /**
     * @param pointA 任意点
     * @param pointB 任意点
     * @return true：在正确区间，false：不在正确区间
     */
    fun isWithinXThreshold(pointA: PointF, pointB: PointF): Boolean {
        // The check is strictly less, so a gap equal to xThreshold fails. Before onSceneStart sets
        // xThreshold it is 0, and every pair fails.
        return abs(pointA.x - pointB.x) < xThreshold
    }

    override fun playStartHint() {
        super.playStartHint()
        playLocalResHumanSound(drillModel, "start")
    }

    override fun playPrepareHint() {
        super.playPrepareHint()
        playLocalResDrillName(drillModel)
    }
    /**
     * The method is empty and has no super call, so the base half-time behavior does not run here.
     */
    override fun onHalfTime() {}
    override fun onElapsedSeconds(second: Int) {
        super.onElapsedSeconds(second)
        // This fires once, on the tick that reports second 29, and posts the clear task to the UI
        // thread.
        if (second == 29) {
            runOnUiThread(ClearUiTask(this, 24))
        }
    }
    override fun onPlayLottieGuideHint() {
        super.onPlayLottieGuideHint()
        runOnUiThread(
            DrillKindUiTask(this, 18)
        )
    }
    override fun readConfig() {
        // runCatching swallows parse failures and a null config, which keeps the current limits. A
        // parsed config overwrites all three fields with no range check.
        runCatching {
            gson.fromJson(drillData?.game_config, GameConfig::class.java)?.let {
                singleAngleMax = it.android_SingleAngleMax
                averageAngleMax = it.android_AverageAngleMax
                standXAmplitude = it.android_StandXAmplitude
            }
        }
    }
    @Keep
    data class GameConfig(
        val android_SingleAngleMax: Float = 25F,
        val android_AverageAngleMax: Float = 15F,
        val android_StandXAmplitude: Float = 20F
    )

    companion object {
        private const val INITIAL_VALUE = 0
    }
}

/*
 * Scores a body pose from each HumanResult and draws feedback over the scene. applyHumanResult
 * places a line image between the shoulder and buttock centres. It combines a trunk-angle score
 * and a thigh-angle score into angleHistory, and on a nonzero score it reshapes a cubic Bezier
 * from shoulder to buttock. startDrill must run first: it sets the scaled sizes the lazily built
 * views read, adds those views and stamps lastUpdateTime. endDrill and onDestroy empty sceneLayout
 * and cancel the single pose-check job.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.collection.BoundedList
import com.bravevik.app.R
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.ui.base.DelegatingActivity
import com.bravevik.app.widegt.drill.ThirdOrderBezierGradientView
import app.geometry.AppUtils
import kotlinx.coroutines.Job
import pose.EmptyPoint
import app.drill3.SitUpDrill
import app.ui.ViewUtils
import voice.DrillModel
import kotlin.math.atan2
import androidx.lifecycle.lifecycleScope

class BezierPoseDrill : SitUpDrill() {
    /**
     * Points 0 and 3 are the curve ends taken from the body. Points 1 and 2 are control points
     * derived from those ends.
     */
    val bezierPointsLazy = lazy { Array(4) { PointF() } }
    /**
     * Created on first access. Its stroke width is scaled from 20f against canvasHeight and the
     * drill orientation.
     */
    val bezierViewLazy = lazy {
        val view =
            ThirdOrderBezierGradientView(getHostActivity(this))
        view.setLayoutParams(
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        )
        view.setStrokeWidth(
            AppUtils.scalePortraitValue(
                20f,
                canvasHeight,
                drillData.orientation
            )
        )
        view.setLinearGradient(-446348308, -440343491)
        view
    }

    val hintHelperLazy = lazy {
        DrillModel(
            getHostActivity(this),
            this.drillData?.playing_type
        )
    }

    /**
     * Sized from sceneWidth and sceneHeight when first accessed, so it must not be touched before
     * startDrill sets them. The image is loaded from the hint helper's "line" resource.
     */
    val lineImageLazy = lazy {
        val lineView = ImageView(getHostActivity(this))
        val marginLayoutParams =
            ConstraintLayout.LayoutParams(sceneWidth, sceneHeight)
        marginLayoutParams.startToStart = 0
        marginLayoutParams.topToTop = 0
        lineView.setLayoutParams(marginLayoutParams)
        GlideImageUtil.loadFileWithModifiedTime(
            lineView,
            hintHelper.getResPath("line")
        )
        lineView
    }

    /**
     * Centred by constraints on all four sides and sized from modelWidth and modelHeight, which
     * must likewise be set before first access.
     */
    val modelImageLazy = lazy {
        val modelView = ImageView(getHostActivity(this))
        val marginLayoutParams =
            ConstraintLayout.LayoutParams(modelWidth, modelHeight)
        marginLayoutParams.startToStart = 0
        marginLayoutParams.endToEnd = 0
        marginLayoutParams.topToTop = 0
        marginLayoutParams.bottomToBottom = 0
        modelView.setLayoutParams(marginLayoutParams)
        GlideImageUtil.loadFileWithModifiedTime(
            modelView,
            hintHelper.getResPath("model")
        )
        modelView
    }

    private val hintHelper by hintHelperLazy
    private val lineImage by lineImageLazy
    private val modelImage by modelImageLazy
    val bezierPoints by bezierPointsLazy
    val bezierView by bezierViewLazy

    // 中心点
    val centerPointLazy = lazy { PointF() }
    private val centerPoint by centerPointLazy
    var sceneWidth: Int = 0
    var sceneHeight: Int = 0
    var modelWidth: Int = 0
    var modelHeight: Int = 0
    var strokeOffset: Int = 0
    /**
     * Stamped in startDrill. applyHumanResult measures hintTimeoutMillis from this time.
     */
    var lastUpdateTime: Long = 0L

    /**
     * Created with capacity 30. Receives each frame's finalScore from applyHumanResult.
     */
    val angleHistoryLazy = lazy { BoundedList<Int>(30) }
    private val angleHistory: BoundedList<Int> by angleHistoryLazy

    // 协程作业句柄
    var coroutineJob: Job? = null

    // 超时时间（毫秒）
    private val hintTimeoutMillis = 5000L

    override fun drawHumanAction(
        humanResult: HumanResult?,
        width: Int,
        height: Int,
        upredict: Boolean
    ): Boolean {
        // Passes this frame's result to runOnUiThread via DrillPayloadUiTask. The super call still
        // supplies the return value.
        runOnUiThread(DrillPayloadUiTask(12, this, humanResult))

        return super.drawHumanAction(humanResult, width, height, upredict)
    }

    companion object {
        const val ZERO_OFFSET = 0

        fun getHostActivity(screen: BezierPoseDrill): DelegatingActivity {
            return screen.activity
        }

        @JvmStatic
        fun applyHumanResult(screen: BezierPoseDrill, humanResult: HumanResult?) {
            // Before the drill starts, or when the result is null, nothing changes.
            if (screen.drillStarted() && humanResult != null) {
                // Missing keypoints fall back to EmptyPoint.ZERO, so the arithmetic below never
                // needs null checks.
                val handCenter = humanResult.handCenter ?: EmptyPoint.ZERO
                val shadowCenter = humanResult.shoulderCenter ?: EmptyPoint.ZERO // 肩膀中心坐标
                val buttockCenter = humanResult.buttocksCenter ?: EmptyPoint.ZERO

                // 更新贝塞尔曲线起点和终点
                screen.bezierPoints[0].set(shadowCenter.x, shadowCenter.y - screen.strokeOffset)
                // The buttock end is raised by two strokeOffsets and the shoulder end by one.
                screen.bezierPoints[3].set(buttockCenter.x, buttockCenter.y - 2 * screen.strokeOffset)

                // 计算中心点
                screen.centerPoint.x = (shadowCenter.x + buttockCenter.x) / 2f
                screen.centerPoint.y = (shadowCenter.y + buttockCenter.y) / 2f

                // 更新布局
                ViewUtils.setCenter(screen.lineImage, screen.centerPoint)

                // Mirrors the line image whenever the shoulder x is equal to or greater than the
                // buttock x.
                screen.lineImage.rotationY = if (shadowCenter.x < buttockCenter.x) {
                    0f
                } else {
                    180f
                }

                // The line image drops to half alpha while the Bezier view is visible.
                val bezierVisible = if (screen.bezierView.visibility == View.VISIBLE) 1 else 0
                screen.lineImage.alpha = if (bezierVisible == 1) {
                    0.5f
                } else {
                    1.0f
                }

                // 躯干得分
                var positiveScore = 0f

                // 计算直线方程参数 (y = kx + b)
                if (handCenter.x != buttockCenter.x) {
                    // When the hand and buttock share an x, the line has no slope. This block is
                    // then skipped, positiveScore stays 0, and finalScore is 0.
                    val slope =
                        (buttockCenter.y - handCenter.y) / (buttockCenter.x - handCenter.x)
                    val intercept = handCenter.y - slope * handCenter.x

                    // 肩部中心的 y 是否小于手与臀部连线上对应的 y
                    val isBelowLine = shadowCenter.y < slope * shadowCenter.x + intercept

                    // 计算角度
                    val angle = AppUtils.computeTriangleAngle(
                        handCenter,
                        buttockCenter,
                        shadowCenter
                    )

                    // The shoulder's side of the hand-buttock line picks the thresholds. One side
                    // gives 1.5 from 150 and 0.5 from 100; the other gives 1.5 from 120. For
                    // example, an angle of 130 scores 0.5 when isBelowLine and 1.5 otherwise.
                    if (isBelowLine) {
                        positiveScore = when {
                            angle >= 150 -> 1.5f
                            angle >= 100 -> 0.5f
                            else -> 0f
                        }
                    } else {
                        positiveScore = if (angle >= 120) {
                            1.5f
                        } else {
                            0f
                        }
                    }
                }

                // 获取关键点
                val buttockPoint = humanResult.buttocksCenter ?: EmptyPoint.ZERO
                val kneePoint = humanResult.kneeCenter ?: EmptyPoint.ZERO

                // atan2 of the buttock-to-knee vector, in degrees within -180..180. For example, a
                // knee on the same x with a larger y gives 90.
                val thighAngle = Math.toDegrees(
                    atan2(
                        (kneePoint.y - buttockPoint.y).toDouble(),
                        (kneePoint.x - buttockPoint.x).toDouble()
                    ).toFloat().toDouble()
                )

                // 大腿角度得分
                var secondScore = 0f
                // Both ranges include 110, and the first branch takes it, scoring 1.5. For
                // example, 120 scores 0.5, while 60 or 140 score 0.
                if (thighAngle in 70.0..110.0) {
                    secondScore = 1.5f
                } else if (thighAngle in 110.0..135.0) {
                    secondScore = 0.5f
                } else {
                    secondScore = 0f
                }

                // 最终评分计算
                val finalScore = if (positiveScore > 0 && secondScore > 0) {
                    // 两项得分均为正时取其和
                    (positiveScore + secondScore).toInt()
                } else {
                    // If either part is 0, the total is 0. Otherwise the sum is truncated: 1.5+1.5
                    // gives 3, 1.5+0.5 gives 2, and 0.5+0.5 gives 1.
                    0
                }

                // 记录动作史
                screen.angleHistory.add(finalScore)

                // 启动协程
                if (screen.coroutineJob == null) {
                    // Launched only while coroutineJob is null, and the block runs only while the
                    // activity is at least resumed. endDrill and onDestroy reset the field, so a
                    // later frame can launch a new job.
                    screen.coroutineJob = screen.activity.lifecycleScope.launchWhenResumed {
                        PoseCheckCoroutine(screen).invoke(this)
                    }
                }

                // 训练开始超过提示时长后显示示范图
                val currentTime = SystemClock.uptimeMillis()
                // For example, with startDrill at 10000 ms and a frame at 15200 ms, 5200 >= 5000,
                // so the model image becomes VISIBLE.
                screen.modelImage.visibility =
                    if (currentTime - screen.lastUpdateTime >= screen.hintTimeoutMillis) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // 评分非零时更新曲线控制点
                if (finalScore != ZERO_OFFSET) {
                    // Each control point sits a third of the way in from its end, at that end's y.
                    // For example, ends at x 100 and 400 give an offset of 100 and controls at x
                    // 200 and 300. A zero score leaves the previous curve in place.
                    val controlOffset = (screen.bezierPoints[3].x - screen.bezierPoints[0].x) / 3f

                    screen.bezierPoints[1].set(
                        screen.bezierPoints[0].x + controlOffset,
                        screen.bezierPoints[0].y
                    )
                    screen.bezierPoints[2].set(
                        screen.bezierPoints[3].x - controlOffset,
                        screen.bezierPoints[3].y
                    )

                    screen.bezierView.setPoints(
                        screen.bezierPoints[0],
                        screen.bezierPoints[1],
                        screen.bezierPoints[2],
                        screen.bezierPoints[3]
                    )

                }

            }
        }
    }

    /**
     * Emptying sceneLayout means the indexOfChild checks in a later startDrill find nothing, so
     * the views are added again.
     */
    override fun endDrill() {
        super.endDrill()

        sceneLayout.removeAllViews()

        coroutineJob?.cancel()
        coroutineJob = null
    }

    /**
     * Performs the same cleanup as endDrill, so destruction also removes the views and cancels the
     * pose job.
     */
    override fun onDestroy() {
        super.onDestroy()

        sceneLayout.removeAllViews()

        coroutineJob?.cancel()
        coroutineJob = null
    }

    override fun playPrepareHint() {
        super.playPrepareHint()

        playLocalResDrillName(hintHelper)
    }

    override fun startAlign() {
        super.startAlign()

        preAlignView.setAlignBody(R.drawable.drill_action_white_low_back_knee)

    }

    override fun startDrill() {
        super.startDrill()

        // Every size is scaled from a fixed value against canvasHeight and orientation. Setting
        // them here, before the addView calls below, is what gives the lazy views their sizes.
        sceneWidth = AppUtils.scalePortraitValue(
            670f,
            canvasHeight,
            drillData?.orientation
        ).toInt()
        sceneHeight = AppUtils.scalePortraitValue(
            387f,
            canvasHeight,
            drillData?.orientation
        ).toInt()
        modelWidth = AppUtils.scalePortraitValue(
            529f,
            canvasHeight,
            drillData?.orientation
        ).toInt()
        modelHeight = AppUtils.scalePortraitValue(
            375f,
            canvasHeight,
            drillData?.orientation
        ).toInt()
        strokeOffset = AppUtils.scalePortraitValue(
            20f,
            canvasHeight,
            drillData?.orientation
        ).toInt()

        // First access here creates each lazy view. The checks stop a view being added twice,
        // which would throw, because a view can have only one parent.
        if (sceneLayout.indexOfChild(bezierView) == -1) {
            sceneLayout.addView(bezierView)
        }
        if (sceneLayout.indexOfChild(lineImage) == -1) {
            sceneLayout.addView(lineImage)
        }
        if (sceneLayout.indexOfChild(modelImage) == -1) {
            sceneLayout.addView(modelImage)
        }

        // The curve starts hidden but still takes up layout space. The model image stays out of
        // layout until the hint timeout passes.
        bezierView.visibility = View.INVISIBLE
        modelImage.visibility = View.GONE

        // 记录训练开始时间
        lastUpdateTime = SystemClock.uptimeMillis()

        playLocalResHumanSound(hintHelper, "start")
    }
}

/*
 * Judges a side-lunge stretch from per-frame pose results, using the left leg while isForward is
 * true and the right leg otherwise. onDrillResult first checks that the leg is straight and then
 * checks how far the foot-to-buttocks line tilts from horizontal. Each verdict goes into
 * pointQueue, and a 600 ms batch job then scores the queue in evaluateResults. If the batch
 * passes, the result is handled; if it fails, a demo animation is shown. Three job fields
 * (hideDemoJob, warningJob, failJob) are null when idle, and endDrill cancels all of them before
 * the base teardown.
 */
package com.bravevik.app.ui.drill

import android.animation.ObjectAnimator
import android.graphics.PointF
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.geometry.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.isActive
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pose.EmptyPoint

class StretchSideLungeActivity : StretchDrillBase() {

    @Keep
    data class GameConfig(
        var circleMoveTime: Float = 2f
    )

    // 示范动画尺寸
    private var lottieWidth2 = 0 // 示范动画宽度
    private var lottieHeight2 = 0 // 示范动画高度
    /**
     * Runs the three-step stretch hint after a too-shallow lunge; while it is non-null, no new
     * hint run starts.
     */
    var warningJob: Job? = null
    /**
     * Shows the demo after a failed batch. It stays set after its block finishes, so later
     * failures do not show the demo again until hideLottieDemo or endDrill clears it.
     */
    var failJob: Job? = null
    /**
     * With targetAngle 180, this tolerance makes the straight-leg window in onDrillResult 160 (180
     * - 40/2) up to, but not including, 180.
     */
    private val angleTolerance = 40
    private val targetAngle = 180
    private val upperThreshold = 70 //脚到臀部连线与水平方向夹角的上限
    private val lowerThreshold = 30 //脚到臀部连线与水平方向夹角的下限

    // The pending 600 ms batch that judges the queued results; null while none is waiting.
    private var hideDemoJob: Job? = null

    /**
     * Queues one frame's verdict. A passing frame hides the demo at once, but the batch is scored
     * only after the pending delay.
     */
    private fun recordCheckResult(result: Boolean) {
        pointQueue.add(result)
        if (result && lottieDemo.getVisibility() == View.VISIBLE) {
            hideLottieDemo()
        }
        // While a batch is waiting, new results only join the queue, so one evaluation covers
        // every frame from the 600 ms window.
        if (hideDemoJob != null) {
            //任务未完成,后面的数据先存起来,让它留在队里
        } else {
            //延迟600毫秒后汇总这段时间的判定结果
            hideDemoJob = activity.lifecycleScope.launch {
                delay(600)
                evaluateResults()
                hideDemoJob = null
            }
        }
    }

    /**
     * The pass ratio must be strictly above 0.7. For example, 8 passes out of 10 gives 0.8 and
     * succeeds, while 7 out of 10 gives exactly 0.7 and fails.
     */
    private fun evaluateResults() {
        if (pointQueue.size != 0) {
            val size = pointQueue.size
            var count = 0
            for (result in pointQueue) {
                if (result) {
                    count++
                }
            }
            val coins = count / size.toFloat()
            //合格的百分比
            if (coins > 0.7f) {
                // With no current humanResult, the method returns before the queue is cleared, so
                // these results are scored again with the next batch.
                val hr = humanResult ?: return
                playStretchAnimation(true)
                hideLottieDemo()
                handleResult(hr)
                // The queue is cleared only on success. After a failure the old verdicts stay and
                // count toward later ratios.
                pointQueue.clear()
            } else {
                lastHitTime = -1
                playStretchAnimation(false)
                if (failJob == null) {
                    failJob = activity.lifecycleScope.launch {
                        // The endless emitter is cut to one value by take(1), so the block runs
                        // once. Emission happens on Default, and view work is switched to Main.
                        flow<Boolean> {
                            while (currentCoroutineContext().isActive) {
                                emit(true)
                            }
                        }.take(1).flowOn(Dispatchers.Default).collect {
                            withContext(Dispatchers.Main) {
                                val offsetXStart = getCanvasWidth() / 2.8f
                                val offsetYStart = getCanvasHeight() / 14f
                                // Sets the frame bounds directly. The left edge becomes minus
                                // canvasWidth/2.8, and the right edge moves in by the same amount;
                                // the top becomes canvasHeight/14, and the bottom moves down by
                                // it. On a 1280x720 canvas this is 457 and 51.
                                lottieDemo.setLeft(-offsetXStart.toInt())
                                lottieDemo.setRight(lottieDemo.getRight() - offsetXStart.toInt())
                                lottieDemo.setTop(offsetYStart.toInt())
                                lottieDemo.setBottom(lottieDemo.getBottom() + offsetYStart.toInt())

                                lottieDemo.cancelAnimation()
                                lottieDemo.setVisibility(View.VISIBLE)
                                if (isForward) {
                                    lottieDemo.setTranslationX(0f)
                                    lottieDemo.setScaleX(1f)
                                } else {
                                    // For the other direction the demo is mirrored with scaleX -1
                                    // and shifted by half of its width (lottieWidth2).
                                    lottieDemo.setTranslationX(lottieWidth2 * 0.5f)
                                    lottieDemo.setScaleX(-1f)
                                }
                                // ObjectAnimator with a single value animates translationX from
                                // its current value, which is 0 or half the width, to 20% of the
                                // canvas width, for example 256 on a 1280-wide canvas.
                                val circleLeft =
                                    (getCanvasWidth() * 0.2f).toInt()
                                ObjectAnimator.ofFloat(
                                    lottieDemo,
                                    "translationX",
                                    circleLeft.toFloat()
                                ).start()
                            }

                            // Showing the demo stops any stretch hint still running.
                            warningJob?.cancel()
                            warningJob = null
                        }
                    }
                }
            }
        }
    }

    /**
     * Clearing failJob here lets the next failed batch show the demo again.
     */
    private fun hideLottieDemo() {
        if (failJob != null) {
            failJob?.cancel()
            failJob = null
        }
        lottieDemo.setVisibility(View.GONE)
    }

    override fun readConfig() {
        try {
            // The parsed config is not used afterward. Parse errors are only logged and never
            // rethrown.
            val config = gson.fromJson(drillData.game_config, GameConfig::class.java)
        } catch (e: Throwable) {
            LogUtils.errorWithThrowable(
                StretchSideLungeActivity::class.java.getCanonicalName(),
                "initAlgInfo: ",
                e
            )
        }
    }

    /**
     * Created on first access, so the layout params take whatever lottieWidth2 and lottieHeight2
     * hold at that moment. Constraining all four edges to the parent centres it.
     */
    val lottieDemo: LottieAnimationView by lazy {
        val lottieView = LottieAnimationView(activity)
        lottieView.setAnimation("lottie/stretch_side_lunge/demo.json")
        val layoutParams = ConstraintLayout.LayoutParams(lottieWidth2, lottieHeight2)
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lottieView.setLayoutParams(layoutParams)
        lottieView.setVisibility(View.GONE)
        lottieView
    }

    override fun onSceneReady() {
        super.onSceneReady()
        // The check keeps repeated scene-ready calls from adding or registering the demo twice.
        if (lottieForeLayout.indexOfChild(lottieDemo) == -1) {  //-1表示不存在
            lottieForeLayout.addView(lottieDemo)
            lottieFore.add(lottieDemo)
        }
    }

    override fun onSceneStart() {
        super.onSceneStart()
        // Sizes the demo at about half of each canvas dimension, truncated to whole pixels.
        lottieWidth2 = (getCanvasWidth() * 0.49925038f).toInt()
        lottieHeight2 = (getCanvasHeight() * 0.49866667f).toInt()
    }

    /**
     * Falls back to EmptyPoint when the pose has no buttocks point for the active side.
     */
    override fun getTargetPoint(hr: HumanResult): PointF {
        val buttocks = if (isForward) {
            hr.getBodyPoint(HumanResult.BodyIndex.left_buttocks) ?: EmptyPoint.point
        } else {
            hr.getBodyPoint(HumanResult.BodyIndex.right_buttocks) ?: EmptyPoint.point
        }
        return buttocks
    }

    override fun onDrillResult(hr: HumanResult) {
        val foot = if (isForward) {
            hr.getBodyPoint(HumanResult.BodyIndex.left_foot) ?: EmptyPoint.point
        } else {
            hr.getBodyPoint(HumanResult.BodyIndex.right_foot) ?: EmptyPoint.point
        }

        val knee = if (isForward) {
            hr.getBodyPoint(HumanResult.BodyIndex.left_knee) ?: EmptyPoint.point
        } else {
            hr.getBodyPoint(HumanResult.BodyIndex.right_knee) ?: EmptyPoint.point
        }

        val buttocks = if (isForward) {
            hr.getBodyPoint(HumanResult.BodyIndex.left_buttocks) ?: EmptyPoint.point
        } else {
            hr.getBodyPoint(HumanResult.BodyIndex.right_buttocks) ?: EmptyPoint.point
        }

        animateLottieTo(foot, knee)
        val kneeAngle = AppUtils.computeTriangleAngle(foot, buttocks, knee)
        val kneeAngleMin =
            if (targetAngle - angleTolerance / 2 <= 0) {
                0.0
            } else {
                (targetAngle - angleTolerance / 2).toDouble()
            }
        // With the current constants, 180 + 20 is not below 180, so the upper bound is 180.0.
        // Because the window is half-open, exactly 180 does not count as straight.
        val kneeAngleMax = if (targetAngle + angleTolerance / 2 < 180) {
            targetAngle + angleTolerance.toDouble()
        } else {
            180.0
        }
        if (kneeAngle in kneeAngleMin..<kneeAngleMax) {
            /*腿部伸直后再检查脚到臀部连线与水平方向的夹角*/
            val foot2 = if (isForward) {
                hr.getBodyPoint(HumanResult.BodyIndex.left_foot) ?: EmptyPoint.point
            } else {
                hr.getBodyPoint(HumanResult.BodyIndex.right_foot) ?: EmptyPoint.point
            }
            val buttocks = if (isForward) {
                hr.getBodyPoint(HumanResult.BodyIndex.left_buttocks) ?: EmptyPoint.point
            } else {
                hr.getBodyPoint(HumanResult.BodyIndex.right_buttocks) ?: EmptyPoint.point
            }

            // tempPoint lies 500 px from the foot on the same row, to the right when forward and
            // to the left otherwise. This gives the foot-to-tempPoint side a horizontal direction
            // for the second angle.
            tempPoint.x = if (isForward) {
                foot2.x + 500
            } else {
                foot2.x - 500
            }
            tempPoint.y = foot2.y

            val kneeAngle2 = AppUtils.computeTriangleAngle(buttocks, tempPoint, foot2)
            // A hint starts only when the tilt is below 30 and no hint is already running.
            // stretchHintCoroutine runs three times on Main before warningJob is cleared.
            if (kneeAngle2 < lowerThreshold && warningJob == null) {
                warningJob = activity.lifecycleScope.launch {
                    flow<Boolean> {
                        while (currentCoroutineContext().isActive) {
                            emit(true)
                        }
                    }.take(3).flowOn(Dispatchers.Default).collect {
                        withContext(Dispatchers.Main) {
                            stretchHintCoroutine()
                        }
                    }

                    warningJob?.cancel()
                    warningJob = null
                }
            }

            // A frame passes when the tilt is at least 30 and below 70. For example, 45 passes, 70
            // fails, and 25 fails and also triggers the hint.
            recordCheckResult(kneeAngle2 in lowerThreshold.toDouble()..<upperThreshold.toDouble())
        } else {
            // This branch is reached only when kneeAngle is outside the window, so the recorded
            // value is always false.
            recordCheckResult(kneeAngle in kneeAngleMin..<kneeAngleMax)
        }
    }

    /**
     * Resets per-scene state and always starts with the left-side (forward) direction.
     */
    override fun onSceneShow() {
        lastHitTime = -1
        hintPlayed = false
        hasStarted = false
        isForward = true
    }

    /**
     * The pending jobs are cancelled before super.endDrill so no pending coroutine changes the demo
     * view afterwards.
     */
    override fun endDrill() {
        // The pending batch is cancelled first so evaluateResults cannot run after teardown.
        hideDemoJob?.cancel()
        hideDemoJob = null
        if (warningJob != null) {
            warningJob?.cancel()
            warningJob = null
        }
        if (failJob != null) {
            failJob?.cancel()
            failJob = null
        }
        lottieView.cancelAnimation()
        lottieDemo.cancelAnimation()
        super.endDrill()
    }

    override fun startDrill() {
        super.startDrill()
        lottieView.setVisibility(View.VISIBLE)
        lottieView.playAnimation()
    }

    /**
     * Anchors the move-back icon to the parent bottom instead of below another view. The align
     * image then fills the parent, inset 42 dp at the sides and 25 dp at the top and bottom, with
     * the large align body image.
     */
    override fun startAlign() {
        super.startAlign()
        val layoutParams: ConstraintLayout.LayoutParams =
            preAlignView.getIvMoveBack()
                .getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
        preAlignView.setIvMoveBack(layoutParams)
        val layoutParams2: ConstraintLayout.LayoutParams =
            preAlignView.getIvAlign()
                .getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams2.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams2.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams2.setMarginStart(dpToPx(42.0f))
        layoutParams2.setMarginEnd(dpToPx(42.0f))
        layoutParams2.topMargin = dpToPx(25.0f)
        layoutParams2.bottomMargin = dpToPx(25.0f)
        preAlignView.setAlignBody(layoutParams2)
        preAlignView?.setAlignBody(R.raw.bmp_5_1_align_large)
    }

    override fun toggleDirection() {
        super.toggleDirection()
        // After the side changes, the demo is hidden and failJob is cleared, so a failure on the
        // new side shows the demo again.
        hideLottieDemo()
    }

    companion object {
        const val STATE_IDLE2 = 0
    }
}

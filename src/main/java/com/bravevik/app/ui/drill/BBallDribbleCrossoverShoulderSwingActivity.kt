/*
 * Runs a dribble crossover shoulder-swing basketball drill. Each pose frame checks that the feet
 * straddle the screen centre and that the active shoulder has crossed to the far side; a hit
 * scores 8. A hit counts only within 1 s of the last frame that passed the body-and-ball check.
 * startDrill adds the hint images and shoulder Lottie and launches guideBlock, which reveals a
 * hand icon after 5 s. Each hit plays the Lottie and restarts that guide job. endDrill cancels the
 * job and removes the views.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.drill3.BasketballStandingDrill
import app.camera5.CameraRenderer
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import app.detect.BasketballHintHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.geometry.AppUtils

/**
 * 运球-跨步摇肩
 */

class BBallDribbleCrossoverShoulderSwingActivity : BasketballStandingDrill() {

    // 开始时引导图片
    val startHintImage by lazy {
        // Centred horizontally at the bottom of the scene.
        ImageView(activity).apply {
            setImageResource(R.drawable.icon_drill_ball_hint)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
                .also {
                    it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
        }
    }

    // 左侧引导图片
    val leftHintImage by lazy {
        ImageView(activity).apply {
            setImageResource(R.drawable.icon_hand_left)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
                .also {
                    it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    // Being lazy, canvasWidth is read on first use in startDrill; with a width of
                    // 1080 the margin is 270 px from the left edge.
                    it.marginStart = canvasWidth / 4
                }
        }
    }

    // 右侧引导图片
    val rightHintImage by lazy {
        ImageView(activity).apply {
            setImageResource(R.drawable.icon_hand_right)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
                .also {
                    it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    // Mirrors leftHintImage: a quarter of the canvas width in from the right edge.
                    it.marginEnd = canvasWidth / 4
                }
        }
    }


    // 每一轮出现的图标
    val hiddenImage by lazy {
        // Starts GONE; only guideBlock shows it and sets its x, and each hit hides it again.
        ImageView(activity).apply {
            visibility = View.GONE
            setImageResource(R.drawable.icon_hand)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
                .also {
                    it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
        }
    }


    // 摇肩动画
    val shoulderLottie by lazy {
        LottieAnimationView(activity).apply {
            setAnimation("lottie/shoulder_swing/data.json")
            setImageAssetsFolder("lottie/shoulder_swing/images")
            // The size is scaled from 140 against the canvas height and drill orientation, and
            // used for both width and height, so the view is square.
            val size =
                AppUtils.scalePortraitValue(140.0f, canvasHeight.toFloat(), drillData?.orientation).toInt()
            layoutParams = ConstraintLayout.LayoutParams(
                size,
                size,
            )
            addAnimatorListener(ArrowRotateEndListener(this, this@BBallDribbleCrossoverShoulderSwingActivity))
        }
    }


    // 当前引导
    private var pendingJob: Job? = null

    companion object {
        /** Static entry for the posted frame task: the hit handling of [drill]. */
        @JvmStatic
        fun handleShoulderHit(drill: BBallDribbleCrossoverShoulderSwingActivity, point: PointF) = drill.handleShoulderHit(point)

        /**
         * Because leftSideActive is set from DEFAULT_VALUE == 0, a value of 0 makes the drill
         * start with the left shoulder active.
         */
        const val DEFAULT_VALUE = 0
    }

    // 上一次人体在画面内且稳定的时间
    private var lastPoseHitTime = 0L

    // 左右
    internal var leftSideActive = DEFAULT_VALUE == 0


    /**
     * Ball tracking is needed because a hit also requires BasketballHintHelper.hasBall().
     */
    override fun getDetectMode(): CameraRenderer.TrackMode = CameraRenderer.TrackMode.bodyAndBall

    override fun initData(savedInstanceState: Bundle?) {
        playStartSound = true
        super.initData(savedInstanceState)
    }

    override fun startDrill() {
        super.startDrill()
        applicationContext.run {
            BasketballHintHelper.setBallVisible(ball_visible)
        }
        // The side is reset on every start; the Lottie is rotated 180 degrees to face the right
        // side.
        leftSideActive = DEFAULT_VALUE == 0
        shoulderLottie.rotation = if (leftSideActive) 0f else 180f
        sceneLayout.addView(startHintImage)
        sceneLayout.addView(leftHintImage)
        sceneLayout.addView(rightHintImage)
        sceneLayout.addView(hiddenImage)
        lottieForeLayout.addView(shoulderLottie)
        lottieFore.add(shoulderLottie)
        // launchWhenResumed runs the block only while the lifecycle is at least RESUMED. The Job
        // is kept so a hit or endDrill can cancel it.
        pendingJob = activity.lifecycleScope.launchWhenResumed(guideBlock)
    }

    /**
     * Waits 5 s, then places the icon at the left edge or flush with the right edge. With a canvas
     * width of 1080 and an icon width of 120, that is x = 960, rotated 180 degrees.
     */
    private val guideBlock: suspend CoroutineScope.() -> Unit = {
        delay(5_000L)
        hiddenImage.visibility = View.VISIBLE
        hiddenImage.x =
            if (leftSideActive) 0f else (canvasWidth - hiddenImage.drawable.intrinsicWidth).toFloat()
        hiddenImage.rotation = if (leftSideActive) 0f else 180f
    }


    override fun drawHumanAction(
        humanResult: HumanResult?,
        width: Int,
        height: Int,
        mirrored: Boolean
    ): Boolean {
        if (drillStarted() && humanResult != null) {

            // A missing foot defaults to x = 0, which counts as left of centre.
            val lfX = humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot)?.x ?: 0f
            val rfX = humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot)?.x ?: 0f

            // Integer division gives the centre line; at a width of 1080 it is 540, so a left foot
            // at 400 and a right foot at 700 count as crossed.
            val crossFoot = lfX < (canvasWidth / 2) && rfX > (canvasWidth / 2)

            runOnUiThread(ImageToggleRunnable(this, crossFoot, 0))

            if (BasketballHintHelper.check(
                    humanResult.box,
                    humanResult.bodyKeyPoints
                ) && BasketballHintHelper.hasBall()
            ) {
                // Only a frame that passes the helper check with a ball present refreshes this
                // stamp; the hit tests below require it to be under 1000 ms old.
                lastPoseHitTime = System.currentTimeMillis()
            }

            val lsPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder)
            val lsX = lsPoint?.x ?: 0f
            val lsY = lsPoint?.y ?: 0f

            val rsPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder)
            val rsX = rsPoint?.x ?: 0f
            val rsY = rsPoint?.y ?: 0f

            // The left shoulder is tracked while leftSideActive is true, otherwise the right. A
            // missing point falls back to (0, 0).
            val x = if (!leftSideActive) rsX else lsX
            val y = if (!leftSideActive) rsY else lsY

            runOnUiThread(DrillViewLayouter(this, y, x, 0))

            // Both shoulders must be detected and the feet must be crossed before either side can
            // score.
            if (lsPoint != null && rsPoint != null && crossFoot) {
                // Right-side case: the left shoulder has swung past centre, for example 600 > 540.
                // The hit is shown at the right shoulder, and the isAnimating check stops a second
                // score while the previous hit's Lottie plays.
                if (lsPoint.x > canvasWidth / 2) {
                    if (System.currentTimeMillis() - lastPoseHitTime < 1000 && !leftSideActive && !shoulderLottie.isAnimating) {
                        runOnUiThread { handleShoulderHit(rsPoint) }
                    }
                }

                // Left-side case, mirrored: the right shoulder is left of centre and the hit is
                // shown at the left shoulder.
                if (rsPoint.x < canvasWidth / 2) {
                    if (System.currentTimeMillis() - lastPoseHitTime < 1000 && leftSideActive && !shoulderLottie.isAnimating) {
                        runOnUiThread { handleShoulderHit(lsPoint) }
                    }
                }
            }
        }
        return super.drawHumanAction(humanResult, width, height, mirrored)
    }

    private fun handleShoulderHit(point: PointF) {
        // The same 8 is passed to onHit and showScoreAnim so the recorded and displayed scores
        // match.
        onHit(false, 8)
        refreshDrillScore()
        playSuccessSound()
        showScoreAnim(
            8,
            point,
            true
        )

        shoulderLottie.playAnimation()
        // The old guide job is cancelled and the icon hidden, so the 5 s countdown restarts from
        // this hit.
        pendingJob?.cancel()
        hiddenImage.visibility = View.GONE
        pendingJob = activity.lifecycleScope.launchWhenResumed(guideBlock)
    }

    override fun endDrill() {
        super.endDrill()
        // Cancelling the job stops a pending guideBlock from changing hiddenImage after the drill
        // has ended.
        pendingJob?.cancel()
        sceneLayout.removeView(startHintImage)
        sceneLayout.removeView(leftHintImage)
        sceneLayout.removeView(rightHintImage)
        sceneLayout.removeView(hiddenImage)
        lottieForeLayout.removeView(shoulderLottie)
    }
}

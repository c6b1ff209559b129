/*
 * Counts jumps in a DribbleDrill by watching vertical waves of the body center and of both knees.
 * Each frame feeds the pose to three WaveDetect instances and keeps the latest wave from each. A
 * jump counts when all three waves start within one second of each other, both knee waves are
 * taller than 1.2 times the body wave, and a hand is near the ball. A counted jump clears all
 * three stored waves and plays the ball's fade, then its bounce. The ball view is added in
 * initScene and sized in startDrill.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.model.Drill
import debug.DebugConfig
import app.drill3.DribbleDrill
import kotlin.math.abs
import kotlin.math.min

class WaveJumpDrill : DribbleDrill() {

    /**
     * These hold the latest wave found by each detector and keep it across frames until a jump is
     * counted. Null means no wave since the start or since the last count.
     */
    private var bodyWaveInfo: WaveDetect.WaveInfo? = null
    private var leftKneeWaveInfo: WaveDetect.WaveInfo? = null
    private var rightKneeWaveInfo: WaveDetect.WaveInfo? = null

    // 添加小球的ImageView
    private val ballImageView: ImageView by lazy {
        ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(com.bravevik.app.R.mipmap.drill_drawjelly_thingpic)
        }
    }

    // 渐隐+缩放动画
    private val fadeOutAnimator: AnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(ballImageView, View.ALPHA, 1f, 0f).setDuration(300),
                ObjectAnimator.ofFloat(ballImageView, View.SCALE_X, 1f, 1.2f).setDuration(300),
                ObjectAnimator.ofFloat(ballImageView, View.SCALE_Y, 1f, 1.2f).setDuration(300)
            )
            addListener(WaveJumpFadeEndListener(fadeEndListener))
        }
    }

    /**
     * fadeOutAnimator is lazy, so this lambda is already assigned by the time that animator is
     * first built and wraps it. The lambda restores the alpha that the fade left at 0, then
     * bounces the ball in again.
     */
    private val fadeEndListener: (Animator) -> Unit = {
        ballImageView.alpha = 1f
        ballImageView.setImageResource(com.bravevik.app.R.mipmap.drill_drawjelly_thingpic)
        scaleBounceAnimator.start()
    }

    // 缩放弹跳动画
    private val scaleBounceAnimator: AnimatorSet by lazy {
        // The bounce grows the ball from 0.8 to full scale over 300 ms, and the overshoot makes it
        // briefly pass full size.
        AnimatorSet().apply {
            val scaleX = ObjectAnimator.ofFloat(ballImageView, View.SCALE_X, 0.8f, 1f).apply {
                interpolator = OvershootInterpolator()
                duration = 300
            }
            val scaleY = ObjectAnimator.ofFloat(ballImageView, View.SCALE_Y, 0.8f, 1f).apply {
                interpolator = OvershootInterpolator()
                duration = 300
            }
            playTogether(scaleX, scaleY)
        }
    }

    /**
     * This zero offset is passed to the debug wave drawing.
     */
    private val zeroPoint: PointF by lazy { PointF(0f, 0f) }

    class BodyCenterWaveConfig : Drill.WaveConfig() {
        /**
         * Each config reads the vertical coordinate of one point. It gives null when there is no
         * result or no point.
         */
        override fun getWaveValue(humanResult: HumanResult?): Float? = humanResult?.bodyCenter?.y
    }

    class LeftKneeWaveConfig : Drill.WaveConfig() {
        override fun getWaveValue(humanResult: HumanResult?): Float? = humanResult?.getBodyPoint(HumanResult.BodyIndex.left_knee)?.y
    }

    class RightKneeWaveConfig : Drill.WaveConfig() {
        override fun getWaveValue(humanResult: HumanResult?): Float? = humanResult?.getBodyPoint(HumanResult.BodyIndex.right_knee)?.y
    }

    /**
     * The body-center detector uses a ratio of 0.15, and the two knee detectors use 0.25.
     */
    private val bodyWaveDetect: WaveDetect = WaveDetect(BodyCenterWaveConfig().setWave_body_ratio(0.15f))

    private val leftKneeWaveDetect: WaveDetect = WaveDetect(LeftKneeWaveConfig().setWave_body_ratio(0.25f))

    private val rightKneeWaveDetect: WaveDetect = WaveDetect(RightKneeWaveConfig().setWave_body_ratio(0.25f))



    override fun drawHumanAction(humanResult: HumanResult?, width: Int, height: Int, inverted: Boolean): Boolean {
        if (drillActive && humanResult != null) { // isFirstDrawHuman -> drillActive (as WaveLiftDrill)
            detectDribbleBall(humanResult)
            bodyWaveDetect.add(humanResult)
            leftKneeWaveDetect.add(humanResult)
            rightKneeWaveDetect.add(humanResult)
            // A null from isWave leaves the earlier stored wave in place, so waves found on
            // different frames can still be matched.
            val bodyWaveInfo = bodyWaveDetect.isWave()
            val leftKneeWaveInfo = leftKneeWaveDetect.isWave()
            val rightKneeWaveInfo = rightKneeWaveDetect.isWave()
            if (bodyWaveInfo != null) {
                this.bodyWaveInfo = bodyWaveInfo
            }
            if (rightKneeWaveInfo != null) {
                this.rightKneeWaveInfo = rightKneeWaveInfo
            }
            if (leftKneeWaveInfo != null) {
                this.leftKneeWaveInfo = leftKneeWaveInfo
            }

            // 使用最近一次检测到的波形进行比较
            val lastBodyWave = this.bodyWaveInfo
            val lastLeftKneeWave = this.leftKneeWaveInfo
            val lastRightKneeWave = this.rightKneeWaveInfo
            // Start times of 5000, 5400 and 4700 ms are all within 1000 ms of the body wave, so
            // they pass. A left knee start of 6100 would fail.
            if (lastBodyWave != null && lastLeftKneeWave != null && lastRightKneeWave != null && abs(lastBodyWave.firstInfo.startMills - lastLeftKneeWave.firstInfo.startMills) < 1_000L && abs(lastBodyWave.firstInfo.startMills - lastRightKneeWave.firstInfo.startMills) < 1_000L) {
                val minBodySpace = lastBodyWave.firstInfo?.getWaveHeight(bodyWaveDetect.getConfig()) ?: 0f
                // A body wave height of 50 gives a minimum of 60. Knee heights of 65 and 70 pass;
                // 55 does not.
                val minSpace = minBodySpace * 1.2
                val curLeftKneeSpace = lastLeftKneeWave.firstInfo?.getWaveHeight(leftKneeWaveDetect.getConfig()) ?: 0f
                val curRightKneeSpace = lastRightKneeWave.firstInfo?.getWaveHeight(rightKneeWaveDetect.getConfig()) ?: 0f
                if (curLeftKneeSpace > minSpace && curRightKneeSpace > minSpace && isHandNearBall(humanResult)) {
                    // Clearing all three makes the next jump need fresh waves, so the same waves
                    // cannot count twice.
                    this.bodyWaveInfo = null
                    this.leftKneeWaveInfo = null
                    this.rightKneeWaveInfo = null
                    // The hit and the animation, which touch views, are posted through
                    // runOnUiThread.
                    runOnUiThread {
                        onHit(false, 1)
                        val scoreView = ballImageView // written from callers: the ball fades out and bounces back
                        scoreView?.let {
                            fadeOutAnimator.start()
                        }
                    }
                }
            }

            // These calls get this frame's local results, which may be null, not the stored waves.
            if (DebugConfig.isDebug() && showPoints) {
                drawDetectView.drawWave(bodyWaveDetect, bodyWaveInfo, zeroPoint, true)
                drawDetectView.drawWave(leftKneeWaveDetect, leftKneeWaveInfo, zeroPoint, true)
                drawDetectView.drawWave(rightKneeWaveDetect, rightKneeWaveInfo, zeroPoint, true)
            }
        }
        return super.drawHumanAction(humanResult, width, height, inverted)
    }

    override fun initScene() {
        super.initScene()
        // The index check keeps the ball from being added twice if initScene runs again. The ball
        // sits wrap-sized, 20 dp above the parent's bottom.
        if (sceneLayout.indexOfChild(ballImageView) == -1) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(sceneLayout)
            constraintSet.constrainWidth(ballImageView.id, ConstraintSet.WRAP_CONTENT)
            constraintSet.constrainHeight(ballImageView.id, ConstraintSet.WRAP_CONTENT)
            constraintSet.setHorizontalChainStyle(ballImageView.id, ConstraintSet.CHAIN_SPREAD)
            constraintSet.connect(ballImageView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPx(20f)) // 与父布局底部对齐
            sceneLayout.addView(ballImageView)
            TransitionManager.beginDelayedTransition(sceneLayout, null)
            constraintSet.applyTo(sceneLayout)
        }
    }

    override fun startDrill() {
        super.startDrill()
        // 根据画布尺寸计算球的大小
        val baseSize = min(getCanvasHeight(), getCanvasWidth()) - dpToPx(120f)
        val ballSize = if (getCanvasWidth() >= getCanvasHeight()) {
            baseSize * 9 / 16
        } else {
            baseSize
        }
        
        // 使用ConstraintSet来动态调整图片大小
        val constraintSet = ConstraintSet()
        constraintSet.clone(sceneLayout)
        constraintSet.constrainWidth(ballImageView.id, ballSize)
        constraintSet.constrainHeight(ballImageView.id, ballSize)
        
        TransitionManager.beginDelayedTransition(sceneLayout, null)
        constraintSet.applyTo(sceneLayout)
        
        // The bounce makes the newly sized ball pop in when the drill starts.
        scaleBounceAnimator.start()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}

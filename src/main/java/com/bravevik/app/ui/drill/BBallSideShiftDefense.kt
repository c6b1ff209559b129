/*
 * Runs a side-to-side hand drill. A hand icon sits at one screen edge, and a target icon follows
 * one of the player's hands across the middle half of the screen while that hand is above the
 * neck. startDrill adds the views and starts a job that plays a reminder sound every four seconds.
 * drawHumanAction runs for each pose result: it restarts that countdown whenever the hand is
 * raised and posts work to the UI thread. endDrill cancels the job and removes the views, and each
 * finished hit animation calls toggleHandSide to move the hand icon to the other edge.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import tasks.IndexedUiTask

class BBallSideShiftDefense : BaseDrillActivity() {

    /**
     * True puts the hand icon on the right edge; the same flag picks which body hand
     * drawHumanAction reads.
     */
    var rightHandActive = false
    /**
     * Reminder sound job; it is replaced rather than reset whenever a raised hand is seen.
     */
    var collectJob: Job? = null
    var lastToggleTime: Long = 0L
    var lastHitTime: Long = 0L

    /**
     * Lazy so that hitEndAction, declared below, is already set when doOnEnd captures it; the
     * animation grows the hand icon to 1.6 times its size while fading it out over 300 ms.
     */
    val hitAnimator by lazy {
        val scaleX = ObjectAnimator.ofFloat(handView, View.SCALE_X, 1.0f, 1.6f)
        scaleX.duration = 300
        val scaleY = ObjectAnimator.ofFloat(handView, View.SCALE_Y, 1.0f, 1.6f)
        scaleY.duration = 300
        val alpha = ObjectAnimator.ofFloat(handView, View.ALPHA, 1.0f, 0.0f)
        alpha.duration = 300
        AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
            doOnEnd(hitEndAction)
        }
    }

    // After the hit animation the target switches to the other side
    val hitEndAction: (Animator) -> Unit = {
        toggleHandSide()
    }

    /**
     * Its constraints centre it vertically; toggleHandSide sets its x.
     */
    val handView: ImageView by lazy {
        ImageView(this@BBallSideShiftDefense.activity).apply {
            setImageResource(R.drawable.bball_hand_gift)
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }

    val lightningView: LottieAnimationView by lazy {
        LottieAnimationView(this@BBallSideShiftDefense.activity).apply {
            setAnimation("lottie/lightning/data.json")
            imageAssetsFolder = "lottie/lightning/images"
            addAnimatorListener(LottieResetProgressListener(this))
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }

    /**
     * Pops the hand icon in from zero scale, overshooting to 1.2 before settling at 1, over 600
     * ms.
     */
    val flashAnimator by lazy {
        val scaleX = ObjectAnimator.ofFloat(handView, View.SCALE_X, 0f, 1.2f, 1f).setDuration(600)
        val scaleY = ObjectAnimator.ofFloat(handView, View.SCALE_Y, 0f, 1.2f, 1f).setDuration(600)
        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
        }
    }

    val targetView: ImageView by lazy {
        ImageView(this@BBallSideShiftDefense.activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = getDp(16).toInt()
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }

    /**
     * A repeatCount of -1 repeats forever, so the pulse runs until drawHumanAction or endDrill
     * cancels it.
     */
    val idleAnimator by lazy {
        val scaleX = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1f, 1.2f, 1f)
        scaleX.duration = 600
        scaleX.repeatCount = -1
        val scaleY = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1f, 1.2f, 1f)
        scaleY.duration = 600
        scaleY.repeatCount = -1
        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
        }
    }

    /**
     * A margin of a quarter of the canvas width on each side makes it span the middle half; with
     * canvasWidth 1080 it starts at 270 and is 540 px wide.
     */
    val backdropView by lazy {
        View(this@BBallSideShiftDefense.activity).apply {
            setBackgroundResource(R.drawable.shot)
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, getDp(40).toInt()).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = getDp(20).toInt()
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = canvasWidth / 4
                marginEnd = canvasWidth / 4
            }
        }
    }

    override fun startDrill() {
        super.startDrill()
        // Set to false first so the toggle below flips it to true, which puts the first hand icon
        // on the right edge.
        rightHandActive = false
        toggleHandSide()

        sceneLayout.addView(backdropView)
        sceneLayout.addView(handView)
        sceneLayout.addView(targetView)
        lottieForeLayout.addView(lightningView)
        lottieFore.add(lightningView)
        collectJob = activity.lifecycleScope.launchWhenResumed(soundBlock)
    }

    // Plays the reminder sound every four seconds until the job is cancelled
    val soundBlock: suspend CoroutineScope.() -> Unit = {
        while (true) {
            delay(4000L)
            playSoundPoolAsserts("sound/effect/hand_up.mp3")
        }
    }

    override fun drawHumanAction(humanResult: HumanResult?, canvasWidth: Int, canvasHeight: Int, withRatio: Boolean): Boolean {
        if (!isDrillStarted || humanResult == null) return super.drawHumanAction(humanResult, canvasWidth, canvasHeight, withRatio)

        // leftHandPoint is the hand on the active side (right_hand when rightHandActive is true),
        // and rightHandPoint is the other hand; a missing point reads as 0 below.
        val leftHandPoint = humanResult.getBodyPoint(
            if (rightHandActive) HumanResult.BodyIndex.right_hand else HumanResult.BodyIndex.left_hand
        )
        val rightHandPoint = humanResult.getBodyPoint(
            if (rightHandActive) HumanResult.BodyIndex.left_hand else HumanResult.BodyIndex.right_hand
        )
        val handX = rightHandPoint?.x ?: 0.0f
        val handY = rightHandPoint?.y ?: 0.0f
        val neckPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.neck)
        val neckY = neckPoint?.y ?: 0.0f
        // 首先判断一下左右手是否达到要求
        runOnUiThread {
            // Smaller y is higher on screen, so this checks that the hand is above the neck.
            if (handY < neckY) {
                // Relaunching a live job restarts its four-second wait, so the reminder sounds
                // only after four seconds without a raised hand; a null job is not relaunched.
                if (collectJob?.isCancelled == false) {
                    collectJob?.cancel()
                    collectJob = activity.lifecycleScope.launchWhenResumed(soundBlock)
                }
                // The target is clamped to the middle half of the canvas; with canvasWidth 1080
                // and a target 100 wide, x stays between 270 and 710, so handX 900 becomes 710.
                val minX = this@BBallSideShiftDefense.canvasWidth / 4.0f
                val maxX = this@BBallSideShiftDefense.canvasWidth / 4.0f * 3 - targetView.width
                targetView.x = if (handX < minX) minX else if (handX > maxX) maxX else handX
                targetView.alpha = 1.0f
                if (idleAnimator.isRunning) idleAnimator.cancel()
            } else {
                // With no raised hand, the target returns to the centre at 60% opacity and pulses.
                targetView.x = this@BBallSideShiftDefense.canvasWidth / 2.0f - targetView.width / 2
                targetView.alpha = 0.6f
                if (!idleAnimator.isRunning) idleAnimator.start()
            }
        }
        // 判断是否可以开始判断运动逻辑
        val currentTime = System.currentTimeMillis()
        // A task is posted only when the hand is raised and at least 600 ms have passed since
        // lastHitTime.
        if (currentTime - lastHitTime >= 600L && handY < neckY) {
            runOnUiThread(IndexedUiTask(1, currentTime, this, rightHandPoint))
        }

        // While the hit animation runs the contact test is skipped, so the same touch is not
        // posted again on every frame.
        if (hitAnimator.isRunning) return super.drawHumanAction(humanResult, canvasWidth, canvasHeight, withRatio)
        if (handView.contains(leftHandPoint)) {
            runOnUiThread(com.ss.bytertc.engine.video.impl.DispatchRunnable(this, 8))
        }
        return super.drawHumanAction(humanResult, canvasWidth, canvasHeight, withRatio)
    }

    override fun endDrill() {
        super.endDrill()
        // Stopping the job here ends the reminder loop, which otherwise never exits.
        collectJob?.cancel()
        if (idleAnimator.isRunning) idleAnimator.cancel()
        sceneLayout.removeView(handView)
        sceneLayout.removeView(targetView)
        sceneLayout.removeView(backdropView)
        lottieForeLayout.removeView(lightningView)
    }

    fun toggleHandSide() {
        rightHandActive = !rightHandActive
        targetView.setImageResource(if (rightHandActive) R.drawable.bball_right else R.drawable.bball_left)
        // Right side example: canvasWidth 1080, 10 dp as 30 px and a drawable 120 px wide give x =
        // 930; on the left side x is simply 10 dp.
        handView.x = if (rightHandActive) canvasWidth - getDp(10) - handView.drawable.intrinsicWidth else getDp(10)
        // Restores full opacity, since the hit animation leaves the icon faded to 0.
        handView.alpha = 1f
        lastToggleTime = System.currentTimeMillis()
        flashAnimator.start()
    }

    companion object {
        /** The zero start value the posted tasks read. */
        const val DEFAULT_VALUE = 0
    }
}

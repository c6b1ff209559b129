/*
 * Runs a basketball dribble-protect drill on the standing-drill base, adding two image overlays to
 * the scene when the drill starts and removing them when it ends. A lifecycle-bound coroutine
 * repeatedly waits a random 3 to 5 seconds, shows both overlays, waits 2 seconds, then hides them
 * again. Meanwhile, when a frame has a detected ball that passes the helper's check against the
 * body key points, drawHumanAction moves the second overlay's margins to the ball's center.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.contains
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import app.detect.BasketballHintHelper
import app.camera5.CameraRenderer.TrackMode
import app.drill3.BasketballStandingDrill
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.random.Random
import androidx.lifecycle.lifecycleScope

class BBallDribbleProtectActivity : BasketballStandingDrill() {
    /**
     * Built on first read, which startDrill triggers by adding it to the scene; scale 0 keeps it
     * invisible until showAnimator grows it.
     */
    private val ballImageLazy = lazy {
        ImageView(activity).apply {
            setImageResource(R.drawable.bg_basketball_cannon)
            scaleX = 0f
            scaleY = 0f
        }
    }
    /**
     * Width is 7/10 of canvasWidth at first read, e.g. 700 px on a 1000 px canvas; pivotX 0
     * anchors scaling at the left edge, and alpha 0 hides it until showAnimator2 runs.
     */
    private val ball2ImageLazy = lazy {
        ImageView(activity).apply {
            setImageResource(R.drawable.ball_0)
            layoutParams = ConstraintLayout.LayoutParams(
                canvasWidth * 7 / 10,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            )
            alpha = 0f
            pivotX = 0f
        }
    }
    val ballImageView: ImageView by ballImageLazy
    val ball2ImageView: ImageView by ball2ImageLazy
    private val showAnimatorLazy = lazy {
        // With three values, each segment takes half of the 300 ms, so scale overshoots to 1.2 at
        // 150 ms and settles at 1.
        val scaleX = ObjectAnimator.ofFloat(ballImageView, View.SCALE_X, 0f, 1.2f, 1f).setDuration(300)
        val scaleY = ObjectAnimator.ofFloat(ballImageView, View.SCALE_Y, 0f, 1.2f, 1f).setDuration(300)
        // Alpha reaches 1 halfway through and holds, matching the scale overshoot timing.
        val alpha = ObjectAnimator.ofFloat(ballImageView, View.ALPHA, 0f, 1f, 1f).setDuration(300)
        AnimatorSet().apply { playTogether(scaleX, scaleY, alpha) }
    }
    private val hideAnimatorLazy = lazy {
        val scaleX = ObjectAnimator.ofFloat(ballImageView, View.SCALE_X, 1f, 0f).setDuration(300)
        val scaleY = ObjectAnimator.ofFloat(ballImageView, View.SCALE_Y, 1f, 0f).setDuration(300)
        val alpha = ObjectAnimator.ofFloat(ballImageView, View.ALPHA, 1f, 0f).setDuration(300)
        AnimatorSet().apply { playTogether(scaleX, scaleY, alpha) }
    }
    private val showAnimator2Lazy = lazy {
        ObjectAnimator.ofFloat(ball2ImageView, View.ALPHA, 0f, 1f).setDuration(300)
    }
    private val hideAnimator2Lazy = lazy {
        ObjectAnimator.ofFloat(ball2ImageView, View.ALPHA, 1f, 0f).setDuration(300)
    }
    private val showAnimator: AnimatorSet by showAnimatorLazy
    private val hideAnimator: AnimatorSet by hideAnimatorLazy
    private val showAnimator2: ObjectAnimator by showAnimator2Lazy
    private val hideAnimator2: ObjectAnimator by hideAnimator2Lazy
    /**
     * Kept so endDrill can cancel the show/hide loop.
     */
    private var drillJob: Job? = null
    private var protectCount = 0


    override fun initData(extras: Bundle?) {
        // Set before calling super.initData, so the flag is already true when the base method
        // runs.
        playStartSound = true
        super.initData(extras)
    }

    override fun drawHumanAction(humanResult: HumanResult?, width: Int, height: Int, inAlgo: Boolean): Boolean {
        val drawHumanAction = super.drawHumanAction(humanResult, width, height, inAlgo)
        // Without a result or before the drill starts, the base result passes through unchanged.
        if (humanResult != null && isDrillStarted) {
            // With no ball box found, the base result returns at once and the overlay stays where
            // it was.
            val bodyBox = BasketballHintHelper.findBall(humanResult.getbBoxes(), humanResult.getBodyRect(true)) ?: return drawHumanAction
            if (BasketballHintHelper.check(bodyBox, humanResult.bodyKeyPoints)) {
                // The center is scaled by canvas size below, so it is a fraction; e.g. x 0.25 on a
                // 1080 px canvas gives a left margin of 270.
                val center = androidx.navigation.GeneralUtils.getCenter(bodyBox)
                // The update is posted through runOnUiThread so the layout change happens on the
                // UI thread.
                runOnUiThread {
                    ball2ImageView.run {
                        // Reassigning layoutParams, rather than only mutating them, makes the view
                        // request a new layout.
                        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                            this.leftMargin = (center.x * canvasWidth).toInt()
                            this.topMargin = (center.y * canvasHeight).toInt()
                        }
                    }
                }
            }
        }
        return drawHumanAction
    }

    override fun startDrill() {
        super.startDrill()

        BasketballHintHelper.setBallVisible(getBall_visible())
        protectCount = 0
        // The contains checks stop a repeated start from adding a view that already has a parent,
        // which ViewGroup rejects with an exception; ball2 is added first, so the other ball draws
        // above it.
        if (ball2ImageView !in sceneLayout) sceneLayout.addView(ball2ImageView)
        if (ballImageView !in sceneLayout) sceneLayout.addView(ballImageView)
        // launchWhenResumed suspends the loop while the activity is not resumed; the endless loop
        // stops only when drillJob is cancelled.
        drillJob = activity.lifecycleScope.launchWhenResumed {
            // 3-5秒随机后，播放炮弹瞄准动画，2秒后播放炮弹发射动画
            while (true) {
                // The upper bound is exclusive, so each wait is 3000 to 4999 ms.
                val randomInterval = Random.nextLong(3000, 5000)
                delay(randomInterval)
                withContext(Dispatchers.Main) { playLocateCannonballAnimation() }
                // The overlays stay up for 2 s, including the 300 ms show animation, before the
                // hide plays; one cycle is thus about 5 to 7 s.
                delay(2000)
                withContext(Dispatchers.Main) { playEmissionAnimation() }
            }
        }
    }

    override fun endDrill() {
        super.endDrill()
        // Cancelling the job stops further starts but not an animator already running.
        drillJob?.cancel()
        // The in checks make this harmless when the views were never added, though reading the
        // property still builds a lazy view.
        if (ballImageView in sceneLayout) sceneLayout.removeView(ballImageView)
        if (ball2ImageView in sceneLayout) sceneLayout.removeView(ball2ImageView)
    }

    override fun getDetectMode() = TrackMode.bodyAndBall

    private fun playEmissionAnimation() {
        hideAnimator.start()
        hideAnimator2.start()
    }

    private fun playLocateCannonballAnimation() {
        showAnimator.start()
        showAnimator2.start()
    }
}

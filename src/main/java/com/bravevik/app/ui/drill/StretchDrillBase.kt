/*
 * Base scene for stretch drills that keeps one looping Lottie view, moved, sized and rotated to
 * lie along a segment between two points. Pose results reach drawHumanAction and are passed to the
 * subclass's onDrillResult on the UI thread. From there subclasses call handleResult to score a
 * hit, animateLottieTo to move the view and playStretchAnimation to swap clips. onSceneStart sets
 * the view's size from the orientation, onSceneReady attaches it once, and endDrill stops its
 * animation, clears pointQueue and cancels timerJob.
 */
package com.bravevik.app.ui.drill

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.collection.BoundedList
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenratia.gsport.human.HumanResult
import kotlinx.coroutines.Job
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.sqrt

abstract class StretchDrillBase : BaseDrillScene() {
    companion object {
        const val STATE_IDLE = 0
    }

    var timerJob: Job? = null

    var lottieWidth = 0
    var lottieHeight = 0

    val scaleFactor = 0.8F

    val tempPoint by lazy { PointF() }

    /**
     * Scratch rectangle reused by animateLottieTo, which overwrites all four sides on every call.
     */
    val tempRect by lazy { RectF() }

    /**
     * Holds at most 10 Booleans and is emptied in endDrill.
     */
    val pointQueue by lazy { BoundedList<Boolean>(10) }

    // 拉伸动画
    val lottieView by lazy {
        // lottieWidth and lottieHeight are read only when this view is first accessed, so they
        // must already hold the onSceneStart values by then; later width changes go through
        // widthAnimator.
        LottieAnimationView(activity).apply {
            setAnimation("lottie/stretch_side_lunge/begin.json")
            layoutParams = ConstraintLayout.LayoutParams(
                lottieWidth,
                lottieHeight
            ).apply {
                startToStart = 0
                bottomToBottom = 0
            }
            repeatCount = LottieDrawable.INFINITE
        }
    }

    val widthAnimator by lazy {
        // Each update writes the animated Int width into the layout params and assigns them back
        // so the view is laid out at the new width.
        ValueAnimator().apply {
            duration = 50L
            interpolator = LinearInterpolator()
            addUpdateListener {
                val lp = lottieView.layoutParams as ConstraintLayout.LayoutParams
                lp.width = animatedValue as Int
                lottieView.layoutParams = lp
            }
        }
    }

    val xAnimator by lazy {
        // The start value is only the view's x at creation; animateLottieTo replaces both values
        // before every start.
        ObjectAnimator.ofFloat(lottieView, View.X, lottieView.x).apply {
            this.setDuration(50L)
        }
    }

    val yAnimator by lazy {
        ObjectAnimator.ofFloat(lottieView, View.Y, lottieView.y).apply {
            this.setDuration(50L)
        }
    }

    val rotationAnimator by lazy {
        // The initial 1f is a placeholder target; animateLottieTo sets the real start and end
        // angles.
        ObjectAnimator.ofFloat(lottieView, View.ROTATION, 1f).also {
            it.setDuration(50L)
        }
    }

    var humanResult: HumanResult? = null

    var hasStarted = false

    open fun toggleDirection() {
        isForward = !isForward
    }

    var isForward = true

    var lastHitTime: Long = -1L

    var hintPlayed = false

    override fun onSceneReady() {
        // The indexOfChild guard keeps repeated calls from adding the view, and its lottieFore
        // entry, a second time.
        if (lottieForeLayout.indexOfChild(lottieView) == -1) {
            lottieForeLayout.addView(lottieView)
            lottieFore.add(lottieView)
        }
    }

    override fun onSceneStart() {
        // Landscape sizes the 170 by 40 view from canvas height and portrait from canvas width.
        if (isLandscape()) {
            lottieWidth = toCanvasHeight(170f).toInt()
            lottieHeight = toCanvasHeight(40F).toInt()
        } else {
            lottieWidth = toCanvasWidth(170F).toInt()
            lottieHeight = toCanvasWidth(40F).toInt()
        }
    }

    abstract fun onDrillResult(humanResult: HumanResult)

    final override fun drawHumanAction(
        result: HumanResult?,
        hits: Int,
        combo: Int,
        isFront: Boolean,
    ): Boolean {
        // Posting moves onDrillResult to the UI thread and skips null results; super's value is
        // returned without waiting for it.
        runOnUiThread {
            result?.let { onDrillResult(it) }
        }
        return super.drawHumanAction(result, hits, combo, isFront)
    }

    override fun endDrill() {
        // Drill-specific cleanup runs before super.endDrill.
        lottieView.cancelAnimation()
        pointQueue.clear()
        timerJob?.cancel(null)
        timerJob = null
        super.endDrill()
    }

    fun playStretchAnimation(stretch: Boolean) {
        if (stretch) {
            // The tag records the current clip, so repeated calls with the same flag do not
            // restart it; the tag starts null, so the first call always loads a clip.
            if (lottieView.tag != "stretch") {
                lottieView.tag = "stretch"
                lottieView.setAnimation("lottie/stretch_side_lunge/stretch.json")
                lottieView.playAnimation()
            }
        } else {
            if (lottieView.tag != "begin") {
                lottieView.tag = "begin"
                lottieView.setAnimation("lottie/stretch_side_lunge/begin.json")
                lottieView.playAnimation()
            }
        }
    }

    abstract fun getTargetPoint(result: HumanResult): PointF

    open fun playHintVoice() {
        playHumanVoice("sound/hint/stretch_thigh_change_side.mp3")
    }

    final override fun refreshDrillTime() {
        super.refreshDrillTime()
        // StretchLowerBackActivity skips the deferred runner.
        if (this is StretchLowerBackActivity) {
            return
        }
        runOnUiThread(DeferredActionRunner(this, 3))
    }

    fun handleResult(humanResult: HumanResult) {
        val score: Int
        val voiceIndex: Int

        // lastHitTime is set only while it is not yet positive, so the first call scores with
        // delta 0 and later calls measure from that stored time.
        val delta = if (lastHitTime > 0L) {
            System.currentTimeMillis() - lastHitTime
        } else {
            lastHitTime = System.currentTimeMillis()
            0L
        }

        // For example a delta of 5000 ms falls in 4001..7000, giving voice index 2 and 8 points;
        // above 7000 ms gives 12 points.
        when (delta) {
            in 0..4000L -> {
                voiceIndex = 0
                score = 5
            }

            in 4001..7000L -> {
                voiceIndex = 2
                score = 8
            }

            else -> {
                voiceIndex = 4
                score = 12
            }
        }

        // Sound, hit count and score display are updated before the score animation is shown at
        // the subclass's target point.
        playSuccessSound(voiceIndex)
        onHit(false, score)
        refreshDrillScore()
        showScoreAnim(
            score,
            getTargetPoint(humanResult),
            false
        )
    }

    fun animateLottieTo(startPos: PointF, endPos: PointF) {
        // Example: start (0,0) and end (30,40) give a rectangle 30 wide and 40 high, a diagonal of
        // 50 and an angle of about 53.13 degrees.
        tempRect.left = minOf(startPos.x, endPos.x)
        tempRect.right = maxOf(startPos.x, endPos.x)
        tempRect.top = minOf(startPos.y, endPos.y)
        tempRect.bottom = maxOf(startPos.y, endPos.y)
        val angle = atan2(
            endPos.y - startPos.y,
            endPos.x - startPos.x
        ) / PI.toFloat() * 180

        val diagonal = sqrt((tempRect.width() * tempRect.width() + tempRect.height() * tempRect.height()).toDouble())
        val targetWidth = diagonal.toInt()
        // The view is made diagonal-wide and centered on the rectangle's center; rotating about
        // its default center pivot then lays it along the segment, for example targetX = 15 - 25 =
        // -10.
        val targetX = (tempRect.centerX() - diagonal / 2)
        val targetY = tempRect.centerY() - lottieHeight / 2F

        // Each animator continues from its current value (or the view's) before being restarted
        widthAnimator.apply {
            // The start is read before cancel so a running animation continues from its current
            // value instead of jumping.
            val from = if (isRunning) animatedValue as Int else lottieView.layoutParams.width
            cancel()
            setIntValues(
                from,
                targetWidth
            )
            start()
        }

        xAnimator.apply {
            val from = if (isRunning) animatedValue as Float else lottieView.x
            cancel()
            setFloatValues(
                from,
                targetX.toFloat()
            )
            start()
        }

        yAnimator.apply {
            val from = if (isRunning) animatedValue as Float else lottieView.y
            cancel()
            setFloatValues(
                from,
                targetY
            )
            start()
        }

        rotationAnimator.apply {
            val from = if (isRunning) animatedValue as Float else lottieView.rotation
            cancel()
            setFloatValues(
                from,
                angle
            )
            start()
        }
    }
}

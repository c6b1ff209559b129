/*
 * Runs a standing dribble drill with a ball icon that bounces around the scene and pound targets
 * near the bottom that the detected real ball must hit. startDrill adds the views and starts a ~16
 * ms tick loop that moves the icon and charges a miss whenever it newly overlaps the player's box.
 * drawHumanAction checks each detection result and posts target hits to the UI thread, where
 * onTargetHit counts them, moves through Lv1, Lv2 and Max, and scores. onMiss and showTargets
 * share drillCount, the target views and the level bar with that path, and endDrill removes the
 * views and cancels both coroutine jobs.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.GeneralUtils
import app.camera5.CameraRenderer
import com.airbnb.lottie.LottieAnimationView
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import app.detect.BasketballHintHelper
import app.drill3.BasketballStandingDrill
import geometry.scaleRectAroundCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlin.random.Random
import app.ui.getCenterPoint

/**
 * Body and ball tracking comes from the base class, and each pound is scored by matching the
 * detected ball box against the target views.
 */
class BallDribblePoundDrill : BasketballStandingDrill()
{
    /**
     * Valid pound hits since the last reset; it picks the level, the step speed, the target range
     * and which hits score, and onMiss sets it back to 0 or 6.
     */
    private var drillCount: Int = 0
    /**
     * Re-rolled by placeAtStart on every start, but movingRight copies only the value drawn at
     * construction.
     */
    private var startFromLeft = Random.Default.nextBoolean()
    override fun getDetectMode(): CameraRenderer.TrackMode = CameraRenderer.TrackMode.bodyAndBall
    /**
     * Created on first access, so activity must be available by the time startDrill runs.
     */
    private val ballViewLazy = lazy {
        ImageView(activity).apply {
            setImageResource(R.mipmap.ic_ball_24)
        }
    }

    /**
     * 丢失动画
     */
    private val missAnimatorLazy = lazy {
        // Runs for 200 ms: alpha goes 1→0→1 while scale goes 1→0 and stays 0, so the ball vanishes
        // until the end listener resets it.
        val sr = 200L
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(ballView, View.ALPHA, 1f, 0f, 1f).setDuration(sr),
                ObjectAnimator.ofFloat(ballView, View.SCALE_X, 1f, 0f, 0f).setDuration(sr),
                ObjectAnimator.ofFloat(ballView, View.SCALE_Y, 1f, 0f, 0f).setDuration(sr)
            )
            // Resets scale and alpha to 1 so the ball is back at full size when the move loop
            // resumes.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    ballView.scaleX = 1f
                    ballView.scaleY = 1f
                    ballView.alpha = 1f
                }
            })
        }
    }

    /**
     * 手动创建左view
     */
    private val leftViewLazy = lazy {
        ImageView(activity).apply {
            setImageResource(R.mipmap.bg_dribble_pound)
            // Sets the bottom edge of the target at 95% of canvas height; for a 1920 px canvas
            // that is 1824 px, minus the image height.
            y = canvasHeight * 0.95f - drawable.intrinsicHeight
            // The pivot sits on the bottom edge, so the hit squash keeps the base still and
            // shrinks the target downward toward it.
            pivotY = drawable.intrinsicHeight.toFloat()
        }
    }

    /**
     * 手动创建右view
     */
    private val rightViewLazy = lazy {
        ImageView(activity).apply {
            setImageResource(R.mipmap.bg_dribble_pound)
            y = canvasHeight * 0.95f - drawable.intrinsicHeight
            pivotY = drawable.intrinsicHeight.toFloat()
        }
    }

    /**
     * 投篮命中lottie
     */
    private val lottieViewLazy = lazy {
        LottieAnimationView(activity).apply {
            setAnimation("lottie/dribble_pound/data.json")
            // The vertical position is fixed at creation and playHitEffect changes only x.
            y = canvasHeight * 0.95f - getDp(180).toFloat()
            // Starts hidden and is shown only when playHitEffect plays it.
            visibility = View.GONE
            addAnimatorListener(DribblePoundShotHideListener(this))
        }
    }

    /**
     * 左-进球动画
     */
    private val leftHitAnimatorLazy = lazy {
        // Plays a 200 ms squash: width 1→1.2→1 while height 1→0.75→1. The right target uses the
        // same animation.
        val animDuration = 200L
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(leftView, View.SCALE_X, 1f, 1.2f, 1f).setDuration(animDuration),
                ObjectAnimator.ofFloat(leftView, View.SCALE_Y, 1f, 0.75f, 1f).setDuration(animDuration)
            )
        }
    }

    /**
     * 右-进球动画
     */
    private val rightHitAnimatorLazy = lazy {
        val animDuration = 200L
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(rightView, View.SCALE_X, 1f, 1.2f, 1f).setDuration(animDuration),
                ObjectAnimator.ofFloat(rightView, View.SCALE_Y, 1f, 0.75f, 1f).setDuration(animDuration)
            )
        }
    }
    private val lottieView: LottieAnimationView get() = lottieViewLazy.value
    private val leftView: ImageView get() = leftViewLazy.value
    private val rightView: ImageView get() = rightViewLazy.value
    val ballView: ImageView get() = ballViewLazy.value
    /**
     * These are evaluated once when the drill is constructed, so they use the canvas size at that
     * time. On a 1080 px wide canvas the small x step is 4.32 px and the large one is 5.4 px per
     * tick.
     */
    private val smallStepX = canvasWidth * 0.004
    private val smallStepY = canvasHeight * 0.004
    private val largeStepX = canvasWidth * 0.005
    private val largeStepY = canvasHeight * 0.005
    /**
     * Horizontal and vertical directions of the bouncing ball; each flips only when the ball
     * passes an edge.
     */
    private var movingRight = startFromLeft
    private var movingDown = true
    // Ticks about every 16 ms to drive the ball movement.
    private val flow: Flow<Unit> = flow {
        delay(16)
        while (true) {
            emit(Unit)
            delay(16)
        }
    }
    /**
     * Holds the tick-loop coroutine so endDrill can cancel it.
     */
    private var drillJob: Job? = null
    /**
     * Overlap state from the previous tick, so a miss is charged only when the overlap starts, not
     * on every tick it lasts.
     */
    private var ballCrossed = false
    public override fun startDrill() {
        super.startDrill()
        applicationContext
        BasketballHintHelper.setBallVisible(ball_visible)

        // Puts the ball back on a random side before it is added, which guards against a double
        // add and the exception addView throws for a child that already has a parent.
        placeAtStart(ballView)
        if (sceneLayout.indexOfChild(ballView) == -1) {
            sceneLayout.addView(ballView)
        }
        if (sceneLayout.indexOfChild(leftView) == -1) {
            sceneLayout.addView(leftView)
        }
        if (lottieForeLayout.indexOfChild(lottieView) == -1) {
            lottieForeLayout.addView(lottieView)
        }
        // The right target is not added here. It joins the scene only on reaching Lv2 (drillCount
        // above 6).
        lottieFore.add(lottieView)
        runOnUiThread { showTargets() }
        drillCount = 0
        // Launched in the activity's lifecycle scope, so the loop also stops when that scope ends.
        drillJob = activity.lifecycleScope.launch(Dispatchers.Main) {
            flow.collectLatest {
                // Freezes the ball while the 200 ms miss animation plays. collectLatest drops that
                // tick rather than queuing it.
                if (missAnimatorLazy.value.isRunning) return@collectLatest
                val x = withContext(Dispatchers.Default) {
                    // Bounces at the edges: past the right limit the ball turns left, and below 0
                    // it turns right. Speed switches from the small to the large step once
                    // drillCount passes 38.
                    movingRight = when {
                        ballView.x > canvasWidth - ballView.drawable.intrinsicWidth -> false
                        ballView.x < 0 -> true
                        else -> movingRight
                    }
                    if (movingRight) ballView.x + if (drillCount <= 38) smallStepX else largeStepX else
                        ballView.x - if (drillCount <= 38) smallStepX else largeStepX

                }
                // Same bounce on y, but the lower limit subtracts the drawable's intrinsic width,
                // as written.
                val y = withContext(Dispatchers.Default) {

                    movingDown = when {
                        ballView.y > canvasHeight - ballView.drawable.intrinsicWidth -> false
                        ballView.y < 0 -> true
                        else -> movingDown
                    }
                    if (movingDown) ballView.y + if (drillCount <= 38) smallStepY else largeStepY else
                        ballView.y - if (drillCount <= 38) smallStepY else largeStepY

                }
                ballView.x = x.toFloat()
                ballView.y = y.toFloat()
                // Shrinks the ball's view rect to 80% around its centre before the intersects test
                // against the last detected human box. With no box, the ball never counts as
                // crossing.
                val crossed = withContext(Dispatchers.Default) {
                    val box = lastHumanResult?.box
                    if (box != null) {
                        val rect = GeneralUtils.getViewRect(ballView)
                        scaleRectAroundCenter(0.8f, rect)
                        GeneralUtils.intersects(box, rect)
                    } else {
                        false
                    }
                }
                // Only the transition from no overlap to overlap costs -5. Staying inside the box
                // adds no further penalty.
                if (crossed && !ballCrossed) {
                    onMiss(true)
                }
                ballCrossed = crossed
            }
        }
    }

    /**
     * Picks a random side: x is 0 or the rightmost spot that fits the drawable, and y centres it
     * vertically. For a 1920 px canvas and a 72 px image, y is 924.
     */
    fun placeAtStart(view: ImageView) {
        startFromLeft = Random.Default.nextBoolean()
        view.x = if (startFromLeft) 0f else (canvasWidth - view.drawable.intrinsicWidth).toFloat()
        view.y = ((canvasHeight - view.drawable.intrinsicHeight) / 2f)
    }

    fun showLevelBar(): Boolean = true

    // The level bar of LevelProgressDrillActivity (vs_level_progressbar stub), which this drill's base chain lacks:
    // inflated and bound the same way, since showLevelBar() is always true here.
    private lateinit var tv_level: TextView
    private lateinit var progress_level: RoundCornerProgressBar

    /**
     * Inflates the level-bar stub that findViews then binds; findViews must run after this.
     */
    override fun initViewStub() {
        super.initViewStub()
        if (showLevelBar()) inflateViewStub(R.id.vs_level_progressbar)
    }

    override fun findViews() {
        super.findViews()
        if (showLevelBar()) {
            tv_level = findViewById(R.id.tv_level)
            progress_level = findViewById(R.id.progress_level)
            findViewById<View>(R.id.cl_level_bar).visibility = View.VISIBLE
        }
    }

    /**
     * progress_level is lateinit and bound in findViews, so that must have run before the drill
     * ends.
     */
    override fun endDrill() {
        super.endDrill()
        progress_level.run {
            max = 3f
            setProgress(0)
        }
        if (sceneLayout.indexOfChild(ballView) != -1) {
            sceneLayout.removeView(ballView)
        }
        if (sceneLayout.indexOfChild(leftView) != -1) {
            sceneLayout.removeView(leftView)
        }
        if (sceneLayout.indexOfChild(rightView) != -1) {
            sceneLayout.removeView(rightView)
        }
        if (lottieForeLayout.indexOfChild(lottieView) != -1) {
            lottieForeLayout.removeView(lottieView)
        }
        // Cancels both the move loop and the target-shuffle loop so neither keeps touching views
        // that were removed.
        drillJob?.cancel()
        poundScoreJob?.cancel()
    }

    private var poundScoreJob: Job? = null
    override fun initData(bundle: Bundle?) {
        // Assigned before super.initData runs, so the flag is already true during base
        // initialization.
        playStartSound = true
        super.initData(bundle)
    }

    override fun drawHumanAction(
        result: HumanResult?,
        human_bitmap_w: Int,
        human_bitmap_h: Int,
        flipped: Boolean,
    ): Boolean {
        val modified = super.drawHumanAction(result, human_bitmap_w, human_bitmap_h, flipped)
        if (result == null) return modified
        // Frames before the drill starts, or without a detected ball, change nothing here.
        if (!super.isDrillStarted()) return modified
        val humanBoxes = result.getbBoxes()
        val box = BasketballHintHelper.findBall(humanBoxes, result.getBodyRect(true)) ?: return modified

        // The ball box must pass BasketballHintHelper.check against the body keypoints before any
        // target test. The left target is tested first, so a box overlapping both counts as a left
        // hit.
        val matched = BasketballHintHelper.check(box, result.bodyKeyPoints)
        if (matched && GeneralUtils.intersects(box, GeneralUtils.getViewRect(leftView)) && leftView.visibility == View.VISIBLE) {
            val center = GeneralUtils.getCenter(box)
            // Every matching call posts one hit, and the hit runs on the UI thread because it
            // changes views and the level bar.
            runOnUiThread { onTargetHit(true, center) }
        } else if (matched && GeneralUtils.intersects(box, GeneralUtils.getViewRect(rightView)) && rightView.visibility == View.VISIBLE) {
            val center = GeneralUtils.getCenter(box)
            runOnUiThread { onTargetHit(false, center) }
        }
        return modified
    }


    /**
     * Shows both targets at new random spots. While drillCount is below 6 the left target may land
     * anywhere; after that it stays in the left half. Each nextInt bound needs the canvas (or half
     * of it) to be wider than the image.
     */
    private fun showTargets() {
        leftView.visibility = View.VISIBLE
        rightView.visibility = View.VISIBLE
        leftView.x =
            Random.Default.nextInt(canvasWidth / (if (drillCount < 6) 1 else 2) - leftView.drawable.intrinsicWidth)
                .toFloat()
        rightView.x = Random.Default.nextInt(
            canvasWidth / 2,
            canvasWidth - rightView.drawable.intrinsicWidth
        ).toFloat()
        // Cancels any earlier shuffle loop so only one runs at a time. launchWhenResumed suspends
        // it while the activity is not resumed.
        poundScoreJob?.cancel()
        poundScoreJob = activity.lifecycleScope.launchWhenResumed {
            BBallRandomPositionCoroutine(this@BallDribblePoundDrill)
        }
    }


    /**
     * Re-rolls both target positions once a second while either target is visible. It stops as
     * soon as leftView.x minus rightView.x falls within 200..500.
     */
    private suspend fun BBallRandomPositionCoroutine() {
        while (leftView.visibility == View.VISIBLE || rightView.visibility == View.VISIBLE) {
            delay(1000L)
            if ((leftView.x - rightView.x) in 200f..500f) return
            leftView.x =
                Random.Default.nextInt(canvasWidth / (if (drillCount < 6) 1 else 2) - leftView.drawable.intrinsicWidth)
                    .toFloat()
            rightView.x = Random.Default.nextInt(
                canvasWidth / 2,
                canvasWidth - rightView.drawable.intrinsicWidth
            ).toFloat()
        }
    }

    /**
     * Each hit plays the target's squash and a wood sound before it is counted. The score then
     * depends on the new drillCount.
     */
    private fun onTargetHit(isLeft: Boolean, point: PointF) {
        val targetView = if (isLeft) leftView else rightView
        val animator = if (isLeft) leftHitAnimatorLazy.value else rightHitAnimatorLazy.value
        animator.start()
        playSoundPoolAsserts("sound/effect/ball_pound_wood_hit.mp3")
        drillCount++
        when {
            // Above 38 the drill is at Max. A hit scores 16 when (drillCount-6) is a multiple of
            // 4, so at 42, 46 and so on.
            drillCount > 38 -> {
                tv_level.text = "Max"
                if ((drillCount - 6) % 4 == 0) {
                    playHitEffect(targetView.getCenterPoint())
                    onHit(false, 16)
                    refreshDrillScore()
                    playSuccessSound()
                    showScoreAnim(16, point, true)
                    targetView.visibility = View.GONE
                    if (!(leftView.visibility == View.VISIBLE || rightView.visibility == View.VISIBLE)) {
                        runOnUiThread { showTargets() }
                    }
                }
            }
            // Counts 7..38 are Lv2, where every fourth hit scores 8 (at 10, 14, … 38). Progress is
            // (drillCount-6)/4 out of 8, so at 22 it shows 4.
            drillCount > 6 -> {
                tv_level.text = "Lv2"
                progress_level.run {
                    max = 8f
                    setProgress((drillCount - 6) / 4)
                }
                if (sceneLayout.indexOfChild(rightView) == -1) {
                    sceneLayout.addView(rightView)
                }
                // The scoring target is hidden. Once both are hidden, showTargets brings them back
                // at new spots.
                if ((drillCount - 6) % 4 == 0) {
                    playHitEffect(targetView.getCenterPoint())
                    onHit(false, 8)
                    refreshDrillScore()
                    playSuccessSound()
                    showScoreAnim(8, point, true)
                    targetView.visibility = View.GONE
                    if (!(leftView.visibility == View.VISIBLE || rightView.visibility == View.VISIBLE)) {
                        runOnUiThread { showTargets() }
                    }
                }
            }
            else -> {
                //两次进球
                if (drillCount % 2 == 0) {
                    // Counts 1..6 are Lv1, where every second hit scores 2. Progress is
                    // drillCount/2 out of 3, so the bar is full at 6.
                    playHitEffect(leftView.getCenterPoint())
                    onHit(false, 2)
                    refreshDrillScore()
                    playSuccessSound()
                    showScoreAnim(2, point, true)
                    tv_level.text = "Lv1"
                    progress_level.run {
                        max = 3f
                        setProgress(drillCount / 2)
                    }
                    // Unlike Lv2, both targets are moved after each scoring pair.
                    runOnUiThread { showTargets() }
                }
            }
        }
    }

    private fun playHitEffect(point: PointF) {
        lottieView.apply {
            visibility = View.VISIBLE
            // Centres the effect horizontally on the point, using a width of 0 when no composition
            // is loaded yet.
            x = point.x - (composition?.bounds?.width() ?: 0) / 2
            playAnimation()
        }
    }

    /**
     * A scored miss plays the vanish animation, takes 5 points and shows -5 at the ball. The level
     * then drops whether or not the miss was scored.
     */
    internal fun onMiss(scored: Boolean) {
        playMissSound()
        if (scored) {
            missAnimatorLazy.value.start()
            onHit(true, -5)
            refreshDrillScore()
            showScoreAnim(-5, ballView.getCenterPoint(), true)
        }
        // From 10 hits up, the count falls back to 6, the start of Lv2, and the right target
        // stays. Below 10, for example at 9, it falls to 0, back to Lv1, and the right target is
        // removed.
        if (drillCount >= 10) {
            drillCount = 6
            tv_level.text = "Lv2"
            progress_level.run {
                max = 8f
                setProgress(0)
            }
        } else {
            drillCount = 0
            tv_level.text = "Lv1"
            progress_level.run {
                max = 3f
                setProgress(0)
            }
            if (sceneLayout.indexOfChild(rightView) != -1) {
                sceneLayout.removeView(rightView)
            }
        }
        // Moves the targets after every miss.
        runOnUiThread { showTargets() }
    }

    /**
     * Static entries that forward to the instance methods of the drill they are given.
     */
    companion object {
        /** Static entries for the posted tasks: the hit and target handling of [drill]. */
        @JvmStatic
        fun onTargetHit(isLeft: Boolean, drill: BallDribblePoundDrill, point: PointF) = drill.onTargetHit(isLeft, point)

        @JvmStatic
        fun showTargets(drill: BallDribblePoundDrill) = drill.showTargets()

        const val ZERO = 0
    }
}

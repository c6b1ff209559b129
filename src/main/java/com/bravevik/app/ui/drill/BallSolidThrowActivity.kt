/*
 * Runs a solid-ball throwing drill over live pose frames. It moves through phases held in phase: a
 * starting pose, then carrying the ball into the right-hand target, then throwing it into the
 * left-hand target. drawHumanAction hands each frame to onHumanResult on the UI thread.
 * moveBallToHand pins the ball image to the higher hand and refreshes ballRect, which each phase
 * tests against a cached target rect. The throw's end starts ballAnimator, whose end listener
 * plays the closing animation and line, then ends the drill. startDrill must run first, because it
 * reads the config and sets the sizes that the lazily built views take.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import app.collection.BoundedList
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import pose.EmptyPoint
import app.drill3.DrillBaseActivity
import app.geometry.AppUtils
import kotlinx.coroutines.delay
import kotlin.math.abs
import androidx.lifecycle.lifecycleScope
import androidx.activity.ComponentActivity
import app.tts.TtsController

// 实心球投掷
class BallSolidThrowActivity : DrillBaseActivity() {


    /**
     * Bounds of rightView in layout coordinates, copied once in phase 2 while still empty, because
     * the view only has bounds after layout.
     */
    private val rightRect: Rect by lazy {
        Rect()
    }

    /**
     * Bounds of leftView, filled the same way in phase 3.
     */
    private val leftRect: Rect by lazy {
        Rect()
    }

    /**
     * The ball's current bounds, rewritten by every moveBallToHand call and tested with
     * Rect.contains against the target rects.
     */
    private val ballRect: Rect by lazy {
        Rect()
    }

    private var markerTopMarginPx: Int = 0
    private var markerRightMarginPx: Int = 0
    private var leftTopMarginPx: Int = 0
    private var leftMarginPx: Int = 0
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var ballSize: Int = 0
    /**
     * Floor for the throw speed used to time ballAnimator; readConfig replaces it with the
     * absolute configured value.
     */
    private var minThrowSpeedX: Float = 10f
    private var speedFps: Int = 4
    private var buttocksRatio = 0.75f;
    private var footsRatio = 0.1f;
    /**
     * Capacity is read when the list is first touched, which is startDrill's clear after
     * readConfig, so later config changes do not resize it.
     */
    private val points by lazy {
        BoundedList<PointF>(speedFps)
    }


    /**
     * 1 waits for the pose, 2 carries the ball to the right target, 3 throws to the left target, 4
     * ignores frames; read and written on the UI thread.
     */
    @Volatile
    private var phase = 1

    private val lottieView by lazy {
        LottieAnimationView(activity).apply {
            setAnimation("lottie/ball_solid_throw/data.json")
            layoutParams = ConstraintLayout.LayoutParams(-2, -2).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            addAnimatorListener(HideLottieOnEndListener(this))
            visibility = View.GONE
        }
    }
    private val leftView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(viewWidth, viewHeight).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = leftMarginPx
                topMargin = leftTopMarginPx
            }
            visibility = View.GONE
            setImageResource(R.drawable.ball_solid_throw_2)
        }
    }
    private val rightView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(viewWidth, viewHeight).apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = markerTopMarginPx
                rightMargin = markerRightMarginPx
            }
            visibility = View.GONE
            setImageResource(R.drawable.ball_solid_throw_3)
        }
    }

    private val ballView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(ballSize, ballSize).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            visibility = View.GONE
            setImageResource(R.drawable.ball_solid_throw_1)
        }

    }

    /**
     * Frames reach onHumanResult only while the drill runs and hitCheckEnabled is true; super's
     * result is returned in every case.
     */
    override fun drawHumanAction(data: HumanResult?, width: Int, height: Int, notPost: Boolean): Boolean {
        if (isDrillStarted && data != null && hitCheckEnabled) {
            runOnUiThread {
                onHumanResult(data)
            }
        }
        return super.drawHumanAction(data, width, height, notPost)
    }

    /**
     * Volatile because drawHumanAction reads it on the calling thread while phase 3 clears it on
     * the UI thread.
     */
    @Volatile
    private var hitCheckEnabled = true
    /**
     * Lets the phase-2 voice tip play only once per startDrill.
     */
    private var firstTipPending = true

    @Keep
    data class GameConfig(
            var dis_buttocks_compare_body_ratio: Float = 0.75f,
            var dis_hands_compare_body_ratio: Float = 0.05f,
            var dis_foots_compare_body_ratio: Float = 0.1f,
            var throwout_min_speed_x: Float = -10f,
            var speedFPS: Int = 2
    )



    /**
     * Each branch tests one frame and, on success, scores, shows the score animation and moves to
     * the next phase; phase 4 has no branch.
     */
    fun onHumanResult(data: HumanResult) {
        when (phase) {
            1 -> {

                // With bodyHeight 400 and footsRatio 0.1, the feet must be more than 40 apart.
                val isFootsOpen = data.footDistance > data.bodyHeight * footsRatio

                val leftHandY = data.getHandPoint(true, 0f).y
                val rightHandY = data.getHandPoint(false, 0f).y
                // Screen y grows downward, so the smaller y is the higher hand; isHandTop needs it
                // above the head, and a missing head gives headY 0, which no hand beats unless its
                // y is negative.
                val minHandY = if (leftHandY > rightHandY) rightHandY else leftHandY
                val headY = data.getBodyPoint(HumanResult.BodyIndex.head)?.y ?: 0f
                val isHandTop = minHandY < headY


                // With bodyHeight 400 and buttocksRatio 0.75, buttockDistance must be below 300.
                val isButtocksMatch = data.buttockDistance < data.bodyHeight * buttocksRatio

                if (isFootsOpen && isHandTop && isButtocksMatch) {

                    playSuccessSound()
                    onHit(false, 1)
                    refreshDrillScore()
                    showScoreAnim(1, data.bodyCenter, true)
                    setPhase(2)
                }
            }

            2 -> {
                moveBallToHand(data)
                if (rightRect.width() == 0) {
                    rightRect.run {
                        left = rightView.left
                        top = rightView.top
                        right = rightView.right
                        bottom = rightView.bottom
                    }
                }
                // The whole ball must lie inside the target, not just touch it.
                if (rightRect.contains(ballRect)) {
                    rightView.setImageResource(R.drawable.ball_solid_throw_3_hit)
                    // Freezes the shown drill time once the activity is resumed; refreshDrillTime
                    // then returns early.
                    activity.lifecycleScope.launchWhenResumed {
                        onStopProgressBar()
                    }
                    playSuccessSound()
                    onHit(false, 2)
                    refreshDrillScore()
                    showScoreAnim(2, data.bodyCenter, true)
                    setPhase(3)
                }
            }

            3 -> {
                val point = moveBallToHand(data)
                when {
                    // A zero x or y means no hand was found, so no point is recorded.
                    point.x != 0f && point.y != 0f -> {
                        points.add(point)
                    }
                }

                if (leftRect.width() == 0) {
                    leftRect.run {
                        left = leftView.left
                        top = leftView.top
                        right = leftView.right
                        bottom = leftView.bottom
                    }
                }

                if (leftRect.contains(ballRect)) {
                    // Stops further frames before scoring, so the throw is scored once.
                    hitCheckEnabled = false
                    setPhase(4)
                    // Averages over the bounded list, so only the last speedFps points count. For
                    // example, points 150 apart with 4 in the list give 37.5, which scores 6.
                    val averageSpeedX = AppUtils.distance(points.first, points.last) / points.size
                    leftView.setImageResource(R.drawable.ball_solid_throw_4)

                    // Ranges are checked in order, so a shared edge takes the lower band: exactly
                    // 20 scores 2 and exactly 45 scores 6.
                    val score = when {
                        averageSpeedX in 0.0f..20f -> 2

                        averageSpeedX in 20f..30f -> 4

                        averageSpeedX in 30f..45f -> 6

                        averageSpeedX in 45f..60f -> 8

                        else -> 10

                    }
                    playSuccessSound()
                    onHit(false, score)
                    refreshDrillScore()
                    showScoreAnim(score, data.bodyCenter, true)
                    playCheers(cheerIds[random.nextInt(3)])

                    // Fallback landing point: the ball's width in from leftView's right edge, at
                    // its vertical middle.
                    var ballEndPoint = PointF((leftView.right - ballView.width).toFloat(), leftView.top + leftView.height / 2f)

                    // Walks from the newest point back to find the last one where a ball centred
                    // on it fits within leftView's top and bottom.
                    for (index in points.size - 1 downTo 0) {
                        val item = points.get(index)
                        if (item.y + ballSize / 2f < leftView.bottom && item.y - ballSize / 2f > leftView.top) {
                            ballEndPoint = item
                            break
                        }
                    }

                    if (ballEndPoint.x > leftView.right) {
                        ballView.x = (leftView.right - ballView.width).toFloat()
                    }
                    ballView.y = ballEndPoint.y - ballView.height

                    // The ball travels leftView's width, plus its own width, plus 100 px to the
                    // left.
                    val path = leftView.width + ballView.width + 100
                    var disX = path.toFloat()
                    val speedX = 30
                    // The larger of the measured speed and the configured floor.
                    val speed = if (minThrowSpeedX < averageSpeedX) averageSpeedX else minThrowSpeedX
                    // pxs/30ms = px/s
                    var time = disX / (speed / speedX)

                    val endS = ballView.x - disX
                    ballAnimator.setFloatValues(ballView.x, endS)
                    // Capped at 300 ms. With path 604, a speed of 37.5 gives 604 / 1.25 ≈ 483,
                    // which the cap cuts to 300; only speeds above about path / 10 run shorter.
                    ballAnimator.duration = if (time > 300) 300L else time.toLong()
                    ballAnimator.start()
                }

            }
        }
    }

    /**
     * Chooses the hand with the smaller y, the higher one, and treats a y of 0 as missing, so the
     * other hand is used. The ball is centred on that hand only when both coordinates are nonzero.
     * ballRect is refreshed either way, and the chosen point is returned even when empty.
     */
    private fun moveBallToHand(data: HumanResult): PointF {
        val leftHandPoint = data.getBodyPoint(HumanResult.BodyIndex.left_hand) ?: EmptyPoint.EMPTY
        val rightHandPoint = data.getBodyPoint(HumanResult.BodyIndex.right_hand) ?: EmptyPoint.EMPTY
        val point = when {
            rightHandPoint.y == 0f || (leftHandPoint.y != 0f && leftHandPoint.y < rightHandPoint.y) -> {
                leftHandPoint
            }
            else -> {
                rightHandPoint
            }
        }

        if (point.y != 0f && point.x != 0f) {
            // ballSize / 2 is integer division, so an odd size is offset half a pixel.
            ballView.x = point.x - ballSize/2
            ballView.y = point.y - ballSize/2
        }

        ballRect.run {
            left = ballView.x.toInt()
            top = ballView.y.toInt()
            right = left + ballView.width
            bottom = top + ballView.height
        }
        return point
    }

    /**
     * Built on first use; the end values come from phase 3 at each throw.
     */
    private val ballAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(ballView, View.TRANSLATION_X, 0f).also {
            it.addListener(object : AnimatorListenerAdapter() {

                // After the flight, the closing animation plays with a random praise line, and the
                // drill ends 2 s after the speech finishes.
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    lottieView.playAnimation()
                    val hint = randomString("恭喜你，完成了实心球投掷的任务！", "实心球投掷动作完成得不错！",
                            "实心球投掷完成，你已经能够很好地掌握动作了！", "干得漂亮，实心球投掷做到标准动作！", "做到啦！你的实心球投掷动作标准又漂亮，值得表扬！")
                    playAudio(hint, activity) {
                        activity.lifecycleScope.launchWhenResumed {
                            delay(2000)
                            finishClick()
                        }

                    }
                }
            })
        }
    }

    /**
     * Set once the ball is in the target: the drill time shown stops where it is (as
     * StandingDrill.timeFrozen does) while the throw finishes. Cleared in startDrill. Written from callers.
     */
    @Volatile
    private var timeStopped = false

    /**
     * Only sets the flag; the drill time stays frozen until startDrill clears it.
     */
    private fun onStopProgressBar() {
        timeStopped = true
    }

    override fun refreshDrillTime() {
        if (timeStopped) return
        super.refreshDrillTime()
    }

    /** TTS of the spoken lines (the app's TtsController, built as WebSpeechViewModel builds it). */
    private var tts: TtsController? = null

    /** Runs once the line being spoken has finished (playAudio's done). */
    private var speechDone: (() -> Unit)? = null

    /**
     * Cleared before it is called, so a done that calls playAudio again keeps its new callback.
     */
    private fun onSpeechDone() {
        val done = speechDone
        speechDone = null
        done?.invoke()
    }

    /** One of the lines, picked at random, so the drill does not always say the same thing. */
    private fun randomString(vararg lines: String): String = lines.random()

    /**
     * Speaks text through the TTS engine and runs done once playback has drained. If the engine
     * does not start, done runs at once, so the drill still moves on.
     */
    private fun playAudio(text: String, activity: ComponentActivity, done: (() -> Unit)? = null) {
        // The controller is made once and reused, and its finish callback is moved onto the UI
        // thread.
        val controller = tts ?: TtsController(activity.lifecycleScope, activity.application, activity.filesDir.absolutePath) {
            activity.runOnUiThread { onSpeechDone() }
        }.also { tts = it }
        // Replaces any callback still waiting, so an earlier line's done is dropped if a new line
        // starts first.
        speechDone = done
        // The engine is started only when not already running, and a nonzero start result counts
        // as failure.
        if (!controller.running.get() && controller.startEngine() != 0) {
            onSpeechDone()
            return
        }
        controller.isStopped.set(false)
        controller.textQueue.offer(text)
        controller.triggerSynthesis()
    }

    /**
     * The throw is done: the record is marked complete and a running drill ends, as
     * GameKtBaseActivity.finishDrill(Success) does. An ended drill is left alone. Written from callers.
     */
    private fun finishClick() {
        if (!drillStarted()) return
        record?.is_complete = 1
        endDrill()
    }

    /**
     * Only phases 1 to 3 change views; phase 4 keeps them as they are, with leftView showing the
     * hit image.
     */
    private fun setPhase(step: Int) {
        this.phase = step
        when (step) {
            // Only the right target shows until the pose is made.
            1 -> {
                ballView.visibility = View.GONE
                rightView.setImageResource(R.drawable.ball_solid_throw_3)
                rightView.visibility = View.VISIBLE
                leftView.visibility = View.GONE
            }

            2 -> {
                ballView.visibility = View.VISIBLE
                rightView.setImageResource(R.drawable.ball_solid_throw_3)
                rightView.visibility = View.VISIBLE
                // The tip sound plays on the first entry into phase 2 after each startDrill.
                if (firstTipPending) {
                    firstTipPending = false
                    playHumanVoice("sound/hint/ball_solid_throw_tips2.mp3")
                }
            }
            // The left target appears only after the right one is hit.
            3 -> {
                leftView.setImageResource(R.drawable.ball_solid_throw_2)
                leftView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Values missing from the JSON, or a null result from gson, fall back to the listed defaults.
     * A parse failure is logged, and the current values are kept.
     */
    fun readConfig() {
        try {
            val config: GameConfig? = gson.fromJson(drillData.game_config, GameConfig::class.java)
            minThrowSpeedX = config?.throwout_min_speed_x ?: -10f
            speedFps = config?.speedFPS ?: 2
            buttocksRatio = config?.dis_buttocks_compare_body_ratio ?: 0.75f
            footsRatio = config?.dis_foots_compare_body_ratio ?: 0.1f
            config?.dis_hands_compare_body_ratio
            // A configured -10 becomes 10, since the speed is compared with a nonnegative average.
            minThrowSpeedX = abs(minThrowSpeedX)
        } catch (e: Throwable) {
            LogUtils.errorWithThrowable(BallSolidThrowActivity::class.java.canonicalName, "initAlgInfo: ", e)
        }

    }

    /**
     * readConfig and the size fields must run before the views are first touched, since the lazy
     * views read them when built. With a canvas width of 1080, the ball is 144 px and each target
     * 360 px wide.
     */
    override fun startDrill() {
        super.startDrill()
        readConfig()
        markerTopMarginPx = (getCanvasHeight() * 0.12143928f).toInt()
        markerRightMarginPx = (getCanvasWidth() * 0.04f).toInt()
        leftTopMarginPx = (getCanvasHeight() * 0.12143928f).toInt()
        leftMarginPx = (getCanvasWidth() * 0.04f).toInt()
        viewWidth = (getCanvasWidth() * 0.33333333f).toInt()
        viewHeight = (getCanvasHeight() * 0.30134930f).toInt()
        ballSize = (getCanvasWidth() * 0.13333334f).toInt()


        // Each view is added only if missing, since adding a view that already has a parent
        // throws.
        if (sceneLayout.indexOfChild(leftView) == -1) {
            sceneLayout.addView(leftView)
        }
        if (sceneLayout.indexOfChild(rightView) == -1) {
            sceneLayout.addView(rightView)
        }
        if (sceneLayout.indexOfChild(ballView) == -1) {
            sceneLayout.addView(ballView)
        }

        if (lottieForeLayout.indexOfChild(lottieView) == -1) {
            lottieForeLayout.addView(lottieView)
        }
        lottieFore.add(lottieView)
        lottieView.visibility = View.VISIBLE
        lottieView.playAnimation()
        // Resets per-run state so a restarted drill begins at the pose phase with an empty point
        // list.
        hitCheckEnabled = true
        firstTipPending = true
        timeStopped = false
        points.clear()
        setPhase(1)
        // The opening line waits 3 s and only runs while the activity is resumed.
        activity.lifecycleScope.launchWhenResumed {
            delay(3000)
            val voice = randomString("挑战开始！请你向后抬手。", "现在是时候了！请你向后抬起双手。",
                    "放心去做！请你向后把双手抬起来。", "按照提示进行操作！请你向后方抬手。", "开始比赛！请你将双手向后方抬起。")
            playAudio(voice, activity)
        }
    }

    /**
     * All scene and foreground views are removed, so the next startDrill adds them again.
     */
    override fun endDrill() {
        super.endDrill()
        ballAnimator.cancel()
        sceneLayout.removeAllViews()
        lottieView.cancelAnimation()
        lottieForeLayout.removeAllViews()
        lottieFore.clear()
    }

    companion object {
        /**
         * The throw picks one of these three with random.nextInt(3).
         */
        private val cheerIds = arrayOf(1, 5, 13)
    }
}

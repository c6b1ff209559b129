/*
 * Runs a drill where balls drop from a random horizontal spot toward the player and score when a
 * tracked foot touches them. startDrill launches a loop that takes a ball from acquireBall every 4
 * seconds, builds its drop animations with DrillLayout.buildTransitionSet and starts them through
 * BallSprite.start on the main thread. Each pose frame reaches drawHumanAction, which stores a
 * foot sample, tests every falling ball (state 1) against both feet, and on a hit derives a bonus,
 * kicks the ball with moveBall and posts HitFeedbackTask. Balls move between activeBalls and
 * idleBalls by their state, where -1 marks a ball as reusable.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import pose.BodyPointUtils
import pose.DefaultBodyRect
import app.geometry.AppUtils
import voice.DrillModel
import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.random.Random
import androidx.lifecycle.lifecycleScope

class FootballStopActivity : BaseDrillScene() {

    val drillModel by lazy { DrillModel(activity, drillData?.playing_type) }
    /**
     * drawHumanAction iterates this queue while acquireBall appends to it. A concurrent queue's
     * weakly consistent iterator lets both happen without ConcurrentModificationException.
     */
    private val activeBalls = ConcurrentLinkedQueue<BallSprite>()
    /**
     * Only acquireBall and endDrill touch this list. It holds released balls waiting to be reused.
     */
    private val idleBalls = LinkedList<BallSprite>()
    /**
     * drawHumanAction skips all foot and ball logic unless this job is active, so hits are only
     * scored between startDrill and endDrill.
     */
    private var startJob: Job? = null

    /**
     * All sizes are scaled from a 375-unit-wide design through toCanvasWidth: topY 76, bottomY
     * 126, ball 34 by 32, shadow 24.67 by 7.33.
     */
    val layout by lazy {
        DrillLayout(
            canvasHeight,
            toCanvasWidth(76.0f),
            toCanvasWidth(126.0f),
            Size(
                toCanvasWidth(34.0f).toInt(),
                toCanvasWidth(32.0f).toInt()
            ),
            Size(
                toCanvasWidth(24.67f).toInt(),
                toCanvasWidth(7.33f).toInt()
            )
        )
    }
    /**
     * Kept as a Lazy object rather than a delegate so onSceneReady can read value.parent. The
     * translation pushes the field image down until its bottom edge meets the canvas bottom.
     */
    private val fieldView = lazy {
        ImageView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                toCanvasWidth(375.0f).toInt(),
                layout.bottomY.toInt()
            )
            GlideImageUtil.loadFileWithModifiedTime(this, drillModel.getResourceFile("field"))
            translationY = canvasHeight - layout.bottomY
        }
    }

    /**
     * drawHumanAction stores the foot from getFoot(result, true) as startPoint and the other foot
     * as endPoint, with the capture time in milliseconds.
     */
    class FootSample(val startPoint: PointF, val endPoint: PointF, val timeMillis: Long)

    class DrillLayout(
        canvasHeight: Int,
        val topY: Float,
        val bottomY: Float,
        val ballSize: Size,
        val shadowSize: Size,
    ) {
        val speed = 3f
        /**
         * Example with canvasHeight 1000, bottomY 126 and a 32-pixel ball: goalY = 1000 - 77.868 -
         * 64 = 858.132, the translationY where the drop ends.
         */
        val goalY = canvasHeight - 0.618f * bottomY - ballSize.height * 2.0f
        /**
         * hitY is the shadow's starting translationY; with bottomY 126 and a 7-pixel shadow it is
         * 1000 - 113.4 - 3.5 = 883.1 on a 1000-pixel canvas.
         */
        val hitY = canvasHeight - 0.9f * bottomY - shadowSize.height * (1 / 2f)
        val shadowY = canvasHeight - 0.618f * bottomY - shadowSize.height * 2.0f * 0.5f
        /**
         * Evaluates to (goalY - topY) * 0.00099975. With goalY 858.132 and topY 76 that is about
         * 0.782, and drawHumanAction scores a kick 10 below half of it and 5 below all of it.
         */
        val slope = (goalY - topY) * (2 / (1000f * 2) - 1 / (2000f * 2000f))
        /**
         * drawHumanAction appends a sample each frame and trims the list to the 10 newest, which
         * bounds how far back computeVelocity looks.
         */
        val samples = LinkedList<FootSample>()
        val stayDuration = 2000L
        val fadeDuration = 1000L

        /**
         * Scales the view from 1 to speed (3) on both axes while it moves from the start to the
         * end translation. All four animators share the set's 2000 ms duration and accelerating
         * interpolator. Each playTogether call adds one animator, so all four run at once.
         */
        fun buildTransitionSet(
            view: View,
            startX: Float,
            startY: Float,
            endX: Float,
            endY: Float,
        ): AnimatorSet {
            return AnimatorSet().apply {
                interpolator = AccelerateInterpolator()
                duration = stayDuration
                val scaleX = speed
                val scaleY = speed
                val animatorX =
                    ObjectAnimator.ofFloat(view, "scaleX", 1f, scaleX)
                val animatorY =
                    ObjectAnimator.ofFloat(view, "scaleY", 1f, scaleY)
                val animatorMovX =
                    ObjectAnimator.ofFloat(view, "translationX", startX, endX)
                val animatorMovY =
                    ObjectAnimator.ofFloat(view, "translationY", startY, endY)
                playTogether(animatorX)
                playTogether(animatorY)
                playTogether(animatorMovX)
                playTogether(animatorMovY)
            }
        }

        /**
         * Treats the newest sample as the moment of contact and walks older samples up to it. It
         * keeps the earliest timestamp and, per axis, the coordinate nearest the chosen foot's
         * current one, then divides the displacement by the elapsed time. Example: foot x 200 at
         * 1000 ms, older samples x 180 at 900 ms and x 150 at 950 ms: pick 180, start 900, vx = 20
         * / 100 = 0.2 px per ms. An empty list returns (0, 0).
         */
        fun computeVelocity(
            isFoot1: Boolean,
        ): PointF {
            val result = PointF(0f, 0f)
            val currentSample = samples.peekLast() ?: return result
            val iterator = samples.listIterator()
            // currentSample是踩到时的当前样本
            var startTime = currentSample.timeMillis
            // 记录踩到时的时间
            val copiedTime = startTime
            // 历史样本中与当前点最接近的坐标
            var minDisplacementX = Float.MAX_VALUE
            var minDisplacementY = Float.MAX_VALUE
            val smallSample = currentSample.startPoint
            val largeSample = currentSample.endPoint
            while (iterator.hasNext()) {
                val previousElement = iterator.next()
                // FootSample does not override equals, so this is an identity check. It stops at
                // the newest sample, which is last, so that sample is never compared with itself.
                if (previousElement == currentSample) {
                    break
                }
                startTime = min(previousElement.timeMillis, startTime)
                if (isFoot1) {
                    // Per axis, a sample's coordinate replaces the current pick when it lies
                    // closer to the foot than the pick does. The first comparison always
                    // passes because the pick starts at Float.MAX_VALUE. X and Y can come from
                    // different samples.
                    val abs = abs(smallSample.x - previousElement.startPoint.x)
                    if (abs < abs(smallSample.x - minDisplacementX))
                        minDisplacementX = previousElement.startPoint.x

                    val absY = abs(smallSample.y - previousElement.startPoint.y)
                    if (absY < abs(smallSample.y - minDisplacementY))
                        minDisplacementY = previousElement.startPoint.y

                } else {
                    val abs = abs(largeSample.x - previousElement.endPoint.x)
                    if (abs < abs(largeSample.x - minDisplacementX))
                        minDisplacementX = previousElement.endPoint.x
                    val absY = abs(largeSample.y - previousElement.endPoint.y)
                    if (absY < abs(largeSample.y - minDisplacementY))
                        minDisplacementY = previousElement.endPoint.y
                }
            }
            // If only the newest sample exists, or all samples share its timestamp, l is 0 and the
            // zero velocity is returned.
            val l = copiedTime - startTime
            if (l > 0) {

                if (isFoot1) {
                    result.x = ((smallSample.x - minDisplacementX) / l.toFloat()).toFloat()
                    result.y = ((smallSample.y - minDisplacementY) / l.toFloat())
                } else {
                    result.x = ((largeSample.x - minDisplacementX) / l.toFloat())
                    result.y =
                        ((largeSample.y - minDisplacementY) / l.toFloat())

                }
            }
            return result
        }

        /**
         * Builds a ValueAnimator whose value runs from 0 to 1500 (fadeDuration plus 500), with
         * HolderAnimUpdater as its update listener. The animator is handed to finishAnimation,
         * which starts it only if the ball is still falling.
         */
        fun moveBall(targetX: Float, targetY: Float, ballSprite: BallSprite) {

            val targetDeltaY = targetY
            val targetDeltaX = targetX
            val distance = fadeDuration.toFloat() + 500.0f

            val viewX = ballSprite.shadowView.translationX
            val viewY = ballSprite.ballView.translationX
            val baseX = ballSprite.ballView.translationY

            val originalX = viewX
            val originalY = viewY
            val baseAlpha = baseX
            val fullCycle = distance

            val baseAnimator = ValueAnimator.ofFloat(0.0f, fullCycle)
            baseAnimator.addUpdateListener(
                HolderAnimUpdater(
                    baseAlpha,
                    targetDeltaY,
                    this,
                    ballSprite,
                    originalX,
                    targetDeltaX,
                    originalY,
                    fullCycle,
                )
            )

            // Animators and views must be driven from the main looper. drawHumanAction may call
            // this from another thread, so the start is posted through the ball view in that case.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                ballSprite.finishAnimation(baseAnimator)
            } else {
                val delegate = ballSprite.ballView
                delegate.post {
                    ballSprite.finishAnimation(baseAnimator)
                }
            }
        }

        companion object {
            /**
             * When the contact coordinate lies beyond the centre, v is kept only if it points the
             * same way and coord2 exceeds it; otherwise coord2 - v is used. Example: coord1 120,
             * centre 100, coord2 2: v 0.5 gives 0.5, while v -0.3 gives 2.3.
             */
            fun resolveCoordinate(coord1: Float, coord2: Float, centerCoord: Float, v: Float) =
                when {
                    coord1 == centerCoord -> v
                    coord1 > centerCoord -> if (v >= 0 && coord2 > v) v else coord2 - v
                    else -> if (v <= 0 && coord2 < v) v else coord2 - v
                }

            // 点到球心的距离与半径之比在 0.5 到 1.1 之间时视为碰到球
            fun isInRange(x: Float, y: Float, cx: Float, cy: Float, radius: Float): Boolean {
                val dx = x - cx
                val dy = y - cy
                // Example: a radius of 17 and a distance of 17 give a ratio of 1, which is a hit.
                // A distance of 5 gives about 0.29, which is too close to the centre and misses. A
                // zero radius gives infinity or NaN, and both fail the test.
                val distance = sqrt((dx * dx + dy * dy).toDouble()) / radius
                return if (distance >= 0.5 && distance <= 1.1) true else false
            }
        }
    }

    /**
     * Pairs a ball animation with its shadow image and carries the per-ball data drawHumanAction
     * needs: running animators, last centre, velocity in px per ms and a state flag.
     */
    class BallSprite(val ballView: LottieAnimationView, val shadowView: ImageView) {
        var scaleAnimator: Animator? = null
        var moveAnimator: Animator? = null

        /**
         * Only drawHumanAction updates these. Each frame it measures the ball centre's movement
         * against the previous frame.
         */
        val lastPos = PointF()
        var velocityX = 0f
        var velocityY = 0f
        var lastTimeMs = 0L

        // -1: 已回收，0: 初始，1: 下落中，3: 被踢出
        val state = AtomicInteger(0)

        companion object {
            // Setting -1 is what lets acquireBall move the sprite into idleBalls. The views are
            // detached so a reused sprite can be added back.
            fun release(ball: BallSprite) {
                ball.state.set(-1)
                (ball.ballView.parent as? ViewGroup)?.removeView(ball.ballView)
                (ball.shadowView.parent as? ViewGroup)?.removeView(ball.shadowView)
            }
        }

        /**
         * State 1 makes the ball eligible for hit tests in drawHumanAction. startDrill passes the
         * ball's drop set as scaleAnimator and the shadow's drop set as moveAnimator. The blink
         * animator only gets a listener here and is not started.
         */
        fun start(
            scaleAnimator: AnimatorSet,
            moveAnimator: AnimatorSet,
            rotateAnimator: ObjectAnimator,
        ) {
            this.state.set(1)
            this.scaleAnimator = scaleAnimator
            this.moveAnimator = moveAnimator

            // Sprites are reused, so visibility, alpha and animation playback are reset from
            // whatever the previous round left.
            ballView.clearAnimation()
            shadowView.clearAnimation()

            ballView.speed = 1.0f
            ballView.playAnimation()
            ballView.visibility = View.VISIBLE
            ballView.alpha = 1.0f

            shadowView.visibility = View.VISIBLE
            shadowView.alpha = 1.0f

            rotateAnimator.addListener(RunOnEndListener(this))
            scaleAnimator.addListener(
                SequenceAnimatorListener(
                    this,
                    scaleAnimator,
                    moveAnimator,
                    rotateAnimator
                )
            )
            scaleAnimator.start()
            moveAnimator.start()
        }

        /**
         * The state check makes a kick happen once per drop. Moving to 3 removes the ball from hit
         * tests, and cancelling the drop sets stops them from fighting the kick animator.
         */
        fun finishAnimation(baseAnimator: ValueAnimator) {
            if (state.get() == 1) {
                state.set(3)
                scaleAnimator?.cancel()
                moveAnimator?.cancel()
                baseAnimator.addListener(RunOnEndListener(this))
                baseAnimator.start()
            }
        }

    }

    fun onPrepare() {
        // 没有什么需要做
    }

    override fun onSceneReady() {
        // addView throws for a view that already has a parent, so the field is added only on the
        // first call.
        if (fieldView.value.parent == null)
            sceneLayout.addView(fieldView.value)
    }

    override fun drawHumanAction(
        result: HumanResult?,
        humanCount: Int,
        fps: Int,
        zoomScale: Boolean,
    ): Boolean {
        // With no pose or no running spawn loop, the frame is passed straight to the base class.
        if (result == null || startJob?.isActive != true) {
            return super.drawHumanAction(result, humanCount, fps, zoomScale)
        }
        //解析当前 pose result
        val foot1 = BodyPointUtils.getFoot(result, true)
        val foot2 = BodyPointUtils.getFoot(result, false)
        val currentTimeMillis = System.currentTimeMillis()
        layout.samples.add(
            FootSample(
                foot1,
                foot2,
                currentTimeMillis,
            ),
        )


        // Keeps at most 10 samples; the oldest are dropped first.
        while (layout.samples.size > 10) {
            layout.samples.pollFirst()
        }
        //如果存在一个球即将被踢，那么应该判断是否足底点存在于球附近，如果存在，就踢这个球
        for (ballSprite in activeBalls) {
            if (ballSprite.state.get() != 1) {
                continue
            }

            // 碰撞半径随球的缩放变化
            val ballSize = layout.ballSize
            // The hit radius is half of the smaller scaled side. Example: at scale 2 a 34 by 32
            // ball gives 34 and 32, so the radius is 32.
            val targetWidth =
                ballSprite.ballView.scaleX * ballSize.width * 0.5f
            val targetPoint = ballSprite.ballView.scaleY * ballSize.height * 0.5f
            val radius = min(targetWidth, targetPoint)
            // 计算当前视图中心坐标点
            val viewX = ballSprite.ballView.translationX
            // The unscaled half-size is used for the centre because scaling about the default
            // centre pivot leaves the centre where it was.
            val positionX = viewX + ballSize.width * 0.5f
            val viewY = ballSprite.ballView.translationY
            val offsetY = viewY + ballSize.height * 0.5f
            val center2 = PointF(positionX, offsetY)
            val velocity = PointF()
            // The ball's own velocity in px per ms since the previous frame. If two frames share a
            // millisecond, the last velocity is reused.
            val timeDelta = currentTimeMillis - ballSprite.lastTimeMs
            if (timeDelta > 0) {
                val displacementX = center2.x - ballSprite.lastPos.x
                val displacementY = center2.y - ballSprite.lastPos.y

                ballSprite.velocityX = displacementX / timeDelta
                ballSprite.velocityY =
                    displacementY / timeDelta
                ballSprite.lastPos.x = center2.x
                ballSprite.lastPos.y = center2.y
                ballSprite.lastTimeMs = currentTimeMillis
            }
            velocity.x = ballSprite.velocityX
            velocity.y = ballSprite.velocityY

            var footState1 = false
            var footState2 = false
            // 优先判定 y 较小的那只脚
            if (foot1.y > foot2.y) {
                if (DrillLayout.isInRange(
                        positionX,
                        offsetY,
                        foot2.x,
                        foot2.y,
                        radius,
                    )
                )
                    footState2 = true
                else if (DrillLayout.isInRange(
                        positionX,
                        offsetY,
                        foot1.x,
                        foot1.y,
                        radius,
                    )
                )
                    footState1 = true
            } else {
                if (DrillLayout.isInRange(
                        positionX,
                        offsetY,
                        foot1.x,
                        foot1.y,
                        radius,
                    )
                )
                    footState1 = true
                else if (DrillLayout.isInRange(
                        positionX,
                        offsetY,
                        foot2.x,
                        foot2.y,
                        radius,
                    )
                )
                    footState2 = true
            }
            // Only one foot can be flagged, so at most one computeVelocity runs per ball per
            // frame.
            var v = null as PointF?
            var result4 = null as PointF?
            if (footState1) {
                v = layout.computeVelocity(true)
                result4 = foot1
            } else if (footState2) {
                v = layout.computeVelocity(false)
                result4 = foot2
            }
            var bonus = -1

            if (v != null && result4 != null) {
                val x0 = result4.x
                val y0 = result4.y
                val origin = PointF(positionX, offsetY)
                val vx = v.x
                val vy = v.y
                var A = origin.y - y0 // 计算 y1-y0
                var B = origin.x - x0 // 计算 x1-x0
                //A直线的斜率
                A = -A / B
                var C =
                    A * A * vx - A * vy - 1.0f // 计算 a^2 * vx - a * vy - 1
                val distance = A * A + 1.0f // 计算 a^2 + 1

                // With A = 0 this gives newX = -1 and newY = vy, the foot's vertical velocity. In
                // general newY = (vy - A * vx - A) / (A * A + 1).
                val newX =
                    (C / distance) // 计算 (a^2 * vx - a * vy - 1) / (a^2 + 1)
                B = 1.0f * vy + -A * vx
                C = 1.0f * A
                val newY =
                    (B - C) / distance
                // The ball's own velocity, not the foot's, is passed as v. The result is divided
                // by 3 before use.
                val xDiff = DrillLayout.resolveCoordinate(
                    result4.x,
                    newX,
                    origin.x,
                    velocity.x,
                ) / 3

                val yDiff = DrillLayout.resolveCoordinate(
                    result4.y,
                    newY,
                    offsetY,
                    velocity.y,
                ) / 3

                // With a slope of about 0.782, a yDiff of 0.3 scores 10, 0.5 scores 5, and 0.9
                // scores 1.
                when {
                    abs(yDiff) < abs(layout.slope / 2) -> {
                        bonus = 10
                    }

                    abs(yDiff) >= abs(layout.slope / 2) && abs(yDiff) < abs(
                        layout.slope
                    ) -> {
                        bonus = 5
                    }

                    else -> {
                        bonus = 1
                    }
                }
                // 分数越高，纵向偏移越小
                when {
                    // moveBall is called only here, after a hit. finishAnimation then makes it
                    // take effect only for a ball still in state 1.
                    bonus >= 10 -> layout.moveBall(xDiff, 0.0f, ballSprite)
                    bonus >= 5 -> layout.moveBall(xDiff, yDiff / 3, ballSprite)
                    else -> layout.moveBall(xDiff, yDiff, ballSprite)
                }

                // 脚与球心竖直方向的夹角在 0~15 或 345~360 度之间时额外加 10
                val angle =
                    AppUtils.computeAngle(
                        result4,
                        PointF(positionX, offsetY),
                        PointF(positionX, offsetY + 10)
                    )
                val baseX =
                    if (angle >= 0 && angle <= 15 || angle >= 345 && angle <= 360) {
                        10
                    } else 0
                // The angle is measured from the foot that made the hit, so a hit
                // totals 1, 5, 10, 11, 15 or 20.
                bonus += baseX
            }
            // bonus stays -1 without a hit, so feedback is posted only for a scored kick.
            if (bonus > 0) {
                // 取身体主框中心作为反馈位置
                val targetRect = result.getMainBodyRect(body_average_visible)
                // DefaultBodyRect.RECT is used when no main body box is returned.
                val midPoint = targetRect ?: DefaultBodyRect.RECT
                val centerPtX = midPoint.centerX()
                val centerPtY = midPoint.centerY()

                runOnUiThread(
                    HitFeedbackTask(
                        this,
                        bonus,
                        ballSprite,
                        PointF(centerPtX, centerPtY)
                    )
                )

            }
        }
        return super.drawHumanAction(result, humanCount, fps, zoomScale)
    }

    override fun playPrepareHint() {
        super.playPrepareHint()
        playLocalResDrillName(drillModel)
    }

    override fun startDrill() {
        super.startDrill()
        playLocalResHumanSound(drillModel, "start")
        // The loop never ends by itself. It stops when endDrill cancels startJob, and the
        // cancellation takes effect at delay.
        startJob = activity.lifecycleScope.launchWhenCreated {
            while (true) {
                // nextInt excludes 85, so the spot is 15 to 84 percent across. startY actually
                // holds that x in pixels: with canvasWidth 1000 and 40 it is 400, and the ball's
                // translationX becomes 400 - 17 = 383.
                val startX = Random.nextInt(15, 85)
                val startY = startX * 0.01f * canvasWidth
                val target = acquireBall(this@FootballStopActivity)
                // The ball and its shadow drop at the same x, the ball from topY to goalY and the
                // shadow from hitY to shadowY, both over 2000 ms.
                val ballSet = layout.buildTransitionSet(
                    target.ballView,
                    startX = startY + (-layout.ballSize.width / 2.0f),
                    startY = layout.topY,
                    endX = startY + (-layout.ballSize.width / 2.0f),
                    endY = layout.goalY
                )
                val shadowSet = layout.buildTransitionSet(
                    target.shadowView,
                    startX = startY + (-layout.shadowSize.width / 2.0f),
                    startY = layout.hitY,
                    endX = startY + (-layout.shadowSize.width / 2.0f),
                    endY = layout.shadowY
                )
                // The ball's alpha goes 1 to 0 and back four times within fadeDuration (1000 ms).
                val blinkAnimator = ObjectAnimator.ofFloat(
                    target.ballView,
                    "alpha",
                    1f,
                    0f,
                    1f,
                    0f,
                    1f,
                    0f,
                    1f
                ).apply { duration = layout.fadeDuration }
                // Views must be animated on the main looper; from any other thread the start is
                // posted to the ball view.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    target.start(ballSet, shadowSet, blinkAnimator)
                } else {
                    target.ballView.post {
                        target.start(ballSet, shadowSet, blinkAnimator)
                    }
                }
                // 4000 ms between spawns is longer than the 2000 ms drop.
                delay(4000L)
            }
        }

    }

    override fun endDrill() {
        // The loop is cancelled before the collections are cleared, so no new ball is added to
        // them afterwards.
        startJob?.cancel()
        startJob = null
        layout.samples.clear()
        activeBalls.clear()
        idleBalls.clear()
        super.endDrill()
    }

    companion object {
        /**
         * First moves every released sprite (state -1) from activeBalls to idleBalls. It then
         * reuses the oldest idle sprite or builds a new one with an endlessly looping ball
         * animation and a shadow image. Whichever it gets, it attaches any detached view to
         * sceneLayout, raises the ball above the shadow and field, and records the sprite in
         * activeBalls. The returned sprite's state is only set to 1 later, by start.
         */
        fun acquireBall(drill: FootballStopActivity): BallSprite {
            drill.activeBalls.let { balls ->
                val iterator = balls.iterator()
                drill.idleBalls.let { ballstate ->
                    while (iterator.hasNext()) {
                        val element = iterator.next()
                        if (element.state.get() == -1) {
                            iterator.remove()
                            ballstate.add(element)
                        }
                    }
                    return (ballstate.pollFirst() ?: run {
                        BallSprite(
                            ballView = LottieAnimationView(drill.activity).apply {
                                layoutParams = ViewGroup.LayoutParams(
                                    drill.layout.ballSize.width,
                                    drill.layout.ballSize.height
                                )
                                AppUtils.loadLocalAnimation(
                                    this,
                                    drill.drillModel,
                                    "ball"
                                )
                                repeatCount = LottieDrawable.INFINITE
                            },
                            shadowView = ImageView(drill.activity).apply {
                                layoutParams = ViewGroup.LayoutParams(
                                    drill.layout.shadowSize.width,
                                    drill.layout.shadowSize.height
                                )
                                GlideImageUtil.loadFileWithModifiedTime(
                                    this,
                                    drill.drillModel.getResourceFile("shadow")
                                )
                            }
                        )
                    }).also {
                        if (it.shadowView.parent == null) {
                            drill.sceneLayout.addView(it.shadowView)
                        }
                        if ((it.ballView.parent) == null) {
                            drill.sceneLayout.addView(it.ballView)
                        }
                        // The shadow is added first and the ball is then raised, so the ball draws
                        // over its shadow even when both views were just added.
                        it.ballView.bringToFront()

                        balls.add(it)
                    }
                }
            }
        }
    }
}

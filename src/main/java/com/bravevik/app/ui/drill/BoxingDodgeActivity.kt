/*
 * Runs a boxing dodge drill from pose frames: the player first brings the body center into a
 * circle at a configured screen point, then one of three tilted danger areas appears at random and
 * the player must get eight body keypoints below that area's lower edge. drawHumanAction posts
 * each frame to the UI thread, where onPoseResult moves a state field through 13 (wait for the
 * circle), 15 (wait for the dodge) and 16 (scored). readConfig and onSceneStart set the sizes,
 * positions and time limits that the lazily built views and the line test read, and each lazy view
 * keeps the values present when it is first accessed. Coroutine jobs on the activity's lifecycle
 * scope run the return-to-center reminder, the 5 s dodge timeout, the 700 ms pause after a score
 * and a repeating stance prompt. endDrill cancels all of these jobs and removes the views.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.PointF
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gkid.utils.DrawableUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import extensions.loadLocalAnimation
import pose.EmptyPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.sqrt
import kotlin.math.tan
import androidx.lifecycle.lifecycleScope

/**
 * 拳击闪避训练
 *
 * 屏幕中央显示大圆，半径可参数设置，在大圆范围外，显示三角，方向为用户中心点指向屏幕中心点
 *
 * 当用户中心点处于圆内后，随机屏幕3个区域中的一个显示区域动画，
 * 身体各关键点都躲到区域边线以下即得分
 */
class BoxingDodgeActivity: ArmSwingDrill() {
    companion object {
        /** Static entry for the posted frame task: the pose handling of [activity]. */
        @JvmStatic
        fun onPoseResult(activity: BoxingDodgeActivity, h: HumanResult?) = activity.onPoseResult(h)

        /**
         * Index that hitIndex returns to in onSceneShow.
         */
        const val DEFAULT_INDEX = 0
    }
    /**
     * Size of each danger-area animation in pixels, set in onSceneStart from the canvas width; the
     * red and green views take this size when first built, and the line test in onPoseResult
     * reuses it as the unrotated box size.
     */
    private var areaWidth = 0f
    private var areaHeight = 0f

    // 三个闪避区域
    // x,y为图片中心点坐标比例, angle为旋转角度
    private val leftArea = arrayOf(0.3f,0.25f,-45f)
    private val centerArea = arrayOf(0.5f,0.15f,0f)
    private val rightArea = arrayOf(0.7f,0.25f,45f)
    /**
     * Candidate areas for the random pick. These are the same array instances that readConfig
     * overwrites in place, so config values reach this list without rebuilding it. centerArea
     * keeps its angle of 0 because the config has no angle for it, which sends it down the
     * horizontal-line branch.
     */
    private val allAreas = arrayOf(leftArea, centerArea, rightArea)

    // 中心点
    private val centerPoint by lazy { PointF() }

    // 尺寸
    private var circleRadius = 0
    /**
     * Pointer sizes: a 16 dp dot inside the circle, and an arrow 0.12 by 0.16 of the canvas height
     * outside it; all are set in onSceneStart.
     */
    private var pointSize = 0
    private var arrowWidth = 0
    private var arrowHeight = 0

    // 图标
    private var currentShape: String? = null

    internal var hitIndex = DEFAULT_INDEX
    /**
     * Line y = slope * x + intercept in canvas pixels that marks the lower edge of the current
     * danger area; set when an area appears and read by isBelowLine.
     */
    private var slope = 0f
    private var intercept = 0f
    /**
     * Time in ms when the current area appeared; the dodge time and the score are measured from
     * it.
     */
    private var startTime: Long = 0

    // 延时任务
    private var areaJob: Job? = null
    /**
     * Repeating reminder to return to the circle; it is cancelled once the body center is inside.
     */
    private var comeBackJob: Job? = null
    internal var resultJob: Job? = null
    /**
     * Most recent non-null frame, read by the stance prompt loop so that its 2 s checks use the
     * newest pose rather than the frame that started the loop.
     */
    private var latestPose: HumanResult? = null

    // 当前区域
    private var currentArea: Array<Float>? = null



    /**
     * White dot shape shown at the body center while it is inside the circle.
     */
    private val pointBackground by lazy {
        DrawableUtils.createCircleDrawable(Color.WHITE)
    }

    /**
     * Built on first access from circleRadius and centerPoint, so it keeps whatever values those
     * had then; it is offset from the parent's top-left corner by the center minus the radius.
     * Example: center (540, 960) and radius 120 give a 240 px view at (420, 840).
     */
    private val circleView: View by lazy {
        View(activity).apply {
            val size = circleRadius * 2
            val layout = ConstraintLayout.LayoutParams(size, size)
            layout.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layout.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams = layout

            x = centerPoint.x - circleRadius
            y = centerPoint.y - circleRadius

            background = DrawableUtils.createStrokedCircleDrawable(
                getDp(4), circleRadius, 0x42FFFFFF
            )
        }
    }
    /**
     * One view serves as both the white dot and the direction arrow; onPoseResult swaps its size,
     * background and image when currentShape changes.
     */
    private val pointView: ImageView by lazy {
        ImageView(activity).apply {
            val layout = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            layoutParams = layout
            visibility = View.GONE
        }
    }

    /**
     * Danger area shown while waiting for the dodge; fadeAnimator hides it after a score, and the
     * 5 s timeout hides it when no dodge happens.
     */
    private val redAreaView: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            loadLocalAnimation(resourceHelper, "red_area")
            val layout = ConstraintLayout.LayoutParams(areaWidth.toInt(), areaHeight.toInt()).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            layoutParams = layout
            visibility = View.INVISIBLE
        }
    }
    /**
     * Success area placed over the same spot as the red one after a score; it hides itself when
     * its animation ends.
     */
    internal val greenAreaView: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            loadLocalAnimation(resourceHelper, "green_area")
            val layout = ConstraintLayout.LayoutParams(areaWidth.toInt(), areaHeight.toInt()).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            layoutParams = layout
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.INVISIBLE
                }
            })
            visibility = View.INVISIBLE
        }
    }
    /**
     * Bottom-centered rating view; the scoring step loads either the perfect or the nice animation
     * into it before playing, and it hides itself when done.
     */
    private val niceView: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            loadLocalAnimation(resourceHelper, "nice")
            val layout = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = getDp(20).toInt()
            }
            layoutParams = layout
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.INVISIBLE
                }
            })
            visibility = View.INVISIBLE
        }
    }

    /**
     * Fades the red area from full to zero alpha over 300 ms and then hides it. The alpha stays at
     * 0 afterwards, which is why the red area's alpha is set back to 1 each time a new area is
     * shown.
     */
    private val fadeAnimator by lazy {
        ObjectAnimator.ofFloat(redAreaView, View.ALPHA, 1f, 0f).apply {
            duration = 300
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    redAreaView.visibility = View.INVISIBLE
                }
            })
        }
    }

    /**
     * Each add is guarded by indexOfChild, so repeated calls never add a view twice; after
     * endDrill clears both layouts, the same lazy instances are added again. The fore views are
     * also registered in lottieFore so that list matches the layout.
     */
    override fun onSceneReady() {
        if (sceneLayout.indexOfChild(pointView) == -1) {
            sceneLayout.addView(pointView)
        }
        if (sceneLayout.indexOfChild(circleView) == -1) {
            sceneLayout.addView(circleView)
        }
        if (sceneLayout.indexOfChild(tipView) == -1) {
            sceneLayout.addView(tipView)
        }

        if (lottieForeLayout.indexOfChild(redAreaView) == -1) {
            lottieForeLayout.addView(redAreaView)
            lottieFore.add(redAreaView)
        }
        if (lottieForeLayout.indexOfChild(greenAreaView) == -1) {
            lottieForeLayout.addView(greenAreaView)
            lottieFore.add(greenAreaView)
        }
        if (lottieForeLayout.indexOfChild(niceView) == -1) {
            lottieForeLayout.addView(niceView)
            lottieFore.add(niceView)
        }
    }

    // 13: 等待进入中心圆, 15: 等待闪避, 16: 已得分
    internal var state = 13

    /**
     * Time limits in ms, overwritten by readConfig from seconds in the config: the rating bands
     * for perfect and nice, and the interval between return-to-center reminders.
     */
    private var perfectTimeMs: Long = 1000
    private var niceTimeMs: Long = 2000
    private var backToCenterTimeMs: Long = 5000

    /**
     * The area size scales with the canvas width only, so its aspect ratio stays fixed; the arrow
     * size scales with the canvas height.
     */
    override fun onSceneStart() {
        super.onSceneStart()
        // 尺寸适配
        areaWidth = canvasWidth * 0.8095952f
        areaHeight = canvasWidth * 0.37931034f

        canvasHeight

        pointSize = getDp(16).toInt()
        arrowWidth = (canvasHeight * 0.12f).toInt()
        arrowHeight = (canvasHeight * 0.16f).toInt()
    }

    /**
     * Plays the prepare sound when the resource helper has one; with no file it returns after the
     * base hint.
     */
    override fun playPrepareHint() {
        super.playPrepareHint()
        val introBuilderBuilder = resourceHelper.getPrepareFile() ?: return
        val hintFilePath = introBuilderBuilder.absolutePath
        playFileHumanSound(hintFilePath)
    }

    override fun startDrill() {
        super.startDrill()
        resetAndStart()
    }
    /**
     * Returns to waiting for the circle: shows the circle and pointer and starts a new reminder
     * job. Called at drill start, after the dodge timeout and 700 ms after a score.
     */
    internal fun resetAndStart() {
        state = 13
        circleView.visibility = View.VISIBLE
        pointView.visibility = View.VISIBLE
        startCheckComeBackJob()
    }
    /**
     * After backToCenterTimeMs the job shows a text hint for 1000 ms and plays the back_to_center
     * sound when that file exists. It then launches itself again, so the reminder repeats at that
     * interval until comeBackJob is cancelled. launchWhenResumed suspends the body while the
     * activity is not resumed.
     */
    private fun startCheckComeBackJob() {
        comeBackJob = activity.lifecycleScope.launchWhenResumed {
            delay(backToCenterTimeMs)
            showHint("回到屏幕中央位置", 1000)
            val backToCenterFilePath = resourceHelper.soundFile("back_to_center")?.absolutePath
            if (backToCenterFilePath != null) {
                playFileHumanSound(backToCenterFilePath)
            }
            startCheckComeBackJob()
        }
    }

    /**
     * onPoseResult is posted with runOnUiThread because it changes views; the base result is
     * returned at once and does not wait for the posted work.
     */
    override fun drawHumanAction(result: HumanResult?, width: Int, height: Int, front: Boolean): Boolean {
        runOnUiThread {
            onPoseResult(result)
        }
        return super.drawHumanAction(result, width, height, front)
    }
    /**
     * Cancels all three jobs before removing views, so no delayed step touches the views after the
     * drill ends; lottieFore is cleared together with its layout so onSceneReady can register the
     * views again.
     */
    override fun endDrill() {
        super.endDrill()
        comeBackJob?.cancel()
        areaJob?.cancel()
        resultJob?.cancel()
        lottieForeLayout.removeAllViews()
        lottieFore.clear()
        sceneLayout.removeAllViews()
    }

    /**
     * Clearing currentShape makes the next frame, inside or outside the circle, reapply the
     * pointer's size and image.
     */
    override fun onSceneShow() {
        circleView.visibility = View.VISIBLE
        pointView.visibility = View.VISIBLE
        greenAreaView.visibility = View.INVISIBLE
        redAreaView.visibility = View.INVISIBLE
        hitIndex = DEFAULT_INDEX
        currentShape = null
    }

    @Keep
    data class GameConfig(
        var center_x_ratio: Float = 0.5f,
        var center_y_ratio: Float = 0.5f,
        var center_circle_r: Float = 60f,

        var area_left_x_ratio: Float = 0.3f,
        var area_left_y_ratio: Float = 0.25f,
        var area_left_angle: Float = -45f,

        var area_center_x_ratio: Float = 0.5f,
        var area_center_y_ratio: Float = 0.15f,

        var area_right_x_ratio: Float = 0.7f,
        var area_right_y_ratio: Float = 0.25f,
        var area_right_angle: Float = 45f,

        var perfect_ts: Float = 1f,
        var nice_ts: Float = 2f,
        var back_to_center_ts: Float = 5f
    )

    /**
     * The center falls back to the middle of the canvas when Gson returns null. Any exception is
     * logged and leaves the earlier values in place. Radius example: center_circle_r 60 on a
     * canvas 750 px high gives 60 / 375 * 750 = 120 px; a value of 5 or less gives 0.16 of the
     * height instead.
     */
    override fun readConfig() {
        try {
            val config = gson.fromJson(drillData.game_config, GameConfig::class.java)
            centerPoint.x = (config?.center_x_ratio ?: 0.5f) * canvasWidth
            centerPoint.y = (config?.center_y_ratio ?: 0.5f) * canvasHeight

            // 半径大于5时按375的比例换算到画布高度
            val centerCircleR = config?.center_circle_r ?: 60f
            circleRadius =
                (if (centerCircleR > 5f) centerCircleR / 375f * canvasHeight else 0.16f * canvasHeight).toInt()

            config?.let {
                leftArea[0] = it.area_left_x_ratio
                leftArea[1] = it.area_left_y_ratio
                leftArea[2] = it.area_left_angle

                centerArea[0] = it.area_center_x_ratio
                centerArea[1] = it.area_center_y_ratio

                rightArea[0] = it.area_right_x_ratio
                rightArea[1] = it.area_right_y_ratio
                rightArea[2] = it.area_right_angle

                // Seconds become truncated milliseconds; for example, 1.5 becomes 1500.
                perfectTimeMs = (it.perfect_ts * 1000).toLong()
                niceTimeMs = (it.nice_ts * 1000).toLong()
                backToCenterTimeMs = (it.back_to_center_ts * 1000).toLong()
            }
        } catch (t: Throwable) {
            LogUtils.errorWithThrowable(BoxingDodgeActivity::class.java.canonicalName, "initAlgInfo: ", t)
        }
    }

    /**
     * Screen y grows downward, so a point lies below the line when its y exceeds the line's y at
     * the same x. Example: slope 0 and intercept 400 give true for y 410 and false for y 390.
     */
    private fun isBelowLine(p: PointF) = p.y > p.x * slope + intercept

    /**
     * Centers the view on the area's ratio point and rotates it by the stored angle. The offsets
     * use redAreaView's measured size for both views, which are built with the same area size.
     * Example: ratio (0.5, 0.15) on a 1080 x 1920 canvas with an 800 x 400 view gives x = 540 -
     * 400 = 140 and y = 288 - 200 = 88.
     */
    private fun placeArea(fs: Array<Float>, bottomAreaView: LottieAnimationView) {
        bottomAreaView.x = fs[0] * canvasWidth - redAreaView.width / 2
        bottomAreaView.y = fs[1] * canvasHeight - redAreaView.height / 2
        bottomAreaView.rotation = fs[2]
    }

    /**
     * Acts only while the drill runs and the frame is non-null. In state 13 the body center drives
     * the white dot when inside the circle, plus the switch to a new area once the stance is
     * valid; outside the circle it drives the arrow. State 15 tests keypoints against the area
     * line, and other states ignore frames until resetAndStart. Every handled frame then runs the
     * stance prompt logic at the end.
     */
    private fun onPoseResult(h: HumanResult?) {
        if (!isDrillStarted || h == null) {
            return
        }
        latestPose = h
        when(state) {
            13 -> {
                // 1. 在圆内判断
                h.getBodyCenter(0f)?.let { p ->
                    val is1st = GeneralUtils.distanceTo(centerPoint, p) < circleRadius
                    // Inside the circle the reminder stops; the strict comparison means a center
                    // exactly on the rim counts as outside.
                    if (is1st) {
                        comeBackJob?.cancel()
                        // Restyles only on a shape change, so the image and layout are not redone
                        // every frame.
                        if (currentShape != "point") {
                            currentShape = "point"
                            val layoutParams = pointView.layoutParams
                            layoutParams.width = pointSize
                            layoutParams.height = pointSize
                            pointView.layoutParams = layoutParams
                            pointView.setImageDrawable(null)
                            pointView.background = pointBackground
                        }
                        // Centers the pointer on the body center using its measured size.
                        pointView.x = p.x - pointView.width / 2
                        pointView.y = p.y - pointView.height / 2
                        // Only a valid stance starts the dodge; without one, the dot keeps
                        // following the body.
                        if (isStanceValid(h)) {
                            circleView.visibility = View.INVISIBLE
                            pointView.visibility = View.INVISIBLE
                            state = 15
                            startTime = System.currentTimeMillis()
                            // 3. 随机显示区域
                            currentArea = allAreas[random.nextInt(allAreas.size)]
                            currentArea?.let { fs ->
                                placeArea(fs, redAreaView)
                                val bottomAreaView = redAreaView

                                // For a flat area the line is the bottom edge of the unrotated
                                // box: its top y plus areaHeight.
                                if (fs[2] == 0f) {
                                    slope = 0f
                                    intercept = bottomAreaView.y + areaHeight
                                } else {
                                    // For a tilted area the line has slope tan(angle), because
                                    // positive view rotation turns clockwise on a y-down screen.
                                    // The line passes through the area's center, shifted by half
                                    // the area height along the normal, which moves the intercept
                                    // by (areaHeight / 2) * sqrt(slope^2 + 1). max keeps the
                                    // larger intercept, which is the edge lower on screen.
                                    val angle = fs[2]
                                    // y = kx + b
                                    slope = tan(Math.toRadians(angle.toDouble())).toFloat()

                                    // x0 and y0 are the unrotated box's bottom-right corner, so x
                                    // and y below are its center, which is the rotation pivot.
                                    val x0 = bottomAreaView.x + areaWidth
                                    val y0 = bottomAreaView.y + areaHeight

                                    val x = x0 - areaWidth / 2f
                                    val y = y0 - areaHeight / 2f

                                    // Example: angle 45 gives slope 1; with areaHeight 400 the
                                    // shift is 200 * 1.414 ≈ 283, so the chosen intercept is the
                                    // center's intercept plus 283.
                                    val deltaX = areaHeight / 2f
                                    val deltaY = sqrt((slope * slope + 1).toDouble()).toFloat() * deltaX

                                    val b1 = y - slope * x + deltaY
                                    val b2 = y - slope * x - deltaY

                                    intercept = max(b1, b2)
                                }
                            }
                            // Alpha is reset because an earlier fadeAnimator run leaves it at 0.
                            redAreaView.visibility = View.VISIBLE
                            redAreaView.alpha = 1f
                            redAreaView.playAnimation()
                            // Dodge timeout: unless a score cancels it within 5000 ms, the area is
                            // hidden and the drill returns to waiting for the circle; it does
                            // nothing once the drill has stopped.
                            areaJob = activity.lifecycleScope.launchWhenResumed {
                                delay(5000)
                                if (!isDrillStarted) {
                                    return@launchWhenResumed
                                }
                                redAreaView.visibility = View.INVISIBLE
                                resetAndStart()
                            }
                        }
                    } else {
                        // Outside the circle the reminder restarts only when no job exists or the
                        // last one was cancelled on entering the circle, so a running reminder is
                        // not replaced on each frame.
                        if (comeBackJob == null || comeBackJob!!.isCancelled) {
                            startCheckComeBackJob()
                        }
                        // 如果不在圆内
                        // 2. 指向屏幕中心的三角形
                        if (currentShape != "triangle") {
                            currentShape = "triangle"
                            val layoutParams = pointView.layoutParams
                            layoutParams.width = arrowWidth
                            layoutParams.height = arrowHeight
                            pointView.layoutParams = layoutParams
                            pointView.background = null
                            val arrowImgFile = resourceHelper.getImageFile("arrow")
                            if (arrowImgFile != null) {
                                GlideImageUtil.loadFileWithModifiedTime(pointView, arrowImgFile)
                            }
                            // Rotation is reset here and recomputed below on every frame.
                            pointView.rotation = 0f
                        }
                        pointView.x = p.x - pointView.width / 2
                        pointView.y = p.y - pointView.height / 2

                        // Direction from the body center to the circle center in degrees, plus
                        // 180. Example: a body directly left of the center gives atan2 of 0 and a
                        // rotation of 180; one directly above it, with a smaller y, gives 90 and a
                        // rotation of 270.
                        val angle = atan2((centerPoint.y - p.y).toDouble(),
                            (centerPoint.x - p.x).toDouble()).toFloat() / Math.PI.toFloat() * 180f + 180f
                        pointView.rotation = angle
                    }
                }
            }
            // run with the check label lets each failed keypoint leave only this branch, so the
            // stance prompt at the end still runs for the frame.
            15 -> run check@{
                // 身体各点是否都在区域边线以下
                val head = h.getBodyPoint(HumanResult.BodyIndex.head) ?: EmptyPoint.point
                // Points are tested one by one and the first one above the line ends the check; a
                // score needs all eight points below the line in the same frame. Missing points
                // are replaced by EmptyPoint.point and tested like any other point.
                if (!isBelowLine(head)) {
                    return@check
                }
                val neck = h.getBodyPoint(HumanResult.BodyIndex.neck) ?: EmptyPoint.point
                if (!isBelowLine(neck)) {
                    return@check
                }
                val leftHand = h.getHandPoint(true, 0.16666667f) ?: EmptyPoint.point
                if (!isBelowLine(leftHand)) {
                    return@check
                }
                val rightHand = h.getHandPoint(false, 0.16666667f) ?: EmptyPoint.point
                if (!isBelowLine(rightHand)) {
                    return@check
                }
                val leftElbow = h.getBodyPoint(HumanResult.BodyIndex.left_elbow) ?: EmptyPoint.point
                if (!isBelowLine(leftElbow)) {
                    return@check
                }
                val rightElbow = h.getBodyPoint(HumanResult.BodyIndex.right_elbow) ?: EmptyPoint.point
                if (!isBelowLine(rightElbow)) {
                    return@check
                }
                val leftButtocks = h.getBodyPoint(HumanResult.BodyIndex.left_buttocks) ?: EmptyPoint.point
                if (!isBelowLine(leftButtocks)) {
                    return@check
                }
                val rightButtocks = h.getBodyPoint(HumanResult.BodyIndex.right_buttocks) ?: EmptyPoint.point
                if (!isBelowLine(rightButtocks)) {
                    return@check
                }

                // Moving to state 16 first makes later frames skip scoring until resetAndStart;
                // the timeout job is cancelled so it cannot reset the round.
                state = 16
                areaJob?.cancel()
                // 得分
                val threshold1s = 1
                val threshold5s = 5
                var score = 2
                // Measured in milliseconds, as are both thresholds above.
                val costSecs = System.currentTimeMillis() - startTime
                fadeAnimator.start()
                currentArea?.let { fs -> placeArea(fs, greenAreaView) }
                greenAreaView.visibility = View.VISIBLE
                greenAreaView.playAnimation()
                // Rating bands: from 1 ms up to perfectTimeMs shows perfect, and up to niceTimeMs
                // shows nice. The bands share perfectTimeMs and the first check wins; 0 ms or
                // anything beyond niceTimeMs shows no rating.
                if (costSecs in threshold1s .. perfectTimeMs) {
                    niceView.loadLocalAnimation(resourceHelper, "perfect")
                    niceView.visibility = View.VISIBLE
                    niceView.playAnimation()
                } else if (costSecs in perfectTimeMs .. niceTimeMs) {
                    niceView.loadLocalAnimation(resourceHelper, "nice")
                    niceView.visibility = View.VISIBLE
                    niceView.playAnimation()
                }

                // The score uses fixed bands that ignore the configured times: 1 to 1000 ms gives
                // 5, 1001 to 2500 ms gives 5000 divided by the ms, truncated, and anything else
                // keeps 2. Example: 1500 ms gives 3 and 2500 ms gives 2.
                score = if (costSecs in threshold1s..1000) {
                    threshold5s
                } else if (costSecs in 1001..2500) {
                    (threshold5s * 1000 / costSecs).toInt()
                } else {
                    score
                }
                playSuccessSound()
                onHit(false, score)
                refreshDrillScore()
                showScoreAnim(score, h.getChestCenter(), true)
                // Short pause before the next round; reusing areaJob lets endDrill cancel it.
                areaJob = activity.lifecycleScope.launchWhenResumed {
                    delay(700)
                    resetAndStart()
                }
            }
            else -> {

            }
        }
        // This job is created when none is running. It loops every 2000 ms until the drill stops
        // or the job is cancelled in endDrill. Later frames only hide tipView once the stance is valid.
        if (resultJob == null || resultJob?.isActive != true) {
            // Every 2000 ms the loop checks the newest pose and plays the tip sound while the
            // stance is invalid; a missing sound file only skips to the next wait.
            resultJob = activity.lifecycleScope.launchWhenResumed {
                while (true) {
                    if (!isDrillStarted || !isActive) {
                        break
                    }
                    delay(2000)
                    if (!isStanceValid(latestPose ?: h)) {
                        val tipFilePath = resourceHelper.soundFile("tip")?.absolutePath ?: continue
                        playFileHumanSound(tipFilePath)
                    }
                }
            }
        } else {
            if (tipView.visibility == View.VISIBLE) {
                if (isStanceValid(h)) {
                    tipView.visibility = View.GONE
                }
            }
        }
    }
}

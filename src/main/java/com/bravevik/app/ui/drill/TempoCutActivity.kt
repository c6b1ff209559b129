package com.bravevik.app.ui.drill

import android.animation.Animator
import com.bravevik.app.R
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.lifecycle.lifecycleScope
import androidx.navigation.GeneralUtils
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.google.gson.Gson
import com.bravevik.app.widegt.particle.LinearPlacer
import com.bravevik.app.widegt.particle.SceneGroup

import extensions.loadLocalAnimation
import pose.BodyPointUtils
import pose.EmptyPoint
import motion.PerspectiveAnimator
import motion.Point3D
import motion.TimedPoint
import org.jbox2d.common.Vec3
import pool.RecyclerPool
import com.bravevik.app.widegt.particle.Drawer
import queue.BodyPointQueue
import video.FrameListener
import app.ui.getCenterY
import voice.DrillModel

import java.io.File
import java.io.FileInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Tempo cut drill: targets fly along the track toward the hit zones and are cut
 * by swiping the matching hand in the direction of the arrow.
 */
class TempoCutActivity : BaseDrillScene() {

    // ---- Configurable parameters ----

    /** Minimum hand speed required to register a hit (ratio × body height per second) */
    private var minSpeedRatio: Float = 1.5f

    /** Whether the hand must cross the center line to count as a hit */
    private var needCrossCenter: Boolean = true

    /** Ratio of the hit zone size used as the crossing border */
    private var crossBorderRatio: Float = 0.173f

    /** Hit detection tolerance in pixels (derived from crossBorderRatio × rect width) */
    private var crossBorderPx: Int = 50

    /** Whether to record video during the drill */
    private var enableScreenRecord: Boolean = true

    /** Current index into the targetList (step pointer) */
    private var currentIndex: Int = -1

    /** Script duration in milliseconds, read from the script JSON */
    private var scriptDuration: Long = 1700L

    /** Target fly animation duration in milliseconds */
    private var animationDuration: Long = 2200L

    /** Delay before the background music starts; also offsets the target times (ms) */
    private val startDelay = 3000L

    /** Angle tolerance for hand swipe direction validation (degrees) */
    private val angleTolerance: Int = 30

    /** Score multiplier: increases by 1 for every 3 consecutive hits, max 5x */
    private var comboMultiplier: Int = 1

    /** Cumulative number of consecutive hits in the current combo streak */
    private var comboCount: Int = 0

    // ---- Resource / helper ----

    private val resourceHelper: DrillModel by lazy {
        DrillModel(activity, drillData?.playing_type)
    }

    // ---- UI: Left/right hand indicator layouts ----

    private val leftLayout: ConstraintLayout by lazy {
        ConstraintLayout(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(116f).toInt(), toCanvasHeight(116f).toInt()
            ).apply {
                leftToLeft = PARENT_ID
                bottomToBottom = PARENT_ID
                leftMargin = toCanvasWidth(160f).toInt()
                bottomMargin = toCanvasHeight(53f).toInt()
            }
            val ball = ImageView(activity).apply {
                layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                GlideImageUtil.loadFileWithModifiedTime(this, resourceHelper.getImageFile("yellow_ball"))
                // Rotated 180° like a spawned target of direction 3, the direction of the reminder
                // template beans.
                rotation = 180f
            }
            val arrow = ImageView(activity).apply {
                // Both sides use toCanvasWidth so the arrow stays square.
                layoutParams = ConstraintLayout.LayoutParams(
                    toCanvasWidth(56f).toInt(), toCanvasWidth(56f).toInt()
                ).apply {
                    leftToLeft = PARENT_ID
                    topToTop = PARENT_ID
                    rightToRight = PARENT_ID
                    bottomToBottom = PARENT_ID
                }
                GlideImageUtil.loadFileWithModifiedTime(this, resourceHelper.getImageFile("arrow_in_ball"))
                rotation = 180f
            }
            addView(ball)
            addView(arrow)
            visibility = View.VISIBLE
        }
    }

    private val rightLayout: ConstraintLayout by lazy {
        ConstraintLayout(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(116f).toInt(), toCanvasHeight(116f).toInt()
            ).apply {
                rightToRight = PARENT_ID
                bottomToBottom = PARENT_ID
                rightMargin = toCanvasWidth(160f).toInt()
                bottomMargin = toCanvasHeight(53f).toInt()
            }
            val ball = ImageView(activity).apply {
                layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                GlideImageUtil.loadFileWithModifiedTime(this, resourceHelper.getImageFile("green_ball"))
                rotation = 180f
            }
            val arrow = ImageView(activity).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    toCanvasWidth(56f).toInt(), toCanvasWidth(56f).toInt()
                ).apply {
                    leftToLeft = PARENT_ID
                    topToTop = PARENT_ID
                    rightToRight = PARENT_ID
                    bottomToBottom = PARENT_ID
                }
                GlideImageUtil.loadFileWithModifiedTime(this, resourceHelper.getImageFile("arrow_in_ball"))
                rotation = 180f
            }
            addView(ball)
            addView(arrow)
            visibility = View.VISIBLE
        }
    }

    val reminderView: ImageView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(292f).toInt(), toCanvasHeight(89f).toInt()
            ).apply {
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                topToTop = PARENT_ID
                topMargin = toCanvasHeight(105f).toInt()
            }
            GlideImageUtil.loadFileWithModifiedTime(this, resourceHelper.getImageFile("reminder_text"))
        }
    }

    // ---- UI: Combo display ----

    private val comboText: TextView by lazy {
        TextView(activity).apply {
            visibility = View.GONE
            textSize = 48f
            setTextColor(Color.WHITE)
            setShadowLayer(10f, 0f, 0f, -0x900901)
            typeface = Typeface.createFromAsset(context.assets, "fonts/Nunito-ExtraBold.ttf")
            layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                leftToLeft = PARENT_ID
                topToTop = PARENT_ID
                leftMargin = toCanvasWidth(22f).toInt()
                topMargin = toCanvasHeight(119f).toInt()
            }
        }
    }
    private val comboIcon: ImageView by lazy {
        ImageView(activity).apply {
            id = View.generateViewId()
            visibility = View.GONE
            setImageResource(R.drawable.ic_boxing_combo)
            layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                leftToLeft = PARENT_ID
                topToTop = PARENT_ID
                leftMargin = toCanvasWidth(22f).toInt()
                topMargin = toCanvasHeight(95f).toInt()
            }
        }
    }

    // ---- UI: Scene background ----

    private val sceneTrack: ImageView by lazy {
        ImageView(activity).apply {
            // Height scales with canvas width too, keeping the track image's proportions.
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(593f).toInt(), toCanvasWidth(291f).toInt()
            ).apply {
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                bottomToBottom = PARENT_ID
            }
            GlideImageUtil.loadFileWithModifiedTime(this, resourceHelper.getImageFile("bg_track"))
        }
    }

    /** Highlight overlay that pulses whenever a target is spawned */
    private val highlightView: ImageView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(593f).toInt(), toCanvasWidth(291f).toInt()
            ).apply {
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                bottomToBottom = PARENT_ID
            }
            GlideImageUtil.loadFileWithModifiedTime(this, resourceHelper.getImageFile("bg_light"))
            alpha = 0.5f
        }
    }

    /** Alpha pulse animation: 0.5 → 1 → 0.5 */
    private val alphaAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(highlightView, View.ALPHA, 0.5f, 1f, 0.5f).apply {
            this.setDuration(200L)
        }
    }

    // ---- UI: Particle group ----

    private val sceneGroup: SceneGroup by lazy {
        SceneGroup(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            val main = LinearPlacer().apply { setParticleDensity(1000) }
            val ano = LinearPlacer().apply { setParticleDensity(1000) }
            setPlacer(main)
            setAnoPlacer(ano)
            // The main placer and pool follow setKeyPointF, and the ano ones follow
            // setAnoKeyPointF.
            setRecyclerPool(RecyclerPool<Drawer>().apply { factory = CircleDrawerFactory(this@TempoCutActivity) })
            setAnoRecyclerPool(RecyclerPool<Drawer>().apply { factory = TempoCutDrawerPool(this@TempoCutActivity) })
            setElevation(4f)
            start()
        }
    }

    // ---- UI: Hit burst Lottie (left/right) ----

    /** Left hand hit lottie, anchored to the bottom right of the canvas center */
    private val leftHitLottie: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(lottieWidth, lottieHeight).apply {
                rightToRight = PARENT_ID
                bottomToBottom = PARENT_ID
                rightMargin = getCanvasWidth() / 2
                bottomMargin = toCanvasHeight(34f).toInt()
            }
            loadLocalAnimation(resourceHelper, "yellow_hitted")
            visibility = View.INVISIBLE
            addAnimatorListener(SwapVisibilityAnimatorListener(this, this))
        }
    }

    /** Right hand hit lottie, anchored to the bottom left of the canvas center */
    private val rightHitLottie: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(lottieWidth, lottieHeight).apply {
                leftToLeft = PARENT_ID
                bottomToBottom = PARENT_ID
                leftMargin = getCanvasWidth() / 2
                bottomMargin = toCanvasHeight(34f).toInt()
            }
            loadLocalAnimation(resourceHelper, "green_hitted")
            visibility = View.INVISIBLE
            addAnimatorListener(ViewSwapListener(this, this))
        }
    }

    private val mediaPlayer: MediaPlayer by lazy { MediaPlayer() }

    // ---- Script data ----

    /** Target data: start time (ms), track position (0, 1 or 2) and hit direction (0..3) */
    @Keep
    data class TargetBean(
        var time: Long = -1,
        var position: Int = 0,
        var hitDirection: Int = 0,
    )

    /** Top-level script wrapper */
    @Keep
    data class ScriptWrap(
        var duration: Long = 3000L,
        var targetList: List<TargetBean>? = null,
    )

    /** Detection parameters read from the drill's game config JSON */
    @Keep
    data class GameConfig(
        var android_minSpeedRatio: Float = 0.5f,
        var android_isNeedCrossCenter: Boolean = true,
        var android_crossBorderRatio: Float = 0.173f,
        var android_enableScreenRecord: Boolean = true,
    )

    /** Target bound to each spawned target view */
    val viewBeans = hashMapOf<View, TargetBean>()

    /** Parsed script data from JSON */
    val targetList = arrayListOf<TargetBean>()

    /** Active left-hand target views */
    val leftViews = arrayListOf<View>()

    /** Active right-hand target views */
    val rightViews = arrayListOf<View>()

    companion object {
        /** The index a round starts from (currentIndex before the first spawn); DrillTask kind 18 reads it. */
        const val DEFAULT_INDEX = -1 // written from callers

        /** Adds [view] to [list] and adjusts elevation so earlier items appear on top */
        @JvmStatic
        fun addOnTop(activity: TempoCutActivity, list: ArrayList<View>, view: View) {
            // Earlier items get higher elevation: with 3 views, index 0 gets 0.03 and index 2 gets
            // 0.01.
            list += view
            for (i in list.size - 1 downTo 0) {
                val v = list[i]
                v.elevation = (list.size - i) * 0.01f
            }
        }

        /**
         * Spawns the next target: builds the ball view rotated to its hit direction,
         * attaches it to the scene, starts its fly animation and schedules the following target.
         */
        @JvmStatic
        fun spawnNextTarget(activity: TempoCutActivity) {
            // currentIndex advances before the bounds check, so after the last target every
            // further call returns without spawning or scheduling.
            val nextIndex = activity.currentIndex + 1
            activity.currentIndex = nextIndex
            if (nextIndex < 0 || activity.targetList.size <= nextIndex) return
            val bean = activity.targetList[nextIndex]
            val position = bean.position
            val direction = bean.hitDirection

            val image = ImageView(activity.activity).apply {
                layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                GlideImageUtil.loadFileWithModifiedTime(
                    this, when (position) {
                        0 -> activity.resourceHelper.getImageFile("yellow_ball")
                        2 -> activity.resourceHelper.getImageFile("green_ball")
                        else -> null
                    }
                )
                // Direction maps to rotation as 0 → -90°, 1 → 0°, 2 → 90°, 3 → 180°; the arrow
                // below uses the same mapping.
                rotation = when (direction) {
                    0 -> -90f
                    1 -> 0f
                    2 -> 90f
                    3 -> 180f
                    else -> 0f
                }
            }

            // Arrow icon inside the ball pointing in the hit direction
            val arrow = ImageView(activity.activity).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    activity.arrowSize, activity.arrowSize
                ).apply {
                    leftToLeft = PARENT_ID
                    topToTop = PARENT_ID
                    rightToRight = PARENT_ID
                    bottomToBottom = PARENT_ID
                }
                GlideImageUtil.loadFileWithModifiedTime(this, activity.resourceHelper.getImageFile("arrow_in_ball"))
                rotation = when (direction) {
                    0 -> -90f
                    1 -> 0f
                    2 -> 90f
                    3 -> 180f
                    else -> 0f
                }
            }

            // Container layout for ball + arrow
            val parent = ConstraintLayout(activity.activity).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    activity.targetWidth, activity.targetHeight
                ).apply {
                    leftToLeft = PARENT_ID
                    topToTop = PARENT_ID
                    // Every target starts at the canvas center, trackTopMargin from the top, and
                    // flies toward its track end.
                    leftMargin = activity.getCanvasWidth() / 2
                    topMargin = activity.trackTopMargin
                }
                addView(image)
                addView(arrow)
                visibility = View.INVISIBLE
            }
            activity.viewBeans.put(parent, bean)
            activity.sceneLayout.addView(parent)

            // Animate the target toward the end point of its track
            if (bean.position < activity.pointList.size) {
                val targetPoint = activity.pointList[bean.position]
                val centerX = activity.getCanvasWidth() / 2f
                PerspectiveAnimator().apply {
                    setFloatValues(0f, 1f)
                    // Offset from the start position to the track end point, with y negated.
                    startPoint = Point3D(
                        targetPoint.x - centerX - activity.targetWidth / 2,
                        -(targetPoint.y - activity.targetHeight / 2f - activity.trackTopMargin),
                        0f,
                    )
                    startZ = 6000
                    duration = activity.animationDuration
                    interpolator = LinearInterpolator()
                    targetView = parent
                    setBounds(
                        activity.targetWidth, activity.targetHeight, activity.getCanvasWidth(), activity.getCanvasHeight()
                    )
                    addListener(RemoveViewAnimListener(parent, activity, bean, bean, parent))
                    start()
                }
            }

            // The highlight pulses once per spawn.
            activity.alphaAnimator.start()

            // Pre-schedule the next target
            activity.scheduleNextTarget()
        }
    }

    // ---- Core logic: hit detection ----

    /**
     * Checks whether the given hand-keypoint queue meets all three hit conditions:
     * 1. The swipe angle matches the target direction (within ±angleTolerance°)
     * 2. The hand crossed into the zone far enough (center line or crossBorderPx)
     * 3. Speed > minSpeedRatio × body height (per second)
     */
    fun checkHit(
        bean: TargetBean,
        points: BodyPointQueue<TimedPoint>,
        rect: RectF,
    ): Boolean {
        if (points.points.size < 2) return false

        var index = -1
        var minPoint: TimedPoint? = null
        var maxPoint: TimedPoint? = null
        // -1 marks an extreme that has not been set yet.
        var minValue = -1f
        var maxValue = -1f
        var lastPoint: TimedPoint? = null
        // Each pass starts one point later and takes the first in-band point from there, so a
        // point can be visited more than once. Only the extremes are kept, so repeats do not
        // change them. The loop stops when no in-band point is left.
        while (true) {
            val list = points.points
            if (index >= list.size) break
            index++
            if (index >= list.size) break

            // Advance to the next point inside the hit zone
            var currentPoint: TimedPoint? = null
            for (i in index until list.size) {
                val candidate = list[i]
                val point = candidate.point
                // Horizontal swipes (0, 2) only need the hand inside the zone's vertical span, and
                // vertical swipes (1, 3) only inside its horizontal span. The swipe axis itself is
                // not bounded by this test.
                val inside = when (bean.hitDirection) {
                    0, 2 -> point.y > rect.top && point.y <= rect.bottom
                    1, 3 -> point.x >= rect.left && point.x < rect.right
                    else -> false
                }
                if (inside) {
                    currentPoint = candidate
                    break
                }
            }
            if (currentPoint == null) break

            // Track the extremes of the points inside the hit zone along the swipe axis
            when (bean.hitDirection) {
                // Direction 0 is a leftward swipe, so the point with the largest x is the start
                // (maxPoint) and the smallest x is the end (minPoint). Direction 1 does the same
                // on y for an upward swipe.
                0 -> {
                    if (minValue == -1f || currentPoint.point.x < minValue) {
                        minValue = currentPoint.point.x
                        minPoint = currentPoint
                    }
                    if (maxValue == -1f || currentPoint.point.x > maxValue) {
                        maxValue = currentPoint.point.x
                        maxPoint = currentPoint
                    }
                }

                1 -> {
                    if (minValue == -1f || currentPoint.point.y < minValue) {
                        minValue = currentPoint.point.y
                        minPoint = currentPoint
                    }
                    if (maxValue == -1f || currentPoint.point.y > maxValue) {
                        maxValue = currentPoint.point.y
                        maxPoint = currentPoint
                    }
                }

                // For directions 2 and 3 the roles swap, so maxPoint always holds the swipe start
                // and minPoint its end. Here the smallest x or y starts a rightward or downward
                // swipe.
                2 -> {
                    if (minValue == -1f || currentPoint.point.x < minValue) {
                        minValue = currentPoint.point.x
                        maxPoint = currentPoint
                    }
                    if (maxValue == -1f || currentPoint.point.x > maxValue) {
                        maxValue = currentPoint.point.x
                        minPoint = currentPoint
                    }
                }

                3 -> {
                    if (minValue == -1f || currentPoint.point.y < minValue) {
                        minValue = currentPoint.point.y
                        maxPoint = currentPoint
                    }
                    if (maxValue == -1f || currentPoint.point.y > maxValue) {
                        maxValue = currentPoint.point.y
                        minPoint = currentPoint
                    }
                }
            }
            if (lastPoint != null) isAngleValid(lastPoint, currentPoint, bean)
            lastPoint = currentPoint
        }
        // A single in-band point, or extremes that fall on the same point, give no swipe and so no
        // hit.
        if (minPoint != null && maxPoint != null && minPoint !== maxPoint) {
            // Condition 1: angle matches the required swipe direction
            val angleResult = isAngleValid(maxPoint, minPoint, bean)

            // Condition 2: has the hand crossed far enough into the zone?
            val start = maxPoint.point
            val end = minPoint.point
            // There are two cases. If the swipe started outside the zone on the approach side, its
            // end must pass the center, or lie crossBorderPx inside the entry edge when
            // needCrossCenter is false. Otherwise the start itself must lie more than
            // crossBorderPx from the far edge and, with needCrossCenter, on the approach side of
            // the center. Example for direction 0 with a rect from 169 to 269 and crossBorderPx
            // 17: a swipe from x 300 to 250 passes only when needCrossCenter is false, since 250 <
            // 252 but not < 219.
            val result = when (bean.hitDirection) {
                0 -> if (start.x > rect.right) {
                    if (needCrossCenter) end.x < rect.centerX() else end.x < rect.right - crossBorderPx
                } else {
                    start.x > rect.left + crossBorderPx && (!needCrossCenter || start.x > rect.centerX())
                }

                1 -> if (start.y > rect.bottom) {
                    if (needCrossCenter) end.y < rect.centerY() else end.y < rect.bottom - crossBorderPx
                } else {
                    start.y > rect.top + crossBorderPx && (!needCrossCenter || start.y > rect.centerY())
                }

                2 -> if (start.x < rect.left) {
                    if (needCrossCenter) end.x > rect.centerX() else end.x > rect.left + crossBorderPx
                } else {
                    start.x < rect.right - crossBorderPx && (!needCrossCenter || start.x < rect.centerX())
                }

                3 -> if (start.y < rect.top) {
                    if (needCrossCenter) end.y > rect.centerY() else end.y > rect.top + crossBorderPx
                } else {
                    start.y < rect.bottom - crossBorderPx && (!needCrossCenter || start.y < rect.centerY())
                }

                else -> false
            }

            // Condition 3: has the hand moved fast enough?
            var fastEnough = false
            // Times are in milliseconds, so ×1000 gives a per-second value. It is compared with
            // body height, or the canvas height when no body was measured, times minSpeedRatio. A
            // zero or negative duration leaves fastEnough false. Example: a body height of 400
            // with ratio 1.5 needs more than 600 per second.
            val duration = minPoint.timeMillis - maxPoint.timeMillis
            if (duration > 0) fastEnough = (GeneralUtils.distanceTo(start, end) / duration * 1000) > (lastHumanResult?.mainBodyHeight
                ?: getCanvasHeight().toFloat()) * minSpeedRatio

            // All three conditions must be met
            return angleResult && result && fastEnough
        }
        return false
    }

    /**
     * Per-frame hand handler: pushes both hand points into their swipe queues, then checks
     * either the reminder balls ([isReminder] true) or the front active targets for a hit,
     * and moves the particle effects to the hands.
     */
    fun processHandResult(
        result: HumanResult,
        isReminder: Boolean,
    ) {
        // A hand that was not found falls back to EmptyPoint.point, so each queue still gets one
        // entry per frame. Both entries carry the frame time.
        val left = result.getHandPoint(true, 1f / 6f) ?: EmptyPoint.point
        val right = result.getHandPoint(false, 1f / 6f) ?: EmptyPoint.point

        val pointLeft = pointPool.obtain().apply {
            point.set(left.x, left.y)
            timeMillis = result.mills
        }
        val pointRight = pointPool.obtain().apply {
            point.set(right.x, right.y)
            timeMillis = result.mills
        }

        leftQueue.points.addLast(pointLeft)
        leftQueue.notifyUpdated()
        leftQueue.notifyUpdated()
        rightQueue.points.addLast(pointRight)
        rightQueue.notifyUpdated()
        rightQueue.notifyUpdated()
        if (!isReminder) {
            // ---- Game mode: check the front visible target of each hand ----
            for (view in leftViews) {
                if (view.visibility != View.VISIBLE) continue
                if (!(bottomLimit - view.getCenterY() > leftRect.height())) {
                    val bean = viewBeans[view]
                    if (bean != null && checkHit(bean, leftQueue, leftRect)) {
                        // The view is hidden rather than removed, so the visibility check skips it
                        // on later frames.
                        view.visibility = View.GONE
                        playBurstEffect(bean)
                        showHitCircle(view, bean)
                        onHitSuccess()
                    }
                }
                break
            }

            for (view in rightViews) {
                if (view.visibility != View.VISIBLE) continue
                // Both rects are rectSize high, so leftRect's height serves the right side too.
                if (bottomLimit - view.getCenterY() > leftRect.height()) break
                val bean = viewBeans[view]
                if (bean == null || !checkHit(bean, rightQueue, rightRect)) break
                view.visibility = View.GONE
                playBurstEffect(bean)
                showHitCircle(view, bean)
                onHitSuccess()
                break
            }
        } else if (leftLayout.visibility == View.VISIBLE || rightLayout.visibility == View.VISIBLE) {
            if (leftLayout.visibility == View.VISIBLE) {
                // Reminder balls use template beans with direction 3, matching the 180° rotation
                // of their ball and arrow.
                if (checkHit(leftTemplateBean, leftQueue, leftRect)) {
                    leftLayout.visibility = View.GONE
                    val soundPath = resourceHelper.getSoundFile("verify")
                    if (soundPath != null) playFileEffectSound(soundPath.absolutePath)
                    playBurstEffect(leftTemplateBean)
                }
            }
            if (rightLayout.visibility == View.VISIBLE) {
                if (checkHit(rightTemplateBean, rightQueue, rightRect)) {
                    rightLayout.visibility = View.GONE
                    val soundFile2 = resourceHelper.getSoundFile("verify")
                    if (soundFile2 != null) playFileEffectSound(soundFile2.absolutePath)
                    playBurstEffect(rightTemplateBean)
                }
            }

            // Both reminder balls have been cut
            if (leftLayout.visibility != View.VISIBLE && rightLayout.visibility != View.VISIBLE) {
                activity.lifecycleScope.launchWhenResumed { TempoCutCheckPoseCoroutine(this@TempoCutActivity).start() }
            }
        }

        // Sync particle effect to the actual hand point
        val keyPoint = BodyPointUtils.getHand(result, true)
        val anoKeyPoint = BodyPointUtils.getHand(result, false)
        sceneGroup.setKeyPointF(keyPoint)
        sceneGroup.setAnoKeyPointF(anoKeyPoint)
    }

    /**
     * Checks whether the swipe from [pointA] to [pointB] has the direction required by
     * the target's hit direction, within [angleTolerance] degrees.
     */
    fun isAngleValid(pointA: TimedPoint, pointB: TimedPoint, bean: TargetBean): Boolean {
        // atan2 runs in screen coordinates where y grows downward: 0° points right, 90° down, -90°
        // up and ±180° left.
        val angle = Math.toDegrees(
            atan2(pointB.point.y - pointA.point.y, pointB.point.x - pointA.point.x).toDouble()
        )
        // Direction 0 is left, within angleTolerance of ±180°, and 2 is right, within
        // ±angleTolerance. 1 (up) and 3 (down) accept any angle at least angleTolerance away from
        // horizontal. Example: a move from (100,100) to (40,110) is about 170.5°, which is valid
        // for direction 0.
        return when (bean.hitDirection) {
            0 -> if (angle > 0) angle > 180 - angleTolerance && angle <= 180
            else angle >= -180 && angle < angleTolerance - 180
            1 -> angle > -(180 - angleTolerance) && angle < -angleTolerance
            2 -> angle < angleTolerance && angle > -angleTolerance
            3 -> angle > angleTolerance && angle < 180 - angleTolerance
            else -> false
        }
    }

    // ---- Score/combo ----

    /**
     * Processes a game hit: extends the combo streak, plays the hit sound,
     * adds score (with combo multiplier), and refreshes the score display.
     */
    fun onHitSuccess() {
        // The combo is updated before onHit, so this hit already scores with the new multiplier:
        // the 3rd hit in a row counts ×2.
        updateCombo(true)
        val sound = resourceHelper.getSoundFile("hit")
        if (sound != null) playFileEffectSound(sound.absolutePath)
        onHit(false, comboMultiplier)
        refreshDrillScore()
    }

    /**
     * Updates the combo streak displays. On hit=true, increments combo count;
     * every 3 consecutive hits bumps the multiplier by 1 (max 5x),
     * shows the combo icon and text. On hit=false, resets everything.
     */
    @SuppressLint("SetTextI18n")
    fun updateCombo(isHit: Boolean) {
        if (isHit) {
            // The first hit of a streak shows nothing; from the 2nd hit on, the count is shown.
            // The multiplier rises at hits 3, 6, 9 and 12 and then stays at 5.
            if (++comboCount > 1) {
                if (comboCount % 3 == 0 && comboMultiplier < 5) {
                    comboMultiplier++
                }
                comboIcon.visibility = View.VISIBLE
                comboText.visibility = View.VISIBLE
                comboText.text = "x $comboCount"
            }
        } else {
            // A miss resets both the streak and the multiplier.
            comboCount = 0
            comboMultiplier = 1
            comboIcon.visibility = View.GONE
            comboText.visibility = View.GONE
        }
    }

    /** Sets up the video player on the camera surface, retrying until the surface exists. */
    fun startRecording() {
        // Retried every 200 ms until the camera renderer has a surface.
        if (getCameraDisplay()?.arRenderer?.surface == null) {
            mHandler.postDelayed({
                val before = recorder
                startRecording()
                if (recorder !== before) {
                    getCameraDisplay().frameListener = recorder
                    recorder?.start()
                }
            }, 200L)
            return
        }

        recorder = FrameListener().apply { renderMode = 2 }

        val tempFile = resourceHelper.getFile("video", ".mp4") ?: return
        recorder?.prepare(tempFile.absolutePath, getCameraDisplay()!!.arRenderer!!.surface)

        // Loop the video playback
        recorder?.player?.setLooping(true)
    }

    // ---- Hit circle animation ----

    /**
     * Shows a hit circle over the hit zone that fades out.
     * Its scale depends on how far the target had travelled toward the zone.
     */
    fun showHitCircle(targetView: View, bean: TargetBean) {
        // Both rects share the same top, so leftRect serves the scale for either side.
        val rect = leftRect
        val circleView = if (bean.position == 2) ImageView(activity).apply {
            // Green ball hit
            layoutParams = ConstraintLayout.LayoutParams(hitCircleSize, hitCircleSize).apply {
                leftToLeft = PARENT_ID
                topToTop = PARENT_ID
                leftMargin = (rightRect.centerX() - hitCircleSize / 2f).toInt()
                topMargin = (rightRect.centerY() - hitCircleSize / 2f).toInt()
            }
            GlideImageUtil.loadFileWithModifiedTime(this, resourceHelper.getImageFile("hit_circle_green"))
        }
        else ImageView(activity).apply {
            // Yellow ball hit
            layoutParams = ConstraintLayout.LayoutParams(hitCircleSize, hitCircleSize).apply {
                leftToLeft = PARENT_ID
                topToTop = PARENT_ID
                leftMargin = (rect.centerX() - hitCircleSize / 2f).toInt()
                topMargin = (rect.centerY() - hitCircleSize / 2f).toInt()
            }
            GlideImageUtil.loadFileWithModifiedTime(this, resourceHelper.getImageFile("hit_circle_yellow"))
        }
        circleView.elevation = 2f
        sceneLayout.addView(circleView)

        // Scale between nearDistance and farDistance by the target's position
        val rawScale = (getCanvasHeight() - targetView.getCenterY()) * 1f /
                (getCanvasHeight() - rect.top)
        val scale = (farDistance - nearDistance) * rawScale + nearDistance
        val scaleRatio = scale / hitCircleSize

        ObjectAnimator.ofFloat(circleView, View.ALPHA, 1f, 0f).apply {
            duration = 500L
            interpolator = DecelerateInterpolator()
            addUpdateListener(LightScaleListener(scaleRatio, circleView))
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    sceneLayout.removeView(circleView)
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
            })
            start()
        }
    }

    // ---- Particle burst ----

    // Pre-allocated index/scale arrays for burst particles
    private val randomIndices = Array(6) { it }
    /**
     * Six slots match the most particles one burst spawns; each burst overwrites them.
     */
    private val randomScales = Array(6) { 0.6f }

    /**
     * Plays the hit Lottie of the target's hand, rotated to the hit direction, and
     * sends 3 to 6 arrow particles flying outward from the hit zone center.
     */
    fun playBurstEffect(bean: TargetBean) {
        val rect = if (bean.position == 2) rightRect else leftRect
        // Track 1 falls back to the left Lottie with no rotation.
        val lottie = when (bean.position) {
            0 -> leftHitLottie
            2 -> rightHitLottie
            else -> leftHitLottie
        }
        // Compute Lottie rotation based on hit direction
        val rotation = if (bean.position == 0) {
            when (bean.hitDirection) {
                0 -> -90f
                1 -> 0f
                2 -> 90f
                3 -> 180f
                else -> 0f
            }
        } else if (bean.position == 2) {
            when (bean.hitDirection) {
                0 -> 180f
                1 -> -90f
                2 -> 0f
                3 -> 90f
                else -> 0f
            }
        } else {
            0f
        }

        lottie.setRotation(rotation)
        lottie.visibility = View.VISIBLE
        lottie.playAnimation()

        // Spawn random number of particles (3-6)
        val count = (random.nextInt(4) + 3)
        val drawable = resourceHelper.getImageFile("arrow_out_ball")

        repeat(count) { index ->
            randomIndices[index] = random.nextInt(24)
            randomScales[index] = random.nextFloat() * 0.6f + 0.6f

            val particle = ImageView(activity).apply {
                layoutParams = ConstraintLayout.LayoutParams(ballWidth, ballHeight)
                GlideImageUtil.loadFileWithModifiedTime(this, drawable)
                // nextInt(24) × 15° picks one of 24 directions, from 0° to 345°.
                this.rotation = randomIndices[index] * 15f
                scaleX = randomScales[index]
            }

            // Fly distance scaled by the particle's scale
            val dist = randomScales[index] * flyDistance
            // -90° points up on screen, so rotation 0 flies straight up. A scale of 0.6 to 1.2
            // gives a distance of 0.6 to 1.2 × flyDistance.
            val currentAngle = particle.rotation - 90f

            val startX = rect.centerX()
            val startY = rect.centerY()
            val endX = (cos(Math.toRadians(currentAngle.toDouble())) * dist + startX).toFloat()
            val endY = (sin(Math.toRadians(currentAngle.toDouble())) * dist + startY).toFloat()

            // Fade from 1.0 → 0.8 → 0.0
            val moveX = PropertyValuesHolder.ofFloat(View.X, startX, endX)
            val moveY = PropertyValuesHolder.ofFloat(View.Y, startY, endY)
            val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.8f, 0f)

            val moveAnim = ObjectAnimator.ofPropertyValuesHolder(particle, moveX, moveY).apply {
                duration = 300L
                interpolator = DecelerateInterpolator()
                addListener(TempoCutAnimListener(this@TempoCutActivity, particle, particle))
            }

            val fadeAnim = ObjectAnimator.ofPropertyValuesHolder(particle, alpha).apply {
                duration = 300L
                interpolator = LinearInterpolator()
            }

            AnimatorSet().apply {
                playTogether(moveAnim, fadeAnim)
                start()
            }
        }
    }

    // ---- Scheduling ----

    /**
     * Schedules the next target in a coroutine. It is spawned at
     * nextTarget.time + startDelay - scriptDuration of elapsed drill time.
     */
    fun scheduleNextTarget() {
        if (targetList.isEmpty()) return
        val nextIndex = currentIndex + 1
        if (nextIndex < 0 || nextIndex >= targetList.size) return
        val nextTarget = targetList[nextIndex]
        val currentMs = getElapsedMills()
        // Target times are on the music clock, which starts startDelay after the drill.
        // Subtracting scriptDuration spawns each target that long before its time. Example: time
        // 5000, scriptDuration 1700 and 4000 ms elapsed give a 2300 ms delay. A late target gets 0
        // and spawns at once.
        var delayMs = nextTarget.time + startDelay - scriptDuration - currentMs
        if (delayMs < 0) delayMs = 0L
        // launchWhenResumed suspends the wait while the activity is not resumed. Each spawn
        // schedules the following one, so one chain covers the whole script, and scriptJob holds
        // the latest link for cancelling.
        scriptJob = activity.lifecycleScope.launchWhenResumed {
            delay(delayMs)
            spawnNextTarget(this@TempoCutActivity)
        }
    }
    private var scriptJob: Job? = null
    private var audioJob: Job? = null
    // Read as fields by DrillTask kind 18 (Java).
    @JvmField
    var running = true
    @JvmField
    var pendingReady = false
    private var savedVideoPosition = 0
    private var flyDistance = 0
    private var bottomLimit = 0
    private var targetWidth = 0
    private var targetHeight = 0
    private var arrowSize = 0
    private var trackTopMargin = 0
    private var recorder: FrameListener? = null
    private var ballWidth = 0
    private var ballHeight = 0
    private var lottieWidth = 0
    private var lottieHeight = 0
    private var hitCircleSize = 0
    private var nearDistance = 0
    private var farDistance = 0

    override fun isCloseVideo(): Boolean {
        return !enableScreenRecord
    }

    private val leftRect = RectF()
    private val rightRect = RectF()

    /** End points of the three tracks, below the bottom of the canvas */
    private val pointList = arrayListOf(PointF(), PointF(), PointF())

    /** Template target for the left reminder ball: position=0, hitDirection=3. */
    private val leftTemplateBean: TargetBean by lazy {
        TargetBean().apply {
            position = 0
            hitDirection = 3
        }
    }

    /** Template target for the right reminder ball: position=2, hitDirection=3. */
    private val rightTemplateBean: TargetBean by lazy {
        TargetBean().apply {
            position = 2
            hitDirection = 3
        }
    }

    /** Object pool for recycling TimedPoint instances */
    val pointPool: RecyclerPool<TimedPoint> by lazy {
        RecyclerPool<TimedPoint>().apply { factory = PointFPoolHandler() }
    }

    private val leftQueue: BodyPointQueue<TimedPoint> by lazy {
        BodyPointQueue<TimedPoint>().apply {
            listener = TempoCutQueueHandler(this@TempoCutActivity)
        }
    }
    private val rightQueue: BodyPointQueue<TimedPoint> by lazy {
        BodyPointQueue<TimedPoint>().apply {
            listener = TempoCutCallback(this@TempoCutActivity)
        }
    }

    override fun isHalfBody(): Boolean = true

    /** No background music or cheers in this drill. */
    override fun playBgMusic() = Unit
    override fun playCheers() = Unit

    override fun showTooNear(isTooNear: Boolean) {
        // Distance alerts are not used in this drill
    }

    /** Hands every frame's result to the UI thread for hit detection. */
    override fun drawHumanAction(
        human: HumanResult?,
        width: Int,
        height: Int,
        pending: Boolean,
    ): Boolean {
        // Hit detection changes views, so the frame result is handed to the UI thread.
        runOnUiThread(DrillTask(18, human, this))
        return super.drawHumanAction(human, width, height, pending)
    }

    /** Reads the target script of the drill from the cache directory. */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Targets that are already loaded are kept, so calling this again does not duplicate the
        // script.
        if (targetList.isNotEmpty()) return
        // Runs on the IO dispatcher. A missing file or any failure leaves targetList empty and
        // scriptDuration unchanged.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                val file = File(AppFileUtils.getCacheRoot(getContext()), "drill/" + drillData?.name + ".json")
                if (file.exists()) {
                    val parser = Gson()
                    val bytes = FileInputStream(file).use { it.readBytes() }
                    val wrap = parser.fromJson(String(bytes, Charsets.UTF_8), ScriptWrap::class.java)
                    if (wrap != null) {
                        withContext(Dispatchers.Main) {
                            scriptDuration = wrap.duration
                            wrap.targetList?.let { targetList.addAll(it) }
                        }
                    }
                }
            }
        }
    }

    override fun readConfig() {
        try {
            // A null result keeps the previous values; a parse failure is logged and changes
            // nothing.
            val config = gson.fromJson(drillData.game_config, GameConfig::class.java)
            if (config != null) {
                minSpeedRatio = config.android_minSpeedRatio
                needCrossCenter = config.android_isNeedCrossCenter
                crossBorderRatio = config.android_crossBorderRatio
                enableScreenRecord = config.android_enableScreenRecord
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Adds the scene views that are not attached yet. */
    override fun addSceneViews() {
        // Each check keeps a view from being added twice, since addView throws for a view that
        // still has a parent. startAlign removes all scene children, and this re-adds them.
        if (sceneLayout.indexOfChild(sceneTrack) == -1) sceneLayout.addView(sceneTrack)
        if (sceneLayout.indexOfChild(comboIcon) == -1) sceneLayout.addView(comboIcon)
        if (sceneLayout.indexOfChild(comboText) == -1) sceneLayout.addView(comboText)
        if (sceneLayout.indexOfChild(highlightView) == -1) sceneLayout.addView(highlightView)
        if (sceneLayout.indexOfChild(sceneGroup) == -1) sceneLayout.addView(sceneGroup)
        if (lottieForeLayout.indexOfChild(leftHitLottie) == -1) {
            // lottieFore gains each Lottie only together with its first attach.
            lottieForeLayout.addView(leftHitLottie)
            lottieFore.add(leftHitLottie)
        }
        if (lottieForeLayout.indexOfChild(rightHitLottie) == -1) {
            lottieForeLayout.addView(rightHitLottie)
            lottieFore.add(rightHitLottie)
        }
    }

    /** Ends the drill: stops scheduling, cancels pending jobs and releases the video player. */
    override fun endDrill() {
        savedVideoPosition = 0
        leftViews.clear()
        rightViews.clear()
        sceneLayout.elevation = 0f
        scriptJob?.cancel()
        scriptJob = null

        leftHitLottie.cancelAnimation()
        rightHitLottie.cancelAnimation()

        running = true
        recorder?.release()
        recorder = null
        super.endDrill()
        viewBeans.clear()
        audioJob?.cancel()
        audioJob = null
        findViewById<View>(R.id.cl_drill_ctrl)?.visibility = View.VISIBLE
        sceneLayout.visibility = View.VISIBLE
        timeLayout.visibility = View.GONE
        scoreLayout.visibility = View.GONE
        // Re-attaches the track if startAlign removed it.
        if (sceneLayout.indexOfChild(sceneTrack) == -1) sceneLayout.addView(sceneTrack)
    }

    /** Resets the per-round state. */
    override fun onSceneShow() {
        viewBeans.clear()
        leftHitLottie.visibility = View.INVISIBLE
        rightHitLottie.visibility = View.INVISIBLE
        // Set to -1 so the first spawn takes index 0.
        currentIndex = -1
        comboMultiplier = 1
        comboCount = 0
    }

    /** Removes the reminder balls and shows the track for the game. */
    override fun onAlignDone() {
        sceneLayout.removeView(leftLayout)
        sceneLayout.removeView(rightLayout)
        pendingReady = false
        running = false
        sceneTrack.visibility = View.VISIBLE
        sceneTrack.alpha = 1f
        findViewById<View>(R.id.cl_drill_ctrl)?.visibility = View.GONE
        super.onAlignDone()
    }

    /**
     * Calculates all canvas-relative sizes, the hit rects, the track end points
     * and the fly animation duration.
     */
    override fun onSceneStart() {
        val ballH = toCanvasHeight(116f)
        val arrowH = toCanvasHeight(116f)
        lottieWidth = toCanvasWidth(206f).toInt()
        lottieHeight = toCanvasHeight(206f).toInt()
        ballWidth = toCanvasWidth(47f).toInt()
        ballHeight = toCanvasHeight(29f).toInt()
        flyDistance = toCanvasHeight(200f).toInt()
        toCanvasWidth(19f)
        hitCircleSize = toCanvasHeight(360f).toInt()
        nearDistance = toCanvasHeight(400f).toInt()
        farDistance = toCanvasHeight(500f).toInt()
        trackTopMargin = toCanvasHeight(89f).toInt()
        toCanvasHeight(65f)
        bottomLimit = toCanvasHeight(309f).toInt()

        // ---- Track geometry calculation ----
        val padding = (getCanvasHeight() - trackTopMargin).toFloat()
        // 6000 matches the PointAnimator distanceLimit. Example, if toCanvasHeight returned its
        // input and the canvas were 720 high: padding is 631, heightRatio = 515 × 576 / (174 ×
        // 6000) ≈ 0.284, animationDuration ≈ 1700 / 0.716 ≈ 2375 ms, and m ≈ 459.
        val heightRatio = (padding - arrowH) * 576f / ((ballH / 2f + arrowH) * 6000f)
        val ratio = (1 - heightRatio)
        // scriptDuration is divided by 1 - heightRatio. A ratio of exactly 0 falls back to 1 so
        // the division never fails.
        animationDuration = (scriptDuration / (if (ratio == 0f) 1f else ratio)).toLong()
        val m = (ballH / (576f / (6000 * heightRatio + 576f))).toInt()
        targetHeight = m
        targetWidth = m
        // The arrow is 48.2 % of the target size; for m = 459 that is 221.
        arrowSize = (m * 0.482).toInt()

        // Hit detection rectangles for left and right balls
        val rectSize = toCanvasWidth(100f)
        // Both zones are squares of rectSize in width units and share the same top.
        leftRect.left = toCanvasWidth(169f)
        leftRect.top = toCanvasHeight(200f)
        leftRect.right = leftRect.left + rectSize
        leftRect.bottom = leftRect.top + rectSize
        rightRect.left = toCanvasWidth(396f)
        rightRect.top = toCanvasHeight(200f)
        rightRect.right = rightRect.left + rectSize
        rightRect.bottom = rightRect.top + rectSize

        // Example: rectSize 100 and the default ratio 0.173 give 17 px.
        crossBorderPx = (rectSize * crossBorderRatio).toInt()
        val centerX = getCanvasWidth() / 2
        val spread = toCanvasWidth(250f)
        // Track ends lie half a target below the canvas bottom, so a target has fully left the
        // screen when its animation ends.
        val finalY = targetHeight / 2f + getCanvasHeight()
        // Tracks 0 and 2 sit spread to the left and right of the center; track 1 sits on it.
        pointList.forEachIndexed { i, x ->
            when (i) {
                0 -> {
                    x.x = centerX - spread
                    x.y = finalY
                }

                1 -> {
                    x.x = centerX.toFloat()
                    x.y = finalY
                }

                2 -> {
                    x.x = centerX + spread
                    x.y = finalY
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBeans.clear()
        scriptJob?.cancel()
        scriptJob = null
        audioJob?.cancel()
        audioJob = null
    }

    override fun onPause() {
        super.onPause()
        val isPlaying = recorder?.isPlaying == true

        if (isPlaying) {
            val currentPos = recorder?.currentPosition ?: 0
            // Only a positive position is saved, so a pause at 0 keeps the earlier one.
            if (currentPos > 0) {
                savedVideoPosition = currentPos
            }
            try {
                recorder?.pause()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isDrillStarted) {
            val position = savedVideoPosition
            // Playback resumes only with a saved position above 0.
            if (position > 0) {
                try {
                    recorder?.seekTo(position)
                    recorder?.start()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /** Sets up the scene and shows the two reminder balls that must be cut first. */
    override fun onPreAlignSuccess() {
        preAligning = false
        apiListener?.onDrillEnd()
        alignDetectView.clear()
        preAlignView.hide()
        // readConfig must run before onSceneStart, which derives crossBorderPx from
        // crossBorderRatio.
        readConfig()
        // onSceneStart must run before addSceneViews, because the lazy hit Lotties read
        // lottieWidth and lottieHeight on first access there. animationDuration uses whatever
        // scriptDuration holds at this point.
        onSceneStart()
        addSceneViews()
        findViewById<View>(R.id.cl_drill_ctrl)?.visibility = View.VISIBLE
        sceneLayout.visibility = View.VISIBLE
        lottieForeLayout.visibility = View.VISIBLE
        timeLayout.visibility = View.GONE
        scoreLayout.visibility = View.GONE
        sceneTrack.visibility = View.VISIBLE
        // The track fades in from 0 over 300 ms through the animator below.
        sceneTrack.alpha = 0f
        leftLayout.visibility = View.VISIBLE
        sceneLayout.addView(leftLayout)
        rightLayout.visibility = View.VISIBLE
        sceneLayout.addView(rightLayout)
        sceneLayout.addView(reminderView)
        activity.lifecycleScope.launchWhenResumed { startDelayRemoval() }
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            interpolator = LinearInterpolator()
            addUpdateListener { sceneTrack.alpha = it.animatedValue as Float }
            addListener(TempoCutTrackFadeInListener(this@TempoCutActivity))
            start()
        }
        playHumanVoice("sound/hint/tempo_cut_hint.mp3")
    }

    /** Begins the alignment phase: hides and clears the scene. */
    override fun startAlign() {
        super.startAlign()
        cv_camera.alpha = 1f

        // Detaches the player from camera frames; startPrepareCountDown attaches it again.
        getCameraDisplay().frameListener = null
        findViewById<View>(R.id.cl_drill_ctrl)?.visibility = View.GONE
        sceneLayout.visibility = View.GONE
        // Clears every scene child, including the views addSceneViews adds back.
        sceneLayout.removeAllViews()
    }

    /**
     * Starts the actual drill: shows time and score, resets the round state,
     * starts the background music after [startDelay] and schedules the first target.
     */
    override fun startDrill() {
        timeLayout.visibility = View.VISIBLE
        scoreLayout.visibility = View.VISIBLE
        super.startDrill()

        // Resets currentIndex to -1 before the first target is scheduled.
        onSceneShow()

        System.currentTimeMillis()
        // Music starts after startDelay, the same offset scheduleNextTarget adds to target times.
        audioJob = activity.lifecycleScope.launchWhenResumed {
            delay(startDelay)
            val file = File(
                AppFileUtils.getCacheRoot(getContext()),
                "drill/" + drillData?.name + ".mp3"
            )
            if (file.exists()) {
                playBgMusicFile(file.absolutePath)
            }
        }

        scheduleNextTarget()
    }

    /**
     * Called at the start of the pre-drill countdown: shows the scene and starts
     * the video player on the camera surface.
     */
    override fun startPrepareCountDown() {
        super.startPrepareCountDown()
        findViewById<View>(R.id.cl_drill_ctrl)?.visibility = View.VISIBLE
        sceneLayout.visibility = View.VISIBLE
        sceneTrack.visibility = View.VISIBLE
        sceneLayout.elevation = 0.1f // written from callers: the drill root taken as the scene layer
        // When the surface is not ready, startRecording only posts a retry, so recorder is not
        // newly created at this point.
        startRecording()
        val cameraDisplay = getCameraDisplay()
        val player = recorder
        cameraDisplay.frameListener = player
        player?.start()
    }
}

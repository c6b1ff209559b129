/*
 * Runs a shoulder-stretch drill: camera pose frames are checked in drawHumanAction, and a
 * coroutine loop started by startDrill turns those checks into hits, scores and progress on a
 * pill-shaped bar. drawHumanAction only sets the hitDetected flag and moves the icon onto the
 * active shoulder. The loop reads and clears that flag every 600 ms, counting hits and runs of
 * misses. After targetCount hits it plays a success animation, switches arms and calls resetRound.
 * drillActive gates detection, so frames are ignored while a round is being reset or after
 * endDrill.
 */
package com.bravevik.app.ui.drill

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean
import app.geometry.AppUtils
import pose.DefaultBodyRect
import pose.BodyPointUtils
import app.detect.SettingsCache
import voice.DrillModel

class StretchShoulderActivity : BaseDrillScene() {

    private var drillJob: Job? = null
    /**
     * Hits in the current arm's round; resetRound sets it back to 0 after each side finishes.
     */
    private var hitCount = 0
    private var missCount = 0
    /**
     * Time of the first hit in the current streak, used to pick the score tier. Only five straight
     * misses or onSceneShow clear it, so the tier carries over when the drill switches arms.
     */
    private var hitStartTime: Long = 0L
    @JvmField
    var leftSide = false
    private var mirrored = false
    private var lastUpdateTime: Long = 0L
    /**
     * strokeWidth, stepWidth, markerSize and endX stay 0 until pointerView is first built, because
     * its lazy initializer sets them. resetRound touches pointerView before it calls
     * updatePadding.
     */
    private var strokeWidth = 0
    private var stepWidth = 0
    private var markerSize = 0
    private var endX = 0
    private var elbowRatio = 0.85f
    private val targetCount = 8

    val resourceHolder by lazy { DrillModel(activity, drillData?.playing_type) }

    /**
     * Progress bar: a white rounded outline as the background with an orange rounded fill as the
     * image. updatePadding squeezes the fill by changing the padding on one side.
     */
    val pointerView by lazy {
        ImageView(activity).apply {
            strokeWidth = toCanvasWidth(3f).toInt()
            markerSize = toCanvasWidth(30f).toInt()
            // If toCanvasWidth returned its input, this gives stroke 3, marker 30, step 150/7 = 21
            // and endX 6*21+30 = 156, so the view is 162 wide.
            stepWidth = toCanvasWidth(5 * 30f).toInt() / (targetCount - 1)
            endX = (targetCount - 1) * stepWidth + markerSize

            val width = strokeWidth * 2 + endX
            val height = strokeWidth * 2 + markerSize
            layoutParams = ViewGroup.LayoutParams(width, height)

            val cornerRadius = height * 0.5f
            background = GradientDrawable().apply {
                setStroke(strokeWidth, Color.WHITE)
                this.cornerRadius = cornerRadius
            }
            setImageDrawable(GradientDrawable().apply {
                this.cornerRadius = cornerRadius - strokeWidth
                setColor(Color.parseColor("#FF5D2F"))
            })
        }
    }

    val iconView by lazy {
        ImageView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                toCanvasWidth(85f).toInt(),
                toCanvasWidth(96f).toInt()
            )
            GlideImageUtil.loadFileWithModifiedTime(this, resourceHolder.getResourceFile("0"))
        }
    }

    /**
     * drillActive and hitDetected are AtomicBooleans. drawHumanAction writes hitDetected and the
     * coroutine loop reads and clears it.
     */
    private val drillActive = AtomicBoolean(false)
    private var lastFrameTime = -1L
    private val hitDetected = AtomicBoolean(false)
    private val centerPoint = PointF()

    @Keep
    class Config {
        private var android_elbowBodyRatio: Float? = null
        fun getAndroid_elbowBodyRatio(): Float? = android_elbowBodyRatio
    }

    /**
     * A missing or non-positive ratio falls back to 0.85. If JSON parsing throws, runCatching
     * keeps the value elbowRatio already had.
     */
    override fun readConfig() {
        runCatching {
            val config = gson.fromJson(drillData?.game_config, Config::class.java)
            elbowRatio = config?.getAndroid_elbowBodyRatio() ?: 0f
            if (elbowRatio <= 0) elbowRatio = 0.85f
        }
    }

    fun onSpecialHook() {
    }

    override fun playPrepareHint() {
        super.playPrepareHint()
        playLocalResDrillName(resourceHolder)
    }

    override fun startDrill() {
        super.startDrill()
        playLocalResHumanSound(resourceHolder, "start")

        // The loop runs until endDrill cancels the job. launchWhenResumed suspends it while the
        // lifecycle is below RESUMED.
        drillJob = activity.lifecycleScope.launchWhenResumed {
            mirrored = SettingsCache.getCameraId(applicationContext) == 0

            drillActive.set(true)
            // 每轮判定间隔固定为 600ms
            var delayTime = minOf(600L, maxOf(600L, lastFrameTime - System.currentTimeMillis()))
            if (delayTime > 0) delay(delayTime)

            while (true) {
                lastFrameTime = System.currentTimeMillis()
                val detected = hitDetected.get()
                if (detected) {
                    hitCount++
                    missCount = 0

                    // Example: a hit 6000 ms after the streak's first hit lands in 4801..9600, so
                    // it scores 8 and plays the success sound at speed level 2.
                    if (hitStartTime == 0L) hitStartTime = System.currentTimeMillis()
                    val period = System.currentTimeMillis() - hitStartTime
                    val speedLevel: Int
                    val score: Int
                    when (period) {
                        in 0..4800L -> { score = 5; speedLevel = 0 }
                        in 4801L..9600L -> { score = 8; speedLevel = 2 }
                        else -> { score = 12; speedLevel = 4 }
                    }
                    playSuccessSound(speedLevel)
                    onHit(false, score)
                    refreshDrillScore()
                    showScoreAnim(score, centerPoint, false)
                    updatePadding(hitCount)

                    // Clearing drillActive first stops drawHumanAction from flagging hits during
                    // the success animation and the 600 ms pause.
                    if (hitCount >= targetCount) {
                        drillActive.set(false)
                        iconView.clearAnimation()
                        GlideImageUtil.loadFileWithModifiedTime(iconView, resourceHolder.getResourceFile("1"))

                        animateShoulderSuccess()

                        delay(600L)
                        leftSide = !leftSide // 刷完一侧切换另一侧
                        resetRound()
                        drillActive.set(true)
                    }
                } else {
                    // Each tick without a hit counts as a miss. Five in a row (about 3 s) end the
                    // streak, blink both views and add a further 600 ms pause.
                    missCount++
                    if (missCount >= 5) {
                        hitStartTime = 0L
                        missCount = 0
                        animateBlink(pointerView)
                        animateBlink(iconView)
                        delay(600L)
                    }
                }

                // The flag is cleared only after it has been handled, so at most one hit counts
                // per 600 ms tick.
                hitDetected.set(false)
                delayTime = minOf(600L, maxOf(600L, lastFrameTime - System.currentTimeMillis()))
                if (delayTime > 0) delay(delayTime)
            }
        }
    }

    override fun onSceneReady() {
        if (pointerView.parent == null) sceneLayout.addView(pointerView)
        if (iconView.parent == null) sceneLayout.addView(iconView)
    }

    override fun onSceneShow() {
        lastFrameTime = 0L
        missCount = 0
        hitCount = 0
        hitStartTime = 0L
        hitDetected.set(false)
        drillActive.set(false)
        // resetRound is posted 16 ms later so it runs after the counters above have been reset.
        iconView.postDelayed({ resetRound() }, 16L)
    }

    fun resetRound() {
        iconView.clearAnimation()
        pointerView.clearAnimation()
        GlideImageUtil.loadFileWithModifiedTime(iconView, resourceHolder.getResourceFile("0"))
        hitCount = 0
        missCount = 0
        iconView.scaleY = 1f
        iconView.alpha = 1f
        // The icon is drawn flipped horizontally whenever leftSide differs from mirrored.
        if (leftSide == mirrored) iconView.scaleX = 1f else iconView.scaleX = -1f

        if (leftSide) showHint("拉伸左臂", 60e3.toInt())
        else showHint("拉伸右臂", 60e3.toInt())

        updatePadding(0)
    }

    /**
     * Shrinks the fill from one side so its width is markerSize + (value-1)*stepWidth. With the
     * sizes from the pointerView example, value 3 gives padding 156-30-42+3 = 87 and a fill width
     * of 162-87-3 = 72. Value 0 gives a fill width of 0.
     */
    fun updatePadding(value: Int) {
        if (value >= targetCount) {
            pointerView.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
        } else {
            val padding = when (value) {
                0 -> endX + strokeWidth
                1 -> endX - markerSize + strokeWidth
                else -> endX - markerSize - (value - 1) * stepWidth + strokeWidth
            }
            // Which side gets the large padding follows the same leftSide/mirrored test as the
            // icon flip, so the bar fills from the opposite edge for each arm.
            if (leftSide == mirrored)
                pointerView.setPadding(padding, strokeWidth, strokeWidth, strokeWidth)
            else
                pointerView.setPadding(strokeWidth, strokeWidth, padding, strokeWidth)
        }
    }

    override fun drawHumanAction(
        human: HumanResult?,
        width: Int,
        height: Int,
        mirror: Boolean
    ): Boolean {
        human ?: return super.drawHumanAction(human, width, height, mirror)
        if (!drillActive.get()) return super.drawHumanAction(human, width, height, mirror)

        val leftShoulder = BodyPointUtils.getShoulder(human, true)
        val rightShoulder = BodyPointUtils.getShoulder(human, false)
        val targetShoulder = if (leftSide) leftShoulder else rightShoulder

        // The icon is moved at most once every 32 ms. runOnUiThread applies the margin change,
        // which only happens when the layout params are MarginLayoutParams.
        if (System.currentTimeMillis() - lastUpdateTime >= 2 * 16) {
            lastUpdateTime = System.currentTimeMillis()
            val x = targetShoulder.x
            val y = targetShoulder.y
            runOnUiThread {
                val lp = iconView.layoutParams
                if (lp is ViewGroup.MarginLayoutParams) {
                    lp.marginStart = (x - lp.width / 2f).toInt()
                    lp.topMargin = (y - lp.height / 2f).toInt()
                    iconView.requestLayout()
                }
            }
        }

        // 判定逻辑
        if (!hitDetected.get() && hitCount < targetCount) {
            val elbow = BodyPointUtils.getElbow(human, leftSide)
            val bodyRect = human.getBodyRect(false, true) ?: return super.drawHumanAction(human, width, height, mirror)

            // 1. 肘部高度在身体框顶部到配置比例高度之间
            if (elbow.y < bodyRect.top || elbow.y > ((1 - elbowRatio) * bodyRect.top + elbowRatio * bodyRect.bottom)) {
                return super.drawHumanAction(human, width, height, mirror)
            }

            // 2. 手越过颈部到身体另一侧
            val hand = BodyPointUtils.getHand(human, leftSide)
            val neck = BodyPointUtils.getNeck(human)
            // Whether the hand has crossed the neck is tested on x in opposite directions
            // depending on whether leftSide matches mirrored.
            if (leftSide == mirrored) {
                if (hand.x >= neck.x) return super.drawHumanAction(human, width, height, mirror)
            } else {
                if (hand.x <= neck.x) return super.drawHumanAction(human, width, height, mirror)
            }

            // 3. 上臂与肩线夹角不在 45°~315° 之间
            val armAngle = if (leftSide) {
                AppUtils.computeAngle(elbow, leftShoulder, rightShoulder)
            } else {
                AppUtils.computeAngle(elbow, rightShoulder, leftShoulder)
            }
            // Only angles of 45° or less, or 315° or more, pass. An angle of 90° returns here
            // without a hit.
            if (armAngle > 45.0 && armAngle < 315.0) return super.drawHumanAction(human, width, height, mirror)

            val bounds = human.getMainBodyRect(body_average_visible) ?: DefaultBodyRect.RECT
            // The body centre is stored as the anchor for the score animation the loop shows on
            // the next tick.
            centerPoint.apply { x = bounds.centerX(); y = bounds.centerY() }
            hitDetected.set(true)
        }

        return super.drawHumanAction(human, width, height, mirror)
    }

    override fun endDrill() {
        drillActive.set(false)
        // drillActive is cleared before the job is cancelled, so frames stop setting hitDetected
        // once the drill ends.
        drillJob?.cancel()
        drillJob = null
        super.endDrill()
    }

    /**
     * Doubles the icon about its centre while fading it out over 400 ms. Because fillAfter is
     * false, the view returns to normal afterwards, and resetRound later reloads its image.
     */
    private fun animateShoulderSuccess() {
        val scaleAnim = ScaleAnimation(
            1f, 2f, 1f, 2f,
            iconView.translationX + iconView.measuredWidth / 2,
            iconView.translationY + iconView.measuredHeight / 2
        )
        val alphaAnim = AlphaAnimation(1f, 0f)
        val successAnim = AnimationSet(true).apply {
            addAnimation(scaleAnim)
            addAnimation(alphaAnim)
            duration = 400
            fillAfter = false
        }
        iconView.startAnimation(successAnim)
    }

    /**
     * With repeatCount 3 the 1→0→1 fade plays four times, about 800 ms in all.
     */
    private fun animateBlink(target: ImageView) {
        val alphaAnim = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f, 1f)
        alphaAnim.duration = 200
        alphaAnim.repeatCount = 3
        alphaAnim.start()
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}

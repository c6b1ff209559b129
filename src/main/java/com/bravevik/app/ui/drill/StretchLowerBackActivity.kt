/*
 * Runs a lower-back stretch drill: each pose frame measures the hip-to-shoulder angle, moves a
 * second Lottie view along a line offset from the torso, and queues whether a hand is near the
 * knee while the torso is near horizontal. checkStretchResult judges the queued booleans, then
 * either scores and clears them or plays the fail animation and starts a no-score job. readConfig
 * sets the thresholds, and the second view is added once in onSceneReady, played in startDrill and
 * stopped in endDrill.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import stats.meetsRatio
import pose.BodyPointUtils
import pose.EmptyPoint
import kotlinx.coroutines.Job
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.sqrt
import androidx.lifecycle.lifecycleScope

class StretchLowerBackActivity : StretchDrillBase() {

    companion object{
        const val INITIAL_VALUE = 0
    }

    @Keep
    data class GameConfig(
        var bone_offset_ratio:Float = 0.4f,
        var hand_knee_dis_ratio:Float = 0.7f,
        var max_horizontal_degree:Float = 20f,
    )

    /**
     * lottieView2 takes its size from these at first access, and they stay 0 until onSceneStart
     * runs.
     */
    private var canvasWidth = 0
    private var canvasHeight = 0

    var animationJob: Job? = null  // 未达标时启动的协程任务，达标后取消
    var isInitialState = true  // 标记是否处于初始状态

    private var handKneeDistRatio = 0.7f
    /**
     * Recomputed only on frames where hip and shoulder x differ; otherwise the last value stays.
     */
    private var boneOffsetPx = 100
    private var boneOffsetRatio = 0.4f
    private var maxHorizontalDegree = 20

    override fun onSceneReady() {
        super.onSceneReady()

        // indexOfChild gives -1 when absent, so the view and its lottieFore entry are added only
        // once.
        val viewCount = lottieForeLayout.indexOfChild(lottieView2)
        if (viewCount == -1) {
            lottieForeLayout.addView(lottieView2)
            lottieFore.add(lottieView2)
        }
    }

    override fun onSceneStart() {
        super.onSceneStart()
        canvasWidth = getCanvasWidth()
        canvasHeight = getCanvasHeight()
    }

    val lottieView2 by lazy {
        LottieAnimationView(activity).apply {
            setAnimation("lottie/stretch_lower_back/data.json")
            val params = ConstraintLayout.LayoutParams(canvasWidth, canvasHeight)
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams = params
            repeatCount = 1

            addAnimatorListener(StretchLowerBackAnimatorListener(this@StretchLowerBackActivity, this))
        }
    }

    // 根据累计的识别结果判断是否达标
    fun checkStretchResult() {
        if (pointQueue.size != 0) {
            // The queue is cleared only on a pass with a lastHumanResult; if that is null, the
            // frames stay for the next check.
            if (pointQueue.meetsRatio(scaleFactor)) {
                val humanResult = lastHumanResult
                if (humanResult != null) {
                    animationJob?.cancel()
                    animationJob = null
                    lottieView2.visibility = View.GONE
                    lottieView2.cancelAnimation()
                    playStretchAnimation(true)
                    handleResult(humanResult)
                    pointQueue.clear()
                }
            } else {
                // On fail the queue is kept, and the null check keeps a single no-score job
                // running.
                playStretchAnimation(false)
                lastHitTime = -1L
                if (animationJob == null) {
                    animationJob = activity.lifecycleScope.launchWhenResumed { startCheckNoScoreJob(this@StretchLowerBackActivity) }
                }
            }
        }
    }

    override fun endDrill() {
        lottieView2.cancelAnimation()
        lottieView.cancelAnimation()
        super.endDrill()
        animationJob?.cancel()
        animationJob = null
    }

    override fun onSceneShow() {
        lastHitTime = -1
        hintPlayed = false
        hasStarted = false
        isInitialState = true
        lottieView2.repeatCount = 1
    }

    private val scratchPoint by lazy {
        PointF()
    }

    override fun onDrillResult(humanResult: HumanResult) {
        val shoulder = humanResult.shoulderCenter ?: EmptyPoint.noPoint
        val hip = humanResult.buttocksCenter ?: EmptyPoint.noPoint

        // Degrees in (-180, 180]: shoulder at equal y and greater x gives 0, at smaller x gives
        // 180.
        val currentRadian = atan2((shoulder.y - hip.y).toDouble(), (shoulder.x - hip.x).toDouble())
        val currentDegree = currentRadian.toFloat() / PI * 180

        // With a limit of 20, degrees 10, 170 and -170 count as near horizontal, while 90 and -30
        // do not.
        var handNotToStretchable = -maxHorizontalDegree < currentDegree && currentDegree < maxHorizontalDegree
        handNotToStretchable = handNotToStretchable ||
                -180f <= currentDegree && currentDegree < maxHorizontalDegree - 180 ||
                180 - maxHorizontalDegree < currentDegree && currentDegree <= 180

        // Equal x means a vertical torso, so the animation is not moved this frame.
        if (hip.x != shoulder.x) {
            boneOffsetPx = (GeneralUtils.distanceTo(hip, shoulder) * boneOffsetRatio).toInt()
            // Slope 0 cannot go through -1/k below, so both points simply move boneOffsetPx toward
            // smaller y.
            if (hip.y == shoulder.y) {
                tempPoint.x = hip.x
                tempPoint.y = hip.y - boneOffsetPx.toFloat()
                scratchPoint.x = shoulder.x
                scratchPoint.y = shoulder.y - boneOffsetPx.toFloat()
                animateLottieTo(tempPoint, scratchPoint)
            } else {
                // k is the torso slope and k2 its perpendicular; the torso line is y = kx - b1,
                // and a perpendicular shift of boneOffsetPx changes its intercept by b2.
                val k = (shoulder.y - hip.y) / (shoulder.x - hip.x)
                val k2 = -1 / k
                val b2 = boneOffsetPx * sqrt((1 + k * k).toDouble()).toFloat()
                val b1 = shoulder.x * k - shoulder.y
                // b2 is never negative, so this is always -b2 - b1, the parallel line with smaller
                // y at each x.
                val b = min(b2 - b1, -b2 - b1)

                // Feet of the perpendiculars from shoulder and hip onto that line; hip (0,0),
                // shoulder (100,100) and ratio 0.4 give offset 56, shoulder point about (139.6,
                // 60.4) and hip point about (39.6, -39.6).
                val shoulderOffsetX = (shoulder.y - shoulder.x * k2 - b) / (k - k2)
                val hipOffsetX = (hip.y - hip.x * k2 - b) / (k - k2)

                tempPoint.x = hipOffsetX
                tempPoint.y = k * hipOffsetX + b
                scratchPoint.x = shoulderOffsetX
                scratchPoint.y = k * shoulderOffsetX + b
                animateLottieTo(tempPoint, scratchPoint)
            }
        }

        var handKneeDistOk = false
        // Hip-knee 200 and ratio 0.7 allow 140, so either hand within 140 of the knee passes.
        if (handNotToStretchable) {
            val knee = humanResult.kneeCenter ?: EmptyPoint.noPoint
            val leftHand = BodyPointUtils.getHand(humanResult, true)
            val rightHand = BodyPointUtils.getHand(humanResult, false)
            val allowedDistance = GeneralUtils.distanceTo(hip, knee) * handKneeDistRatio
            handKneeDistOk = GeneralUtils.distanceTo(leftHand, knee) < allowedDistance
                    || GeneralUtils.distanceTo(rightHand, knee) < allowedDistance
        }

        // One result per frame, false whenever the torso is not near horizontal.
        pointQueue.add(handKneeDistOk)

        // Launched only while timerJob is null, so later frames do not start another.
        if (timerJob == null) {
            timerJob = activity.lifecycleScope.launchWhenResumed(StretchLowerBackDelayedResetCoroutine(this))
        }
    }

    override fun getTargetPoint(humanResult: HumanResult): PointF {
        return humanResult.shoulderCenter ?: EmptyPoint.noPoint
    }

    override fun readConfig() {
        try {
            // Parse errors are logged below; a null result skips the block, and any out-of-range
            // value keeps the current setting.
            gson.fromJson(drillData.game_config, GameConfig::class.java)?.let { config ->
                if (0 < config.bone_offset_ratio && config.bone_offset_ratio < 1) {
                    boneOffsetRatio = config.bone_offset_ratio
                }
                // Unlike the other two, 0 is accepted, and it makes the hand check never pass.
                if (0f <= config.hand_knee_dis_ratio && config.hand_knee_dis_ratio < 1f) {
                    handKneeDistRatio = config.hand_knee_dis_ratio
                }
                if (0 < config.max_horizontal_degree && config.max_horizontal_degree < 90) {
                    // Truncated to whole degrees, e.g. 25.7 becomes 25.
                    maxHorizontalDegree = config.max_horizontal_degree.toInt()
                }
            }
        }catch (t: Throwable) {
            LogUtils.errorWithThrowable(StretchLowerBackActivity::class.java.canonicalName, "readConfig: ", t)
        }
    }

    override fun startAlign() {
        super.startAlign()
        preAlignView?.setAlignBody(R.drawable.align_full_lie_stretch)
    }

    override fun startDrill() {
        super.startDrill()

        // The isAnimating check avoids restarting a running animation.
        lottieView2.visibility = View.VISIBLE

        if (!lottieView2.isAnimating()) {
            lottieView2.playAnimation()
        }
        playHumanVoice("sound/hint/stretch_lower_back_hint.mp3")
    }
}

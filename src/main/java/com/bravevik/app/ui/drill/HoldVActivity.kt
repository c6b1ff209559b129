/*
 * Runs a V-sit hold drill on top of SitUpDrill. Each pose frame from drawHumanAction is passed to
 * handleResult on the UI thread. handleResult checks that the head and both feet lie on opposite
 * sides of the hip center, that the shoulders are lifted and that the legs are straight and
 * raised, then stores the verdict in a history bounded to 10. It also places a Lottie marker over
 * a hip and launches the checkHoldVResult coroutine once while resumed. startDrill loads the
 * thresholds and attaches the marker, and endDrill stops both the animation and the coroutine.
 */
package com.bravevik.app.ui.drill

import android.graphics.RectF
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import app.collection.BoundedList
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import app.drill3.SitUpDrill
import app.geometry.AppUtils
import kotlinx.coroutines.Job
import pose.BodyPointUtils
import pose.EmptyPoint
import androidx.lifecycle.lifecycleScope

/**
 * V字举。
 */
class HoldVActivity : SitUpDrill() {
    /**
     * Set by applyStage, where 1, 2 and 3 pick the small, middle and big marker animation and any
     * other value leaves the animation unchanged.
     */
    var stage = 0
    var pendingFrames = 0
    /**
     * Non-null while the checking coroutine exists: handleResult launches only when this is null,
     * and endDrill clears it so the next drill can launch again.
     */
    var collectJob: Job? = null

    var markerSize = 0
    var frameCount = 0
    /**
     * These defaults are overwritten by readConfig; the height ratios are fractions of the body
     * box height, measured up from its bottom.
     */
    var shoulderHeightRatio = 0.4f
    var legAngle = 150
    var kneeHeightRatio = 0.4f
    var footHeightRatio = 0.6f
    var lastResult: HumanResult? = null


    val resultHistory = lazy { BoundedList<Boolean>(10) }
    val bodyRect = lazy { RectF() }
    /**
     * The layout params capture markerSize on first access, so startDrill sets markerSize before
     * first touching this view; pinning to the parent's top-start lets handleResult position it
     * through x and y alone.
     */
    val lottieView = lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(markerSize, markerSize).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            visibility = View.INVISIBLE
            repeatCount = LottieDrawable.INFINITE
        }
    }

    fun applyStage(stage: Int) {
        this.stage = stage
        when (this.stage) {
            1 -> {
                lottieView.value.apply {
                    setAnimation("lottie/hold_v/small/data.json")
                    imageAssetsFolder = "lottie/hold_v/small/images"
                }
            }
            2 -> {
                lottieView.value.apply {
                    setAnimation("lottie/hold_v/middle/data.json")
                    imageAssetsFolder = "lottie/hold_v/middle/images"
                }
            }
            3 -> {
                lottieView.value.apply {
                    setAnimation("lottie/hold_v/big/data.json")
                    imageAssetsFolder = "lottie/hold_v/big/images"
                }
            }
            else -> {
            }
        }
    }

    override fun drawHumanAction(
        result: HumanResult?,
        fullRoiBitmapWidth: Int,
        fullRoiBitmapHeight: Int,
        isFront: Boolean
    ): Boolean {
        // handleResult touches views, so it is posted to the UI thread, and the super call returns
        // without waiting for it.
        runOnUiThread {
            handleResult(result)
        }
        return super.drawHumanAction(result, fullRoiBitmapWidth, fullRoiBitmapHeight, isFront)
    }


    private fun handleResult(result: HumanResult?) {
        if (!drillActive || result == null)
            return
        lastResult = result

        bodyRect.value.setEmpty()

        // The visibility threshold falls back to 0.1 when there is no current drill.
        result.getBodyRectF(true, false, currentDrill?.body_average_visible ?: 0.1f, bodyRect.value)

        val nose = BodyPointUtils.getHead(result)
        val leftFeet = BodyPointUtils.getFoot(result, true)
        val rightFeet = BodyPointUtils.getFoot(result, false)

        // Missing joints become EmptyPoint.point, so the checks below need no null handling.
        val shoulderCenter = result.shoulderCenter ?: EmptyPoint.point
        val hipCenter = result.buttocksCenter ?: EmptyPoint.point
        val kneeCenter = result.kneeCenter ?: EmptyPoint.point
        val footCenter = result.footCenter ?: EmptyPoint.point

        // 头和双脚需分别位于髋部两侧
        val levelHint =
            if (nose.x < hipCenter.x)
                // Works for either facing direction, e.g. nose x=100 and hip x=300 require both
                // feet at x>300.
                leftFeet.x > hipCenter.x && rightFeet.x > hipCenter.x
            else
                leftFeet.x < hipCenter.x && rightFeet.x < hipCenter.x

        // With a box bottom of 1000, a height of 800 and a ratio of 0.4, shoulder y must be below
        // 680 on screen, i.e. more than 320 above the bottom.
        val shoulderHint = levelHint && bodyRect.value.bottom - shoulderCenter.y > bodyRect.value.height() * shoulderHeightRatio
        val angle = AppUtils.computeTriangleAngle(hipCenter, footCenter, kneeCenter)

        var continueHint = false
        if (shoulderHint) {
            // Bent legs show a 1000 ms hint and fail the frame; otherwise raised knees or raised
            // feet pass. With the defaults and the box above, that means knee y<680 or foot y<520.
            continueHint = if (angle < legAngle) {
                showHint("请伸直双腿", 1000)
                false
            } else
                bodyRect.value.bottom - kneeCenter.y > bodyRect.value.height() * kneeHeightRatio ||
                        bodyRect.value.bottom - footCenter.y > bodyRect.value.height() * footHeightRatio
        }
        // Each handled frame adds exactly one verdict, which is false when the side or shoulder
        // check fails.
        resultHistory.value.add(continueHint)

        lastResult?.apply {
            val leftHip = BodyPointUtils.getHip(this, true)
            val rightHip = BodyPointUtils.getHip(this, false)
            // Picks the hip with the smaller y.
            val hip = if (leftHip.y > rightHip.y) {
                rightHip
            } else {
                leftHip
            }
            // Centers the marker horizontally on that hip and puts its bottom edge at the hip's y.
            lottieView.value.x = hip.x - markerSize / 2
            lottieView.value.y = hip.y - markerSize
        }
        if (collectJob == null)
            // launchWhenResumed suspends the work while the activity is not resumed.
            collectJob = activity.lifecycleScope.launchWhenResumed { checkHoldVResult() }
    }

    val heightScale = 0.8f

    override fun endDrill() {
        lottieView.value.cancelAnimation()
        collectJob?.cancel(null)
        collectJob = null
        super.endDrill()
    }

    /**
     * Falls back to 5000 ms when there is no drill or its interval is zero.
     */
    override fun getGuide_interval_mills(): Long =
        if (currentDrill != null && currentDrill?.guide_interval_mills != 0L) currentDrill?.guide_interval_mills ?: 5000L else 5000L

    var phase = 1

    var holdDurationMillis = 1200L
    fun readConfig() {
        // A malformed config is logged and a null parse result is ignored; in both cases the
        // previous thresholds stay.
        kotlin.runCatching {
            JsonUtil .fromJson(drillData.game_config, GameConfig::class.java)?.apply {
                shoulderHeightRatio = android_shoulderHeightRatio
                legAngle = android_legAngle
                kneeHeightRatio = android_kneeHeightRatio
                footHeightRatio = android_footHeightRatio
            }
        }.onFailure {
            LogUtils.errorWithThrowable(
                HoldVActivity::class.java.canonicalName,
                "readConfig: ",
                it
            )
        }
    }

    override fun startAlign() {
        preAlignView.setAlignBody(R.drawable.ic_align_front)
        super.startAlign()
    }

    override fun startDrill() {
        super.startDrill()
        readConfig()

        // For example, a canvas height of 1080 gives a marker side of 849.
        markerSize = (canvasHeight * 0.7866667f).toInt()

        // Keeps the marker from being added twice when a drill is restarted.
        if (lottieForeLayout.indexOfChild(lottieView.value) == -1) {
            lottieForeLayout.addView(lottieView.value)
            lottieFore.add(lottieView.value)
        }
        frameCount = 0

        stage = 0
        phase = 1
        holdDurationMillis = 1200L

        playHumanVoice("sound/hint/hold_v_intro.mp3")
    }

    @Keep
    data class GameConfig(
            var android_shoulderHeightRatio: Float = 0.4f,
            var android_legAngle: Int = 150,
            var android_kneeHeightRatio: Float = 0.4f,
            var android_footHeightRatio: Float = 0.6f
    )


    companion object {
        /** Static entry for the posted frame task: the result handling of [activity]. */
        @JvmStatic
        fun handleResult(activity: HoldVActivity, result: HumanResult?) = activity.handleResult(result)
    }
}

/*
 * Runs a standing thigh-stretch drill on top of the shared stretch-drill base by judging each pose
 * frame and showing guide visuals. Each frame in onDrillResult is reduced to a pass or fail and
 * queued through collectCheckResult. A single delayed job then scores the whole queue in
 * evaluateCheckResults. On success the stretch result is handled; on failure the marker bar and
 * looping Lottie hint are shown again. The sizes and insets set in onSceneStart feed the guide
 * placement, and isForward picks which leg and hip are checked.
 */
package com.bravevik.app.ui.drill

import android.content.res.ColorStateList
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import pose.EmptyPoint
import kotlinx.coroutines.delay
import androidx.lifecycle.lifecycleScope

class StretchThighActivity : StretchDrillBase() {

    @Keep
    data class GameConfig(
        var circleMoveTime: Float = 2.0f
    )

    private var markerHeight = 0
    private var horizontalInset = 0
    private var verticalInset = 0
    /**
     * Fraction of body height kept above the marker bar, so the bar sits 84% of the body height
     * below the head.
     */
    private val topInsetRatio = 0.16f
    /**
     * A pass needs the front foot nearer the hip than 70% of the rear foot-to-hip span.
     */
    private val thighProximityThreshold = 0.7f

    /**
     * Lazy, so markerHeight is read only once, on first access; later changes to markerHeight do
     * not resize the bar.
     */
    val ivObj by lazy {
        AppCompatImageView(activity).also { img ->
            val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, markerHeight)
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            img.layoutParams = lp
            img.setImageResource(R.drawable.stretch_thigh_marker)
            img.imageTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(img.resources, R.color.stretch_color, activity.theme)
            )
            img.visibility = View.INVISIBLE
            if (isLandscape()) img.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    /**
     * Loops forever once played, so hideGuides and endDrill must cancel it explicitly.
     */
    val lottie by lazy {
        LottieAnimationView(activity).also { img ->
            img.setAnimation("lottie/stretch_thigh/data.json")
            val lp = ConstraintLayout.LayoutParams(lottieWidth, lottieHeight)
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            img.layoutParams = lp
            img.repeatCount = LottieDrawable.INFINITE
            img.visibility = View.INVISIBLE
        }
    }

    fun hideGuides() {
        ivObj.visibility = View.INVISIBLE
        lottie.visibility = View.INVISIBLE
        lottie.cancelAnimation()
    }

    /**
     * Centres the animation on an inset point near the bottom corner on the side being stretched;
     * e.g. canvasWidth 1000, inset 200, lottieWidth 150 gives x = 125 when forward and 725
     * otherwise.
     */
    fun positionLottieView() {
        lottie.x = if (isForward)
            horizontalInset - lottieWidth / 2f
        else
            canvasWidth - horizontalInset - lottieWidth / 2f
        lottie.y = canvasHeight - verticalInset - lottieHeight / 2f
    }

    override fun onSceneReady() {
        // The index checks stop a repeated call from adding a view that already has a parent,
        // which Android rejects, and keep lottie from being listed twice in lottieFore.
        if (sceneLayout.indexOfChild(ivObj) == -1) sceneLayout.addView(ivObj)
        if (lottieForeLayout.indexOfChild(lottie) == -1) {
            lottieForeLayout.addView(lottie)
            lottieFore.add(lottie)
        }
        super.onSceneReady()
    }

    override fun onSceneStart() {
        super.onSceneStart()
        // Sizes and insets are set after super.onSceneStart so the base class's canvas dimensions
        // are in place first.
        lottieWidth = toCanvasWidth(150f).toInt()
        lottieHeight = toCanvasWidth(225f).toInt()
        horizontalInset = (canvasWidth * 0.2f).toInt()
        verticalInset = (canvasHeight * 0.2f).toInt()
        markerHeight = toCanvasWidth(12f).toInt()
    }

    override fun endDrill() {
        lottie.cancelAnimation()
        super.endDrill()
    }

    override fun findViews() {
        super.findViews()

        preAlignView?.ivAlign?.setImageResource(R.drawable.circle_stroke)

    }

    override fun onSceneShow() {
        // Clears per-side progress so each showing starts facing the non-forward side with fresh
        // timing and hint state.
        lastHitTime = -1
        hintPlayed = false
        hasStarted = false
        isForward = false
        ivObj.visibility = View.VISIBLE
        lottie.visibility = View.VISIBLE
        positionLottieView()

    }

    override fun toggleDirection() {
        super.toggleDirection()
        hideGuides()
    }

    // Results are gathered for 600 ms and then evaluated together.
    fun collectCheckResult(isPass: Boolean) {
        pointQueue.add(isPass)
        // A single passing frame already hides the guides, before the batch is scored.
        if (isPass && ivObj.visibility == View.VISIBLE) {
            hideGuides()
        }
        if (timerJob == null) {
            timerJob = activity.lifecycleScope.launchWhenResumed {
                delay(600)
                evaluateCheckResults(this@StretchThighActivity)
                timerJob = null
            }
        }
    }

    override fun onDrillResult(humanResult: HumanResult) {
        val head = humanResult.getBodyPoint(HumanResult.BodyIndex.head) ?: EmptyPoint.point
        val neck = humanResult.getBodyPoint(HumanResult.BodyIndex.neck) ?: EmptyPoint.point
        // The body has to be upright: head above neck, neck above shoulders, shoulders above buttocks.
        var isUpright = false
        // Smaller y means higher on screen, so each comparison checks that one joint sits above
        // the next.
        if (head.y < neck.y) {
            val shoulder = humanResult.shoulderCenter ?: EmptyPoint.point
            if (neck.y < shoulder.y) {
                val buttocks = humanResult.buttocksCenter ?: EmptyPoint.point
                isUpright = shoulder.y < buttocks.y
            }
        }
        if (!isUpright) {
            collectCheckResult(false)
            return
        }

        // The front and rear foot, and the forward and rear hip, swap between the left and right
        // side of the body when isForward changes.
        val frontFoot = if (isForward) {
            humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot)
        } else {
            humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot)
        } ?: EmptyPoint.point
        val rearFoot = if (isForward) {
            humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot)
        } else {
            humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot)
        } ?: EmptyPoint.point

        val forwardHip = if (isForward) {
            humanResult.getBodyPoint(HumanResult.BodyIndex.left_buttocks)
        } else {
            humanResult.getBodyPoint(HumanResult.BodyIndex.right_buttocks)
        } ?: EmptyPoint.point
        val rearHip = if (isForward) {
            humanResult.getBodyPoint(HumanResult.BodyIndex.right_buttocks)
        } else {
            humanResult.getBodyPoint(HumanResult.BodyIndex.left_buttocks)
        } ?: EmptyPoint.point
        val rearKnee = if (isForward) {
            humanResult.getBodyPoint(HumanResult.BodyIndex.left_knee)
        } else {
            humanResult.getBodyPoint(HumanResult.BodyIndex.right_knee)
        } ?: EmptyPoint.point
        animateLottieTo(rearKnee, forwardHip)
        val footHipDistance = androidx.navigation.GeneralUtils.distanceTo(frontFoot, forwardHip)
        val fullSpan = androidx.navigation.GeneralUtils.distanceTo(rearFoot, rearHip)

        // Example: a rear foot-to-hip span of 300 gives a limit of 210, so a front foot 180 from
        // the hip passes and one at 250 fails.
        collectCheckResult(footHipDistance < fullSpan * thighProximityThreshold)
    }


    /**
     * Any parse error is logged rather than thrown, so a malformed game_config does not stop the
     * drill.
     */
    override fun readConfig() {
        try {
            val config = JsonUtil.fromJson(drillData.game_config, GameConfig::class.java)
        } catch (th: Throwable) {
            LogUtils.errorWithThrowable(
                StretchThighActivity::class.java.canonicalName,
                "initAlgInfo: ",
                th
            )
        }
    }

    override fun startDrill() {
        super.startDrill()
        playHumanVoice("sound/hint/stretch_thigh_start.mp3")
    }

    /**
     * Returns the same hip used as forwardHip in onDrillResult, falling back to EmptyPoint.point
     * when it is missing.
     */
    override fun getTargetPoint(humanResult: HumanResult): PointF {
        val target = if (isForward) {
            humanResult.getBodyPoint(HumanResult.BodyIndex.left_buttocks)
        } else {
            humanResult.getBodyPoint(HumanResult.BodyIndex.right_buttocks)
        } ?: EmptyPoint.point
        return target
    }

    companion object {
        /**
         * with(activity) lets the activity's members be used unqualified inside this static
         * helper.
         */
        private fun evaluateCheckResults(activity: StretchThighActivity) {
            with(activity) {
                if (activity.pointQueue.size == 0) return
                val threshold = activity.pointQueue.size.toFloat()
                val passCount = activity.pointQueue.count { it }
                // More than 80% passing checks count as a successful stretch.
                if (passCount / threshold > 0.8f) {
                    val result = activity.lastHumanResult
                    if (result != null) {
                        playStretchAnimation(true)
                        handleResult(result)
                        // The queue is cleared only in this branch, after a non-null
                        // lastHumanResult has been handled.
                        pointQueue.clear()
                    }
                } else {
                    playStretchAnimation(false)
                    lastHitTime = -1

                    val currentResult = humanResult
                    if (currentResult == null) {
                        hideGuides()
                    } else {
                        ivObj.visibility = View.VISIBLE
                        val bodyHeight = currentResult.getBodyHeight()
                        val head = currentResult.getBodyPoint(HumanResult.BodyIndex.head) ?: EmptyPoint.point

                        // A head x of 0 skips repositioning, so the bar keeps its last y;
                        // otherwise, e.g. body height 500, head y 100 and markerHeight 12 give y =
                        // 420 + 100 - 6 = 514.
                        if (head.x != 0f) {
                            ivObj.y =
                                (1 - topInsetRatio) * bodyHeight + head.y - markerHeight / 2
                        }

                        lottie.visibility = View.VISIBLE
                        positionLottieView()
                        // The check avoids calling playAnimation again, which would restart a loop
                        // that is already running.
                        if (!lottie.isAnimating()) {
                            lottie.playAnimation()
                        }
                    }
                }
            }
        }
    }
}

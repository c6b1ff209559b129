/*
 * Runs an arm-raising drill scene on top of BaseDrillActivity by lazily building image and Lottie
 * views, adding each to sceneLayout once, and switching their visibility per phase. Each pose
 * frame that reaches drawHumanAction is posted to the UI thread inside a UiTask, and setState,
 * moveBalls and checkAngles are public helpers that switch displays, slide the two hand balls and
 * compare them with anchorPoint. readConfig supplies the angle half-widths that onSceneStart turns
 * into windows, plus the top and bottom ratios. onSceneShow resets to an idle layout with the
 * looping guide animation, and endDrill and onDestroy stop that animation.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.view.View
import android.view.View.OnLongClickListener
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.geometry.AppUtils
import app.ui.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.widegt.drill.testkit.DrillTestView
import debug.DebugConfig
import pose.BodyPointUtils
import kotlin.math.abs
import voice.DrillModel

class FrontPalmActivity : BaseDrillActivity() {
    @Keep
    data class GameConfig(
        val android_sah_angle: Float = 30f,
        val android_bsh_angle: Float = 30f,
        val android_top_ratio: Float = 0.15f,
        val android_bottom_ratio: Float = 0.5f
    )

    val scratchRect by lazy { RectF() }
    /**
     * The rename is needed on the JVM because the property setter would otherwise have the same
     * signature as the setState(Int) function below.
     */
    @set:JvmName("assignState") // UiTask (Java) calls setState(int), the fun below
    var state = STATE_IDLE
    val tempPoint by lazy { PointF() }
    /**
     * checkAngles measures each small ball's horizontal distance from this point's x.
     */
    val anchorPoint by lazy { PointF() }
    /**
     * Half-width of a window around sahCenterAngle; onSceneStart turns 30 into a range of 150 to
     * 210.
     */
    var sahAngle = 30.0f
    val sahCenterAngle = 180.0f
    var minSahAngle = 0.0f
    var maxSahAngle = 0.0f
    /**
     * Half-width around bshCenterAngle, so 30 gives a range of 60 to 120.
     */
    var bshAngle = 30.0f
    val bshCenterAngle = 90.0f
    var minBshAngle = 0.0f
    var maxBshAngle = 0.0f
    /**
     * Stays zero until onSceneStart sets it to 37dp in pixels.
     */
    var distanceThreshold = 0.0f
    /**
     * Holds two entries, and its size fixes how many rings, small balls and success animations are
     * built.
     */
    val points by lazy { (0..1).map { PointF() }.toTypedArray() }
    val ringViews by lazy {
        val size = dpToPx(88.0f).toInt()
        points.mapIndexed { index, _ ->
            ImageView(activity).apply {
                // Pinned to the parent's top-left with no margin, so each ring sits in the corner
                // until it is repositioned.
                layoutParams = ConstraintLayout.LayoutParams(size, size).apply {
                    startToStart = ConstraintSet.PARENT_ID
                    topToTop = ConstraintSet.PARENT_ID
                }
                GlideImageUtil.loadFileWithModifiedTime(this, assetPlayer.getImagePath("ring"))
            }
        }.toTypedArray()
    }
    val smallBallViews by lazy {
        val size = dpToPx(50.0f).toInt()
        points.mapIndexed { index, _ ->
            ImageView(activity).apply {
                layoutParams = ConstraintLayout.LayoutParams(size, size).apply {
                    startToStart = ConstraintSet.PARENT_ID
                    topToTop = ConstraintSet.PARENT_ID
                }
                GlideImageUtil.loadFileWithModifiedTime(this, assetPlayer.getImagePath("small_ball"))
            }
        }.toTypedArray()
    }
    val bigBallView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                dpToPx(88.0f).toInt(), dpToPx(88.0f).toInt()
            ).apply {
                topToTop = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
            }
            GlideImageUtil.loadFileWithModifiedTime(this, assetPlayer.getImagePath("big_ball"))
        }
    }
    /**
     * Created on first access, which happens as soon as any lazy view loads its image or
     * animation.
     */
    val assetPlayer by lazy { DrillModel(activity, drillData?.playing_type) }
    var hintVisible = false
    var startTime = 0L
    var lastUpdateTime = 0L
    /**
     * These defaults mirror GameConfig, and readConfig overwrites both ratios.
     */
    var topRatio = 0.15f
    var bottomRatio = 0.5f
    val titleView by lazy {
        TextView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                // The start and end constraints centre the title horizontally, 204dp below the
                // top; onSceneShow hides it.
                topMargin = dpToPx(204.0f).toInt()
            }
            setTextColor(Color.WHITE)
            textSize = 32.0f
            typeface = Typeface.createFromAsset(assets, "fonts/Nunito-Bold.ttf")
            text = "两臂侧平举与肩同高"
        }
    }
    val testView by lazy {
        DrillTestView(activity).apply {
            val size = dpToPx(200.0f).toInt()
            // Top, bottom and start constraints centre this view vertically against the left edge;
            // it is added only in debug builds.
            layoutParams = ConstraintLayout.LayoutParams(size, size).apply {
                topToTop = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
            }
        }
    }
    val guideAnimation by lazy {
        LottieAnimationView(activity).apply {
            // MATCH_CONSTRAINT on all four edges makes the animation fill the scene, and it loops
            // until stopGuideAnimation cancels it.
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                topToTop = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
            }
            AppUtils.loadLocalAnimation(this, assetPlayer, "guide")
            repeatCount = ValueAnimator.INFINITE
        }
    }
    val divideAnimation by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                dpToPx(175.0f).toInt(),
                dpToPx(80.0f).toInt()
            ).apply {
                topToTop = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
            }
            AppUtils.loadLocalAnimation(this, assetPlayer, "divide")
            addAnimatorListener(HideOnAnimationEndListener(this))
        }
    }
    val successAnimations by lazy {
        val size = dpToPx(130.0f).toInt()
        points.mapIndexed { index, _ ->
            LottieAnimationView(activity).apply {
                layoutParams = ConstraintLayout.LayoutParams(size, size).apply {
                    startToStart = ConstraintSet.PARENT_ID
                    topToTop = ConstraintSet.PARENT_ID
                }
                AppUtils.loadLocalAnimation(this, assetPlayer, "success")
                // Each listener receives its slot index, 0 or 1, matching the entry in points.
                addAnimatorListener(FrontPalmAnimListener(this@FrontPalmActivity, this, index))
            }
        }.toTypedArray()
    }
    override fun onSceneReady() {
        // The indexOfChild check keeps repeated calls from adding a view twice. Insertion order
        // sets drawing order, so the success animations, added last, draw above everything else.
        ringViews.forEach { sceneLayout.indexOfChild(it).let { index -> if (index == -1) sceneLayout.addView(it) } }
        smallBallViews.forEach {
            sceneLayout.indexOfChild(it).let { index ->
                if (index == -1) sceneLayout.addView(
                    it
                )
            }
        }
        sceneLayout.indexOfChild(bigBallView).let { index -> if (index == -1) sceneLayout.addView(bigBallView) }
        sceneLayout.indexOfChild(guideAnimation).let { index -> if (index == -1) sceneLayout.addView(guideAnimation) }
        sceneLayout.indexOfChild(titleView).let { index -> if (index == -1) sceneLayout.addView(titleView) }
        if (DebugConfig.isDebug()) sceneLayout.indexOfChild(testView)
            .let { index -> if (index == -1) sceneLayout.addView(testView) }
        sceneLayout.indexOfChild(divideAnimation)
            .let { index -> if (index == -1) sceneLayout.addView(divideAnimation) }
        successAnimations.forEach { sceneLayout.indexOfChild(it).let { index -> if (index == -1) sceneLayout.addView(it) } }
    }
    override fun onSceneStart() {
        // The windows use the values present when this runs, so configuration counts only if
        // readConfig ran before it.
        minSahAngle = sahCenterAngle - sahAngle
        maxSahAngle = sahCenterAngle + sahAngle
        minBshAngle = bshCenterAngle - bshAngle
        maxBshAngle = bshCenterAngle + bshAngle
        distanceThreshold = dpToPx(37.0f).toFloat()
    }
    override fun drawHumanAction(
        humen: HumanResult?,
        w: Int,
        h: Int,
        mirror: Boolean
    ): Boolean {
        // The frame goes to the UI thread wrapped with code 5, while super runs on the calling
        // thread and its result is returned.
        runOnUiThread(UiTask(5, this, humen))
        return super.drawHumanAction(humen, w, h, mirror)
    }
    override fun endDrill() {
        super.endDrill()
        stopGuideAnimation()
    }
    override fun onSceneShow() {
        // STATE_IDLE (0) matches no branch in setState, so this call only resets the field, and
        // the visibilities are set below.
        setState(STATE_IDLE)
        titleView.visibility = View.GONE
        guideAnimation.apply {
            visibility = View.VISIBLE
            playAnimation()
        }
        ringViews.forEach { view -> view.visibility = View.INVISIBLE }
        smallBallViews.forEach { view -> view.visibility = View.INVISIBLE }
        bigBallView.visibility = View.INVISIBLE
        divideAnimation.visibility = View.INVISIBLE
        successAnimations.forEach { view -> view.visibility = View.INVISIBLE }
        startTime = System.currentTimeMillis()
        if (DebugConfig.isDebug()) {
            hintVisible = false
            // Debug only: the hint view starts hidden, and each long press on the scene flips it.
            testView.visibility = if (!hintVisible) View.GONE else View.VISIBLE
            sceneLayout.setOnLongClickListener(OnLongClickListener {
                hintVisible = !hintVisible
                testView.visibility = if (!hintVisible) View.GONE else View.VISIBLE
                true
            })
        }
    }
    fun stopGuideAnimation() {
        guideAnimation.apply {
            visibility = View.GONE
            // Both endDrill and onDestroy call this method, so it can run when the animation has
            // already stopped; cancel is called only while it is animating.
            if (isAnimating) cancelAnimation()
        }
    }
    /**
     * Checks each small ball against anchorPoint.x and stops at the first failure. For the left
     * part every ball must be within distanceThreshold, and for the right part every ball must be
     * at least that far away. With a threshold of 111px, a ball at 300 and an anchor at 250
     * (distance 50) passes the left check but fails the right one.
     */
    fun checkAngles(isLeftPart: Boolean): Boolean {
        smallBallViews.forEachIndexed { index, view ->
            if (index >= minOf(smallBallViews.size, 2)) return true
            if (abs(ViewUtils.getCenterX(view) - anchorPoint.x).let {
                    if (isLeftPart) it > distanceThreshold else it < distanceThreshold
                }) return false
        }
        return true
    }
    override fun onDestroy() {
        super.onDestroy()
        stopGuideAnimation()
    }
    override fun playGuideHint() {
        super.playGuideHint()
        playLocalResHumanSound(assetPlayer, "guide")
        showHint("保持手臂与肩同高，用手臂带动胸部发力", 1000)
    }
    override fun playPrepareHint() {
        super.playPrepareHint()
        playLocalResDrillName(assetPlayer)
    }
    override fun readConfig() {
        // If game_config is null, Gson returns null and the let is skipped. On a parse error the
        // stack trace is printed and the fields keep their earlier values.
        runCatching { gson.fromJson(drillData?.game_config, GameConfig::class.java)?.let { config ->
            sahAngle = config.android_sah_angle
            bshAngle = config.android_bsh_angle
            topRatio = config.android_top_ratio
            bottomRatio = config.android_bottom_ratio
        } }.exceptionOrNull()?.printStackTrace()
    }
    override fun startDrill() {
        super.startDrill()
        playLocalResHumanSound(assetPlayer, "start")
    }
    fun setState(newState: Int) {
        state = newState
        // Only states 1 and 3 change views; any other value just stores the state.
        when (state) {
            1 -> {
                smallBallViews.forEach { view -> view.visibility = View.VISIBLE }
                ringViews.forEach { view -> view.visibility = View.VISIBLE }
                bigBallView.visibility = View.INVISIBLE
                // Shows the divide animation and starts playing it each time state 1 is entered.
                divideAnimation.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }
            }
            3 -> {
                smallBallViews.forEach { view -> view.visibility = View.INVISIBLE }
                ringViews.forEach { view -> view.visibility = View.INVISIBLE }
                bigBallView.visibility = View.VISIBLE
            }
        }
    }
    fun moveBalls(humen: HumanResult) {
        // The boolean chooses the hand: true feeds ball 0 and false feeds ball 1.
        val left = BodyPointUtils.getHand(humen, true)
        val right = BodyPointUtils.getHand(humen, false)
        // Only the horizontal centre moves. For example, a left hand at x=420 centres ball 0 at
        // 420, and its vertical position stays where it was.
        smallBallViews.forEachIndexed { index, view ->
            when (index) {
                0 -> ViewUtils.setCenterX(left.x, view)
                1 -> ViewUtils.setCenterX(right.x, view)
            }
        }
    }
    companion object {
        const val STATE_IDLE = 0
    }
}

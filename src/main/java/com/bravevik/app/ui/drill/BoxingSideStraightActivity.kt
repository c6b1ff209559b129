/*
 * Runs a side-straight boxing drill in which targets slide in from the left or right edge of the
 * scene, following fixed side patterns, and must be punched while they wait at a bound. The chain
 * goes startDrill to spawnNextTarget, which creates a target and calls animateTarget;
 * onTargetArrived then arms it with a countdown, and onHumanResult hit-tests each pose frame
 * against it. Either a hit or the countdown running out leads to fadeOut, and onTargetGone later
 * schedules the next spawn. activeView, focusView, spawnedView, viewSideMap and the three jobs are
 * the state these steps share. onSceneStart must size the bounds and targets before the first
 * spawn, and onSceneShow resets the run.
 */
package com.bravevik.app.ui.drill

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.bravevik.app.R
import com.fenratia.gsport.human.HumanResult

import com.bravevik.app.ui.drill.BaseDrillActivity
import app.drill.core.ui.base.FadeOutAnimatorListener
import app.drill.core.ui.base.HitAnimListener
import app.drill.core.ui.base.MoveAnimatorListener
import com.fenratia.gkid.utils.LogUtils
import app.geometry.AppUtils
import com.fenratia.gkid.utils.GlideImageUtil
import voice.DrillModel

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.HashMap
import kotlin.random.Random

class BoxingSideStraightActivity : BaseDrillActivity() {

    /**
     * Supplies the empty map behind viewSideMap.
     */
    private object ViewSidesFactory : () -> HashMap<View, Side>  {
        override fun invoke(): HashMap<View, Side>  = HashMap()
    }
    /**
     * Fades from 0.4 (the alpha a spawned target starts with) to 1 over 300 ms; it has no target
     * until animateTarget assigns the view.
     */
    private object FadeInAnimatorFactory : () -> ObjectAnimator  {
        override fun invoke(): ObjectAnimator = ObjectAnimator.ofFloat(null, View.ALPHA,
            0.4f, 1f).setDuration(300)
    }

    /**
     * Fades from fully opaque to invisible over 300 ms; fadeOut retargets it for each target.
     */
    private object FadeOutAnimatorFactory : () -> ObjectAnimator  {
        override fun invoke(): ObjectAnimator {
            return ObjectAnimator.ofFloat(
                null,
                View.ALPHA,
                1f,
                0f
            ).setDuration(300)
        }
    }

    // data class
    @Keep
    data class GameConfig(

        var circleMoveTime: Float = 2f,
        var stayDuration: Float = 0.8f,
        var itemInterval: Float = 1f,
        var emptyInterval: Float = 1.5f,
        var groupInterval: Float = 2f,
        var marginRadio: Float = 0.2f
    )
    /**
     * Which canvas edge a target enters from and which bound it stops at.
     */
    enum class Side{
        Left,
        Right
    }

    /**
     * Each pattern is one group of targets, played in order; this one has six targets, the
     * alternating one eight and the other three twelve each.
     */
    val patternLeftThenRight = arrayOf(Side.Left, Side.Left, Side.Left, Side.Right, Side.Right, Side.Right)
    val patternAlternating = arrayOf(Side.Left, Side.Right, Side.Left, Side.Right, Side.Left, Side.Right, Side.Left, Side.Right)
    val patternTwoLeftOne = arrayOf(Side.Left, Side.Left, Side.Right, Side.Left, Side.Left, Side.Right, Side.Left, Side.Left, Side.Right, Side.Left, Side.Left, Side.Right)
    val patternOneLeftTwo = arrayOf(Side.Left, Side.Right, Side.Left, Side.Left, Side.Right, Side.Left, Side.Left, Side.Right, Side.Left, Side.Left, Side.Right, Side.Left)
    val patternInverse = arrayOf(Side.Right, Side.Left, Side.Right, Side.Right, Side.Left, Side.Right, Side.Right, Side.Left, Side.Right, Side.Right, Side.Left, Side.Right)
    /**
     * Holds references to the five patterns; spawnNextTarget shuffles this array in place once all
     * groups have played, and onSceneShow puts the original order back.
     */
    val patterns = arrayOf(patternLeftThenRight, patternAlternating, patternTwoLeftOne, patternOneLeftTwo, patternInverse )

    /**
     * Travel time of a target from its edge to its bound; readConfig overwrites the default of
     * 2000 ms.
     */
    var moveDurationMs = 2000L
    /**
     * A value of -1 marks the ratio as unset, so onSceneStart falls back to bounds at 25% and 75%
     * of the width.
     */
    var marginRatio = -1f
    /**
     * Points given for one hit; it starts at 5 and goes up during a streak.
     */
    var comboLevel = 5

    var hitCount = 0

    /**
     * Records each live target's side; animateTarget does nothing for a view missing here,
     * onTargetGone removes the entry, and endDrill and onSceneShow clear the map.
     */
    val viewSideMap by lazy {
        ViewSidesFactory.invoke()
    }

    var focusView: View? = null
    /**
     * The target that can be punched right now; null means nothing is armed, which lets
     * spawnNextTarget start the next animation and lets onTargetGone schedule another spawn.
     */
    var activeView: View? = null
    var countdownJob: Job? = null
    var speechJob: Job? = null
    var rhythmJob: Job? = null
    var groupIndex: Int = 0
    var itemIndex: Int = 0

    var spawnedView: View? = null


    /**
     * Pixel x positions where target centres stop, set in onSceneStart; targetSize is the square
     * side of every target in pixels.
     */
    var leftBound = 0
    var rightBound = 0
    var targetSize = 0

    val markView: ImageView by lazy {
        ImageView(activity).apply {
            id = View.generateViewId()
            visibility = ImageView.GONE
            setImageResource(R.drawable.exo_styled_controls_overflow_hide)
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = getDp(3).toInt()
            }
        }
    }


    val hintView: TextView by lazy {
        TextView(activity).apply {
            id = View.generateViewId()
            visibility = View.GONE
            textSize = 36f
            setTextColor(Color.WHITE)
            setTypeface(null, Typeface.BOLD)
            setShadowLayer(10f, 5f, 5f, Color.BLACK);

            layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    rightMargin = getDp(21).toInt()
                    bottomMargin = getDp(11).toInt()
                }
        }
    }

    /**
     * Shows the current streak length next to markView once the streak reaches two hits.
     */
    val countView: TextView by lazy {
        TextView(activity).apply {
            id = View.generateViewId()
            visibility = View.GONE
            textSize = 52f
            setTextColor(Color.WHITE)
            layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID


                    bottomMargin = getDp(36).toInt()
                }


            setShadowLayer(10f, 0f, 0f, 0xFF6FF6FF.toInt());

            typeface = Typeface.createFromAsset(activity.assets, "fonts/Nunito-ExtraBold.ttf")
        }
    }

    /** The drill's downloaded resources (images, Lottie files, prepare sound). */
    private val drillModel: DrillModel by lazy { DrillModel(activity, drillData?.playing_type) }

    fun drillResources(): DrillModel = drillModel

    /**
     * Stays invisible until onHumanResult places it over a hit target and plays the "hit"
     * animation; onSceneReady adds it to lottieForeLayout and lottieFore.
     */
    val hitAnimView: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            AppUtils.loadLocalAnimation(this, drillResources(), "hit")
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            }
            addAnimatorListener(HitAnimListener(this))
            visibility = View.INVISIBLE
        }
    }


    /**
     * A single animator on View.X, shared by all targets; animateTarget replaces its target,
     * duration and values each time, so the 300 ms set here only holds until then.
     */
    val moveAnimator: ObjectAnimator  by lazy {
        ObjectAnimator.ofFloat(null, View.X, 0f, 0f).setDuration(300).apply {
            addListener(MoveAnimatorListener(this@BoxingSideStraightActivity))
        }
    }
    val fadeInAnimator: ObjectAnimator  by lazy {
        FadeInAnimatorFactory.invoke()
    }
    val fadeOutAnimator: ObjectAnimator  by lazy {
        FadeOutAnimatorFactory.invoke().apply {
            addListener(FadeOutAnimatorListener(this@BoxingSideStraightActivity))
        }
    }

    /**
     * A miss resets the streak and the score per hit and hides the counter. A hit increments the
     * streak, and every fifth consecutive hit raises comboLevel, so hits 1–4 score 5, hits 5–9
     * score 6 and hit 10 onward scores 7. The counter appears from the second hit.
     */
    fun updateHitCount(result: Boolean) {
        if (!result) {
            hitCount = 0
            comboLevel = 5
            markView.visibility = View.GONE
            countView.visibility = View.GONE
        } else {
            hitCount += 1
            if (hitCount > 1 && hitCount % 5 == 0) {
                comboLevel++
            }

            if (hitCount >= 2) {
                markView.visibility = View.VISIBLE
                countView.text = hitCount.toString()
                countView.visibility = View.VISIBLE
            }
        }
    }

    fun spawnNextTarget() {
        // When every group has played, both indices start over and the groups are reordered.
        if (groupIndex >= patterns.size) {
            groupIndex = 0
            itemIndex = 0


            // all groups played: reorder them before starting over
            for (idx in 0 until patterns.size - 1) {
                // Each slot is swapped with a strictly later one, so after the loop no group is
                // left in its old slot.
                val random = Random.nextInt(idx + 1, patterns.size)
                val tempt = patterns[idx]
                patterns[idx] = patterns[random]
                patterns[random] = tempt
            }
        }

        val group = patterns[groupIndex]
        // A finished group moves on to the next and recurses. Every pattern is non-empty, so the
        // next call places a target, wrapping and shuffling first if needed.
        if (itemIndex >= group.size) {
            groupIndex += 1
            itemIndex = 0
            spawnNextTarget()
            return
        }

        val side = group[itemIndex]
        // Advanced before the view is built, so the next call takes the following side in the
        // group.
        itemIndex += 1

        val view = ImageView(activity)
        viewSideMap[view] = side
        view.layoutParams =
            ConstraintLayout.LayoutParams(
                targetSize,
                targetSize
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }

        GlideImageUtil.loadFileWithModifiedTime(view, drillResources().getFile("target_1", ".png"))
        // targets start half outside the canvas on their side
        val x = when (side) {
            Side.Left -> -targetSize / 2f
            Side.Right -> canvasWidth - targetSize / 2f
        }
        view.x = x

        view.alpha = 0.4f

        sceneLayout.addView(view)
        spawnedView = view
        // Only starts moving when no target is armed; otherwise the new view waits at its edge,
        // and spawnedView still points to it.
        if (activeView == null) {
            animateTarget(view)
        }
    }

    /**
     * Slides the view from its current x so that its centre ends on its side's bound, while fading
     * it in. With a width of 1000, marginRatio 0.2 and targetSize 200, a left target stops at x =
     * 100 (centre 200) and a right one at x = 700 (centre 800).
     */
    fun animateTarget(view: View) {
        val side = viewSideMap[view] ?: return
        moveAnimator.target = view
        moveAnimator.duration = moveDurationMs
        moveAnimator.setFloatValues(
            view.x,
            when (side) {
                Side.Left ->
                    leftBound - targetSize / 2f
                Side.Right ->
                    rightBound - targetSize / 2f
            }
        )
        fadeInAnimator.target = view


        moveAnimator.start()
        fadeInAnimator.start()
    }

    override fun drawHumanAction(
        humanResult: HumanResult?,
        screenWidth: Int,
        screenHeight: Int,
        isRearCamera: Boolean
    ): Boolean {

        // Queues a MixedUiCallbackTask of kind 5 on the UI thread for every frame, then returns
        // whatever the base class returns.
        runOnUiThread(MixedUiCallbackTask(5, this, humanResult))
        return super.drawHumanAction(humanResult, screenWidth, screenHeight, isRearCamera)
    }





    /******************
     * 内容基类
     ******************/
    override fun endDrill() {
        super.endDrill()

        // Cancelling the pending jobs stops a late countdown or spawn from touching views after
        // the drill has ended.
        countdownJob?.cancel()
        speechJob?.cancel()
        rhythmJob?.cancel()
        moveAnimator.cancel()
        viewSideMap.clear()

        sceneLayout.removeAllViews()
        hitAnimView.cancelAnimation()
        lottieForeLayout.removeAllViews()
        lottieFore.clear()
    }

    /**
     * Each add is guarded because a view that already has a parent cannot be added again. Views
     * added later draw on top, so the overlay covers the mark and the count, and the hint covers
     * the overlay.
     */
    override fun onSceneReady() {
        if (sceneLayout.indexOfChild(markView) == -1) {
            sceneLayout.addView(markView)
        }

        if (sceneLayout.indexOfChild(countView) == -1) {
            sceneLayout.addView(countView)
        }

        if (sceneLayout.indexOfChild(overlayView()) == -1) {
            sceneLayout.addView(overlayView())
        }

        if (lottieForeLayout.indexOfChild(hitAnimView) == -1) {
            lottieForeLayout.addView(hitAnimView)
            lottieFore.add(hitAnimView)
        }

        if (sceneLayout.indexOfChild(hintView) == -1) {
            sceneLayout.addView(hintView)
        }
    }

    override fun onSceneStart() {
        super.onSceneStart()
        // A ratio in [0, 1) sets symmetric bounds, for example 0.2 on a width of 1000 gives 200
        // and 800; any other value, including the unset -1, uses 25% and 75%.
        if (marginRatio >= 0 && marginRatio < 1) {
            leftBound = (canvasWidth * marginRatio).toInt()
            rightBound = (canvasWidth * (1 - marginRatio)).toInt()
        } else {
            leftBound = (canvasWidth * 0.25f).toInt()
            rightBound = (canvasWidth * 0.75f).toInt()
        }
        // Target size follows the canvas height, not the width.
        targetSize = (canvasHeight * 0.32533333f).toInt()
    }


    override fun playPrepareHint() {
        super.playPrepareHint()
        // When the drill has no prepare sound, the method returns after the base hint and plays
        // nothing.
        playFileHumanSound(drillResources().prepareHintSound()?.absolutePath ?: return)
    }

    /**
     * Clears every target reference, the indices, the streak and the side map. It then restores
     * the pattern order that an earlier shuffle may have changed, so each showing starts from the
     * same sequence.
     */
    override fun onSceneShow() {
        focusView = null
        activeView = null
        spawnedView = null
        groupIndex = 0
        itemIndex = 0

        hitCount = 0
        comboLevel = 5

        viewSideMap.clear()


        patterns[0] = patternLeftThenRight
        patterns[1] = patternAlternating
        patterns[2] = patternTwoLeftOne
        patterns[3] = patternOneLeftTwo
        patterns[4] = patternInverse
        groupIndex = 0
    }


    override fun readConfig() {
        try {
            // A null result, such as from missing config, skips the update; malformed JSON is
            // caught and logged. In both cases the defaults stay. The config's seconds become
            // milliseconds, so circleMoveTime 2.5 gives 2500 ms.
            val gameConfig = gson.fromJson(drillData.game_config, GameConfig::class.java)
            gameConfig?.let {
                moveDurationMs = (it.circleMoveTime * 1000).toLong()
                marginRatio = it.marginRadio
                stayDurationMs = (it.stayDuration * 1000).toLong()
                itemIntervalMs = (it.itemInterval * 1000).toLong()
            }

        } catch (e: Throwable) {
            LogUtils.errorWithThrowable(BoxingSideStraightActivity::class.java.canonicalName, "initAlgInfo: ", e)
        }
    }


    override fun startDrill() {
        super.startDrill()
        // The first target is spawned only after the base class has started the drill.
        spawnNextTarget()
    }

    /** How long an arrived target waits for the punch, and the pause before the next one (GameConfig). */
    var stayDurationMs = 800L
    var itemIntervalMs = 1000L

    /**
     * Optional overlay from the drill's downloads ("overlay.png"); an empty image when the drill
     * ships none. Written from callers: onSceneReady adds it to the scene.
     */
    private val overlayImage: ImageView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.FIT_XY
            // If the drill has no overlay file, the image stays empty but is still added to the
            // scene.
            drillResources().getFile("overlay", ".png")?.let { GlideImageUtil.loadFileWithModifiedTime(this, it) }
        }
    }

    fun overlayView(): View = overlayImage

    /**
     * The target reached its bound (MoveAnimatorListener): it can be punched for stayDurationMs;
     * if it is still there then, the streak breaks and it fades out.
     */
    fun onTargetArrived(view: View) {
        // Arms the target and starts its countdown. The identity check after the delay means that
        // a hit, which clears activeView, or a newer armed target, stops this countdown from
        // counting a miss or fading the wrong view.
        if (!drillStarted()) return
        activeView = view
        focusView = view
        countdownJob?.cancel()
        countdownJob = activity.lifecycleScope.launch {
            delay(stayDurationMs)
            if (activeView === view) {
                activeView = null
                updateHitCount(false)
                fadeOut(view)
            }
        }
    }

    /**
     * Because the animator is shared, starting a new fade cancels any fade still running on an
     * earlier target.
     */
    fun fadeOut(view: View) {
        fadeOutAnimator.target = view
        fadeOutAnimator.start()
    }

    /** The faded target leaves the scene; after itemIntervalMs the next one slides in. */
    fun onTargetGone(view: View) {
        // Drops every reference to the finished target. The rhythm job is replaced, so only one
        // spawn is ever pending, and it fires after itemIntervalMs only if the drill is still
        // running and no target is armed.
        viewSideMap.remove(view)
        sceneLayout.removeView(view)
        if (focusView === view) focusView = null
        if (spawnedView === view) spawnedView = null
        rhythmJob?.cancel()
        rhythmJob = activity.lifecycleScope.launch {
            delay(itemIntervalMs)
            if (drillStarted() && activeView == null) spawnNextTarget()
        }
    }

    companion object {
        /**
         * Per frame, on the UI thread (MixedUiCallbackTask kind 5): a hand inside the armed target is
         * the punch. It scores comboLevel (5, +1 every fifth hit in a row), plays the hit effect on
         * the target and fades it out.
         */
        @JvmStatic
        fun onHumanResult(activity: BoxingSideStraightActivity, result: HumanResult?) {
            // Ignores frames when there is no pose, the drill is not running or no target is
            // armed.
            if (result == null || !activity.drillStarted()) return
            val target = activity.activeView ?: return
            val left = target.x
            val top = target.y
            // Checks both hands against the target's rectangle in scene coordinates; a target at x
            // = 100 with width 200 accepts hand x values from 100 to 300.
            val hit = listOf(true, false).any { isLeft ->
                val hand = pose.BodyPointUtils.getHand(result, isLeft)
                hand != null && hand.x in left..(left + target.width) && hand.y in top..(top + target.height)
            }
            if (!hit) return
            // Disarming first and cancelling the countdown make sure this target is counted once
            // and is never also scored as a miss.
            activity.activeView = null
            activity.countdownJob?.cancel()
            activity.updateHitCount(true)
            activity.playSoundPoolAsserts("sound/effect/hit.mp3")
            activity.onHit(false, activity.comboLevel)
            activity.refreshDrillScore()
            // The score popup and the hit animation are both centred on the target's middle.
            activity.showScoreAnim(activity.comboLevel, android.graphics.PointF(left + target.width / 2f, top + target.height / 2f), false)
            activity.hitAnimView.apply {
                x = left + target.width / 2f - width / 2f
                y = top + target.height / 2f - height / 2f
                visibility = View.VISIBLE
                playAnimation()
            }
            // A hit target leaves through the same fade as a missed one.
            activity.fadeOut(target)
        }
    }
}

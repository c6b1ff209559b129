/*
 * Runs a half-body rhythm drill with six lanes, three on each side at a quarter, a half and three
 * quarters of the canvas height, plus two centre circles. refreshDrillTime picks the scripts whose
 * trigger time falls in the latest frame window and posts each to the UI thread. spawnTarget
 * slides a target from the screen edge to its lane circle and then fades it. drawHumanAction
 * lights the bar of each lane a hand is in, and checkTargetHit counts a hit only while a fading
 * target's lane bar is lit. Hits build a combo and score through registerHit, while a target that
 * ends unhit goes through showMiss, which resets the combo; startDrill adds the views and endDrill
 * removes them.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.geometry.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.ui.debug.DrillLaunchCallback
import app.ui.ViewUtils

class RhythmDrillActivity : RhythmBaseActivity() {

    companion object {

        /**
         * Called on every frame of a target's fade, so the hit window is those 300 ms. The first
         * frame where the lane's bar is visible and the target is still Nothing marks it Hit,
         * which keeps later frames of the same fade from counting again. The score popup is placed
         * at the last seen chest centre, which may be null.
         */
        fun checkTargetHit(context: RhythmDrillActivity, script: DanceScript, target: ImageView, animator: ValueAnimator) {
            if (context.wrappers[script.index].activeBackground.visibility == View.VISIBLE && context.viewMap[target] == HitState.Nothing) {
                context.viewMap[target] = HitState.Hit
                context.registerHit(script.index, context.lastHumanResult?.chestCenter)
            }

        }

        /**
         * Indices 0 to 5 are lanes and get a moving target, 6 and 7 start one of the two centre
         * circles, and any other index does nothing.
         */
        fun spawnTarget(script: DanceScript, host: RhythmDrillActivity) {
            when {

                script.index in 0..5 -> {
                    // The target is a square this many pixels wide, so on a 1000 px canvas it is
                    // 84 px and starts at x = -84 on the left or 1084 on the right.
                    val targetRadius = host.canvasWidth * 0.084F
                    val target = ImageView(host.activity)
                    host.viewMap[target] = HitState.Nothing
                    GlideImageUtil.loadUrl(target, host.fileCache.getResourcePath("target"))
                    target.layoutParams = ConstraintLayout.LayoutParams(targetRadius.toInt(), targetRadius.toInt())
                    // Centres the target vertically on its lane line; the end x below likewise
                    // centres it on the lane circle.
                    target.y = host.wrappers[script.index].line.y - targetRadius / 2
                    host.sceneLayout.addView(target)
                    // Left lanes slide in from beyond the left edge and right lanes from beyond
                    // the right edge, each ending at the circle's centre minus half the target
                    // size.
                    val timeAnimator = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, (if (script.index in 0..2) -targetRadius else host.canvasWidth + targetRadius), ViewUtils.getCenterX(host.wrappers[script.index].circle) - targetRadius / 2)
                    timeAnimator.setDuration(1000L)
                    val fadeAnimator = ObjectAnimator.ofFloat(target, View.ALPHA, 1.0F, 0.0F).apply {
                        duration = 300L
                        addUpdateListener { animator -> checkTargetHit(host, script, target, animator) }
                    }
                    // The slide runs first and the fade second, and the listener sees the end of
                    // the whole set, so a miss is judged only after the fade.
                    val targetSpawnAnimator = AnimatorSet().apply {
                        playSequentially(timeAnimator, fadeAnimator)
                        addListener(TargetAnimatorListener(host, target, script, this))
                    }
                    targetSpawnAnimator.start()
                }
                script.index in 6..7 -> {
                    host.circleViews[script.index - 6].apply {

                        visibility = View.VISIBLE
                        playAnimation()
                    }
                }
            }
        }

        /**
         * Resets the combo and hides its image and text before reporting the miss with
         * onHit(true). The miss spark plays only for indices 0 to 5, since wrappers holds six
         * entries.
         */
        fun showMiss(context: RhythmDrillActivity, index: Int) {
            context.comboCount = 0
            context.comboImage.visibility = View.GONE
            context.comboText.visibility = View.GONE
            context.onHit(true)

            if (index in context.wrappers.indices) {
                context.sparkViews[index].apply {

                    AppUtils.loadLocalAnimation(this, context.fileCache, "miss")
                    visibility = View.VISIBLE
                    playAnimation()
                }
            }
        }
    }

    /**
     * Six lanes: 0 to 2 on the left and 3 to 5 on the right, each side ordered top, middle,
     * bottom. Each lane owns a bar, a thin line and a target circle, all sized from the canvas.
     */
    val wrappers: List<ViewWrapper> by lazy {
        mutableListOf<ViewWrapper>().apply {
            repeat(6) { index ->
                val line = View(activity).apply {
                    setBackgroundColor(0x80fcfaff.toInt())
                    // The line is 22% of the canvas wide, and right lines start at 78%, so they
                    // end flush with the right edge.
                    layoutParams = ConstraintLayout.LayoutParams(canvasWidth * 11 / 50, getDp(3).toInt())
                    x = if (index in 0..2) 0.0F else canvasWidth * 39 / 50.0F
                    y = when (index) {
                        0, 3 -> canvasHeight / 4.0F
                        1, 4 -> canvasHeight / 2.0F
                        else -> canvasHeight * 3 / 4.0F
                    }
                }

                val background = LottieAnimationView(activity).apply {
                    scaleType = ImageView.ScaleType.FIT_XY
                    AppUtils.loadLocalAnimation(this, fileCache, "bar")
                    // The bar is 32% wide and a fifth of the height tall. Its y values (3/20, 2/5,
                    // 13/20) plus half its height, 1/10, put its centre on the line at 1/4, 1/2
                    // and 3/4.
                    layoutParams = ConstraintLayout.LayoutParams(canvasWidth * 8 / 25, canvasHeight / 5)
                    x = if (index in 0..2) 0.0F else canvasWidth * 68 / 100.0F
                    y = when (index) {
                        0, 3 -> canvasHeight * 3 / 20.0F
                        1, 4 -> canvasHeight * 2 / 5.0F
                        else -> canvasHeight * 13 / 20.0F
                    }
                    // Right-side bars are turned 180 degrees so they mirror the left ones.
                    rotation = if (index in 0..2) 0.0F else 180.0F
                }
                val circle = ImageView(activity).apply {
                    val initialSize = scaledSize(116.0F).toInt()
                    layoutParams = ConstraintLayout.LayoutParams(initialSize, initialSize)
                    GlideImageUtil.loadUrl(this, fileCache.getResourcePath("terminate"))
                    // The circle is 17.4% of the canvas wide. At x 17.4% or 65.2%, its centre
                    // lands at about 26.1% or 73.9%, close to the 26.2% and 73.8% used for the
                    // sparks.
                    val targetRadius = (canvasWidth * 0.174).toInt()
                    layoutParams = ConstraintLayout.LayoutParams(targetRadius, targetRadius)
                    x = canvasWidth.toFloat() * (if (index in 0..2) 0.174F else 0.652F)
                    val radius = when (index) {
                        0, 3 -> canvasHeight / 4.0F
                        1, 4 -> canvasHeight / 2.0F
                        else -> canvasHeight * 3 / 4.0F
                    }
                    // Centres the circle vertically on its lane line.
                    y = radius - (targetRadius / 2)
                }
                add(ViewWrapper(background, line, circle))
            }
        }
    }

    /**
     * One pulse per lane, in the same order as wrappers, scaling the circle to 1.25 and back over
     * 300 ms; registerHit restarts the matching one.
     */
    val scaleAnimators by lazy {
        mutableListOf<AnimatorSet>().apply {
            wrappers.forEach {
                val xAnimator = ObjectAnimator.ofFloat(it.circle, View.SCALE_X, 1.0F, 1.25F, 1.0F).setDuration(300L)
                val yAnimator = ObjectAnimator.ofFloat(it.circle, View.SCALE_Y, 1.0F, 1.25F, 1.0F).setDuration(300L)
                add(AnimatorSet().apply {
                    playTogether(xAnimator, yAnimator)
                })
            }
        }
    }

    /**
     * Two centre circles sized by circleSize, so initSizes must have run before the first access.
     * Both are centred horizontally. Circle 0 has its centre at a quarter of the height through
     * the top margin, and circle 1, tied to top and bottom, sits at the middle.
     */
    val circleViews by lazy {
        mutableListOf<LottieAnimationView>().apply {
            repeat(2) { index ->
                add(LottieAnimationView(activity).apply {
                    visibility = View.GONE
                    AppUtils.loadLocalAnimation(this, fileCache, "circle")
                    layoutParams = ConstraintLayout.LayoutParams(circleSize, circleSize).apply {
                        startToStart = 0
                        endToEnd = 0
                        topToTop = 0
                        if (index == 0) {
                            topMargin = canvasHeight / 4 - circleSize / 2
                        } else {
                            bottomToBottom = 0
                        }
                    }
                    addAnimatorUpdateListener(LottieUpdateListener(this@apply, this@RhythmDrillActivity, index))
                    addAnimatorListener(HideLottieListener(this@apply))
                })
            }
        }
    }

    /**
     * Eight sparks indexed like the scripts: 0 to 5 match the lanes and 6 and 7 the centre
     * circles. Height comes from index mod 3, so 6 maps to 0.25 and 7 to 0.5, the heights of the
     * two centre circles.
     */
    val sparkViews by lazy {
        mutableListOf<LottieAnimationView>().apply {
            val sparkWidth = getDp(150).toInt()
            repeat(8) {
                add(LottieAnimationView(activity).apply {
                    val spawnY = when (it % 3) {
                        0 -> 0.25F
                        1 -> 0.5F
                        2 -> 0.75F
                        else -> 0.5F
                    }
                    val spawnX = when (it) {
                        in 0..2 -> canvasWidth * 0.262F
                        in 3..5 -> canvasWidth * 0.738F
                        else -> canvasWidth * 0.5F
                    }

                    // Offsets by half of 150 dp so that a spark of that size is centred on its
                    // point.
                    x = spawnX - sparkWidth / 2
                    y = canvasHeight * spawnY - sparkWidth / 2
                    visibility = View.GONE
                    addAnimatorListener(RhythmSparkHideListener(this))
                })
            }
        }
    }

    /**
     * Height fills the parent and width follows from the 714:1125 ratio. The left half is tied to
     * the start edge, and rightBackground is tied to the end edge.
     */
    val leftBackground by lazy {
        ImageView(activity).apply {
            GlideImageUtil.loadUrl(this, fileCache.getResourcePath("bg_half1"))
            val layoutParams = ConstraintLayout.LayoutParams(0, -1).apply {
                dimensionRatio = "714:1125"
                topToTop = 0
                bottomToBottom = 0
                startToStart = 0
            }
            this.layoutParams = layoutParams
        }
    }

    val rightBackground by lazy {
        ImageView(activity).apply {
            GlideImageUtil.loadUrl(this, fileCache.getResourcePath("bg_half2"))
            val layoutParams = ConstraintLayout.LayoutParams(0, -1).apply {
                dimensionRatio = "714:1125"
                topToTop = 0
                bottomToBottom = 0
                endToEnd = 0
            }
            this.layoutParams = layoutParams
        }
    }

    /**
     * Set by initSizes and read when circleViews is first built.
     */
    var circleSize = 0
    // Consecutive hits; a miss resets it
    var comboCount = 0
    /**
     * Elapsed time at the previous refresh, which is the start of the next trigger window.
     */
    var lastElapsedMills = 0L

    override fun isHalfBody() = true

    /** written from callers: the lane bars, centre circles and sparks go on the Lottie fore layer (lottieForeLayout). */
    override fun hasLottieForeLayer() = true

    override fun initSizes() {
        circleSize = scaledSize(150.0F).toInt()
    }

    /**
     * Resets the trigger window and combo, and hides every bar so that no hit counts until a hand
     * enters a lane. Each view is added only if it is not already a child, so a repeated start
     * does not add a view twice.
     */
    override fun startDrill() {
        super.startDrill()
        lastElapsedMills = 0
        comboCount = 0
        wrappers.forEach {
            it.activeBackground.setVisibility(View.INVISIBLE)
            lottieFore.add(it.activeBackground)
            if (sceneLayout.indexOfChild(it.line) == -1) sceneLayout.addView(it.line)
            if (lottieForeLayout.indexOfChild(it.activeBackground) == -1) lottieForeLayout.addView(it.activeBackground)
            if (sceneLayout.indexOfChild(it.circle) == -1) sceneLayout.addView(it.circle)
        }
        circleViews.forEach {
            lottieFore.add(it)
            if (lottieForeLayout.indexOfChild(it) == -1) lottieForeLayout.addView(it)
        }
        sparkViews.forEach {
            lottieFore.add(it)
            if (lottieForeLayout.indexOfChild(it) == -1) lottieForeLayout.addView(it)
        }
        if (backgroundLayout.indexOfChild(leftBackground) == -1) backgroundLayout.addView(leftBackground)
        if (backgroundLayout.indexOfChild(rightBackground) == -1) backgroundLayout.addView(rightBackground)
        if (sceneLayout.indexOfChild(comboImage) == -1) sceneLayout.addView(comboImage)

        if (sceneLayout.indexOfChild(comboText) == -1) sceneLayout.addView(comboText)
    }

    /**
     * Removes each view only if it is attached, mirroring the checks in startDrill.
     */
    override fun endDrill() {
        super.endDrill()
        wrappers.forEach {
            if (lottieForeLayout.indexOfChild(it.activeBackground) != -1) lottieForeLayout.removeView(it.activeBackground)
            if (sceneLayout.indexOfChild(it.circle) != -1) sceneLayout.removeView(it.circle)
            if (sceneLayout.indexOfChild(it.line) != -1) sceneLayout.removeView(it.line)
        }
        circleViews.forEach {
            if (lottieForeLayout.indexOfChild(it) != -1) lottieForeLayout.removeView(it)
        }
        sparkViews.forEach {
            if (lottieForeLayout.indexOfChild(it) != -1) lottieForeLayout.removeView(it)
        }
        if (backgroundLayout.indexOfChild(leftBackground) != -1) backgroundLayout.removeView(leftBackground)
        if (backgroundLayout.indexOfChild(rightBackground) != -1) backgroundLayout.removeView(rightBackground)
        if (sceneLayout.indexOfChild(comboImage) != -1) sceneLayout.removeView(comboImage)
        if (sceneLayout.indexOfChild(comboText) != -1) sceneLayout.removeView(comboText)
    }

    override fun refreshDrillTime() {
        super.refreshDrillTime()
        val elapsedMills = getElapsedMills()
        danceScripts.filter {
            // A script fires once its trigger passes; for time 6000 the trigger is 2*6000/3 - 2000
            // = 2000 ms.
            val triggerTime = 2 * it.time / 3 - 2000

            // The window includes the previous time and excludes the current one, so each trigger
            // falls in exactly one window while elapsed time grows.
            lastElapsedMills <= triggerTime && triggerTime < elapsedMills
        }.forEach {
            runOnUiThread(ActivityRunnable(11, it, this))
        }
        lastElapsedMills = elapsedMills
    }

    override fun drawHumanAction(result: HumanResult?, startTime: Int, trimTime: Int, autocrop: Boolean): Boolean {
        // The base result is returned unchanged; this override only adds lane and circle handling.
        val handled = super.drawHumanAction(result, startTime, trimTime, autocrop)
        if (drillStarted() && result != null) {
            // A missing hand holds no lane and touches no circle this frame.
            val left = result.getBodyPoint(HumanResult.BodyIndex.left_hand)
            val right = result.getBodyPoint(HumanResult.BodyIndex.right_hand)
            // Maps each present hand to a lane: the left half gives 0 to 2 and the right half 3 to
            // 5. Within a side, a y of up to 35% of the height is the upper lane, up to 65% is the
            // middle lane and the rest is the bottom lane. A y of exactly 35% counts as upper.
            val indexList = listOfNotNull(left, right).map { point ->
                val inUpper = point.y >= 0.0F && point.y <= canvasHeight * 0.35F
                val inMiddle = point.y <= canvasHeight * 0.65F && point.y >= canvasHeight * 0.35F
                when {
                    point.x < canvasWidth / 2 -> when {
                        inUpper -> 0

                        inMiddle -> 1

                        else -> 2
                    }


                    inUpper -> 3

                    inMiddle -> 4

                    else -> 5
                }


            }

            // A lane's bar shows while either hand is in it; checkTargetHit counts hits only then.
            wrappers.forEachIndexed { index, viewWrapper ->  runOnUiThread { viewWrapper.activeBackground.visibility = if (index in indexList) View.VISIBLE else View.INVISIBLE } }
            // A centre circle is handed to LottieEndTask only while it is visible, a hand touches
            // it and its animation is within the first 80% of its progress.
            circleViews.forEachIndexed { index, lottieView ->
                if (lottieView.visibility == View.VISIBLE && (lottieView.contains(left) || lottieView.contains(right))) {
                    val progress = lottieView.progress
                    if (progress >= 0.0F && progress <= 0.8F) runOnUiThread(LottieEndTask(lottieView, this@RhythmDrillActivity, index, result))
                }
            }
        }
        return handled
    }

    fun registerHit(index: Int, playerPos: PointF?) {
        // The bonus grows with the combo: hits 1 to 4 give 2, hits 5 to 9 give 3, and hit 10 gives
        // 4.
        comboCount++
        val bonus = comboCount / 5 + 2
        // The combo counter appears from the second consecutive hit.
        if (comboCount >= 2) {
            comboText.text = comboCount.toString()
            comboImage.visibility = View.VISIBLE
            comboText.visibility = View.VISIBLE
        }
        // sparkViews has eight entries, so any index from 0 to 7 has a spark. The lane pulse and
        // bar below are guarded because they exist only for 0 to 5.
        sparkViews[index].apply {
            AppUtils.loadLocalAnimation(this, fileCache, "nice")
            visibility = View.VISIBLE
            playAnimation()
        }
        if (index in scaleAnimators.indices) {
            scaleAnimators[index].run {
                // Cancelling first lets a quick second hit restart the pulse from scale 1.
                if (isRunning) cancel()
                start()
            }
        }
        if (index in wrappers.indices) {
            wrappers[index].activeBackground.apply {
                if (isAnimating()) cancelAnimation()
                playAnimation()
            }
        }
        // The score is reported, refreshed and then animated at the player position.
        onHit(false, bonus)
        refreshDrillScore()
        showScoreAnim(bonus, playerPos, false)
    }

    /**
     * Groups one lane's bar, line and circle.
     */
    data class ViewWrapper(val activeBackground: LottieAnimationView, val line: View, val circle: ImageView)
}

/*
 * Runs a boxing drill in rounds of squat then hook: changeToSquat asks for a squat, and once
 * squatDetect reports one the indicator springs away and showTarget puts up a shining target to
 * strike with either hand. Frames reach the UI thread through drawHumanAction, where onHumanResult
 * feeds squatDetect while drillState is 11 and tests hands against the target while isHitting.
 * finishDrill scores by time since showTarget, and delayCheckNext starts the next round a second
 * later.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import app.geometry.AppUtils
import com.fenratia.gkid.utils.LogUtils
import app.ui.getCenterX
import com.fenratia.gkid.utils.GlideImageUtil
import voice.DrillModel
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.SquatDetect
import com.fenratia.gsport.model.Drill
import com.bravevik.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BoxingSquatHookActivity : BaseDrillActivity() {
    enum class Side {
        Left, Right
    }

    @Keep
    data class GameConfig(
        var targetPosYRatio:Float=0.345f
    )

    /**
     * Wall-clock millis at which showTarget put the target up; finishDrill subtracts it from the
     * hit time to pick the score.
     */
    var startTime: Long = 0L

    var hitJob: Job? = null
    var squatJob: Job? = null


    /**
     * From readConfig; onSceneStart scales it by the canvas height to get targetY, the target's
     * vertical center.
     */
    var targetPosYRatio:Float=0f


    /**
     * These sizes are set in onSceneStart, mostly as canvas width times a fraction over 1500. Each
     * lazy view reads them once when first built, so a view first touched before onSceneStart
     * keeps zero size.
     */
    var targetWidth:Int = 0
    var targetHeight:Int = 0
    var targetY:Int = 0
    var shiningSize:Int = 0
    var guideSize:Int = 0
    var indicatorWidth:Int=0
    var indicatorHeight:Int=0
    var hitWidth:Int=0
    var hitHeight:Int=0

    /**
     * True only from showTarget until the first frame with a hand inside the target; onHumanResult
     * clears it before finishDrill so one hook is scored once.
     */
    var isHitting = false
    var isGuideShown = false
    var isFinished = false
    var canDrill = true
    /**
     * Makes the keep_squat voice play only on the first changeToSquat after onSceneShow, not on
     * every round.
     */
    var keepSquatSoundPending = true


    var canStart = true

    /**
     * 11 while waiting for a squat, 5 otherwise; onHumanResult feeds squatDetect only in state 11,
     * and both onSceneShow and finishDrill put it back to 5.
     */
    var drillState = 5

    /**
     * Bottom-centered 72 dp above the parent's bottom and built fully transparent; changeToSquat
     * makes it opaque and resets its scale each round.
     */
    val indicatorImage: ImageView by lazy {
        ImageView(activity).apply {
            val lp = ConstraintLayout.LayoutParams(indicatorWidth,indicatorHeight)
            lp.startToStart = 0
            lp.endToEnd = 0
            lp.bottomToBottom = 0
            lp.bottomMargin = getDp(72).toInt()
            setLayoutParams(lp)
            setImageResource(R.drawable.ic_squat_indicator)
            alpha = 0f
        }
    }


    /**
     * Squashes the indicator for 150 ms (scaleX to 1.15, scaleY to 0.85), restores it over the
     * next 150 ms, then from 300 ms doubles its size while fading it out, ending at 600 ms with
     * alpha 0.
     */
    val scaleAnimator: AnimatorSet by lazy {

        AnimatorSet().apply {

            val animX1 = ObjectAnimator.ofFloat(indicatorImage, "scaleX", 1f, 1.15f).apply {
                duration = 150
            }

            val animY1 = ObjectAnimator.ofFloat(indicatorImage, "scaleY", 1f, 0.85f).apply {
                duration = 150
            }


            val animX2 = ObjectAnimator.ofFloat(indicatorImage, "scaleX", 1.15f, 1f).apply {
                duration = 150
            }

            val animY2 = ObjectAnimator.ofFloat(indicatorImage, "scaleY", 0.85f, 1f).apply {
                duration = 150
            }


            val scaleSprintX = ObjectAnimator.ofFloat(indicatorImage, "scaleX", 1f, 2f).apply {
                duration = 300
            }

            val scaleSprintY = ObjectAnimator.ofFloat(indicatorImage, "scaleY", 1f, 2f).apply {
                duration = 300
            }

            val alphaSprint = ObjectAnimator.ofFloat(indicatorImage, "alpha", 1f, 0f).apply {
                duration = 300
            }

            play(animX1)
            play(animY1)
            play(animX2).after(150)
            play(animY2).after(150)
            play(scaleSprintX).after(300)
            play(scaleSprintY).after(300)
            play(alphaSprint).after(300)


            addListener(IndicatorAnimListener(this@BoxingSquatHookActivity))


        }

    }

    val squatConfig by lazy {
        Drill.SquatConfig()
    }

    /**
     * Uses the drill's own squatConfig when present, forcing its min_duration to 30 on that shared
     * object; otherwise a local default that tracks both buttocks with isMainBodyCenter false.
     */
    val squatDetect by lazy {
        SquatDetect(

            drill?.squatConfig?.let {
                it.min_duration = 30
                it
            }

                ?: squatConfig.apply {
                    bodyIndexs = arrayListOf(
                        HumanResult.BodyIndex.left_buttocks,
                        HumanResult.BodyIndex.right_buttocks
                    )
                    isMainBodyCenter = false
                    min_duration = 30
                }
        )
    }

    /** The drill's downloaded resources (images, Lottie files, sounds). */
    private val drillModel: DrillModel by lazy { DrillModel(activity, drillData?.playing_type) }

    fun assetLoader(): DrillModel = drillModel

    val targetView: ImageView by lazy {
        ImageView(activity).apply {

            val lp = ConstraintLayout.LayoutParams(targetWidth,targetHeight)
            lp.startToStart = 0
            lp.endToEnd = 0
            lp.topToTop = 0
            layoutParams = lp

            // Constrained to the top, then shifted so its center sits on targetY: e.g. targetY 662
            // and targetHeight 414 give y 455, so the target spans 455 to 869.
            y = (targetY - targetHeight / 2f)

            GlideImageUtil.loadFileWithModifiedTime(this, assetLoader().findFile("target_view",".png"))


            visibility = View.INVISIBLE
        }

    }


    /**
     * Centered in the parent and kept GONE until changeToSquat's five-second wait passes without a
     * squat.
     */
    val guideLottie: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            AppUtils.loadLottie(this, assetLoader(), "guide")

            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            lp.startToStart = 0
            lp.endToEnd = 0
            lp.topToTop = 0
            lp.bottomToBottom = 0
            layoutParams = lp

            val l = GuideLottieListener(this)

            addAnimatorListener(l)

            visibility = View.GONE
        }
    }

    val shiningLottie: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            AppUtils.loadLottie(this, assetLoader(), "shining")
            repeatCount = LottieDrawable.INFINITE
            val l = ShiningLottieListener(this, this)

            addAnimatorListener(l)

            visibility = View.INVISIBLE
        }
    }


    /**
     * The constraints only give an initial place; finishDrill sets x, y and a 90° rotation before
     * playing it.
     */
    val hitLottie: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            val lp = ConstraintLayout.LayoutParams(hitWidth,hitHeight)
            lp.startToStart = 0
            lp.topToTop = 0
            lp.bottomToBottom = 0

            layoutParams = lp
            AppUtils.loadLottie(this, assetLoader(), "hit")


            val l = HitLottieListener(this)

            addAnimatorListener(l)

            visibility = View.INVISIBLE
        }
    }

    /**
     * Stops the squat wait and the indicator animation, then empties both layouts and the
     * lottieFore list so a later onSceneReady adds every view again.
     */
    override fun endDrill() {
        super.endDrill()
        hitJob?.cancel()
        squatJob?.cancel()
        scaleAnimator.cancel()

       sceneLayout.removeAllViews()

       lottieForeLayout.removeAllViews()

        lottieFore.clear()

    }

    /**
     * The indexOfChild checks let this run more than once, since adding a view that already has a
     * parent throws. Add order sets stacking: in sceneLayout the indicator is lowest and the scene
     * image highest.
     */
    override fun onSceneReady() {



        if (lottieForeLayout.indexOfChild(shiningLottie)==-1)
        {
            lottieForeLayout.addView(shiningLottie)
            lottieFore.add(shiningLottie)
        }


        if (sceneLayout.indexOfChild(indicatorImage)==-1)
        {
            sceneLayout.addView(indicatorImage)
        }

        if (sceneLayout.indexOfChild(targetView)==-1)
        {
            sceneLayout.addView(targetView)
        }

        if (sceneLayout.indexOfChild(sceneView())==-1)
        {
            sceneLayout.addView(sceneView())
        }


        if (lottieForeLayout.indexOfChild(hitLottie)==-1)
        {
            lottieForeLayout.addView(hitLottie)
            lottieFore.add(hitLottie)
        }

        if (lottieForeLayout.indexOfChild(guideLottie)==-1)
        {
            lottieForeLayout.addView(guideLottie)
            lottieFore.add(guideLottie)
        }

    }

    /**
     * Example with a 1080 x 1920 canvas and ratio 0.345: target 561 x 414, targetY 662, shine 316,
     * guide 172, indicator 437 x 334, hit 881 x 1440, each fraction truncated by toInt.
     */
    override fun onSceneStart() {
        super.onSceneStart()

        targetWidth = (getCanvasWidth() * 0.52f).toInt()

        targetHeight = (getCanvasWidth() * 0.384f).toInt()

        shiningSize = (getCanvasWidth() * (440f / 1500f)).toInt()

        guideSize = (getCanvasWidth() * (240f / 1500f)).toInt()

        targetY = (getCanvasHeight() * targetPosYRatio).toInt()

        indicatorWidth =(getCanvasWidth() * (608f/1500f)).toInt()

        indicatorHeight =(getCanvasWidth() * (464f/1500f)).toInt()

        hitWidth = (getCanvasWidth() * (1224f/1500f)).toInt()

        hitHeight = (getCanvasWidth() * (2000f/1500f)).toInt()




    }

    override fun onSceneShow() {


        isHitting = false
        isGuideShown = false
        isFinished = false
        canStart = true
        keepSquatSoundPending = true
        canDrill = true
        drillState = 5



    }

    override fun readConfig() {
        try {

            val gameConfig =
                gson.fromJson(drillData.game_config, GameConfig::class.java)


            // A null or empty game_config makes Gson return null, giving 0.345. Malformed JSON
            // throws, and the catch falls back to the GameConfig default.
            targetPosYRatio = gameConfig?.targetPosYRatio ?: 0.345f

        } catch (e: Throwable) {
            LogUtils.errorWithThrowable(
                BoxingSquatHookActivity::class.java.canonicalName,
                "initAlgInfo: ",
                e
            )
            targetPosYRatio = GameConfig().targetPosYRatio
        }
    }

    override fun startDrill() {
        super.startDrill()
        changeToSquat()
    }

    override fun drawHumanAction(
        humanResult: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {

        // Posts the frame to the UI thread with kind 28 and returns the base result without
        // waiting for that work.
        runOnUiThread(app.dispatch3.DrillFrameRunnable(28, this, humanResult))


        return super.drawHumanAction(humanResult, width, height, cameraChanging)
    }


    /**
     * Reached once per hook from onHumanResult: hides the target, stops its shine, plays the hit
     * effect at the target, scores, and schedules the next round.
     */
    fun finishDrill(humanResult: HumanResult) {

        drillState = 5

        targetView.visibility = View.INVISIBLE

        shiningLottie.cancelAnimation()


        hitLottie.apply {
           x = targetView.getCenterX() - width / 2
           y = targetView.y - guideSize / 2
           rotation = 90f
           visibility = View.VISIBLE
           playAnimation()
       }


        val ts = System.currentTimeMillis() - startTime

        // Faster hits after the squat score higher
        val score = when {
            // Within one second of showTarget scores 5; a hit at 1500 ms falls to 4, and anything
            // from 2001 ms on, or a negative gap, scores 3.
            ts in 0..1000 -> 5
            ts in 1001..2000 -> 4
            else -> 3
        }


        playSoundPoolAsserts("sound/effect/hit.mp3")

        onHit(false, score)

        refreshDrillScore()

        showScoreAnim(score, humanResult.chestCenter, false)


        // The next round waits in a coroutine tied to the activity's lifecycle; delayCheckNext
        // checks drillStarted after its delay, so an ended drill does not ask for another squat.
        activity.lifecycleScope.launch {
            delayCheckNext()
        }


    }

    /**
     * Starts a round: enables squat detection, voices keep_squat once, shows the indicator, and
     * arms a five-second timer that shows the guide if no squat comes first.
     */
    fun changeToSquat()
    {

        drillState = 11

        if (keepSquatSoundPending) {

            keepSquatSoundPending = false


            assetLoader().findFile("keep_squat",".mp3")?.let {

                playFileHumanSound(it.absolutePath)

            }


        }


        // Undoes the previous round's spring-away, which left the indicator at double scale and
        // alpha 0.
        indicatorImage.apply {
            scaleX = 1f
            scaleY = 1f
            alpha = 1f
            visibility = View.VISIBLE
        }



        // onHumanResult cancels this job when a squat is seen, so the guide appears only if five
        // seconds pass without one; endDrill cancels it too.
        squatJob = activity.lifecycleScope.launch {

            delay(5000)


            guideLottie.apply {
                visibility = View.VISIBLE
                playAnimation()
            }



        }
    }



    /**
     * Optional scene overlay from the drill's downloads ("scene.png"); an empty image when the
     * drill ships none. Written from callers: onSceneReady adds it above the target.
     */
    private val sceneImage: ImageView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.FIT_XY
            assetLoader().findFile("scene", ".png")?.let { GlideImageUtil.loadFileWithModifiedTime(this, it) }
        }
    }

    fun sceneView(): View = sceneImage

    /**
     * The squat was seen and the indicator has sprung away: the target appears with its shine
     * and the hook is awaited (onHumanResult), timed from now for the score.
     */
    fun showTarget() {
        if (!drillStarted()) return
        indicatorImage.visibility = View.INVISIBLE
        targetView.visibility = View.VISIBLE
        shiningLottie.apply {
            // Replaces the shine's layout params with a fixed square, then places it by x and y so
            // its center matches the target's center.
            layoutParams = ConstraintLayout.LayoutParams(shiningSize, shiningSize)
            x = targetView.getCenterX() - shiningSize / 2f
            y = targetView.y + targetHeight / 2f - shiningSize / 2f
            playAnimation()
        }
        startTime = System.currentTimeMillis()
        isHitting = true
    }

    /** After a hit the effect plays out for a second, then the next round asks for a squat. */
    suspend fun delayCheckNext() {
        delay(1000)
        if (drillStarted()) changeToSquat()
    }

    companion object {
        /** The zero start value the posted tasks read. */
        const val DEFAULT_STATE = 0

        /**
         * Per frame, on the UI thread (DrillFrameRunnable kind 28). While waiting for a squat
         * (drillState 11) the frame goes to squatDetect; a squat stops the guide and plays the
         * indicator's spring-away, whose end shows the target. While the target is up, a hand
         * inside it is the hook: finishDrill scores it.
         */
        @JvmStatic
        fun onHumanResult(activity: BoxingSquatHookActivity, result: HumanResult?) {
            if (result == null || !activity.drillStarted() || !activity.canDrill) return
            if (activity.drillState == 11) {
                activity.squatDetect.add(result)
                val info = activity.squatDetect.isSquat(activity.body_drill_visible)
                if (info != null && info.isSquat) {
                    // Leaving state 11 first means later frames stop feeding squatDetect while the
                    // indicator animates.
                    activity.drillState = 5
                    activity.squatJob?.cancel()
                    activity.guideLottie.visibility = View.GONE
                    activity.scaleAnimator.start()
                }
            } else if (activity.isHitting) {
                val target = activity.targetView
                val left = target.x
                val top = target.y
                // Checks the left hand, then the right, stopping at the first whose point lies
                // within the target's current x, y, width and height.
                val hit = listOf(true, false).any { isLeft ->
                    val hand = pose.BodyPointUtils.getHand(result, isLeft)
                    hand != null && hand.x in left..(left + target.width) && hand.y in top..(top + target.height)
                }
                if (hit) {
                    activity.isHitting = false
                    activity.finishDrill(result)
                }
            }
        }
    }
}

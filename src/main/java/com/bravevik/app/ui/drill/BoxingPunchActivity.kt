/*
 * Runs a boxing drill in which each pose frame from drawHumanAction is handled on the UI thread by
 * handleHumanResult. That method scores a hit when a hand reaches the on-screen target with a
 * straightened, fast-closing arm, or when a swing has been flagged through onSwingDetected. Hits
 * advance a combo counter, raise the level every ten hits, and switch the target image and the
 * Lottie animation behind it from blue to green, yellow and red as the streak grows. The lifecycle
 * hooks work in sequence: onSceneStart sizes the views from the canvas, onSceneReady attaches them
 * once, onSceneShow resets the counters and schedules the first target move, and endDrill tears
 * everything down. After an angle-based punch the enabled flag stays false until both arms are
 * pulled back past the re-arm threshold.
 */
package com.bravevik.app.ui.drill

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.navigation.GeneralUtils
import com.fenratia.gsport.widget.PaintColorUpdateListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import pose.EmptyPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.geometry.AppUtils
import app.ui.ViewUtils
import java.io.File
import java.io.FileInputStream
import kotlin.math.abs
import kotlin.random.Random
import androidx.lifecycle.lifecycleScope

class BoxingPunchActivity : ArmSwingDrill() {
    @Keep
    data class GameConfig(
        // 出拳时候的速度与人体半径的比例
        var punchElbowSpeedToBodyRadio: Float = 1f,
        // 出拳时候肘部位置小于等于肩肘与手的比例
        var punchElbowPositionToBetweenHandAndShoulderRadio: Float = 1.2f
    )

    /**
     * Set by onSwingDetected and cleared at the end of every frame that passes the start and null
     * checks, so a swing flagged while canHit is false is dropped rather than scored later.
     */
    private var hitPending = false
    /**
     * Set to false in resetTargetPosition when the target starts a move long enough to animate;
     * hits are ignored while it is false.
     */
    internal var canHit = true
    private var targetSize = 0
    /**
     * Vertical centre of the target, not its top: targetView subtracts half of targetSize. On a
     * 1080 px tall canvas this is 432, the size is 541, and the top margin becomes 432 - 270 =
     * 162.
     */
    private var targetTopMargin = 0
    private var greenTargetSize = 0

    /**
     * Range for the target's centre x, set to 30% and 70% of the canvas width; on a 1920 px wide
     * canvas that is 576 to 1344.
     */
    private var leftX = 0
    private var rightX = 0

    /**
     * hitCount drives the combo text and the level, while hitStreak only selects the target colour
     * tier; both start at zero in onSceneShow.
     */
    internal var hitCount = 0
    private var hitStreak = 0
    internal var level = 1
    /**
     * A single PointF reused for every score popup, overwritten before each showScoreAnim call.
     */
    private val scorePosition by lazy { PointF() }

    private var resetJob: Job? = null
    private var hitJob: Job? = null

    private var armCheckJob: Job? = null
    private var armCheckRequested = false

    /**
     * Holds the target PNGs and the per-tier Lottie JSON folders that the views load by file name.
     */
    private val drillDir by lazy { File(AppFileUtils.getCacheRoot(context), "drill/boxing_punch") }
    /**
     * The lazy block reads targetSize and targetTopMargin once, on first access, so those fields
     * must be set before this view is first used. The start and end constraints centre it
     * horizontally until its x is animated.
     */
    private val targetView by lazy {
        ImageView(activity).also {
            it.id = View.generateViewId()
            val layoutParams = LayoutParams(targetSize, targetSize)
            layoutParams.startToStart = LayoutParams.PARENT_ID
            layoutParams.topToTop = LayoutParams.PARENT_ID
            layoutParams.endToEnd = LayoutParams.PARENT_ID
            layoutParams.topMargin = targetTopMargin - targetSize / 2
            it.layoutParams = layoutParams
            GlideImageUtil.loadFileWithModifiedTime(it, File(drillDir, "boxing_punch_hit_blue.png"))
        }
    }
    internal val comboText by lazy {
        TextView(activity).also {
            it.visibility = View.GONE
            it.textSize = 48f
            it.setTextColor(Color.WHITE)
            it.setShadowLayer(10f, 0f, 0f, -9439489)
            val nunitoExtraBold = Typeface.createFromAsset(it.context.assets, "fonts/Nunito-ExtraBold.ttf")
            it.typeface = nunitoExtraBold

            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            layoutParams.startToStart = LayoutParams.PARENT_ID
            layoutParams.endToEnd = LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID
            layoutParams.bottomMargin = getDp(36).toInt()
            it.layoutParams = layoutParams
        }
    }
    internal val hitImageView by lazy {
        ImageView(activity).also {
            it.id = View.generateViewId()
            it.visibility = View.GONE
            it.setImageResource(R.drawable.ic_retrograde_combo)
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            layoutParams.startToStart = LayoutParams.PARENT_ID
            layoutParams.endToEnd = LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID
            layoutParams.bottomMargin = getDp(3).toInt()
            it.layoutParams = layoutParams
        }
    }

    /**
     * Breathes the target between 90% and full scale over 2 s and repeats until endDrill cancels
     * it.
     */
    private val pulseAnimator by lazy {
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.9f, 1f, 0.9f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.9f, 1f, 0.9f)
        val anim = ObjectAnimator.ofPropertyValuesHolder(targetView, scaleX, scaleY)
        anim.duration = 2000
        anim.repeatCount = ValueAnimator.INFINITE
        anim.interpolator = LinearInterpolator()
        anim
    }

    private val moveAnimator by lazy {
        // The equal start and end values are overwritten by setFloatValues in resetTargetPosition
        // before every run.
        val anim = ObjectAnimator.ofFloat(targetView, View.X, targetView.x, targetView.x)
        anim.duration = 1000
        anim.interpolator = LinearInterpolator()
        anim.addUpdateListener(PaintColorUpdateListener(this, 5))
        anim.addListener(BoxingPunchAnimListener(this))
        anim
    }

    /**
     * One Lottie view serves the green, yellow and red tiers; handleHumanResult swaps its
     * composition. It stays invisible until the streak first reaches 11.
     */
    private val greenTargetView: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = LayoutParams(greenTargetSize, greenTargetSize)
            visibility = View.INVISIBLE
            repeatCount = LottieDrawable.INFINITE
            val jsonFile = File(drillDir, "BoxingPunchTargetGreen/BoxingPunchTargetGreen.json")
            if (jsonFile.exists()) {
                setAnimation(
                    FileInputStream(jsonFile), "BoxingPunchTargetGreen/BoxingPunchTargetGreen.json"
                )
            }
        }
    }
    /**
     * Plays once at the target's centre on each hit; BoxingHitEffectHideListener is attached to
     * its animator events.
     */
    private val hitEffectView by lazy {
        LottieAnimationView(activity).also {
            AppUtils.loadLocalAnimation(it, resourceHelper, "hit")
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            layoutParams.startToStart = LayoutParams.PARENT_ID
            layoutParams.topToTop = LayoutParams.PARENT_ID
            it.layoutParams = layoutParams
            it.addAnimatorListener(BoxingHitEffectHideListener(it))
            it.visibility = View.INVISIBLE
        }
    }

    override fun drawHumanAction(
        result: HumanResult?, width: Int, height: Int, isCheckPose: Boolean
    ): Boolean {
        // Frame handling touches views, so it is posted to the UI thread, while the superclass
        // result is returned at once without waiting for it.
        runOnUiThread(Runnable { handleHumanResult(result) })
        return super.drawHumanAction(result, width, height, isCheckPose)
    }

    /**
     * Frames that arrive before the drill starts, or null frames, are neither scored nor added to
     * resultHistory.
     */
    fun handleHumanResult(result: HumanResult?) {
        if (!drillStarted() || result == null) {
            return
        }

        // While a stance check is requested, tipView stays visible on every frame until
        // isStanceValid passes; the request is then cleared until checkArmHit raises it again.
        if (armCheckRequested) {
            val isArmUp = isStanceValid(result)
            tipView.visibility = if (!isArmUp) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (isArmUp) {
                armCheckRequested = false
            }
        }
        checkHandSwing(result, targetView)

        var needCheck = false
        // Hit radius is half the target width less 24 dp. For a 541 px target at density 2 it is
        // 270 - 48 = 222 px from the target's centre.
        val hitDis = targetView.width / 2 - getDp(24)
        val centerPoint = ViewUtils.getCenterPoint(targetView)
        val leftHand = result.getBodyPoint(HumanResult.BodyIndex.left_hand) ?: EmptyPoint.point
        val rightHand = result.getBodyPoint(HumanResult.BodyIndex.right_hand) ?: EmptyPoint.point

        // The punch geometry below is only evaluated when at least one hand is inside that radius.
        // A missing hand falls back to EmptyPoint.point.
        if (GeneralUtils.distanceTo(leftHand, centerPoint) < hitDis || GeneralUtils.distanceTo(
                rightHand, centerPoint
            ) < hitDis
        ) {
            run punchCheck@{
                val leftElbow =
                    result.getBodyPoint(HumanResult.BodyIndex.left_elbow) ?: EmptyPoint.point
                val rightElbow =
                    result.getBodyPoint(HumanResult.BodyIndex.right_elbow) ?: EmptyPoint.point

                val leftShoulder =
                    result.getBodyPoint(HumanResult.BodyIndex.left_shoulder) ?: EmptyPoint.point
                val rightShoulder =
                    result.getBodyPoint(HumanResult.BodyIndex.right_shoulder) ?: EmptyPoint.point

                // Re-arm once both arms pass the threshold; this frame does not count as a punch
                if (!enabled) {
                    // For each arm, the hand's distance to the shoulder–elbow line is compared
                    // with 1.8 times the hand-to-shoulder distance. Both arms must pass before
                    // enabled is set to true.
                    val check = (GeneralUtils.pointToLineDistance(
                        leftHand, leftShoulder, leftElbow
                    ) > GeneralUtils.distanceTo(
                        leftHand, leftShoulder
                    ) * 1.8f) && (GeneralUtils.pointToLineDistance(
                        rightHand, rightShoulder, rightElbow
                    ) > GeneralUtils.distanceTo(
                        rightHand, rightShoulder
                    ) * 1.8f)
                    if (check) {
                        enabled = true
                        return@punchCheck
                    }
                }

                // An arm counts as extended when the hand's distance to the shoulder–elbow line is
                // below bodyScale times the hand-to-shoulder distance. With a hand 100 px from the
                // shoulder and bodyScale 1, the line distance must be under 100.
                val leftPunch = GeneralUtils.pointToLineDistance(
                    leftHand, leftShoulder, leftElbow
                ) < GeneralUtils.distanceTo(
                    leftHand, leftShoulder
                ) * bodyScale
                val rightPunch = GeneralUtils.pointToLineDistance(
                    rightHand, rightShoulder, rightElbow
                ) < GeneralUtils.distanceTo(
                    rightHand, rightShoulder
                ) * bodyScale
                if (!((leftPunch || rightPunch) && enabled)) return@punchCheck

                // 速度检测
                val lastResult = resultHistory.peek() ?: return@punchCheck
                if (leftPunch) {
                    // A negative angle from either frame skips this arm. The stored frame's angle
                    // minus the current one must be positive, meaning the angle shrank, before
                    // isSpeedExceeded decides. A passing check disables punches until the next
                    // re-arm.
                    val lastAngle = EmptyPoint.getAngle(leftShoulder, leftHand, leftElbow)
                    val angle = EmptyPoint.getAngle(
                        lastResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder),
                        lastResult.getBodyPoint(HumanResult.BodyIndex.left_hand),
                        lastResult.getBodyPoint(HumanResult.BodyIndex.left_elbow)
                    )
                    if (lastAngle >= 0f && angle >= 0) {
                        val movedAngle = angle - lastAngle
                        if (movedAngle > 0) {
                            needCheck = isSpeedExceeded(result, lastResult, movedAngle)
                            if (needCheck) {
                                enabled = false
                            }
                        }
                    }
                }
                // The right arm is only tested when the left arm did not already register a punch.
                if (!needCheck && rightPunch) {
                    val lastAngle = EmptyPoint.getAngle(rightShoulder, rightHand, rightElbow)
                    val angle = EmptyPoint.getAngle(
                        lastResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder),
                        lastResult.getBodyPoint(HumanResult.BodyIndex.right_hand),
                        lastResult.getBodyPoint(HumanResult.BodyIndex.right_elbow)
                    )
                    if (lastAngle >= 0f && angle >= 0) {
                        val movedAngle = angle - lastAngle
                        if (movedAngle > 0) {
                            needCheck = isSpeedExceeded(result, lastResult, movedAngle)
                            if (needCheck) {
                                enabled = false
                            }
                        }
                    }
                }
            }
        }

        // A hit comes either from the angle check above or from a pending swing flag, and both are
        // ignored while the target is moving.
        if ((needCheck || hitPending) && canHit) {
            armCheckRequested = false
            tipView.visibility = View.GONE
            hitJob?.cancel()
            // Any earlier combo coroutine is cancelled, so only the one started by the latest hit
            // runs.
            hitJob = activity.lifecycleScope.launchWhenResumed { BoxingComboStopCoroutine() }
            hitEffectView.x = ViewUtils.getCenterX(targetView) - hitEffectView.width / 2
            hitEffectView.y = ViewUtils.getCenterY(targetView) - hitEffectView.height / 2
            hitEffectView.visibility = View.VISIBLE
            hitEffectView.playAnimation()

            // The combo badge and text appear from the third hit onward, showing for example "x3".
            hitCount++
            if (hitCount > 2) {
                comboText.text = "x$hitCount"
                hitImageView.visibility = View.VISIBLE
                comboText.visibility = View.VISIBLE
            }
            // The level rises at hitCount 10, 20, 30 and so on; the tenth hit therefore scores at
            // level 2.
            val component = hitCount / 10
            if (component > 0 && hitCount % 10 == 0) {
                level++
            }

            playSoundPoolAsserts("sound/effect/hit.mp3")
            onHit(false, level)
            refreshDrillScore()
            scorePosition.x = ViewUtils.getCenterX(targetView)
            // The score popup starts at the target's centre x and 30 px above the view's top edge.
            scorePosition.y = targetView.y - 30
            showScoreAnim(level, scorePosition, false)
            hitStreak++

            if (hitStreak in 1..10) {
                // The first ten hits keep the current target
            } else if (hitStreak in 11..30) {
                // Green tier, streaks 11 to 30. The Lottie view is made visible, and its
                // composition is reloaded from file on every hit in the tier but started only if
                // not already animating.
                centerGreenTarget()
                GlideImageUtil.loadFileWithModifiedTime(targetView, File(drillDir, "boxing_punch_hit_green.png"))

                greenTargetView.visibility = View.VISIBLE
                val jsonFile = File(drillDir, "BoxingPunchTargetGreen/BoxingPunchTargetGreen.json")
                if (jsonFile.exists()) {
                    greenTargetView.setAnimation(
                        FileInputStream(jsonFile),
                        "BoxingPunchTargetGreen/BoxingPunchTargetGreen.json"
                    )
                    if (!greenTargetView.isAnimating) {
                        centerGreenTarget()
                        greenTargetView.playAnimation()
                    }
                }

            } else if (hitStreak in 31..60) {
                // Yellow tier, streaks 31 to 60. hitStreak rises by one per hit, so the green tier
                // has already made the Lottie view visible.
                centerGreenTarget()
                GlideImageUtil.loadFileWithModifiedTime(targetView, File(drillDir, "boxing_punch_hit_yellow.png"))

                val jsonFile = File(drillDir, "BoxingPunchTargetYellow/BoxingPunchTargetYellow.json")
                if (jsonFile.exists()) {
                    greenTargetView.setAnimation(
                        FileInputStream(jsonFile),
                        "BoxingPunchTargetYellow/BoxingPunchTargetYellow.json"
                    )
                    if (!greenTargetView.isAnimating) {
                        greenTargetView.playAnimation()
                    }
                }
            } else {
                // Red tier, for any streak above 60.
                centerGreenTarget()
                GlideImageUtil.loadFileWithModifiedTime(targetView, File(drillDir, "boxing_punch_hit_red.png"))

                val jsonFile = File(drillDir, "BoxingPunchTargetRed/BoxingPunchTargetRed.json")
                if (jsonFile.exists()) {
                    greenTargetView.setAnimation(
                        FileInputStream(jsonFile), "BoxingPunchTargetRed/BoxingPunchTargetRed.json"
                    )
                    if (!greenTargetView.isAnimating) {
                        greenTargetView.playAnimation()
                    }
                }
            }
        }
        // Runs whether or not a hit was scored, so a swing flag lasts for a single handled frame.
        hitPending = false
        // Stored so that later frames can read a comparison frame through resultHistory.peek.
        resultHistory.add(result)
    }

    fun resetTargetPosition() {
        // Picks a new centre x in [leftX, rightX); nextInt throws if rightX is not greater than
        // leftX, for example on a zero-width canvas.
        val nextPosition = Random.nextInt(leftX, rightX)
        val fromX = targetView.x
        val toX = nextPosition - targetView.width / 2f

        // Moves of 100 px or less leave the target where it is and keep hits allowed; longer moves
        // animate over 1 s.
        if (abs(toX - fromX) > 100) {
            canHit = false
            moveAnimator.setFloatValues(fromX, toX)
            moveAnimator.start()
        }

        activity.lifecycleScope.launchWhenResumed { moveBallDelayCoroutine(this@BoxingPunchActivity) }
    }

    override fun onSceneReady() {
        // The membership checks keep a view from being added twice, which addView would reject for
        // a child that already has a parent.
        if (lottieBackLayout.indexOfChild(greenTargetView) == -1) {
            lottieBackLayout.addView(greenTargetView)
            lottieBack.add(greenTargetView)
        }
        if (sceneLayout.indexOfChild(targetView) == -1) {
            sceneLayout.addView(targetView)
        }
        if (sceneLayout.indexOfChild(hitImageView) == -1) {
            sceneLayout.addView(hitImageView)
        }
        if (sceneLayout.indexOfChild(comboText) == -1) {
            sceneLayout.addView(comboText)
        }
        if (sceneLayout.indexOfChild(tipView) == -1) {
            sceneLayout.addView(tipView)
        }
        if (lottieForeLayout.indexOfChild(hitEffectView) == -1) {
            lottieForeLayout.addView(hitEffectView)
        }
        lottieFore.add(hitEffectView)
    }

    override fun onSceneStart() {
        super.onSceneStart()
        // These sizes are read by the lazy views only when each view is first created. On a 1080
        // px tall canvas the target is 541 px and the green animation 576 px.
        targetSize = (canvasHeight * 0.50133336f).toInt()
        leftX = (canvasWidth * 0.3f).toInt()
        rightX = (canvasWidth * 0.7f).toInt()
        greenTargetSize = (canvasHeight * 0.53333336f).toInt()
        targetTopMargin = (canvasHeight * 0.4).toInt()
    }

    override fun onSceneShow() {
        // Restarts counters, the blue target image and the hidden overlays so that every showing
        // of the scene starts from the first tier.
        hitPending = false
        canHit = true

        hitCount = 0
        hitStreak = 0
        level = 1

        targetView.translationX = 0f
        targetView.translationY = 0f
        GlideImageUtil.loadFileWithModifiedTime(targetView, File(drillDir, "boxing_punch_hit_blue.png"))

        hitImageView.visibility = View.GONE
        comboText.visibility = View.GONE

        centerGreenTarget()

        greenTargetView.visibility = View.INVISIBLE
        hitEffectView.visibility = View.INVISIBLE
        pulseAnimator.start()
        // The target stays centred for 20 s before its first random move.
        resetJob = activity.lifecycleScope.launchWhenResumed {
            delay(20000L)
            resetTargetPosition()
        }
    }

    /**
     * Aligns the Lottie view's centre with the target's centre. This relies on laid-out sizes:
     * with a width of zero, its top-left corner lands on the centre.
     */
    internal fun centerGreenTarget() {
        val leftT = ViewUtils.getCenterX(targetView)
        greenTargetView.x = leftT - greenTargetView.width / 2
        val topT = ViewUtils.getCenterY(targetView)
        greenTargetView.y = topT - greenTargetView.height / 2
    }

    override fun onSwingDetected(humanResult: HumanResult) {
        hitPending = true
    }

    /**
     * punchElbowSpeedToBodyRadio feeds bodyScale, the extended-arm multiplier, and the other field
     * feeds speedRatio. Missing or non-positive values fall back to 1 and 1.2, and a parse failure
     * is logged and leaves both values unchanged.
     */
    override fun readConfig() {
        try {
            val config = JsonUtil.fromJson(drillData.game_config, GameConfig::class.java)
            bodyScale = config?.punchElbowSpeedToBodyRadio ?: 1f
            speedRatio = config?.punchElbowPositionToBetweenHandAndShoulderRadio ?: 1.2f
            if (bodyScale <= 0f) bodyScale = 1f
            if (speedRatio <= 0f) speedRatio = 1.2f
        } catch (e: Throwable) {
            LogUtils.errorWithThrowable(BoxingPunchActivity::class.java.canonicalName, "readConfig: ", e)
        }
    }

    fun shouldKeepScreenOn(): Boolean {
        return true
    }

    fun checkArmHit() {
        // Requests a stance check every 2 s by relaunching itself after each delay; armCheckJob
        // always holds the latest launch, which endDrill cancels.
        armCheckJob = activity.lifecycleScope.launchWhenResumed {
            delay(2000L)
            armCheckRequested = true
            checkArmHit()
        }
    }

    override fun startDrill() {
        super.startDrill()
        checkArmHit()
    }

    /**
     * Besides stopping the animations and jobs, this empties the three layouts and both Lottie
     * lists, so a later onSceneReady has to attach the views again.
     */
    override fun endDrill() {
        super.endDrill()
        resetJob?.cancel()
        armCheckJob?.cancel()
        pulseAnimator.cancel()
        greenTargetView.cancelAnimation()
        hitEffectView.visibility = View.GONE
        hitEffectView.cancelAnimation()
        sceneLayout.removeAllViews()
        lottieBackLayout.removeAllViews()
        lottieBack.clear()
        lottieForeLayout.removeAllViews()
        lottieFore.clear()
    }
}

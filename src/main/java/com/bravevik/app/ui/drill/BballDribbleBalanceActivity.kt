/*
 * Runs a basketball dribbling drill on a camera feed that tracks both body and ball. It shows two
 * vertical progress bars with counters: the left pair counts onGetScore(true) calls and the right
 * pair counts onGetScore(false) calls. onSceneStart converts design sizes into canvas pixels and
 * stores them in plain fields. The lazily built bars, counters and Lottie views read those fields
 * once, on first access, so the fields must be set before any of these views is first touched.
 * onSceneReady attaches each view once, onSceneShow resets counts and visibility, and onGetScore
 * updates counts, bars, the hit marker and the switch prompts. Each pose frame also posts an
 * ActionTask to the UI thread before the base class handles it.
 */
package com.bravevik.app.ui.drill

import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.camera5.CameraRenderer
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenratia.gkid.utils.DrawableUtils
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ModelPara
import com.bravevik.app.widegt.drill.RoundScaleDrawable
import app.dispatch2.ActionTask
import pose.EmptyPoint
import app.geometry.AppUtils.loadLottie
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import voice.DrillModel
import kotlin.math.max
import androidx.lifecycle.lifecycleScope

/**
 * 运球平衡
 */
@SuppressLint("PrivateApi")
class BballDribbleBalanceActivity : BaseDrillActivity() {
    /**
     * Read in onGetScore to place the hit animation. Its x centres the marker horizontally, and
     * its y is the starting height before the knee and foot adjustment.
     */
    val kneePoint = PointF()
    val ballPoints = arrayOf(PointF(), PointF())
    var ballDistance = 0f
    var minBallDistance = 5000f
    var isFirstFrame = true
    var frameCount = 0

    /**
     * Built lazily, so drillData?.playing_type is read on first use rather than at construction.
     * The same instance feeds every loadLottie call and the guide, drill-name and start voice
     * prompts.
     */
    private val soundPlayer by lazy { DrillModel(activity, drillData?.playing_type) }

    /**
     * Both bars use these pixel sizes, which are set in onSceneStart. progressBarHeight is passed
     * as the layout width and progressBarSize as the layout height, so with 77 and 171 design
     * units the bar is taller than it is wide.
     */
    private var progressBarHeight = 0
    private var progressBarSize = 0

    /**
     * Left bar, driven by successCount on a 0 to 100 scale. Its layers are a white stroke frame,
     * then a translucent round fill inset by toCanvasHeight(5f), then the gradient fill wrapped in
     * RoundScaleDrawable with Gravity.BOTTOM.
     */
    private val leftProgressBar by lazy {
        ProgressBar(activity).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(progressBarHeight, progressBarSize).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = toCanvasHeight(39f).toInt()
                bottomMargin = toCanvasHeight(84f).toInt()
            }
            max = 100
            val background =
                GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(0xb26596fe.toInt(), 0xb20051fb.toInt())).apply {
                    cornerRadius = toCanvasHeight(23f)
                }
            val drawable = LayerDrawable(
                arrayOf(
                    DrawableUtils.createStrokeDrawable(toCanvasHeight(5f), toCanvasHeight(28f), 0xffffffff.toInt()),
                    InsetDrawable(
                        DrawableUtils.createRoundDrawable(toCanvasHeight(23f).toInt(), 0xb2ffffff.toInt()),
                        toCanvasHeight(5f).toInt()
                    ),
                    if (Build.VERSION.SDK_INT < 23) InsetDrawable(
                        RoundScaleDrawable(background, Gravity.BOTTOM, -1f, 1f).apply {
                            setCornerRadius(toCanvasHeight(23f))
                        },
                        toCanvasHeight(5f).toInt()
                    )
                    else RoundScaleDrawable(background, Gravity.BOTTOM, -1f, 1f).apply {
                        setCornerRadius(toCanvasHeight(23f))
                    }
                )
            ).apply {
                // ProgressBar finds the layer it scales by these standard ids, so index 2 (the
                // gradient) is the one that follows progress.
                setId(0, android.R.id.background)
                setId(1, android.R.id.secondaryProgress)
                setId(2, android.R.id.progress)
            }
            progressDrawable = drawable
            // Clear the hidden indeterminate-only flag so the bar can show determinate progress
            try {
                // getDeclaredField throws if the field does not exist on the running platform. In
                // that case the exception is only printed, and setup goes on to isIndeterminate =
                // false.
                val field = ProgressBar::class.java.getDeclaredField("mOnlyIndeterminate")
                field.isAccessible = true
                field.set(this, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Set after progressDrawable is assigned, so the bar uses the layered drawable in
            // determinate mode, starting at 0 of max 100.
            isIndeterminate = false
            progress = 0
        }
    }

    /**
     * Shows successCount. Reading leftProgressBar.id for the constraints builds the left bar first
     * if it does not exist yet, so the bar sizes must already be set.
     */
    private val leftScoreText by lazy {
        TextView(activity).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                startToStart = leftProgressBar.id
                topToBottom = leftProgressBar.id
                topMargin = toCanvasHeight(3f).toInt()
            }
            typeface = Typeface.createFromAsset(context.assets, "fonts/Nunito-Black.ttf")
            textSize = 36f
            setTextColor(0xffffffff.toInt())
            setShadowLayer(10f, 0f, 0f, 0xff437df8.toInt())
        }
    }

    /**
     * Unit label placed after the score and bounded by the bar's end. Reading leftScoreText.id
     * builds the score text first if needed.
     */
    private val leftRoundText by lazy {
        TextView(activity).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                startToEnd = leftScoreText.id
                topToTop = leftScoreText.id
                endToEnd = leftProgressBar.id
                bottomToBottom = leftScoreText.id
            }
            typeface = Typeface.DEFAULT_BOLD
            textSize = 24f
            text = "次"
            setTextColor(0xffffffff.toInt())
            setShadowLayer(10f, 0f, 0f, 0xff437df8.toInt())
        }
    }

    /**
     * Mirror of leftProgressBar, anchored to the parent's end with its own gradient colours. It is
     * driven by failCount.
     */
    private val rightProgressBar by lazy {
        ProgressBar(activity).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(progressBarHeight, progressBarSize).apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                rightMargin = toCanvasHeight(39f).toInt()
                bottomMargin = toCanvasHeight(84f).toInt()
            }
            max = 100
            val background =
                GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(0xb265fec7.toInt(), 0xb200fb64.toInt())).apply {
                    cornerRadius = toCanvasHeight(23f)
                }
            val drawable = LayerDrawable(
                arrayOf(
                    DrawableUtils.createStrokeDrawable(toCanvasHeight(5f), toCanvasHeight(28f), 0xffffffff.toInt()),
                    InsetDrawable(
                        DrawableUtils.createRoundDrawable(toCanvasHeight(23f).toInt(), 0xb2ffffff.toInt()),
                        toCanvasHeight(5f).toInt()
                    ),
                    if (Build.VERSION.SDK_INT < 23) InsetDrawable(
                        RoundScaleDrawable(background, Gravity.BOTTOM, -1f, 1f).apply {
                            setCornerRadius(toCanvasHeight(23f))
                        },
                        toCanvasHeight(5f).toInt()
                    )
                    else RoundScaleDrawable(background, Gravity.BOTTOM, -1f, 1f).apply {
                        setCornerRadius(toCanvasHeight(23f))
                    }
                )
            ).apply {
                setId(0, android.R.id.background)
                setId(1, android.R.id.secondaryProgress)
                setId(2, android.R.id.progress)
            }
            progressDrawable = drawable
            // Clear the hidden indeterminate-only flag so the bar can show determinate progress
            try {
                val field = ProgressBar::class.java.getDeclaredField("mOnlyIndeterminate")
                field.isAccessible = true
                field.set(this, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            isIndeterminate = false
            progress = 0
        }
    }

    /**
     * Shows failCount under the right bar's start edge. Building it also forces rightProgressBar
     * to be created.
     */
    private val rightScoreText by lazy {
        TextView(activity).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                startToStart = rightProgressBar.id
                topToBottom = rightProgressBar.id
                topMargin = toCanvasHeight(3f).toInt()
            }
            textSize = 36f
            typeface = Typeface.createFromAsset(context.assets, "fonts/Nunito-Black.ttf")
            setTextColor(0xffffffff.toInt())
            setShadowLayer(10f, 0f, 0f, 0xff39e37c.toInt())
        }
    }

    /**
     * Unit label for the right counter, chained after rightScoreText inside the right bar's width.
     */
    private val rightRoundText by lazy {
        TextView(activity).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                startToEnd = rightScoreText.id
                topToTop = rightScoreText.id
                endToEnd = rightProgressBar.id
                bottomToBottom = rightScoreText.id
            }
            typeface = Typeface.DEFAULT_BOLD
            textSize = 24f
            text = "次"
            setTextColor(0xffffffff.toInt())
            setShadowLayer(10f, 0f, 0f, 0xff39e37c.toInt())
        }
    }

    /**
     * Square pixel size shared by both switch prompts, set in onSceneStart. Both prompts are
     * centred horizontally, toCanvasHeight(30f) above the bottom.
     */
    private var lottieSwitchWidth = 0
    private var lottieSwitchHeight = 0
    /**
     * Prompt played when failCount leads successCount by more than streakThreshold. It starts
     * GONE.
     */
    private val switchLeftAnim by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(lottieSwitchWidth, lottieSwitchHeight).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = toCanvasHeight(30f).toInt()
            }
            loadLottie(this, soundPlayer, "switch_to_left")
            visibility = View.GONE
            addAnimatorListener(HideLottieAnimListener(this))
        }
    }
    /**
     * Prompt played when successCount leads failCount by more than streakThreshold. It also starts
     * GONE.
     */
    private val switchRightAnim by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(lottieSwitchWidth, lottieSwitchHeight).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = toCanvasHeight(30f).toInt()
            }
            loadLottie(this, soundPlayer, "switch_to_right")
            visibility = View.GONE
            addAnimatorListener(LottieHideAnimatorListener(this))
        }
    }

    /**
     * fullStatusLeftMargin is the left margin of the left status view and the right margin of the
     * right one, so both sit the same distance from their own screen edge.
     */
    private var fullStatusWidth = 0
    private var fullStatusHeight = 0
    private var fullStatusLeftMargin = 0
    private var fullStatusTopMargin = 0

    /**
     * Looping animation shown when successCount reaches exactly targetScore. endDrill cancels it,
     * and onSceneShow hides it again.
     */
    private val leftStatusAnim by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(fullStatusWidth, fullStatusHeight).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = fullStatusLeftMargin
                topMargin = fullStatusTopMargin
            }
            loadLottie(this, soundPlayer, "full_status")
            visibility = View.GONE
            repeatCount = LottieDrawable.INFINITE
        }
    }
    /**
     * Right-side counterpart, shown when failCount reaches exactly targetScore.
     */
    private val rightStatusAnim by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(fullStatusWidth, fullStatusHeight).apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = fullStatusTopMargin
                rightMargin = fullStatusLeftMargin
            }
            loadLottie(this, soundPlayer, "full_status")
            visibility = View.GONE
            repeatCount = LottieDrawable.INFINITE
        }
    }

    private var hitWidth = 0
    private var hitHeight = 0

    /**
     * Starts INVISIBLE rather than GONE. onGetScore sets its x and y on every call, centring it on
     * the computed point.
     */
    private val hitAnim by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(hitWidth, hitHeight).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            loadLottie(this, soundPlayer, "hit")
            visibility = View.INVISIBLE
            addAnimatorListener(LottieHideListener(this))
        }
    }

    /**
     * Holds the outcome of the latest onGetScore call. onSceneShow resets it to false.
     */
    var isHitting = false
    private var successCount = 0
    private var failCount = 0
    var streakCount = 0
    /**
     * While this is non-null, no new switch-prompt coroutine starts, so only one prompt of either
     * side is pending at a time. The coroutine clears it after its 2000 ms delay, and endDrill
     * clears it after cancelling.
     */
    private var hideJob: Job? = null

    /**
     * Each view is added only if indexOfChild reports it absent, so repeated calls add no
     * duplicates. Before each round label is added, its score text's endToStart is pointed at it;
     * together with the label's startToEnd this links the two horizontally.
     */
    override fun onSceneReady() {
        if (sceneLayout.indexOfChild(leftProgressBar) == -1) {
            sceneLayout.addView(leftProgressBar)
        }
        if (sceneLayout.indexOfChild(rightProgressBar) == -1) {
            sceneLayout.addView(rightProgressBar)
        }
        if (sceneLayout.indexOfChild(leftScoreText) == -1) {
            sceneLayout.addView(leftScoreText)
        }
        if (sceneLayout.indexOfChild(rightScoreText) == -1) {
            sceneLayout.addView(rightScoreText)
        }
        if (sceneLayout.indexOfChild(leftRoundText) == -1) {
            leftScoreText.layoutParams = (leftScoreText.layoutParams as ConstraintLayout.LayoutParams)
                .apply { endToStart = leftRoundText.id }
            sceneLayout.addView(leftRoundText)
        }
        if (sceneLayout.indexOfChild(rightRoundText) == -1) {
            rightScoreText.layoutParams = (rightScoreText.layoutParams as ConstraintLayout.LayoutParams)
                .apply { endToStart = rightRoundText.id }
            sceneLayout.addView(rightRoundText)
        }

        // Lottie views are added to lottieFore only when first attached, so that list receives
        // each one once.
        if (lottieForeLayout.indexOfChild(hitAnim) == -1) {
            lottieForeLayout.addView(hitAnim)
            lottieFore.add(hitAnim)
        }
        if (lottieForeLayout.indexOfChild(switchLeftAnim) == -1) {
            lottieForeLayout.addView(switchLeftAnim)
            lottieFore.add(switchLeftAnim)
        }
        if (lottieForeLayout.indexOfChild(switchRightAnim) == -1) {
            lottieForeLayout.addView(switchRightAnim)
            lottieFore.add(switchRightAnim)
        }
        if (lottieForeLayout.indexOfChild(leftStatusAnim) == -1) {
            lottieForeLayout.addView(leftStatusAnim)
            lottieFore.add(leftStatusAnim)
        }
        if (lottieForeLayout.indexOfChild(rightStatusAnim) == -1) {
            lottieForeLayout.addView(rightStatusAnim)
            lottieFore.add(rightStatusAnim)
        }
    }

    /**
     * Computes every size the lazy views read. For example, both switch views are
     * toCanvasHeight(245f) square and the hit view is toCanvasHeight(200f) square.
     */
    override fun onSceneStart() {
        progressBarHeight = toCanvasHeight(77f).toInt()
        progressBarSize = toCanvasHeight(171f).toInt()
        lottieSwitchWidth = toCanvasHeight(245f).toInt()
        lottieSwitchHeight = lottieSwitchWidth
        hitWidth = toCanvasHeight(200f).toInt()
        hitHeight = hitWidth
        fullStatusWidth = toCanvasHeight(100f).toInt()
        fullStatusHeight = toCanvasHeight(161f).toInt()
        fullStatusLeftMargin = toCanvasHeight(28f).toInt()
        fullStatusTopMargin = toCanvasHeight(140f).toInt()
    }

    /**
     * Posts an ActionTask with this activity and the raw result on every frame, even when usData
     * is null. It then returns the base class's result unchanged.
     */
    override fun drawHumanAction(usData: HumanResult?, dw: Int, dh: Int, isFront: Boolean): Boolean {
        runOnUiThread(ActionTask(25, this, usData))
        return super.drawHumanAction(usData, dw, dh, isFront)
    }

    /**
     * Cancels any pending switch-prompt coroutine and nulls hideJob so a later round can launch
     * prompts again. The looping status animations are stopped before the base class ends the
     * drill.
     */
    override fun endDrill() {
        hideJob?.cancel()
        hideJob = null
        leftStatusAnim.cancelAnimation()
        rightStatusAnim.cancelAnimation()
        super.endDrill()
    }

    @SuppressLint("SetTextI18n")
    override fun onSceneShow() {
        isHitting = false
        successCount = 0
        failCount = 0
        streakCount = 0
        leftProgressBar.progress = 0
        rightProgressBar.progress = 0
        leftScoreText.text = successCount.toString()
        rightScoreText.text = failCount.toString()
        rightStatusAnim.visibility = View.GONE
        leftStatusAnim.visibility = View.GONE
        switchLeftAnim.visibility = View.GONE
        switchRightAnim.visibility = View.GONE
        hitAnim.visibility = View.INVISIBLE
    }

    override fun getDetectMode(): CameraRenderer.TrackMode {
        // Requests tracking of both the body and the ball.
        return CameraRenderer.TrackMode.bodyAndBall
    }

    override fun getModelPara(): ModelPara {
        // Takes the base parameters and only switches on the basketball flag.
        return super.getModelPara().apply { isBasketball = true }
    }

    override fun playGuideHint() {
        super.playGuideHint()
        // Plays the drill's own guide voice after the base guide hint.
        playLocalResHumanSound(soundPlayer, "guide")
    }

    override fun playPrepareHint() {
        super.playPrepareHint()
        playLocalResDrillName(soundPlayer)
    }

    /**
     * Count at which a bar is full: progress = count / 50 * 100, truncated to Int, so 25 gives 50.
     * Above 50 the bar and the status view are no longer updated.
     */
    private val targetScore = 50
    /**
     * A side's lead must be strictly greater than this for a switch prompt to play. For example,
     * 21 successes against 0 failures qualifies, while 20 against 0 does not.
     */
    private val streakThreshold = 20

    @SuppressLint("SetTextI18n")
    fun onGetScore(setSuccess: Boolean) {
        isHitting = setSuccess
        if (setSuccess) {
            successCount++
            leftScoreText.text = successCount.toString()
            // This check runs on every success while the lead exceeds 20, but hideJob stops a
            // second launch until the current one finishes.
            if (successCount - failCount > streakThreshold) {
                if (hideJob == null) {
                    // launchWhenResumed runs the block only while the activity is resumed. Because
                    // hideJob is cleared after 2000 ms, a lasting lead replays the prompt at most
                    // once per 2 s of further successes.
                    hideJob = activity.lifecycleScope.launchWhenResumed {
                        switchRightAnim.apply {
                            visibility = View.VISIBLE
                            playAnimation()
                        }
                        delay(2000)
                        hideJob = null
                    }
                }
            }
            // Progress is computed in float and truncated, e.g. 25 successes give 25 / 50 * 100 =
            // 50.
            if (successCount <= targetScore) {
                leftProgressBar.progress =
                    (successCount.toFloat() / targetScore.toFloat() * 100).toInt()
                // The status view is shown only when the count hits exactly 50. Later successes
                // skip this whole block.
                if (successCount == targetScore) leftStatusAnim.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }
            }
        } else {
            failCount++
            rightScoreText.text = failCount.toString()
            // Mirror check for failures. It shares hideJob with the success branch, so neither
            // prompt starts while the other's 2 s window is open.
            if (failCount - successCount > streakThreshold) {
                if (hideJob == null) {
                    hideJob = activity.lifecycleScope.launchWhenResumed {
                        switchLeftAnim.apply {
                            visibility = View.VISIBLE
                            playAnimation()
                        }
                        delay(2000)
                        hideJob = null
                    }
                }
            }
            if (failCount <= targetScore) {
                rightProgressBar.progress =
                    (failCount.toFloat() / targetScore.toFloat() * 100).toInt()
                if (failCount == targetScore) rightStatusAnim.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }
            }
        }
        hitAnim.apply {
            visibility = View.VISIBLE
            // y starts at kneePoint.y. If the latest human result's knee centre has a larger y, y
            // becomes the larger of knee and foot centre y. For example, 300 with knee 500 and
            // foot 620 gives 620. Missing centres fall back to EmptyPoint.point.
            var y = kneePoint.y
            this@BballDribbleBalanceActivity.lastHumanResult?.apply {
                val kneeCenter = kneeCenter ?: EmptyPoint.point
                if (y < kneeCenter.y) {
                    val footCenter = footCenter ?: EmptyPoint.point
                    y = max(kneeCenter.y, footCenter.y)
                }
            }
            // Subtracting half the hit size centres the animation on (kneePoint.x, y).
            setX(kneePoint.x - hitWidth / 2f)
            setY(y - hitHeight / 2f)
            visibility = View.VISIBLE
            playAnimation()
        }
        // These run for both outcomes: the success sound, then onHit(false, 1) and
        // refreshDrillScore, whatever setSuccess was.
        playSuccessSound()

        onHit(false, 1)
        refreshDrillScore()
    }

    override fun startDrill() {
        super.startDrill()
        // The start voice plays after the base class has started the drill.
        playLocalResHumanSound(soundPlayer, "start")
    }
}

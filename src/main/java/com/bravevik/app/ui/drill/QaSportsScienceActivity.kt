/*
 * Runs a pose-driven quiz drill in which each question's 2 to 4 options appear as labels on the
 * camera scene and the player answers by hovering a hand over one. Questions are read from a
 * cached JSON file into allQuestions, copied into pendingQuestions (shuffled when configured) and
 * served one at a time by showNextQuestion, which refills the round once the index passes the end.
 * Each camera frame posts a UI task that drives progressBarAnimator while an option is hovered.
 * Listener helpers end animators and call back into handleHit or showAnswerHint, and both of those
 * schedule the next question. All views are built lazily and added once in onSceneReady, then
 * reset in onSceneShow and showNextQuestion.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.widget.PaintColorUpdateListener
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gkid.network.gsport.RecordRsp
import com.fenratia.gkid.utils.DrawableUtils
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gsport.human.HumanResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravevik.app.R
import com.bravevik.app.widegt.drill.CircleColorProgressView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pose.BodyPointUtils
import app.ui.ViewUtils
import java.io.File
import kotlin.math.roundToInt
import kotlin.random.Random

class QaSportsScienceActivity : BaseDrillActivity() {

    @Keep
    data class QuestionBean(
        var question: String = "",
        var options: List<String> = emptyList(),
        var answer: String = ""
    )

    /**
     * Durations from the drill's game_config JSON, in seconds; Gson maps the keys to these field
     * names exactly. Every parameter has a default, so Kotlin generates a no-arg constructor and
     * any key missing from the JSON keeps its default.
     */
    @Keep
    data class GameConfig(
        var android_random: Boolean = false,
        var android_beginDuration: Float = 1f,
        var android_showQuestionDuration: Float = 3f,
        var android_checkingTotalDuration: Float = 8f,
        var android_checkingPerfectDuration: Float = 5f,
        var android_showResultDuration: Float = 1f,
        var android_checkingConfirmDuration: Float = 0.5f
    )

    // Option slots: left column 0-2, right column 3-5
    val optionPositions: Array<PointF> by lazy {
        arrayOf(
            PointF(),
            PointF(),
            PointF(),
            PointF(),
            PointF(),
            PointF(),
        )
    }

    /**
     * Slot numbers (0 to 5, indexes into optionPositions) chosen for the current question's
     * options, in shuffled order; the initial capacity of 6 comes from optionPositions, which this
     * line forces to initialize at construction.
     */
    val answerIndices = ArrayList<Int>(optionPositions.size)

    /**
     * Copy of answerIndices taken after the shuffle; its size equals the current option count and
     * bounds the answer index in showAnswerHint.
     */
    val displayedIndices = ArrayList<Int>()

    /**
     * Millisecond values that readConfig fills from GameConfig; the defaults match GameConfig's
     * defaults times 1000.
     */
    var androidRandom = false
    var beginDuration = 1000L
    var showQuestionDuration = 3000L
    var checkingTotalDuration = 8000L
    var checkingPerfectDuration = 5000L
    var showResultDuration = 1000L
    var checkingConfirmDuration = 500L

    /**
     * Every question loaded from the cache file; it is the source for refilling pendingQuestions.
     */
    val allQuestions = ArrayList<QuestionBean>()
    /**
     * The questions of the current round in play order, with currentIndex pointing at the one on
     * screen.
     */
    val pendingQuestions = ArrayList<QuestionBean>()
    /**
     * When this holds questions at the end of a round, they become the next round in place of
     * allQuestions and are always shuffled.
     */
    val retryQuestions = ArrayList<QuestionBean>()
    /**
     * Index into pendingQuestions of the question on screen; -1 means none yet, so the next
     * showNextQuestion call starts at 0.
     */
    var currentIndex = -1

    /**
     * Selects the score handleHit awards: 10 while true, 6 otherwise.
     */
    var tenPointHit = true
    /**
     * Option view index picked by the player, or -1 for none; handleHit only highlights and scores
     * when it is within optionViews. Exposed as a plain field for Java callers.
     */
    @JvmField var hitSlot = -1
    /**
     * Set by handleHit once a pick is confirmed and cleared for each new question.
     */
    @JvmField var answered = false
    /**
     * Reset to false by handleHit and onSceneShow.
     */
    var hitHandled = false

    // Java's contains(view, point) hover test is ResizableCameraActivity's View.contains(point).


    var currentQuestion: QuestionBean? = null

    /**
     * Reports half-body tracking to the base drill.
     */
    override fun isHalfBody(): Boolean {
        return true
    }

    /** The answer animations (correctLottie, wrongLottie) go on the Lottie fore layer (onSceneReady). */
    override fun hasLottieForeLayer() = true

    /**
     * Option label size in pixels, set in onSceneStart; optionViews reads these when it is first
     * built, so onSceneStart must run before then or the labels get zero size.
     */
    var optionWidth = 0
    var optionHeight = 0

    var optionPadding = 0
    @JvmField var cornerRadius = 0
    var iconSizePx = 0

    /**
     * Four reusable option labels, one per possible option, pinned to the parent's top-start
     * corner so their position comes from x and y alone.
     */
    val optionViews by lazy {
        ArrayList<TextView>().apply {
            repeat(4) {
                this.add(TextView(activity).apply {
                    layoutParams = ConstraintLayout.LayoutParams(optionWidth, optionHeight).apply {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    gravity = Gravity.CENTER
                    setTextColor(Color.WHITE)
                    typeface = Typeface.DEFAULT_BOLD
                    setPadding(optionPadding, 0, optionPadding, 0)
                })
            }
        }
    }

    /**
     * Text banner centred near the top, sized and placed from canvas-scaled design units.
     */
    val hintView: TextView by lazy {
        TextView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(toCanvasWidth(639f).toInt(), toCanvasHeight(202f).toInt()).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = toCanvasHeight(121f).toInt()
            }
            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
            setTextSize(TypedValue.COMPLEX_UNIT_PX, toCanvasHeight(52f))
            setTextColor(Color.WHITE)
            setPadding(toCanvasWidth(16f).toInt(), 0, toCanvasWidth(16f).toInt(), 0)
            background = DrawableUtils.createRoundRect(toCanvasHeight(12f).toInt(), (0xB2000000).toInt())
        }
    }

    /**
     * Full-width strip along the bottom edge; showNextQuestion hides it for each question.
     */
    val resultView: TextView by lazy {
        TextView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toCanvasHeight(96f).toInt()).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX, toCanvasHeight(28f))
            setTextColor(Color.WHITE)
            typeface = Typeface.DEFAULT_BOLD
            setPadding(toCanvasWidth(16f).toInt(), 0, toCanvasWidth(16f).toInt(), 0)
            background = ColorDrawable((0xB2000000).toInt())
        }
    }

    /** The countdown bar's background while a question runs (revealQaOptions sets it). */
    val questionBackground by lazy { ColorDrawable(Color.WHITE) } // written from callers

    /** The countdown bar's background once the perfect-answer time has passed (AnimatorUpdateDispatcher kind 0). */
    val clockBackground by lazy { ColorDrawable(0xFFFF2507.toInt()) } // written from callers

    /**
     * Thin bar along the bottom used as the answer timer; countdownAnimator shrinks its scaleX.
     */
    val dividerView by lazy {

        View(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toCanvasHeight(6f).toInt()).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }

        }
    }

    /**
     * Large centred image that hintEnterAnimator pops in at the start of each question.
     */
    val correctIcon by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(toCanvasHeight(327f).toInt(), toCanvasHeight(267f).toInt()).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            setImageResource(R.drawable.ic_qa_correct)
        }
    }

    val wrongIcon by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(toCanvasHeight(327f).toInt(), toCanvasHeight(267f).toInt()).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            setImageResource(R.drawable.ic_qa_wrong)
        }
    }

    /**
     * Ring that fills while an option is hovered; progressBarAnimator drives its progress from 0
     * to 100, and handleHit later uses its position to place the confirmation ring.
     */
    val progressView: CircleColorProgressView by lazy {
        CircleColorProgressView(activity).apply {
            this.id = View.generateViewId()
            this.layoutParams = ConstraintLayout.LayoutParams(iconSizePx, iconSizePx).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            this.setThemeColor(Color.WHITE)
            val padding = toCanvasHeight(3f).toInt()
            this.setPadding(padding, padding, padding, padding)
            this.setStrokeWidth(toCanvasHeight(9.5f))
            this.background = DrawableUtils.createOval(0xB2000000.toInt())
        }
    }

    /**
     * Gradient disc with a white stroke, rounded to a circle by a radius of half its size; it
     * marks the confirmed or revealed answer.
     */
    val ringView: ImageView by lazy {
        ImageView(activity).apply {
            this.layoutParams = ConstraintLayout.LayoutParams(iconSizePx, iconSizePx).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            val bg = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(-8192374, -16593523),
            ).apply {
                this.cornerRadius = iconSizePx / 2f
            }
            this.background = LayerDrawable(
                arrayOf(
                    bg,
                    DrawableUtils.createStroke(
                        toCanvasHeight(3f),
                        iconSizePx / 2f, Color.WHITE
                    )
                )
            )
        }
    }

    /**
     * Its listener runs once the correct-answer animation has played, on this activity.
     */
    val correctLottie: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            this.layoutParams = ConstraintLayout.LayoutParams(iconSizePx, iconSizePx).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            this.setAnimation("lottie/qa_sports_science/correct.json")
            this.addAnimatorListener(DimWrongAnswersListener(this@QaSportsScienceActivity))
        }
    }

    /**
     * Same circular badge as ringView in other gradient colours; it is only hidden in the shown
     * code.
     */
    val pressView: ImageView by lazy {
        ImageView(activity).apply {
            this.layoutParams = ConstraintLayout.LayoutParams(iconSizePx, iconSizePx).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            val bg = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(-39304, -64510),
            ).apply {
                this.cornerRadius = iconSizePx / 2f
            }
            this.background = LayerDrawable(
                arrayOf(
                    bg,
                    DrawableUtils.createStroke(
                        toCanvasHeight(3f),
                        iconSizePx / 2f, Color.WHITE
                    )
                )
            )
        }
    }

    /**
     * Wrong-answer animation on the Lottie fore layer; it is hidden at each new question.
     */
    val wrongLottie: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            this.layoutParams = ConstraintLayout.LayoutParams(iconSizePx, iconSizePx).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            this.setAnimation("lottie/qa_sports_science/wrong.json")
        }
    }

    /**
     * Pops correctIcon from 0 to 1.2 over 400 ms, then settles to 1 over 200 ms, 600 ms in all;
     * its end listener carries the flow on after the question is introduced.
     */
    val hintEnterAnimator by lazy {
        AnimatorSet().apply {
            play(ObjectAnimator.ofPropertyValuesHolder(
                correctIcon,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.2f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.2f)
            ).apply {
                this.setDuration(400L)
            }).before(ObjectAnimator.ofPropertyValuesHolder(
                correctIcon,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f, 1f)
            ).apply {
                this.duration = 200
                this.interpolator = LinearInterpolator()
            })
            this.addListener(QaSportsEndListener(this@QaSportsScienceActivity))
        }
    }

    /**
     * Grows hintView from nothing to full size over 400 ms with a linear rate.
     */
    val correctAnimator by lazy {
        ObjectAnimator.ofPropertyValuesHolder(
            hintView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
        ).apply {
            this.duration = 400L
            this.interpolator = LinearInterpolator()
            this.addListener(ActivityAnimListener(this@QaSportsScienceActivity))
        }
    }

    /**
     * One 300 ms scale-in animator per option label, matched by index to optionViews.
     */
    val optionAnimators by lazy {
        ArrayList<ObjectAnimator>().apply {
            repeat(optionViews.size) { index ->
                this.add(
                    ObjectAnimator.ofPropertyValuesHolder(
                        optionViews[index],
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
                    ).apply {
                        this.duration = 300L
                    }
                )
            }
        }
    }

    /**
     * Shrinks the timer bar from full width to nothing about its centre pivot over
     * checkingTotalDuration (8000 ms by default). The duration is captured at first access, so
     * readConfig must have run before then. The update listener gets kind 0 and the end listener
     * handles the time running out.
     */
    val countdownAnimator by lazy {
        ObjectAnimator.ofFloat(dividerView, View.SCALE_X, 1f, 0f).apply {
            this.duration = checkingTotalDuration
            this.interpolator = LinearInterpolator()
            this.addUpdateListener(AnimatorUpdateDispatcher(0, this@QaSportsScienceActivity, this))
            this.addListener(SportsScienceAnimatorListener(this@QaSportsScienceActivity))
        }
    }

    /**
     * Held as a Lazy object rather than a delegate, so callers reach the animator through value;
     * checkingConfirmDuration (500 ms by default) is read only when it is first built.
     */
    @JvmField val progressBarAnimator = lazy { // started/cancelled by DrillPayloadUiTask kind 10 (Java) while a hand hovers an option
        ObjectAnimator.ofFloat(progressView, "progress", 0f, 100f).apply {
            this.duration = checkingConfirmDuration
            this.addUpdateListener(PaintColorUpdateListener(this@QaSportsScienceActivity, 6))
            this.addListener(QaAnswerAnimatorListener(this@QaSportsScienceActivity))
        }
    }

    /**
     * Scales wrongIcon in over 300 ms, then after a further 200 ms fades it out over 100 ms, so it
     * is gone 600 ms after start.
     */
    val exitAnimator by lazy {
        AnimatorSet().apply {
            play(ObjectAnimator.ofPropertyValuesHolder(
                wrongIcon,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
            ).apply {
                this.duration = 300L
            }).before(ObjectAnimator.ofFloat(wrongIcon, View.ALPHA, 1f, 0f).apply {
                this.duration = 100
                this.startDelay = 200
            })
            this.addListener(ReturnOnAnimationEndListener(this@QaSportsScienceActivity))
        }
    }

    /**
     * Each view is added only when it is not already a child, so a repeat call neither adds it
     * twice nor hits the error a view with a parent raises in addView. Add order sets drawing
     * order, so later views draw over the option labels.
     */
    override fun onSceneReady() {
        optionViews.forEach {
            if (sceneLayout.indexOfChild(it) == -1) {
                it.visibility = View.INVISIBLE
                sceneLayout.addView(it)
            }
        }
        if (sceneLayout.indexOfChild(hintView) == -1) sceneLayout.addView(hintView)
        if (sceneLayout.indexOfChild(resultView) == -1) sceneLayout.addView(resultView)
        if (sceneLayout.indexOfChild(dividerView) == -1) {
            sceneLayout.addView(dividerView)
        }
        if (sceneLayout.indexOfChild(correctIcon) == -1) sceneLayout.addView(correctIcon)
        if (sceneLayout.indexOfChild(wrongIcon) == -1) sceneLayout.addView(wrongIcon)
        if (sceneLayout.indexOfChild(progressView) == -1) sceneLayout.addView(progressView)
        if (sceneLayout.indexOfChild(ringView) == -1) sceneLayout.addView(ringView)
        if (sceneLayout.indexOfChild(pressView) == -1) sceneLayout.addView(pressView)


        // The two answer animations go on the fore layer and are also registered in lottieFore,
        // once each.
        if (lottieForeLayout.indexOfChild(correctLottie) == -1) {
            lottieForeLayout.addView(correctLottie)
            lottieFore.add(correctLottie)
        }
        if (lottieForeLayout.indexOfChild(wrongLottie) == -1) {
            lottieForeLayout.addView(wrongLottie)
            lottieFore.add(wrongLottie)
        }
    }

 
    /**
     * Empty override: being too near the camera changes nothing in this drill.
     */
    override fun showTooNear(isTooNear: Boolean) {
      
    }
    /**
     * Hides every overlay, clears the answer state and rebuilds the round from allQuestions, so
     * each scene showing starts from the first question.
     */
    override fun onSceneShow() {
        hintView.visibility = View.INVISIBLE
        resultView.visibility = View.INVISIBLE
        dividerView.visibility = View.INVISIBLE
        correctIcon.visibility = View.GONE
        wrongIcon.visibility = View.GONE
        progressView.visibility = View.INVISIBLE
        ringView.visibility = View.INVISIBLE
        correctLottie.visibility = View.INVISIBLE
        pressView.visibility = View.INVISIBLE
        wrongLottie.visibility = View.INVISIBLE


        // currentIndex -1 makes the next showNextQuestion call start at index 0.
        currentIndex = -1
        hitSlot = -1
        hitHandled = false
        answered = false


        retryQuestions.clear()
        pendingQuestions.clear()
        pendingQuestions.addAll(allQuestions)
        if (androidRandom) shuffleQuestions()
    }
    /**
     * Converts design units into canvas pixels for the option sizes and the six slots.
     */
    override fun onSceneStart() {
        optionWidth = toCanvasHeight(167f).toInt()
        optionHeight = toCanvasHeight(76f).toInt()
        toCanvasHeight(40f)
        toCanvasHeight(30f)

        optionPadding = toCanvasHeight(18f).toInt()
        cornerRadius = toCanvasHeight(24f).toInt()
        iconSizePx = toCanvasHeight(44f).toInt()

        // Slots 0 to 2 share the left x and slots 3 to 5 the right x, with the same three y rows
        // on both sides.
        val leftX = toCanvasWidth(12f)
        optionPositions[0].apply { x = leftX; y = toCanvasHeight(95f) }
        optionPositions[1].apply { x = leftX; y = toCanvasHeight(145f) }
        optionPositions[2].apply { x = leftX; y = toCanvasHeight(191f) }
        val rightX = toCanvasWidth(488f)
        optionPositions[3].apply { x = rightX; y = toCanvasHeight(95f) }
        optionPositions[4].apply { x = rightX; y = toCanvasHeight(145f) }
        optionPositions[5].apply { x = rightX; y = toCanvasHeight(191f) }

    }

    /**
     * Leaves every duration at its current value when no config is present, since a null
     * game_config string parses to null.
     */
    override fun readConfig() {
        val config = gson.fromJson(drillData?.game_config, GameConfig::class.java)
        if (config != null) {
            androidRandom = config.android_random
            // Seconds to milliseconds, truncated: 0.5 s becomes 500 and 1.25 s becomes 1250.
            beginDuration = (config.android_beginDuration * 1000L).toLong()
            showQuestionDuration = (config.android_showQuestionDuration * 1000L).toLong()
            checkingTotalDuration = (config.android_checkingTotalDuration * 1000L).toLong()
            checkingPerfectDuration = (config.android_checkingPerfectDuration * 1000L).toLong()
            showResultDuration = (config.android_showResultDuration * 1000L).toLong()
            checkingConfirmDuration = (config.android_checkingConfirmDuration * 1000L).toLong()

        }
    }

    /**
     * Loads the questions only when no round is pending yet. The file read and parse run on the IO
     * dispatcher and the list is appended on the main thread, where the game reads it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        if (pendingQuestions.isNotEmpty()) return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // runCatching absorbs any failure, such as an unreadable file or malformed JSON,
            // leaving allQuestions unchanged.
            runCatching {
                val file = File(
                    AppFileUtils.getCacheRoot(context),
                    "drill/${currentDrill?.name}.json"
                )
                if (file.exists()) {
                    val gson = Gson()
                    val json = file.inputStream().use {
                        String(it.readBytes(), Charsets.UTF_8)
                    }
                    val type = object : TypeToken<List<QuestionBean>>() {}.type
                    // TypeToken keeps the generic List<QuestionBean> type so Gson builds
                    // QuestionBean items rather than maps.
                    gson.fromJson<List<QuestionBean>>(json, type)?.let {
                        withContext(Dispatchers.Main) {
                            allQuestions.addAll(
                                it
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * Waits until the activity is resumed plus 500 ms, then shows the first question only if the
     * questions have loaded by then.
     */
    override fun startDrill() {
        super.startDrill()
        activity.lifecycleScope.launchWhenResumed {
            delay(500L)
            if (allQuestions.isNotEmpty()) showNextQuestion(true)
        }
    }

    // Swaps each question with a randomly chosen later one
    fun shuffleQuestions() {
        // Sattolo's variant: every index swaps with a strictly later one, so with two or more
        // questions none keeps its place. For [a, b, c], picking j=2 then j=2 gives [c, a, b]. A
        // single question is left as is.
        if (pendingQuestions.isEmpty()) return
        for (i in 0 until pendingQuestions.size - 1) {
            val j = Random.nextInt(i + 1, pendingQuestions.size)
            val temp = pendingQuestions[i]
            pendingQuestions[i] = pendingQuestions[j]
            pendingQuestions[j] = temp
        }
    }

    override fun drawHumanAction(result: HumanResult?, w: Int, h: Int, bodyScanDone: Boolean) : Boolean{
        // Each camera frame posts the pose result to the UI thread as task kind 10, which runs the
        // hover test against the option labels.
        runOnUiThread(DrillPayloadUiTask(10, this, result))
        return super.drawHumanAction(result, w, h, bodyScanDone)
    }

    override fun endDrill() {
        // Stops the timer first so its end listener does not act after the drill has ended.
        countdownAnimator.cancel()
        super.endDrill()
    }

    /**
     * Confirms the pick in hitSlot: it stops the timer, paints the chosen option, swaps the fill
     * ring for the confirmation ring and animation at the same spot, scores and shows the score
     * near the head. The next question follows after 1100 ms, whether or not hitSlot was in range.
     */
    fun handleHit() {
        hitHandled = false
        answered = true

        countdownAnimator.cancel()

        if (hitSlot in optionViews.indices) {
            val hitView = optionViews[hitSlot]
            hitView.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(-7995511, -16724852),
            ).apply {
                this.cornerRadius = this@QaSportsScienceActivity.cornerRadius.toFloat()
            }
            progressView.visibility = View.INVISIBLE
            ringView.visibility = View.VISIBLE
            // Copies progressView's position so the confirmation ring and animation appear exactly
            // where the hover ring was.
            ringView.x = progressView.x
            ringView.y = progressView.y
            correctLottie.visibility = View.VISIBLE
            correctLottie.x = progressView.x
            correctLottie.y = progressView.y
            correctLottie.playAnimation()
            val addScore: Int
            // A pick while tenPointHit is true earns 10 points, otherwise 6; the sound file
            // matches the amount.
            if (tenPointHit) {
                playSoundPoolAsserts("sound/hint/qa_sports_science_add_10.mp3")
                addScore = 10
            } else {
                playSoundPoolAsserts("sound/hint/qa_sports_science_add_6.mp3")
                addScore = 6
            }
            onHit(false, addScore)
            refreshDrillScore()
            // The score popup is anchored at the head of the most recent pose and is skipped when
            // no pose has been seen.
            lastHumanResult?.let {
                val head = BodyPointUtils.getHead(it)
                showScoreAnim(addScore, head, false)
            }
        }
        activity.lifecycleScope.launchWhenResumed {
            delay(1100L)
            showNextQuestion(false)
        }
    }

    fun showNextQuestion(first: Boolean) {
        // Only the first call skips the drillStarted check, so delayed calls that land after the
        // drill ends do nothing.
        if (!first) {
            if (!drillStarted()) return
       
        }

        // Clears the previous pick and hides all answer feedback and the timer before the next
        // question.
        hitSlot = -1

        optionViews.forEach { it.visibility = View.INVISIBLE }

        resultView.visibility = View.GONE
        dividerView.visibility = View.GONE
        answered = false
        progressView.visibility = View.INVISIBLE
        progressView.setProgress(0f)
        ringView.visibility = View.INVISIBLE
        correctLottie.visibility = View.INVISIBLE
        pressView.visibility = View.INVISIBLE
        wrongLottie.visibility = View.INVISIBLE
        wrongIcon.visibility = View.GONE

        // Moves to the next pending question. One step past the end refills the round and
        // recurses: with 3 pending and currentIndex 2, newIndex 3 equals the size, so the round is
        // rebuilt and currentIndex reset to -1.
        val newIndex = currentIndex + 1
        when {
            newIndex in pendingQuestions.indices -> {
                currentIndex = newIndex
                val question = pendingQuestions[newIndex]
                // A question with no options, or with a count other than 2 to 4, returns here, and
                // nothing is shown or scheduled for it.
                if (question.options.isEmpty()) {
                    return
                }
                answerIndices.clear()
                displayedIndices.clear()
                // Option count picks the slots: two use the middle row of each column, three use
                // the left top and bottom plus the right middle, and four use the top and bottom
                // of both columns.
                when (question.options.size) {
                    2 -> {
                        answerIndices.add(1)
                        answerIndices.add(4)

                    }

                    3 -> {
                        answerIndices.add(0)
                        answerIndices.add(2)
                        answerIndices.add(4)
                    }

                    4 -> {
                        answerIndices.add(0)
                        answerIndices.add(2)
                        answerIndices.add(3)
                        answerIndices.add(5)
                    }

                    else -> return
                }
                // Shuffling the slots rather than the options randomizes where each option lands
                // on screen.
                answerIndices.shuffle()
                displayedIndices.addAll(answerIndices)
                currentQuestion = question

                // Scale starts at 0 so the pop-in animation grows the icon from nothing.
                correctIcon.scaleX = 0f
                correctIcon.scaleY = 0f
                correctIcon.visibility = View.VISIBLE
                hintEnterAnimator.start()
                playSoundPoolAsserts("sound/hint/qa_sports_science_read_question.mp3")

            }

            newIndex == pendingQuestions.size -> {
                pendingQuestions.clear()
                // Retry questions, if any, make up the next round and are always shuffled;
                // otherwise the full set is replayed, shuffled only when androidRandom is set.
                if (retryQuestions.isNotEmpty()) {
                    pendingQuestions.addAll(retryQuestions)
                    retryQuestions.clear()
                    shuffleQuestions()
                } else {
                    pendingQuestions.addAll(allQuestions)
                    if (androidRandom) shuffleQuestions()
                }

                currentIndex = -1
                showNextQuestion(false)
            }


        }
    }
    /**
     * Reveals the right option when no pick is made. The ring and animation are centred on the
     * option's inner edge: the right edge for an option in the left half of the canvas, the left
     * edge otherwise. The next question follows after showResultDuration plus 500 ms, 1500 ms by
     * default.
     */
    fun showAnswerHint() {
        currentQuestion?.let {
            // toInt throws when answer is not an integer string.
            val index = it.answer.toInt()
            if (index in displayedIndices.indices) {
                val answerView = optionViews[index]
                correctLottie.x = if (answerView.x < getCanvasWidth() / 2f)
                    answerView.x + optionWidth - iconSizePx / 2f else
                    answerView.x - iconSizePx / 2f
                correctLottie.y = ViewUtils.getCenterY(answerView) - iconSizePx / 2f
                correctLottie.visibility = View.VISIBLE
                correctLottie.playAnimation()
                ringView.x = correctLottie.x
                ringView.y = correctLottie.y
                ringView.visibility = View.VISIBLE
            }
        }
        // The next question is scheduled even when the answer index is out of range and nothing
        // was revealed.
        activity.lifecycleScope.launchWhenResumed {
            delay(showResultDuration + 500)
            showNextQuestion(false)
        }

    }

    /**
     * Adds an accuracy figure under the third title of the end screen.
     */
    @SuppressLint("SetTextI18n")
    override fun onReportResult(recordRsp: RecordRsp) {
        super.onReportResult(recordRsp)
        drillEndView?.apply {
            tvRightTitle3?.text = "正确率"
            val data = this@QaSportsScienceActivity.recordRsp?.data ?: return
            // Success over all attempts, with 0 when there are no successes, which also avoids
            // 0/0. For 3 successes and 1 failure the rate is 0.75 and the label reads 75%.
            val scoreRate = when (data.success_count) {
                0 -> 0f
                else -> (data.success_count * 1f) / (data.success_count + data.fail_count)
            }
            tvRightValue3?.text = (scoreRate * 100f).roundToInt().toString() + "%"
            // For duration-based drills the second column is hidden and the first and third titles
            // get new left margins to fill the gap.
            if (drillData?.metric_type == "duration") {
                tvRightTitle2?.visibility = View.GONE
                tvRightValue2.visibility = View.GONE
                tvRightTitle1.layoutParams = (tvRightTitle1.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = toCanvasWidth(70f).toInt()
                }
                tvRightTitle3.layoutParams = (tvRightTitle3.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = toCanvasWidth(30f).toInt()
                }
            }
        }

    }


}

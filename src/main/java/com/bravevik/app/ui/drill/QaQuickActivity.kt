/*
 * Runs a timed quiz drill in which the player picks one of two to four on-screen options. initData
 * loads the question list from a JSON file into loadedQuestions, and onSceneShow copies it into
 * questions and resets the per-round state. startDrill then places the next question's options at
 * preset slots and pops them in. It also shows the question text in the bottom bar and starts a
 * countdown bar that shrinks over drillDurationMs. While this runs, drawHumanAction posts each
 * pose result to the UI thread, where the Java runnable drives the hover-to-confirm progress ring.
 */
package com.bravevik.app.ui.drill

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.animation.DispatchingUpdateListener
import com.fenratia.gkid.network.gsport.RecordRsp
import com.fenratia.gkid.utils.DrawableUtils
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.record.Record
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravevik.app.widegt.drill.CircleColorProgressView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import kotlin.math.min
import kotlin.math.roundToInt

/** Wait after a confirmed answer before the chosen option is settled, in ms (3 s, as OptionSelectDelayCoroutine waits). */
internal const val OPTION_SELECTED_DELAY = 3000L // written from callers

class QaQuickActivity : BaseDrillActivity() {


    // 是否横屏
    var isLandscapeLayout = true


    // 当前题目索引
    var questionIndex = -1


    // 当前题目
    var currentQuestion: QuestionBean? = null


    /**
     * Six slot positions in two columns of three. Slots 0–2 form the left column and 3–5 the right
     * column, which reuses the left column's row heights. Values are filled in onSceneStart, so
     * they stay at the origin until then.
     */
    private val optionPoints: Array<PointF> by lazy {


        Array(6) { PointF(0.0f, 0.0f) }


    }


    // 训练玩法配置
    @Keep
    data class GameConfig(
        var android_random: Boolean = false,
        var android_beginDuration: Float = 1.0f,
        var android_showQuestionDuration: Float = 3.0f,

        /**
         * 答题时间
         */
        var android_checkingTotalDuration: Float = 30.0f,

        /**
         * 最优质答题时间
         */
        var android_checkingPerfectDuration: Float = 25.0f,

        /**
         * 显示结果答案时间
         */
        var android_showResultDuration: Float = 1.0f,
        var android_checkingConfirmDuration: Float = 3.0f
    )

    // 选项在 optionPoints 中的位置索引
    private val selectedIndexes: ArrayList<Int> by lazy {

        /**
         * Slot indexes into optionPoints for the current question, in option order, rebuilt by
         * startDrill for every question.
         */
        var arrayList = ArrayList<Int>(optionPoints.size)
        arrayList
    }

    /**
     * Filled with the same slot indexes as selectedIndexes, and startDrill positions each option
     * view from this list.
     */
    val selectedIndexesCopy: ArrayList<Int> by lazy {

        var arrayList = arrayListOf<Int>()
        arrayList
    }


    // 答题时间 30秒
    internal var drillDurationMs = 30000L

    // 最优质答题时间
    internal var perfectDurationMs = 25000L

    // 确认进度动画时长
    private var confirmDurationMs = 3000L

    // 存储本地问题 读取的
    private val loadedQuestions: ArrayList<QuestionBean> by lazy {

        // Filled once, on the main thread, by the background load in initData; startDrill gives up
        // while this is still empty.
        var arrayList = arrayListOf<QuestionBean>()
        arrayList
    }

    // 题库
    val questions: ArrayList<QuestionBean> by lazy {

        // The working question list for one round, refilled from loadedQuestions on each
        // onSceneShow; questionIndex indexes into it.
        var arrayList = arrayListOf<QuestionBean>()
        arrayList
    }

    /**
     * One JSON entry of the question file, parsed with Gson; options holds the answer labels shown
     * on the option views, and scores sits alongside it.
     */
    @Keep
    data class QuestionBean(
        var question: String = "",
        var options: List<String> = emptyList(),
        var scores: List<Int> = emptyList()
    )


    /**
     * Index into optionViews and the current question's options; -1 means nothing is chosen, and
     * startDrill and onSceneShow reset it to -1.
     */
    @JvmField var selectedOption = -1


    val answeredItems: ArrayList<Any> by lazy {

        var arrayList = arrayListOf<Any>()
        arrayList
    }
    private val blankDrawable: Drawable by lazy {
        DrawableUtils.colorDrawable(0x4DFFFFFF.toInt())
    }

    internal val unusedDrawable by lazy {
        DrawableUtils.colorDrawable(-1308622848)
    }

    /**
     * 选项
     */
    val optionViews: ArrayList<TextView> by lazy {

        // Exactly four option views, so a question can show at most four options. Width, height
        // and padding are read when this lazy value is first touched, so onSceneStart must have
        // set them before then, or the views are built with size zero.
        ArrayList<TextView>().apply {
            for (index in 0 until 4) {
                val textView = TextView(activity)
                textView.layoutParams = ConstraintLayout.LayoutParams(optionWidth, optionHeight).apply {
                    startToStart = 0
                    topToTop = 0

                }
                textView.gravity = Gravity.CENTER
                textView.setTextColor(-1)
                textView.typeface = Typeface.DEFAULT_BOLD
                textView.setPadding(optionPadding, 0, optionPadding, 0)
                this.add(textView)
            }

        }
    }


    /**
     * Sized and placed relative to the canvas through toCanvasWidth/toCanvasHeight, and added to
     * the scene in onSceneReady.
     */
    private val questionView: TextView by lazy {
        TextView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(639f).toInt(),
                toCanvasHeight(202f).toInt()
            ).apply {
                startToStart = 0
                endToEnd = 0
                topToTop = 0
                topMargin = toCanvasHeight(121f).toInt()
            }
            this.gravity = Gravity.CENTER
            this.typeface = Typeface.DEFAULT_BOLD
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, toCanvasHeight(52f))
            this.setTextColor(-0x1)

            this.setPadding(toCanvasWidth(16f).toInt(), 0, toCanvasWidth(16f).toInt(), 0)
            this.background = DrawableUtils.roundRectDrawable(
                toCanvasHeight(12f).toInt(),
                -1308622848
            )
        }
    }
    private val resultView: TextView by lazy {
        TextView(activity).apply {
            // Full width and bottom-aligned. Its height is fixed at first access from
            // isLandscapeLayout, so readConfig must have set the orientation before then.
            // startDrill writes the question text here.
            layoutParams = ConstraintLayout.LayoutParams(-1, if (isLandscapeLayout)
                toCanvasHeight(96f).toInt()
            else
                toCanvasWidth(106f).toInt()
            ).apply {
                bottomToBottom = 0
            }
            this.gravity = Gravity.CENTER
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, toCanvasHeight(28f))
            this.setTextColor(-0x1)
            this.typeface = Typeface.DEFAULT_BOLD
            this.setPadding(toCanvasWidth(16f).toInt(), 0, toCanvasWidth(16f).toInt(), 0)
            this.background = ColorDrawable(-1308622848)
        }
    }


    /**
     * The countdown bar: a thin full-width strip at the bottom that questionOutAnimator shrinks
     * horizontally from scale 1 to 0.
     */
    internal val blankView: View by lazy {

        View(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                -1,
                toCanvasHeight(6f).toInt()
            ).apply {
                bottomToBottom = 0
            }
        }
    }

    var progressSize = 0


    val progressView: CircleColorProgressView by lazy {

        // Its square size comes from progressSize at first access, which onSceneStart sets to 44
        // canvas units.
        CircleColorProgressView(activity).apply {
            this.id = View.generateViewId()


            layoutParams = ConstraintLayout.LayoutParams(progressSize, progressSize).apply {
                startToStart = 0
                topToTop = 0
            }
            this.setThemeColor(-0x1)
            this.setPadding(
                toCanvasHeight(3f).toInt(),
                toCanvasHeight(3f).toInt(),
                toCanvasHeight(3f).toInt(),
                toCanvasHeight(3f).toInt()
            )
            this.setStrokeWidth(toCanvasHeight(9.5f))
            this.background =
                DrawableUtils.colorDrawable(-1308622848)
        }
    }

    /**
     * One scale-in animator per option view, each growing its view from 0 to full size over 300
     * ms; startDrill sets the scale to 0 first, so the option pops in from nothing.
     */
    private val optionAnimators by lazy {

        ArrayList<ObjectAnimator>().apply {
            for (i in optionViews.indices) {
                val scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f)
                val scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)

                val animator = ObjectAnimator.ofPropertyValuesHolder(
                    optionViews[i],
                    scaleXHolder,
                    scaleYHolder
                )
                animator.duration = 300

                add(animator)
            }
        }
    }


    // 答题计时
    val questionOutAnimator: ObjectAnimator by lazy {
        // Duration is taken from drillDurationMs when this lazy animator is first built. Later
        // changes to drillDurationMs do not change an animator that already exists, so readConfig
        // and onSceneStart must run before the first startDrill.
        ObjectAnimator.ofFloat(blankView, View.SCALE_X, 1f, 0f).apply {
            duration = drillDurationMs
            interpolator = LinearInterpolator()

            addUpdateListener(
                AnimationUpdateHandler(
                    0,
                    this@QaQuickActivity,
                    this
                )
            )
            addListener(QuizTimeoutListener(this@QaQuickActivity))
        }
    }


    @JvmField val progressAnimator: Lazy<ObjectAnimator> = lazy { // started/cancelled by ActivityRunnable kind 9 (Java) while a hand hovers an option
        // Animates the view's progress property from 0 to 100 over confirmDurationMs, which is
        // read only once, when the lazy value is first evaluated.
        ObjectAnimator.ofFloat(progressView, "progress", 0f, 100f).apply {
            duration = confirmDurationMs


            addUpdateListener(DispatchingUpdateListener(this@QaQuickActivity, 5))
            addListener(QaAnimationListener(this@QaQuickActivity))
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onRankReport(rsp: RecordRsp?) {
        super.onRankReport(rsp)

        // Nothing is filled in if the base class has not created the end screen.
        val endView = drillEndView ?: return
        endView.tvRightTitle3?.text = "正确率"
        recordRsp?.data?.run {

            // A zero success count short-circuits to 0, which also avoids dividing 0 by 0 when
            // both counts are zero.
            val rst: Float = if (this.success_count == 0) {

                0f
            } else {

                // Accuracy is the share of successes among all attempts; for example, 3 successes
                // and 1 failure give 0.75, which is shown as "75%".
                this.success_count * 1.0f / (this.fail_count + this.success_count)
            }
            endView.tvRightValue3?.text = "${(rst * 100f).roundToInt()}%"

            // Duration-scored drills hide the second result column and shift the first and third
            // titles so the two remaining columns are spaced out.
            if (drillData?.metric_type == "duration") {
                endView.tvRightTitle2?.visibility = View.GONE
                endView.tvRightValue2.visibility = View.GONE

                endView.tvRightTitle1.apply {
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).let {
                        it.leftMargin = toCanvasWidth(70f).toInt()
                        it
                    }
                }
                endView.tvRightTitle3.apply {
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).let {
                        it.leftMargin = toCanvasWidth(30f).toInt()
                        it
                    }
                }
            }

        }
    }

    override fun showTooNear(isTooNear: Boolean) {

    }

    override fun uploadRecord(video: Record, img: Record?) {
        // Both records are marked as having no report before the base class uploads them.
        video.setHas_report(false)
        img?.setHas_report(false)
        super.uploadRecord(video, img)
    }

    override fun onSceneReady() {

        // The indexOfChild checks make this idempotent, so calling it again never adds a view
        // twice. Option views start out invisible until a question is shown.
        for (optionView in optionViews) {
            if (sceneLayout.indexOfChild(optionView) == -1) {
                optionView.visibility = View.INVISIBLE
                sceneLayout.addView(optionView)
            }
        }

        if (sceneLayout.indexOfChild(questionView) == -1) {
            sceneLayout.addView(questionView)
        }
        if (sceneLayout.indexOfChild(resultView) == -1) {
            sceneLayout.addView(resultView)
        }
        if (sceneLayout.indexOfChild(blankView) == -1) {
            sceneLayout.addView(blankView)
        }
        if (sceneLayout.indexOfChild(progressView) == -1) {
            sceneLayout.addView(progressView)
        }
    }

    override fun isHalfBody(): Boolean {

        return true
    }

    override fun isDrillComplete(): Boolean {

        return false
    }

    var optionWidth = 0

    var optionHeight = 0

    private var normalTextSize = 0f

    private var longTextSize = 0f

    private var optionPadding = 0f.toInt()

    @JvmField var optionCornerRadius = 0


    override fun onSceneStart() {
        // Sizes are derived from canvas height for the current orientation. For example, an option
        // is 167×76 canvas units in landscape and 158×90 in portrait.
        optionWidth = toCanvasHeight(if (isLandscapeLayout) 167f else 158f).toInt()
        optionHeight = toCanvasHeight(if (isLandscapeLayout) 76f else 90f).toInt()
        normalTextSize = toCanvasHeight(if (isLandscapeLayout) 40f else 30f)
        longTextSize = toCanvasHeight(if (isLandscapeLayout) 30f else 28f)
        optionPadding = toCanvasHeight(if (isLandscapeLayout) 18f else 0f).toInt()
        optionCornerRadius = toCanvasHeight(24f).toInt()
        progressSize = toCanvasHeight(44f).toInt()


        // A positive per-drill time from the base class can only shorten the answer time. For
        // example, 20000 against 30000 gives 20000, while 0 or a negative value keeps the current
        // limit.
        val time = getTimeOneDrill()
        if (time > 0){
            drillDurationMs = min(time, drillDurationMs)
        }


        (toCanvasWidth(12f)).run {

            // Left column x is 12 canvas units. In landscape the rows sit at 95, 145 and 191; in
            // portrait slot 1 shares slot 0's row at 99, and slot 2 sits at 379.
            optionPoints[0].x = this
            optionPoints[0].y = (if (isLandscapeLayout) toCanvasHeight(95f) else toCanvasHeight(99f))

            optionPoints[1].x = this

            optionPoints[1].y =
                (if (isLandscapeLayout) toCanvasHeight(145f) else optionPoints[0].y)

            optionPoints[2].x = this
            optionPoints[2].y =
                (if (isLandscapeLayout) toCanvasHeight(191f) else toCanvasHeight(379f))

        }

        (if (isLandscapeLayout) {
            toCanvasWidth(488f)
        } else {
            toCanvasWidth(205f)
        }).run {

            // The right column sits at x 488 in landscape or 205 in portrait, and copies each row
            // height from the matching left slot.
            optionPoints[3].x = this

            optionPoints[3].y = optionPoints[0].y

            optionPoints[4].x = this

            optionPoints[4].y = optionPoints[1].y

            optionPoints[5].x = this

            optionPoints[5].y = optionPoints[2].y
        }


    }


    override fun onSceneShow() {

        questionView.visibility = View.INVISIBLE
        resultView.visibility = View.INVISIBLE
        blankView.visibility = View.INVISIBLE
        progressView.visibility = View.INVISIBLE

        // questionIndex is reset to -1 so that startDrill's increment picks question 0 first.
        questionIndex = -1
        selectedOption = -1
        questionShown = false
        answerLocked = false

        // Rebuilding questions from loadedQuestions makes every round replay the loaded list from
        // its start.
        answeredItems.clear()
        questions.clear()
        questions.addAll(loadedQuestions)


    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // The file is loaded only when questions is empty.
        if (questions.isNotEmpty()) {
            return
        }

        // 从本地文件读取题库
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Any read or parse failure is swallowed by runCatching, which leaves loadedQuestions
            // empty, so startDrill shows nothing.
            runCatching {
                // The path is drill/<drill name>.json under the app data directory; a missing file
                // is simply skipped.
                val file = File(AppFileUtils.getDataDir(getContext()), "drill/${drillData?.name}.json")
                if (file.exists()) {
                    val gson = Gson()
                    val bytes = FileInputStream(file).use { it.readBytes() }
                    val list: List<QuestionBean>? = gson.fromJson(
                        String(bytes, Charsets.UTF_8),
                        object : TypeToken<List<QuestionBean>>() {}.type
                    )
                    if (list != null) {
                        withContext(Dispatchers.Main) {
                            // The list is added on the main thread because loadedQuestions is read
                            // there by onSceneShow and startDrill.
                            loadedQuestions.addAll(list)
                        }
                    }
                }
            }
        }
    }

    override fun readConfig() {
        isLandscapeLayout = isLandscape()

        // Each duration in the config is in seconds and is converted to milliseconds.
        val gameConfig = gson.fromJson(drillData.game_config, GameConfig::class.java)
        if (gameConfig != null) {
            gameConfig.android_random
            gameConfig.android_beginDuration
            gameConfig.android_showQuestionDuration
            // The answer time is replaced only when the result is positive. For example, 30.0
            // becomes 30000 ms, while 0 leaves the default 30000 in place.
            gameConfig.android_checkingTotalDuration.run {
                (this * 1000).toLong().takeIf {
                    it > 0
                }
            }?.run {
                drillDurationMs = this
            }

            // Unlike the answer time, these two are taken without a positivity check. A confirm
            // time of 3.0, for example, becomes a 3000 ms progress ring.
            perfectDurationMs = (gameConfig.android_checkingPerfectDuration * 1000).toLong()
            gameConfig.android_showResultDuration
            confirmDurationMs = (gameConfig.android_checkingConfirmDuration * 1000).toLong()


        }


    }

    override fun drawHumanAction(
        result: HumanResult?,
        drillDirect: Int,
        drillResult: Int,
        isUsedAlgorithm: Boolean,
    ): Boolean {
        // Posting to the UI thread lets the runnable touch views and animators on every pose
        // frame, while the base handling continues on the calling thread.
        runOnUiThread(ActivityRunnable(9, this, result))


        return super.drawHumanAction(
            result,
            drillDirect,
            drillResult,
            isUsedAlgorithm
        )
    }

    override fun onHalfTime() {


    }

    var questionShown = false

    internal var canAnswer = true


    var answerLocked = false

    // Java's contains(view, point) hover test is ResizableCameraActivity's View.contains(point).

    /**
     * Puts the chosen option back to its resting size: the confirm progress (DispatchingUpdateListener
     * kind 5) scaled it up to 1.2.
     */
    fun syncHighlightedOptionView() { // written from callers
        optionViews.getOrNull(selectedOption)?.apply {
            scaleX = 1f
            scaleY = 1f
        }
    }


    override fun startDrill() {
        super.startDrill()

        scoreLayout.visibility = View.GONE
        timeLayout.visibility = View.GONE

        // The block runs only while the activity is resumed and is suspended otherwise.
        activity.lifecycleScope.launchWhenResumed {

            // Waits half a second before drawing the question.
            delay(500)

            // Returns here if the background load has not finished or produced no questions.
            if (loadedQuestions.isEmpty()) {
                return@launchWhenResumed
            }
            // 这里才显示画面
            selectedOption = -1
            optionViews.forEach {
                it.visibility = View.INVISIBLE
            }
            resultView.visibility = View.GONE
            blankView.visibility = View.GONE
            answerLocked = false
            progressView.visibility = View.INVISIBLE
            progressView.setProgress(0f)
            // 开始抽取题目
            val nextIndex = questionIndex + 1
            // Once every question has been used, nothing more is shown and questionIndex stays on
            // the last question.
            if (nextIndex < 0 || nextIndex >= questions.size) {
                return@launchWhenResumed
            }
            questionIndex = nextIndex
            // 拿到题目
            val q = questions[nextIndex]
            // The index has already advanced, so a question with no options is skipped for good.
            if (q.options.isEmpty()) {
                return@launchWhenResumed
            }

            selectedIndexes.clear()
            selectedIndexesCopy.clear()

            // 按选项数量决定选项摆放的位置
            val cI = when (q.options.size) {
                // Slots are chosen by option count. Four options take the top and bottom of both
                // columns, three take a zigzag of 0, 2 and 4, and two take the middle row of 1 and
                // 4. Any other count shows nothing.
                4 -> {
                    listOf(0, 2, 3, 5)
                }

                3 -> {
                    listOf(0, 2, 4)
                }

                2 -> {
                    listOf(1, 4)
                }

                else -> return@launchWhenResumed
            }

            selectedIndexes.addAll(cI)
            selectedIndexesCopy.addAll(selectedIndexes)

            currentQuestion = q
            questionShown = true


            // Option i goes to the i-th chosen slot; with three options, for example, option 2
            // lands on slot 4, the right-hand middle.
            for (i in q.options.indices) {
                val v = optionViews[i]
                v.x = optionPoints[selectedIndexesCopy[i]].x
                v.y = optionPoints[selectedIndexesCopy[i]].y
                v.visibility = View.VISIBLE
                v.alpha = 1f
                val op = q.options[i]
                // Labels longer than three characters use the smaller font so they fit in the
                // fixed-width option box.
                if (op.length > 3) {
                    v.setTextSize(TypedValue.COMPLEX_UNIT_PX, longTextSize)
                } else {
                    v.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
                }

                v.text = op
                // The scale is reset to 0 right before the pop-in animator starts, so each option
                // grows from nothing.
                v.scaleX = 0f
                v.scaleY = 0f
                v.background = DrawableUtils.roundRectDrawable(
                    optionCornerRadius,
                    -1308622848
                )
                optionAnimators[i].start()
            }

            playSoundPoolAsserts("sound/hint/qa_sports_science_show_option.mp3")

            // The question text goes to the bottom bar rather than to questionView.
            resultView.visibility = View.VISIBLE

            resultView.text = q.question


            blankView.visibility = View.VISIBLE
            blankView.scaleX = 1f

            blankView.background = blankDrawable


            canAnswer = true
            // Answering is enabled and the countdown starts together; the timer's listener is tied
            // to this activity.
            questionOutAnimator.start()
        }


    }


    override fun endDrill() {
        super.endDrill()

        // Stops the countdown. Android's cancel also delivers onAnimationEnd to the attached
        // listener.
        questionOutAnimator.cancel()
    }


}

/*
 * A drill screen lights one of six square cells, in two columns of three, at a time in shuffled
 * order, and scores a hit when either of the player's hands comes within half a cell of the lit
 * cell during a timed window. Pose frames go from drawHumanAction to onHumanResult on the UI
 * thread; each frame moves a belt animation along the hip line and, while isInWindow is set,
 * checks the hands against the current cell. onDelayNext runs each target's timeline in a
 * coroutine: a warning ring, then the open window, then a miss if nothing landed, and a hit
 * cancels that coroutine. showNextTarget and shuffleOrder walk a shuffled order of cell indices
 * and reshuffle when a round is used up. The gap between targets shrinks after each hit and grows
 * after each miss, within configured bounds.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.bravevik.app.ui.drill.TaekwondoDefenseAnimatorListener
import app.competition.ui.DrillAnimationListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import hitevent.HitEvent
import hitqueue.HitEventQueue
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import animation.setAnimationFromFile
import lottieutil.setImageAssets
import voice.DrillModel
import androidx.navigation.GeneralUtils
import pose.BodyPointUtils
import kotlin.math.atan2
import java.util.Collections

/**
 * All mutable state here is read and written on the main thread: frames arrive through
 * runOnUiThread, and the coroutines run in the activity's lifecycleScope on the main dispatcher.
 */
class TaekwondoTotalDefense : BaseDrillActivity() {
    // 是否在窗口
    private var isInWindow = false

    // 是否正在击打
    private var isHitting = false

    // 是否正在miss
    private var isMissing = false

    // 目标显示到隐藏协程
    private var moveJob: Job? = null

    // 爆炸到隐藏协程
    private var delayJob: Job? = null

    // 警告红圈动画协程
    private var warningJob: Job? = null

    // 未命中动画协程
    private var missJob: Job? = null

    /**
     * Length of the current streak: onHumanResult raises it on each hit, and onDelayNext and
     * onSceneShow set it back to 0 when a window closes unhit or the scene is shown.
     */
    private var hitCount = 0

    // Score of one hit: hitCount + 4 from the second hit of a streak on, capped at maxHitScore; the
    // first hit of a streak keeps the last value. written from callers: start 5, cap 10
    private var hitScore = 5
    /**
     * With the cap, hitCount 6 gives 6 + 4 = 10 and hitCount 7 would give 11, so it is held at 10.
     */
    private val maxHitScore = 10

    // Hip width (buttock distance) the belt is drawn for at scale 1; 0 until the first frame of the
    // drill measures it. written from callers: the first frame's width
    private var referenceButtockDistance = 0f

    // 每个格子宽度
    private var cellWidth = 0

    // 每个格子高度
    private var cellHeight = 0

    // 成功动画宽度
    private var successWidth = 0

    // 成功动画高度
    private var successHeight = 0

    // 腰带宽度
    private var beltWidth = 0

    // 腰带高度
    private var beltHeight = 0

    // 中心text字体
    private var textSizePx = 0F

    // 剩余可以打击次数
    private var hitsLeft = 5

    private val maxTargets = 10

    // Android最小Interval
    private var minIntervalMs = 3000L

    // Android最大Interval
    private var maxIntervalMs = 5000L

    // 当前的Interval
    var currentIntervalMs = maxIntervalMs

    // 每过一轮间隔时间增加
    private var intervalLevel = 5

    // 显示延迟
    private val SHOW_DELAY_MS = 500L

    // 隐藏延迟
    private val HIDE_DELAY_MS = 1000L//1S
    /**
     * Every image, sound and animation path in this screen is resolved through this loader, so it
     * depends on drillData being set before first use.
     */
    private val assetLoader: DrillModel by lazy {
        DrillModel(activity, drillData?.playing_type)
    }
    /**
     * Receives one timestamped event per showTooNear call.
     */
    private val hitEventQueue: HitEventQueue by lazy {
        HitEventQueue()
    }

    // 每个格子中心点
    private val positionList by lazy {
        // Six placeholders that onSceneStart fills with cell centres. The list's size sets how
        // many target views exist and how many indices shuffleOrder puts into orderList.
        mutableListOf(
            PointF(), PointF(), PointF(),
            PointF(), PointF(), PointF()
        )
    }

    // 打击次序
    private val orderList: MutableList<Int> by lazy {
        mutableListOf()
    }

    // 每个icon的互动标志
    private val targetViews: ArrayList<ImageView> by lazy {
        // Each view takes cellWidth and cellHeight at the moment of first access. Later changes to
        // those fields do not resize views that already exist.
        val targets = arrayListOf<ImageView>()
        for (i in positionList.indices) {
            val target = ImageView(activity)
            target.layoutParams = ConstraintLayout.LayoutParams(cellWidth, cellHeight)
            GlideImageUtil.loadFileWithModifiedTime(target, assetLoader.imagePath("area_safe"))
            targets.add(target)
        }
        targets
    }

    /**
     * One shared ring that onDelayNext moves onto whichever cell is current.
     */
    val warningView: ImageView by lazy {
        val target = ImageView(activity)
        target.layoutParams = ConstraintLayout.LayoutParams(cellWidth, cellHeight)
        GlideImageUtil.loadFileWithModifiedTime(target, assetLoader.imagePath("area_warning"))
        target
    }

    /**
     * One shared miss marker, moved onto the cell whose window closed without a hit.
     */
    val missView: ImageView by lazy {
        val target = ImageView(activity)
        target.layoutParams = ConstraintLayout.LayoutParams(cellWidth, cellHeight)
        GlideImageUtil.loadFileWithModifiedTime(target, assetLoader.imagePath("area_miss"))
        target
    }

    // 小人view
    private val whiteManView: ImageView by lazy {
        val whiteManView = ImageView(activity)
        // The size, 218 by 294 canvas units, and the 92-unit top margin are converted once at
        // first access. The view is centred horizontally.
        val layoutParams =
            ConstraintLayout.LayoutParams(toCanvasWidth(218F).toInt(), toCanvasWidth(294F).toInt())
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topMargin = toCanvasWidth(92F).toInt()
        whiteManView.layoutParams = layoutParams
        GlideImageUtil.loadFileWithModifiedTime(whiteManView, assetLoader.imagePath("white_man"))
        whiteManView
    }

    private val hitIconView: ImageView by lazy {
        val hitImg = ImageView(activity)
        // The generated id lets countText constrain itself below this icon.
        hitImg.id = View.generateViewId()
        hitImg.visibility = View.GONE
        hitImg.setImageResource(R.drawable.hit)
        val banLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        banLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        banLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        banLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        banLayoutParams.bottomMargin = toCanvasHeight(74F).toInt()
        hitImg.layoutParams = banLayoutParams
        hitImg
    }

    private val countText: TextView by lazy {
        val countText = TextView(activity)
        countText.visibility = View.GONE
        countText.textSize = 48F
        countText.setTextColor(Color.WHITE)
        // A glow: radius 10, no offset.
        countText.setShadowLayer(10F, 0F, 0F, 0xff6ff6ff.toInt())
        countText.typeface =
            Typeface.createFromAsset(countText.context.assets, "fonts/Nunito-ExtraBold.ttf")
        val countLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Reading hitIconView.id here creates the icon view if it does not exist yet.
        countLayoutParams.startToStart = hitIconView.id
        countLayoutParams.endToEnd = hitIconView.id
        countLayoutParams.topToBottom = hitIconView.id
        countText.layoutParams = countLayoutParams
        countText
    }

    private val beltLottie: LottieAnimationView by lazy {
        val beltLottieView = LottieAnimationView(activity)
        val layoutParams2 = ConstraintLayout.LayoutParams(
            beltWidth,
            beltHeight
        )
        beltLottieView.layoutParams = layoutParams2
        val imageFolder = assetLoader.imageFolder("belt")
        val animationJsonFile = assetLoader.animationFile("belt")
        // The belt animation is loaded only when both the image folder and the JSON file resolve.
        // Otherwise the view is still created and added, but shows nothing.
        if (imageFolder != null && animationJsonFile != null) {
            beltLottieView.setImageAssets(imageFolder)
            beltLottieView.setAnimationFromFile(animationJsonFile)
        }


        // Loops until cancelled. onSceneShow starts it, and endDrill and onDestroy cancel it.
        beltLottieView.repeatCount = LottieDrawable.INFINITE
        beltLottieView
    }

    // 成功动画
    private val successLottie: LottieAnimationView by lazy {
        val lottieAnimationView = LottieAnimationView(activity)
        val layoutParams2 = ConstraintLayout.LayoutParams(
            successWidth,
            successHeight
        )
        lottieAnimationView.layoutParams = layoutParams2
        val imageFolder = assetLoader.imageFolder("area_success")
        val animationJsonFile = assetLoader.animationFile("area_success")
        // The folder and the file are applied independently here, unlike the belt.
        if (imageFolder != null) {
            lottieAnimationView.setImageAssets(imageFolder)
        }
        if (animationJsonFile != null) {
            lottieAnimationView.setAnimationFromFile(animationJsonFile)
        }

        lottieAnimationView.addAnimatorListener(TaekwondoDefenseAnimListener(this, lottieAnimationView));

        lottieAnimationView
    }


    // belt_x动画
    private val beltXAnimator: ObjectAnimator by lazy {
        // Each belt animator starts with only the belt's current value. onHumanResult replaces the
        // values on every frame, so each move lasts 60 ms.
        ObjectAnimator.ofFloat(beltLottie, View.X, beltLottie.x).apply { this.setDuration(60L) }
    }

    // belt_y动画
    private val beltYAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(beltLottie, View.Y, beltLottie.y).apply { this.setDuration(60L) }
    }

    // belt旋转动画
    private val beltRotationAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(beltLottie, View.ROTATION, beltLottie.rotation).apply { this.setDuration(60L) }
    }

    // belt缩放X动画
    private val beltScaleXAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(beltLottie, View.SCALE_X, beltLottie.scaleX).apply { this.setDuration(60L) }
    }

    // belt缩放Y动画
    private val beltScaleYAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(beltLottie, View.SCALE_Y, beltLottie.scaleY).apply { this.setDuration(60L) }
    }

    private val hitAnimator: ObjectAnimator by lazy {
        // The target is null at creation, and onDelayNext assigns the current cell view before
        // each start. With a single value, scaleY animates from its current value down to 0.
        ObjectAnimator.ofFloat(null, View.SCALE_Y.name, 0f)
    }
    val missAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(null, View.SCALE_Y.name, 0f)
    }
    private val warningSet: AnimatorSet by lazy {
        /**
         * 警告红圈动画
         * 0.3秒 缩放0-1.5
         * 0.2秒 缩放1.5-1
         */
        val set0PropertyX1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.5f)
        val set0PropertyY1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.5f)
        val set0PropertyAlpha1 = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        // The ring fades in while growing from 0 to 1.5 over 300 ms, then settles to 1 over 200
        // ms. That is 500 ms in all, the same as SHOW_DELAY_MS, so the window opens as the ring
        // settles.
        val set1 = ObjectAnimator.ofPropertyValuesHolder(warningView, set0PropertyX1, set0PropertyY1, set0PropertyAlpha1).apply {
            duration = 300L
        }
        val set0PropertyX2 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f, 1f)
        val set0PropertyY2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f, 1f)
        val set2 = ObjectAnimator.ofPropertyValuesHolder(warningView, set0PropertyX2, set0PropertyY2).apply {
            duration = 200L
        }
        return@lazy AnimatorSet().apply {
            // before() makes set2 start only once set1 ends.
            play(set1).before(set2)
        }

    }


    /**
     * The phases run 100 + 150 + 150 + 200 = 600 ms and end at scale 0 and rotation 0. Each phase
     * states explicit start values, so a restart does not depend on where the last run stopped.
     */
    private val missSet: AnimatorSet by lazy {
        /**
         * miss动画,先淡入并放大到1.2,再摇晃缩小,最后完全缩小为0
         */
        val set1 = ObjectAnimator.ofPropertyValuesHolder(
            missView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.2f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.2f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        ).apply {
            duration = 100L
            // The update listener is attached only to the opening fade-in phase.
            addUpdateListener(DrillAnimationListener(this@TaekwondoTotalDefense, 2))
        }
        // 晃
        val set2 = ObjectAnimator.ofPropertyValuesHolder(
            missView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f, 1f),
            PropertyValuesHolder.ofFloat(View.ROTATION, 0f, 30f)
        ).apply { duration = 150L }
        val set3 = ObjectAnimator.ofPropertyValuesHolder(
            missView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.8f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.8f),
            PropertyValuesHolder.ofFloat(View.ROTATION, 30f, -30f)
        ).apply { duration = 150L }


        val set4 = ObjectAnimator.ofPropertyValuesHolder(
            missView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f, 0f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f, 0f),
            PropertyValuesHolder.ofFloat(View.ROTATION, -30f, 0f)
        ).apply {
            duration = 200L;addListener(StartDefenseAnimListener(this@TaekwondoTotalDefense))
        }
        return@lazy AnimatorSet().apply {
            playSequentially(set1, set2, set3, set4)
            addListener(TaekwondoDefenseAnimatorListener(this@TaekwondoTotalDefense))
        }
    }

    /**
     * android max interval 间隔的最大值
     * android min interval 间隔的最小值
     * android interval level 每过一轮间隔时间增加
     */
    @Keep
    data class GameConfig(
        val android_maxInterval: Float = 5F,
        val android_minInterval: Float = 3F,
        val android_intervalLevel: Int = 5
    )

    companion object {
        /**
         * Shared constant, reachable without an instance.
         */
        const val startIndex = 0
    }


    /**
     * Each view is added only when it is not already a child, so a repeated call adds nothing
     * twice. Views added later draw above earlier ones, which puts the warning and miss markers
     * over the cells.
     */
    override fun onSceneReady() {
        for (target in targetViews) {
            if (sceneLayout.indexOfChild(target) == -1) {
                sceneLayout.addView(target)
            }
        }
        if (sceneLayout.indexOfChild(warningView) == -1) {
            sceneLayout.addView(warningView)
        }
        if (sceneLayout.indexOfChild(missView) == -1) {
            sceneLayout.addView(missView)
        }
        if (sceneLayout.indexOfChild(whiteManView) == -1) {
            sceneLayout.addView(whiteManView)
        }
        if (sceneLayout.indexOfChild(hitIconView) == -1) {
            sceneLayout.addView(hitIconView)
        }
        if (sceneLayout.indexOfChild(countText) == -1) {
            sceneLayout.addView(countText)
        }
        // Registering in lottieFore only on first insertion keeps that list free of duplicates.
        if (lottieForeLayout.indexOfChild(beltLottie) == -1) {
            lottieForeLayout.addView(beltLottie)
            lottieFore.add(beltLottie)
        }
        if (lottieForeLayout.indexOfChild(successLottie) == -1) {
            lottieForeLayout.addView(successLottie)
            lottieFore.add(successLottie)
        }
    }

    /**
     * Canvas units: the left column's middle cell sits further out (x 56 against 76), and the
     * right column mirrors this (318 against 298). Rows are 142 units apart (163, 305, 447).
     */
    override fun onSceneStart() {
        // 左列三个格子
        positionList[0].x = toCanvasWidth(76F)
        positionList[0].y = toCanvasWidth(163F)
        positionList[1].x = toCanvasWidth(56F)
        positionList[1].y = toCanvasWidth(305F)
        positionList[2].x = toCanvasWidth(76F)
        positionList[2].y = toCanvasWidth(447F)
        // 右列三个格子,与左列同高
        positionList[3].x = toCanvasWidth(298F)
        positionList[3].y = positionList[0].y
        positionList[4].x = toCanvasWidth(318F)
        positionList[4].y = positionList[1].y
        positionList[5].x = positionList[3].x
        positionList[5].y = positionList[2].y
        // Cells are square: 133 canvas units on each side.
        cellWidth = toCanvasWidth(133F).toInt()
        cellHeight = cellWidth
        successWidth = toCanvasWidth(182F).toInt()
        successHeight = toCanvasWidth(169F).toInt()
        beltWidth = toCanvasWidth(111F).toInt()
        beltHeight = toCanvasWidth(111F).toInt()
        textSizePx = toCanvasWidth(40F)
    }

    /**
     * Config values come in seconds and are stored in milliseconds, e.g. 4.5 becomes 4500. If
     * game_config is null, gson returns null and run is skipped. A parse failure is caught and
     * printed. Either way the defaults of 5000, 3000 and 5 stay.
     */
    override fun readConfig() {
        try {

            gson.fromJson(drillData?.game_config, GameConfig::class.java)
                ?.run {
                    // toLong() drops fractions of a millisecond.
                    maxIntervalMs = android_maxInterval.times(1000).toLong()
                    minIntervalMs = android_minInterval.times(1000).toLong()
                    intervalLevel = android_intervalLevel
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Queues an event flagged with the opposite of isTooNear and the current time, then flushes.
     * It then starts a polling job unless the drill has started and a polling job is still active.
     */
    override fun showTooNear(isTooNear: Boolean) {
        super.showTooNear(isTooNear)
        runOnUiThread {
            hitEventQueue.hitEvents.addLast(HitEvent(!isTooNear, System.currentTimeMillis()))
            hitEventQueue.flush()
            hitEventQueue.flush()
            if (isDrillStarted && this.warningJob?.isActive == true) {
                return@runOnUiThread
            } else {
                // launchWhenResumed suspends the loop while the activity is not resumed. The loop
                // checks every 10 ms and ends at the first check that finds the window closed,
                // including the very first one.
                this@TaekwondoTotalDefense.warningJob = activity.lifecycleScope.launchWhenResumed {
                    while (true) {
                        if (!isInWindow) break
                        TaekwondoDefenseAction.HIT.get()?.run {
                            onDelayNext()
                        }
                        delay(10L)
                    }
                }
            }
        }
    }

    /**
     * The frame is posted and handled later. The return value comes from super alone and does not
     * wait for onHumanResult.
     */
    override fun drawHumanAction(achieve: HumanResult?, left: Int, left2: Int, isLeft: Boolean): Boolean {

        runOnUiThread {
            achieve?.let {
                this.onHumanResult(it)
            }
        }
        return super.drawHumanAction(achieve, left, left2, isLeft)
    }

    /**
     * Shuffling also schedules the first target, through showNextTarget.
     */
    override fun startDrill() {
        super.startDrill()
        shuffleOrder()
        assetLoader.soundFile("start")?.absolutePath?.run { playFileEffectSound(this) }
        playSuccessSound()
    }


    /**
     * Resets the streak and sets the gap back to the maximum. isFirstTarget = true makes the next
     * first target appear without waiting out an interval. currentIndex and orderList are left as
     * they are.
     */
    override fun onSceneShow() {
        isInWindow = false
        isHitting = false
        isMissing = false
        isFirstTarget = true
        hitsLeft = 5
        hitCount = 0
        currentIntervalMs = maxIntervalMs
        warningView.visibility = View.INVISIBLE
        missView.visibility = View.INVISIBLE
        successLottie.visibility = View.INVISIBLE
        this.whiteManView.visibility = View.INVISIBLE
        this.hitIconView.visibility = View.GONE
        this.countText.visibility = View.GONE
        // Visibility is set in a posted runnable, so it takes effect on a later pass of the
        // message loop.
        for (index in positionList.indices) {
            val target = targetViews[index]
            target.post {
                target.visibility = View.VISIBLE
            }
        }
        beltLottie.playAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        beltLottie.cancelAnimation()
    }


    /**
     * Cancelling these jobs first stops any pending wait, window close or miss step from running
     * after the drill ends.
     */
    override fun endDrill() {
        warningJob?.cancel()
        warningJob = null
        moveJob?.cancel()
        moveJob = null
        delayJob?.cancel()
        delayJob = null
        super.endDrill()
        beltLottie.cancelAnimation()
    }

    /**
     * Returns without a sound when playing_type is null or no prepare hint sound resolves.
     */
    override fun playPrepareHint() {
        super.playPrepareHint()
        drillData?.playing_type ?: return
        playFileHumanSound((assetLoader.prepareHintSound() ?: return).absolutePath)
    }

    /**
     * One frame while drilling (DrillDispatchTask kind 7): the belt follows the
     * hip line, and inside the hit window either hand within half a cell of the target scores.
     */
    private fun onHumanResult(result: HumanResult) {
        // Frames before the drill starts neither move the belt nor score.
        if (!drillStarted()) return
        val leftHip = BodyPointUtils.getHip(result, true)
        val rightHip = BodyPointUtils.getHip(result, false)
        // Because the check is <= 0, a first frame that reports a width of 0 leaves the reference
        // unset, and the next frame tries again.
        if (referenceButtockDistance <= 0f) {
            referenceButtockDistance = result.buttockDistance
        }
        // Ratio of the current to the reference hip width, e.g. 90 / 120 = 0.75; it scales the
        // belt offset and the belt's X scale.
        val scale1 = result.buttockDistance / referenceButtockDistance
        // The offset passed is a quarter of the scaled belt width. For example, a 120 px belt at
        // scale 0.75 gives 120 * 0.75 / 4 = 22.5 px.
        val center = GeneralUtils.getOffsetPoint(leftHip, rightHip, beltWidth * scale1 / 4f)
        // The angle of the line from the left hip to the right hip. Level hips give 0°; a right
        // hip 10 px lower over 100 px across gives about 5.7°.
        val degrees = Math.toDegrees(atan2(rightHip.y - leftHip.y, rightHip.x - leftHip.x).toDouble()).toFloat()
        // Each animator restarts from the belt's current value, so a new frame retargets the
        // motion instead of jumping back.
        beltXAnimator.cancel()
        beltXAnimator.setFloatValues(beltLottie.x, center.x - beltLottie.width / 2f)
        beltXAnimator.start()
        beltYAnimator.cancel()
        beltYAnimator.setFloatValues(beltLottie.y, center.y - beltLottie.height / 2f)
        beltYAnimator.start()
        beltRotationAnimator.cancel()
        beltRotationAnimator.setFloatValues(beltLottie.rotation, degrees)
        beltRotationAnimator.start()
        beltScaleXAnimator.cancel()
        beltScaleXAnimator.setFloatValues(beltLottie.scaleX, scale1)
        beltScaleXAnimator.start()
        beltScaleYAnimator.cancel()
        // Animating scaleY from its own value to itself keeps the belt's height unscaled while the
        // other four properties follow the body.
        beltScaleYAnimator.setFloatValues(beltLottie.scaleY, beltLottie.scaleY)
        beltScaleYAnimator.start()
        // The hand test runs only while onDelayNext holds the window open.
        if (!isInWindow) return
        val leftHand = BodyPointUtils.getHand(result, true)
        val rightHand = BodyPointUtils.getHand(result, false)
        // A var, because after a hit it is replaced by the body centre for the score animation.
        var target = positionList[orderList[currentIndex]]
        // The hit radius is half a cell. The test is strictly less than, so a hand exactly on the
        // edge does not count.
        val maxDist = cellWidth / 2f
        if (GeneralUtils.distanceTo(leftHand, target) < maxDist || GeneralUtils.distanceTo(rightHand, target) < maxDist) {
            // Cancelling delayJob stops the pending close-and-miss step. Clearing isInWindow keeps
            // later frames from scoring this target again.
            delayJob?.cancel()
            isInWindow = false
            warningView.visibility = View.GONE
            successLottie.visibility = View.VISIBLE
            // Centres the success animation on the cell.
            successLottie.x = target.x - successWidth / 2f
            successLottie.y = target.y - successHeight / 2f
            // Cells 0-2 (left column) show the animation as is; the right column mirrors it.
            successLottie.scaleX = if (orderList[currentIndex] <= 2) 1f else -1f
            successLottie.playAnimation()
            // The score animation goes to the body centre when available, otherwise to the target.
            result.getBodyCenter(body_drill_visible)?.let { target = it }
            hitCount++
            // Each hit shortens the interval by one step, down to the minimum.
            currentIntervalMs -= (maxIntervalMs - minIntervalMs) / intervalLevel
            if (currentIntervalMs < minIntervalMs) {
                currentIntervalMs = minIntervalMs
            }
            // On a streak's first hit, the icon and count stay hidden and hitScore keeps its last
            // value. From the second hit on, 2 gives 6, 3 gives 7, and 6 or more gives 10.
            if (hitCount > 1) {
                hitIconView.visibility = View.VISIBLE
                countText.visibility = View.VISIBLE
                countText.text = hitCount.toString()
                hitScore = (hitCount + 5 - 1).coerceAtMost(maxHitScore)
            }
            assetLoader.soundFile("success")?.absolutePath?.let { playFileEffectSound(it) }
            // The hit is recorded first, then the score display is refreshed, then the score
            // animation plays at the chosen point.
            onHit(false, hitScore)
            refreshDrillScore()
            showScoreAnim(hitScore, target, false)
        }
    }

    // 下一轮准备
    fun onDelayNext() {
        // Reads the current cell from orderList[currentIndex], so shuffleOrder and showNextTarget
        // must already have set a valid index.
        whiteManView.visibility = View.GONE
        val position = positionList[orderList[currentIndex]]
        delayJob = activity.lifecycleScope.launchWhenResumed {
            val target = targetViews[orderList[currentIndex]]
            // The one animator is retargeted to the current cell's view on every call, shrinking
            // that view's scaleY to 0.
            hitAnimator.target = target
            hitAnimator.start()

            // 渐现,预警红圈
            warningView.visibility = View.VISIBLE
            // The ring is cell-sized, so subtracting half a cell from the centre puts its centre
            // on the cell centre.
            warningView.translationX = position.x - cellWidth / 2f
            warningView.translationY = position.y - cellHeight / 2f
            warningSet.start()

            // 渐现,可以击打
            delay(SHOW_DELAY_MS)
            isInWindow = true

            // This point is reached only if no hit cancelled the job. The streak is cleared, and
            // the gap grows by one step, e.g. 3400 to 3800 ms, capped at the maximum.
            delay(HIDE_DELAY_MS)
            isInWindow = false
            hitCount = 0
            hitsLeft = 5
            this@TaekwondoTotalDefense.hitIconView.visibility = View.GONE
            this@TaekwondoTotalDefense.countText.visibility = View.GONE
            currentIntervalMs += (maxIntervalMs - minIntervalMs) / intervalLevel
            if (currentIntervalMs > maxIntervalMs) {
                currentIntervalMs = maxIntervalMs
            }
            // Miss feedback plays on the same cell the window was open for.
            playMissSound()
            missAnimator.target = target
            missView.visibility = View.VISIBLE
            missView.translationX = position.x - cellWidth / 2f
            missView.translationY = position.y - cellHeight / 2f
            missSet.start()
        }
    }

    /**
     * Only the first target after onSceneShow skips the interval wait. Every later one, including
     * the first of a reshuffled round, waits currentIntervalMs.
     */
    private var isFirstTarget = true
    /**
     * -1 means no target has been chosen yet. showNextTarget raises it before any read.
     */
    private var currentIndex = -1

    /**
     * 播放当前位置
     */
    fun showCurrentTarget() {
        // Restores the current cell's view (visible, alpha 1), then moves on to the next target.
        targetViews[orderList[currentIndex]].run {
            this.visibility = View.VISIBLE
            alpha = 1.0f
        }
        showNextTarget()
    }

    private fun showNextTarget() {
        // Past the last of the six indices, shuffleOrder starts a new round. It resets the index
        // to -1 and calls back here once, landing on index 0.
        val next = currentIndex + 1

        if (next in orderList.indices) {
            currentIndex = next
            if (isFirstTarget) {
                isFirstTarget = false
                // Posting defers the first window until after the current call and any pending
                // layout work on the queue.
                warningView.post {
                    onDelayNext()
                }
            } else {
                // The wait uses the gap current at launch, e.g. 4600 ms after one hit from the
                // default maximum.
                moveJob = activity.lifecycleScope.launchWhenResumed {
                    delay(currentIntervalMs)
                    onDelayNext()
                }
            }
        } else {
            shuffleOrder()
        }
    }

    /**
     * Builds a random permutation of 0–5, so each cell comes up exactly once per round before any
     * repeats.
     */
    private fun shuffleOrder() {
        if (positionList.isEmpty()) {
            return
        }
        // 重置当前索引
        currentIndex = -1
        orderList.clear()
        for (id in positionList.indices) {
            orderList.add(id)
        }
        Collections.shuffle(orderList)
        showNextTarget()
    }

}

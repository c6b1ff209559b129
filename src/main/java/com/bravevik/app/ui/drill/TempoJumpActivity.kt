/*
 * A four-lane rhythm drill in which boxes fall from above the canvas toward a judgement line at
 * judgeLineY, and body-action results decide whether they are hit. readConfig turns the JSON game
 * config into millisecond timings. initData loads the target chart from a cached JSON file on an
 * IO coroutine. onSceneStart derives every pixel size and fall time from the canvas height, and
 * onSceneReady and onSceneShow attach the views and reset per-run state. startDrill starts the
 * camera frame listener, starts the music after startDelayMs and calls scheduleNextTarget, which
 * posts hitRunnable on mHandler. checkHitTargets compares each lane's falling views with a pixel
 * window around the judgement line: normal boxes are hidden and scored, while hold boxes lock a
 * LaneState with a looping player and pooled Lottie effects.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.HashMap
import voice.DrillModel
import pool.RecyclerPool
import app.geometry.AppUtils
import app.ui.ViewUtils
import video.FrameListener
import kotlin.collections.List

class TempoJumpActivity : BaseDrillActivity() {

    // --- 常量 ---
    companion object {
        const val ZERO = 0
    }
    /**
     * Cap for bonusScore in setComboVisible, so one hit never adds more than 5 extra points.
     */
    private val maxBonus = 5
    /**
     * Used in two places: as the wait before background music starts, and as an offset added to
     * every target time in scheduleNextTarget, so that spawns stay in step with the music.
     */
    private val startDelayMs = 3000L

    // --- 数据列表 ---
    internal val targets by lazy { arrayListOf<Int>() }
    /**
     * Chart filled by initData and walked by index in scheduleNextTarget; initData loads nothing
     * when this list already has entries.
     */
    val targetBeans by lazy { arrayListOf<TargetBean>() }
    /**
     * Links each falling view made by spawnTarget to its bean, so checkHitTargets can get from a
     * view back to its timing and position; cleared in endDrill.
     */
    val targetMap by lazy { HashMap<View, TargetBean>() }
    /**
     * One view list per lane, index 0 to 3. checkHitTargets walks each list front to back and
     * stops at the first view still above the window, so the lowest box is expected to come first.
     */
    val laneViewLists by lazy { Array(4) { ArrayList<View>() } }
    val laneViews by lazy { arrayListOf<View>() }

    // --- 状态与逻辑变量 ---
    internal var currentTargetIndex = -1
    /**
     * Time for a box to fall from its start to the judgement line, read from android_duration
     * seconds (3.0 gives 3000). It is the time base for timeToPixels, laneTravelTime and
     * holdGrace.
     */
    private var durationMs = 3000L
    /**
     * Time for a normal box to cross the whole canvas plus its own height at the same speed;
     * computed in onSceneStart.
     */
    private var laneTravelTime = 0L
    /**
     * Time the fall speed needs to cover one box height; subtracted from a hold's length when the
     * hold starts.
     */
    private var holdGrace = 0L

    // 判定时间参数
    private var hittableStartTs = 0L
    /**
     * Milliseconds taken from the config; onSceneStart turns them into the pixel margins below.
     */
    private var hittableEndTs = 0L
    /**
     * A fixed 100 ms, so jumpBefore is always derived from this constant.
     */
    private val jumpStartTsMs = 100L
    private var jumpEndTs = 0L

    // 像素转换后的判定范围 (Pixel Ranges)
    private var hittableBefore = 0
    /**
     * Pixel margin after the judgement line; it falls back to markerSize / 2 when hittableEndTs is
     * not positive.
     */
    private var hittableAfter = 0
    internal var jumpBefore = 0
    internal var jumpAfter = 0

    /**
     * Consecutive hits; a miss reported through setComboVisible(false) clears it together with
     * bonusScore.
     */
    private var comboCount = 0
    private var bonusScore = 0
    /**
     * readConfig doubles the configured ratio, so the default of 0.05 gives this same 0.1.
     */
    var jumpHeightRatio = 0.1f

    /**
     * Created in startVideoRecording, attached as the camera frame listener in startDrill, paused
     * and restarted with the lifecycle, and released in endDrill and onDestroy.
     */
    private var videoRecorder: FrameListener? = null
    /**
     * Coroutine that starts the music after startDelayMs; endDrill cancels it so music cannot
     * start after the drill has ended.
     */
    private var startJob: Job? = null

    // UI 尺寸变量
    private var laneWidth = 0
    private var boxWidth = 0
    private var boxHeight = 0
    private var jumpBoxWidth = 0
    private var jumpBoxHeight = 0
    private var holdWidth = 0
    private var markerSize = 0
    var judgeLineY = 0 // 判定线位置
    /**
     * Pixel distance that timeToPixels treats as matching durationMs.
     */
    private var canvasRefHeight = 0 // 画布基准高度 (614)
    var lottieWidth = 0
    var lottieHeight = 0
    private var successWidth = 0
    /**
     * Also serves as the height of jumpSuccessLottie, whose vertical centre is placed on the
     * judgement line.
     */
    private var lightHeight = 0
    private var flashSize = 0
    private var flashSizeHeight = 0

    // --- 依赖对象 ---
    val assetLoader by lazy { DrillModel(activity, drillData?.playing_type) }
    // 两个循环音效播放器是否已准备好
    val playerPrepared by lazy { Array(2) { false } }
    /**
     * Two players let a second hold start while the first is still looping; checkHitTargets takes
     * players[0] when it is prepared and idle, otherwise players[1] when it is prepared.
     */
    val players by lazy { Array(2) { MediaPlayer() } }

    internal val waveDetect by lazy {
        WaveDetect(TempoJumpWaveConfig(this))
    }

    // UI Views
    private val bottomLottiePool by lazy {
        RecyclerPool<LottieAnimationView>().apply {
            factory = LottieBoxFactory(this@TempoJumpActivity)
        }
    }
    /**
     * Supplies the top effect for a hold, with the same obtain and recycle cycle as
     * bottomLottiePool.
     */
    private val topLottiePool by lazy {
        RecyclerPool<LottieAnimationView>().apply {
            factory = TempoJumpBoxFactory(this@TempoJumpActivity)
        }
    }

    // 四条跑道
    val roadViews by lazy {
        // Created lazily, so laneWidth is read on first access; that access must come after
        // onSceneStart or the lanes are built with width 0.
        val roadFile = assetLoader.getImageFile("road")
        val views = Array(4) { ImageView(activity).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(laneWidth, ConstraintLayout.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_XY
            GlideImageUtil.loadFileWithModifiedTime(this, roadFile)
        }
        }
        // 四条跑道首尾相连，组成水平紧凑链
        views[0].updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToStart = views[1].id
            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        }
        views[1].updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToEnd = views[0].id
            endToStart = views[2].id
        }
        views[2].updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToEnd = views[1].id
            endToStart = views[3].id
        }
        views[3].updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToEnd = views[2].id
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        views
    }

    // 灯光
    val lightView by lazy {
        ImageView(activity).apply {
            // Sizes are design values scaled by toCanvasHeight, so the light keeps its proportions
            // on any canvas height.
            layoutParams = ConstraintLayout.LayoutParams(toCanvasHeight(68f).toInt(), toCanvasHeight(343f).toInt()).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            GlideImageUtil.loadFileWithModifiedTime(this,assetLoader.getImageFile( "light"))
        }
    }

    /**
     * Same image, size and anchors as lightView; onSceneShow hides both.
     */
    val secondLightView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(toCanvasHeight(68f).toInt(), toCanvasHeight(343f).toInt()).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            GlideImageUtil.loadFileWithModifiedTime(this,assetLoader.getImageFile( "light"))
        }
    }

    // 底部打勾
    internal val checkView by lazy {
        ImageView(activity).apply {
            // Spans from the left edge of the first lane to the right edge of the last, just above
            // the bottom of the canvas.
            layoutParams = ConstraintLayout.LayoutParams(toCanvasHeight(293f).toInt(), toCanvasHeight(67f).toInt()).apply {
                startToStart = roadViews[0].id
                endToEnd = roadViews[3].id
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = toCanvasHeight(46f).toInt()
            }
            GlideImageUtil.loadFileWithModifiedTime(this,assetLoader.getImageFile( "check"))
        }
    }

    // 连击
    val comboView by lazy {
        ImageView(activity).apply {
            // Needs a generated id because comboCountView anchors to it.
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(toCanvasHeight(111f).toInt(), toCanvasHeight(33f).toInt()).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = toCanvasHeight(115f).toInt()
                bottomMargin = toCanvasHeight(128f).toInt()
            }
            elevation = 2f
            GlideImageUtil.loadFileWithModifiedTime(this,assetLoader.getImageFile( "combo"))
        }
    }

    // 连击数字
    val comboCountView by lazy {
        TextView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                // Sits to the right of comboView and is vertically centred on it.
                startToEnd = comboView.id
                topToTop = comboView.id
                bottomToBottom = comboView.id
            }
            elevation = 2f
            textSize = 24f
            setTextColor(Color.WHITE)
            typeface = Typeface.createFromAsset(context.assets, "fonts/Nunito-ExtraBold.ttf")
        }
    }

    // 跳跃成功
    val jumpSuccessLottie by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(successWidth, lightHeight).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // The view's top is tied to the parent top, so shifting it by judgeLineY minus half of
            // lightHeight puts its centre on the judgement line; both values are read when this is
            // first accessed.
            translationY = judgeLineY - lightHeight / 2f
            AppUtils.loadLocalAnimation(this,assetLoader, "jump_success")
            addAnimatorListener(JumpSuccessHideListener(this))
        }
    }

    // 四个绿色烟花：
    val greenLotties by lazy {
        // One firework per lane index, positioned over the lane centres in onSceneShow and started
        // by checkHitTargets on a normal hit.
        Array(4) {
            LottieAnimationView(activity).apply {
                layoutParams = ConstraintLayout.LayoutParams(lottieWidth, lottieHeight)
                AppUtils.loadLocalAnimation(this,assetLoader, "box_green_success")
                addAnimatorListener(GreenFireworkHideListener(this))
            }
        }
    }

    /**
     * Per-lane hold state, one entry per lane, matching laneViewLists by index.
     */
    val laneStates by lazy { Array(4) { LaneState() } }

    /**
     * One shared runnable that scheduleNextTarget posts; onPause, endDrill and onDestroy remove it
     * so no spawn fires after those points.
     */
    private val hitRunnable = DeferredActionRunner(this, 6)

    /**
     * Shows a short flash centred on the judgement line over the target's lane, or over the canvas
     * centre for a full-width jump box.
     */
    fun showFlashEffect(target: TargetBean) {
        // 1. 创建 View
        val flashView = ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(flashSize, flashSizeHeight)
            GlideImageUtil.loadFileWithModifiedTime(this,assetLoader.getImageFile( "flash"))
        }

        // 2. 定位
        val centerX = when (target.position) {
            in 1..4 -> ViewUtils.getCenterX(roadViews[target.position - 1])
            5 -> getCanvasWidth() / 2f
            else -> return
        }
        val centerY = judgeLineY.toFloat()
        // Converts the centre into a top-left corner, for example half of a 360 px flash gives an
        // offset of 180 px.
        val x = centerX - flashSize / 2f
        val y = centerY - flashSizeHeight / 2f
        // A post on a view that is not yet attached waits until it is attached, so the move
        // happens after the addView below.
        flashView.post(PositionRunnable(flashView, x, y, 0))

        // 3. 添加到界面
        sceneLayout.addView(flashView)

        // 4. 动画：快速放大并透明消失 (0.3s)
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            flashView,
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f),
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f)
        )
        animator.duration = 300L
        animator.interpolator = LinearInterpolator()
        // onAnimationEnd also fires after a cancel, so the flash view is removed from sceneLayout
        // in both cases.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                sceneLayout.removeView(flashView)
            }

            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    // --- 生成目标方块并让其沿泳道下落 ---
    fun spawnTarget(target: TargetBean) {
        var car: View? = null
        if (target.position in 1..4) {
            val refId = roadViews[target.position - 1].id
            // A positive continue_ts marks a hold: a head cap, a stretched bar and a tail cap
            // inside one container.
            if (target.continue_ts > 0) {
                // --- HOLD 模式 ---
                val container = ConstraintLayout(activity).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // 水平居中于泳道，起始位置在泳道上方
                        startToStart = refId
                        endToEnd = refId
                        // The lane's top is at the parent top, so the container starts fully above
                        // the visible canvas and enters only through translationY.
                        bottomToTop = refId
                    }
                }

                // 1. 顶盖
                val headRef = ImageView(activity).apply {
                    id = View.generateViewId()
                    layoutParams = ConstraintLayout.LayoutParams(boxWidth, boxHeight).apply {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    GlideImageUtil.loadFileWithModifiedTime(this,assetLoader.getImageFile( "box_red"))
                }

                // 2. 底盖
                val tailRef = ImageView(activity).apply {
                    id = View.generateViewId()
                    layoutParams = ConstraintLayout.LayoutParams(boxWidth, boxHeight).apply {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    GlideImageUtil.loadFileWithModifiedTime(this,assetLoader.getImageFile( "box_red"))
                }

                // 3. 中间拉伸条
                val flex = ImageView(activity)
                // Sets the bar height so that the head and tail centres are exactly one hold
                // length apart in time. travel is the pixels covered in laneTravelTime, so total
                // is the pixels covered in continue_ts. For example, with travel 700,
                // laneTravelTime 3000 and continue_ts 1500, total is 350, and with boxHeight 50
                // barH is 300.
                val travel = getCanvasHeight() + boxHeight.toFloat()
                val total = target.continue_ts * 1.0f / laneTravelTime * travel
                val barH = (total - boxHeight).toInt()

                flex.apply {
                    id = View.generateViewId()
                    // The bar is chained between the two caps, so the container height is barH
                    // plus two box heights.
                    layoutParams = ConstraintLayout.LayoutParams(holdWidth, barH).apply {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        topToBottom = headRef.id
                        bottomToTop = tailRef.id
                    }
                    setBackgroundColor(Color.WHITE)
                    GlideImageUtil.loadFileWithModifiedTime(this,assetLoader.getImageFile( "box_loop"))
                    scaleType = ImageView.ScaleType.FIT_XY
                }

                container.addView(headRef)
                container.addView(flex)
                container.addView(tailRef)
                car = container
            } else {
                // --- NORMAL ---
                car = ImageView(activity).apply {
                    layoutParams = ConstraintLayout.LayoutParams(boxWidth, boxHeight).apply {
                        // A single green box, centred on its lane and starting just above the
                        // canvas.
                        startToStart = refId
                        endToEnd = refId
                        bottomToTop = refId
                    }
                    GlideImageUtil.loadFileWithModifiedTime(this,assetLoader.getImageFile( "box_green"))
                }
            }
        } else if (target.position == 5) {
            car = ImageView(activity).apply {
                // Position 5 is one wide box spanning from lane 0 to lane 3.
                layoutParams = ConstraintLayout.LayoutParams(jumpBoxWidth, jumpBoxHeight).apply {
                    // 横跨四条泳道，起始位置在泳道上方
                    startToStart = roadViews[0].id
                    endToEnd = roadViews[3].id
                    bottomToTop = roadViews[0].id
                }
                GlideImageUtil.loadFileWithModifiedTime(this,assetLoader.getImageFile( "jump"))
            }
        }

        // Entries with any other position get no view and are skipped.
        if (car == null) return
        targetMap[car] = target
        sceneLayout.addView(car)

        val startY = 0f
        // Each view travels until its whole height has passed the bottom edge: the canvas height
        // plus the full container height for a hold, or plus one box for a normal box.
        val endY = if (target.continue_ts > 0) {
            // The hold branch needs the container to read the bar at child index 1.
            if (car !is ViewGroup) return
            getCanvasHeight() + (boxHeight * 2 + car.getChildAt(1).layoutParams.height)
        } else {
            getCanvasHeight() + boxHeight
        }

        val flight = ObjectAnimator.ofFloat(car, View.TRANSLATION_Y, startY, endY.toFloat())
        // The extra continue_ts keeps the speed unchanged: the hold container moves total more
        // pixels than a normal box, and at travel/laneTravelTime pixels per ms that takes exactly
        // continue_ts.
        flight.duration = if (target.continue_ts > 0) target.continue_ts + laneTravelTime else laneTravelTime
        flight.interpolator = LinearInterpolator()
        flight.addListener(TargetViewListener(target, this, car, target, car))
        flight.start()
    }

    /**
     * Every add is guarded by indexOfChild, so repeated calls neither add a view twice nor add
     * duplicate entries to lottieFore. This is also where the lazy views are first created.
     */
    override fun onSceneReady() {
        roadViews.forEach { if (sceneLayout.indexOfChild(it) == -1) sceneLayout.addView(it) }
        if (sceneLayout.indexOfChild(lightView) == -1) sceneLayout.addView(lightView)
        if (sceneLayout.indexOfChild(secondLightView) == -1) sceneLayout.addView(secondLightView)
        if (sceneLayout.indexOfChild(checkView) == -1) sceneLayout.addView(checkView)
        if (sceneLayout.indexOfChild(comboView) == -1) sceneLayout.addView(comboView)
        if (sceneLayout.indexOfChild(comboCountView) == -1) sceneLayout.addView(comboCountView)

        if (lottieForeLayout.indexOfChild(jumpSuccessLottie) == -1) {
            lottieForeLayout.addView(jumpSuccessLottie)
            lottieFore.add(jumpSuccessLottie)
        }

        // 确保 Fore 层里加入四个 Lottie
        greenLotties.forEach { if (lottieForeLayout.indexOfChild(it) == -1) {
            lottieForeLayout.addView(it)
            lottieFore.add(it)
        } }
    }

    /**
     * Every size is a design value scaled by toCanvasHeight. This must run before the lazy views
     * that read these fields are first accessed.
     */
    override fun onSceneStart() {
        // --- 初始化 UI 尺寸 ---
        boxWidth = toCanvasHeight(68f).toInt()
        laneWidth = boxWidth
        boxHeight = toCanvasHeight(50f).toInt()
        jumpBoxWidth = toCanvasHeight(272f).toInt()
        jumpBoxHeight = toCanvasHeight(50f).toInt()
        holdWidth = toCanvasHeight(50f).toInt()
        markerSize = toCanvasHeight(53f).toInt()

        judgeLineY = toCanvasHeight(587f).toInt()
        canvasRefHeight = toCanvasHeight(614f).toInt()

        lottieWidth = toCanvasHeight(185f).toInt()
        lottieHeight = toCanvasHeight(210f).toInt()
        successWidth = toCanvasHeight(300f).toInt()
        lightHeight = toCanvasHeight(220f).toInt()

        flashSizeHeight = toCanvasHeight(360f).toInt()
        flashSize = flashSizeHeight
        // 方块从顶部下落到判定线中心的距离
        val h = (judgeLineY + boxHeight / 2f)
        // Time to fall one box height at the speed h / durationMs. For example, with judgeLineY
        // 587, boxHeight 50 and a 3000 ms duration, h is 612 and this gives 245.
        holdGrace = (durationMs * ((boxHeight * 1.0f) / h)).toLong()
        // Equals durationMs × (canvas height + boxHeight) / h. With the same numbers and a canvas
        // height of 614, that is 3000 × 664 / 612, which is about 3254 after truncation.
        laneTravelTime = (durationMs / ((h) / (getCanvasHeight()+boxHeight))).toLong()

        // 转换所有时间到像素点
        if (hittableStartTs > 0) hittableBefore = timeToPixels(hittableStartTs)
        hittableAfter = if( hittableEndTs > 0 ) timeToPixels(hittableEndTs) else (markerSize/2)

        // With the fixed 100 ms, a 3000 ms duration and 614 px, jumpBefore is 20.
        if (jumpStartTsMs > 0) jumpBefore = timeToPixels(jumpStartTsMs)
        jumpAfter = if( jumpEndTs > 0 ) timeToPixels(jumpEndTs) else (markerSize/2)
    }

    /**
     * Each frame's human result is handed to the UI thread through DrillActionRunnable, and the
     * base class result is returned unchanged.
     */
    override fun drawHumanAction(humanResult: HumanResult?, lines: Int, frameUsTime: Int, isNight: Boolean): Boolean {
        runOnUiThread(DrillActionRunnable(13,this,humanResult))
        return super.drawHumanAction(humanResult, lines,frameUsTime, isNight)
    }

    /**
     * Config values are in seconds and are stored as milliseconds. A null parse result or any
     * exception leaves the current fields as they were.
     */
    override fun readConfig() {
        try {
            gson.fromJson(drillData?.game_config, GameConfig::class.java)?.let {
                // Doubled on reading, so the configured value is half of what is used.
                jumpHeightRatio = it.android_jumpHeightRatio * 2.0F
                durationMs = (it.android_duration * 1000f).toLong()
                hittableStartTs = (it.android_hittableStartTs * 1000f).toLong()
                hittableEndTs = (it.android_hittableEndTs * 1000f).toLong()
                jumpEndTs = (it.android_jumpStartTs * 1000f).toLong()
                jumpEndTs = (it.android_jumpEndTs * 1000f).toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts everything back to its starting state for a new run: effects hidden, combo cleared, hit
     * flags reset, hold players re-prepared and lane states released.
     */
    override fun onSceneShow() {
        // ---默认隐藏四个 Lottie ---
        greenLotties.forEach { it.visibility = View.INVISIBLE }
        // Each lane gets a ScoreAnimRunnable posted to its own view, so it runs once that view is
        // attached.
        roadViews.forEachIndexed { index, view ->
            view.post(ScoreAnimRunnable(this, index,view,5))
        }
        // 等待布局完成后，按泳道中心定位烟花
        activity.lifecycleScope.launchWhenResumed {
            delay(1000)
            greenLotties.forEachIndexed { index, lottie ->
                lottie.x = laneStates[index].centerX - (lottieWidth / 2f)
                lottie.y = laneStates[index].centerY - (lottieHeight / 2f)
            }

        }

        // Clearing isHit lets the same loaded chart be played again.
        targetBeans.forEach { it.isHit = false }
        lightView.visibility = View.GONE
        secondLightView.visibility = View.GONE
        jumpSuccessLottie.visibility = View.INVISIBLE
        comboView.visibility = View.GONE
        comboCountView.visibility = View.GONE
        currentTargetIndex = -1
        comboCount = 0
        bonusScore = 0
        // Both players loop the same hold sound and prepare asynchronously. checkHitTargets only
        // uses a player once its playerPrepared flag is true.
        val localBox = assetLoader.getAudioFile("box_loop")
        if( localBox != null ){
            try {
                // 长按方块的循环音效
                for (i in players.indices) {
                    val breathPlayer = players[i]
                    // MediaPlayer only accepts setDataSource in the idle state, so reset comes
                    // first. Any exception ends the loop, and the remaining players are not
                    // prepared.
                    breathPlayer.reset()
                    breathPlayer.isLooping = true
                    breathPlayer.setDataSource(localBox.absolutePath)
                    breathPlayer.setOnPreparedListener(TempoJumpPreparedListener(this,i))
                    breathPlayer.prepareAsync()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // 重置各泳道状态
        laneStates.forEach { it.reset() }
    }

    /**
     * Loads the chart only once per instance. A missing file or a parse error, which runCatching
     * absorbs, leaves targetBeans empty, and scheduleNextTarget then does nothing.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        if( targetBeans.isNotEmpty() ) return
        activity.lifecycleScope.launch (Dispatchers.IO) {
            runCatching {
                // The chart is read from drill/<drill name>.json under the app cache root; the
                // music in startDrill uses the same name with .mp3.
                val cacheFile = File(AppFileUtils.getCacheRoot(getContext()), "drill/${drillData?.name}.json")
                if (cacheFile.exists()) {
                    val gson = Gson()
                    val bytes = FileInputStream(cacheFile).use { it.readBytes() }
                    val list: List<TargetBean>? = gson.fromJson(
                        String(bytes, Charsets.UTF_8),
                        object : TypeToken<List<TargetBean>>() {}.type
                    )
                    if (list != null) {
                        targetBeans.addAll(list)
                    }
                }
            }
        }
    }

    override fun isCloseVideo(): Boolean {
        return true
    }

    /**
     * Scores a normal box. setComboVisible runs first, so a bonus earned by this hit is already
     * included. For example, the third hit in a row raises bonusScore to 1 and scores 1 + 1.
     */
    fun onBoxHit(scoreBase: Int) {
        setComboVisible(true)
        val audioFilePath =  assetLoader.getAudioFile("box_green_success")
        // 播放点击音效
        if (audioFilePath != null) {
            playFileEffectSound(audioFilePath.absolutePath)
        }
        onHit(false, scoreBase + bonusScore)
        refreshDrillScore()
    }

    // 连续命中三次以上显示连击，每三连击加一次奖励分，封顶 maxBonus
    fun setComboVisible(hit: Boolean) {
        if (hit) {
            // Worked example: hits 1 and 2 show nothing, hit 3 shows the combo with a bonus of 1,
            // hit 6 raises it to 2, and from hit 15 on it stays at 5. One miss clears both values
            // and hides the combo views.
            comboCount++
            if (comboCount > 2) {
                if (comboCount % 3 == 0) {
                    bonusScore++
                }
                if (bonusScore > maxBonus) {
                    bonusScore = maxBonus
                }
                comboView.visibility = View.VISIBLE
                comboCountView.visibility = View.VISIBLE
                comboCountView.text = comboCount.toString()
            }
        } else {
            comboCount = 0
            bonusScore = 0
            comboView.visibility = View.GONE
            comboCountView.visibility = View.GONE
        }
    }

    /**
     * Handles an action on one lane and hits at most one box per call, because every hit ends in a
     * break.
     */
    fun checkHitTargets(laneIndex: Int) {
        // Lane indices outside 0 to 3 are ignored.
        if (laneIndex !in 0 until laneViewLists.size) return
        val laneViews = laneViewLists[laneIndex]
        if (laneViews.isEmpty()) return

        // 使用迭代器安全遍历
        val it = laneViews.iterator()
        while (it.hasNext()) {
            val view = it.next()
            // Hit normal boxes are set to GONE, so they are skipped here on later calls.
            if (view.visibility != View.VISIBLE) continue
            // 从映射中获取 TargetBean 实体
            val target = targetMap[view] ?: continue
            if( target.continue_ts > 0 ){
                val state = laneStates[laneIndex]
                // While this lane is holding, other hold boxes are passed over, but normal boxes
                // after them are still checked.
                if (state.isHolding) continue
                // 判定点为尾部方块的中心
                val carBottomY = view.y + view.height - (boxHeight / 2)
                // The window is [judgeLineY - hittableBefore, judgeLineY + hittableAfter). With
                // hittableBefore 0 and 130 ms converted to 26 px, that is [587, 613).
                val winStart = judgeLineY - hittableBefore
                val winEnd = judgeLineY + hittableAfter
                if (carBottomY >= winStart && carBottomY < winEnd) {
                    showFlashEffect(target)
                    // 锁定当前泳道，进入长按状态
                    state.holdView = view
                    // 剩余长按时间
                    state.holdRemaining = (target.continue_ts - holdGrace)
                    if (state.holdRemaining < 0) state.holdRemaining = 0L
                    state.isHolding = true
                    // 选用空闲且已准备好的循环音效播放器
                    state.player = try {
                        if (playerPrepared[0] && !players[0].isPlaying) {
                            players[0]
                        } else if (playerPrepared[1]) {
                            players[1]
                        } else null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // 取出命中特效
                    state.bottomLottie = bottomLottiePool.obtain()
                    state.topLottie = topLottiePool.obtain()
                    state.bottomLottie?.let { lottie -> lottie.post(UiTask(22, lottie, state)) }
                    state.topLottie?.let { lottie -> lottie.post(MixedUiCallbackTask(16, lottie, state)) }
                    // 播放命中音效
                    val audioFilePath =  assetLoader.getAudioFile("red_success")
                    if (audioFilePath != null) {
                        playFileEffectSound(audioFilePath.absolutePath)
                    }
                    // Pooled views can still carry listeners from an earlier use, so those are
                    // cleared first. The view is attached to the fore layer only the first time it
                    // is used.
                    state.bottomLottie?.let {
                        it.removeAllAnimatorListeners()
                        if (lottieForeLayout.indexOfChild(it) == -1) {
                            lottieForeLayout.addView(it)
                            lottieFore.add(it)
                        }
                        it.addAnimatorListener(TempoJumpAnimatorListener(it,state))
                        it.visibility = View.VISIBLE
                        it.playAnimation()
                    }
                    break
                }else if( carBottomY >= judgeLineY ){
                    continue //已越过判定线，检查下一个
                }
                break //尚未进入判定范围
            }else{
                //普通
                val carCenterY = ViewUtils.getCenterY(view)
                val winStart = judgeLineY - hittableBefore
                val winEnd = judgeLineY + hittableAfter
                if (carCenterY >= winStart && carCenterY < winEnd) {
                    view.visibility = View.GONE
                    target.isHit = true

                    // The firework is chosen by lane index, not by target position.
                    val topLottie = greenLotties[laneIndex]
                    topLottie.visibility = View.VISIBLE
                    topLottie.playAnimation()
                    showFlashEffect(target)
                    // A base score of 1 per normal box, plus the current bonus.
                    onBoxHit(1)

                    break
                }else if( carCenterY >= judgeLineY ){
                    continue //已越过判定线，检查下一个
                }
                break //尚未进入判定范围
            }
        }
    }

    fun timeToPixels(time: Long): Int {
        // Result is time / durationMs × canvasRefHeight, e.g. 130 ms with 614 and 3000 gives 26.
        // canvasRefHeight is set in onSceneStart. At 0 the result is 0.
        return (time * 1.0 / durationMs * canvasRefHeight).toInt()
    }

    /**
     * The pending spawn is removed before the base teardown. Players are only reset here so they
     * can be prepared again; onDestroy releases them. Lane lists and the view map are emptied, and
     * the music job, recorder and frame listener are all detached.
     */
    override fun endDrill() {
        mHandler.removeCallbacks(hitRunnable)
        super.endDrill()
        try {
            for (breathPlayer in players) {
                breathPlayer.reset()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        targetMap.clear()
        laneViewLists.forEach { it.clear() }
        startJob?.cancel()
        startJob = null
        videoRecorder?.release()
        videoRecorder = null
        getCameraDisplay().frameListener = null
    }

    /**
     * Empty overrides, so any call to these does nothing here; the drill music is started by
     * startDrill instead.
     */
    override fun playBgMusic() {
    }
    override fun playCheers() {
    }

    /**
     * Builds the looping video frame source once the renderer surface exists; otherwise it posts
     * DrillKindUiTask on mHandler after 200 ms. If no video file is found, the method returns
     * after the recorder has been created but before prepare.
     */
    fun startVideoRecording() {
        if( getCameraDisplay() != null && getCameraDisplay().arRenderer != null && getCameraDisplay().arRenderer.getSurface() != null){
            this.videoRecorder = FrameListener()
            this.videoRecorder?.renderMode = 2
            val file = assetLoader.getFile("video",".mp4")?:return
            this.videoRecorder?.prepare(file.absolutePath,getCameraDisplay().arRenderer.getSurface())
            this.videoRecorder?.player?.isLooping = true
        }else{
            mHandler.postDelayed(DrillKindUiTask(this, 24),200)
        }
    }

    /**
     * Order matters: the recorder must exist before it is set as frameListener and started. The
     * music waits startDelayMs and is suspended while the activity is not resumed, while the first
     * target is scheduled right away.
     */
    override fun startDrill() {
        super.startDrill()
        startVideoRecording()
        getCameraDisplay().frameListener = videoRecorder
        videoRecorder?.start()
        startJob = activity.lifecycleScope.launchWhenResumed {
            delay(startDelayMs)
            val localBox = File(AppFileUtils.getCacheRoot(getContext()), "drill/${drillData?.name}.mp3")
            if( localBox.exists() ){
                playBgMusicFile(localBox.absolutePath)
            }
        }
        scheduleNextTarget()
    }
    /**
     * Posts hitRunnable for the entry after currentTargetIndex; it returns without posting when
     * the chart is empty or the index is past the end.
     */
    fun scheduleNextTarget() {
        if (targetBeans.isEmpty()) return
        val nextIndex = currentTargetIndex + 1
        if (nextIndex < 0 || nextIndex >= targetBeans.size) return
        val target = targetBeans[nextIndex]

        // 生成时间 = 数据时间 + 开场延迟 - 下落时长 - 已用时间
        val elapsedMills = getElapsedMills()
        // Subtracting durationMs makes the box spawn one fall time early, so its centre reaches
        // the line on the beat. For example, time 5000 with a 3000 delay, a 3000 duration and 1000
        // elapsed gives 4000 ms, and a negative result spawns at once.
        var delay = target.time + startDelayMs - durationMs - elapsedMills
        if( delay < 0 ) {
            delay = 0L
        }
        mHandler.postDelayed(hitRunnable, delay)
    }

    /**
     * Stops pending spawns, pauses the recorder and, once the drill has started, pauses any hold
     * loop that is playing.
     */
    override fun onPause() {
        super.onPause()
        // 停止排定的目标
        mHandler.removeCallbacks(hitRunnable)
        if ( videoRecorder?.isPlaying() == true ) {
            try {
                videoRecorder?.pause()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        if (drillStarted()) {
            try {
                for (breathPlayer in players) {
                    if( breathPlayer.isPlaying ) {
                        breathPlayer.pause()
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Restarts the recorder and reschedules from currentTargetIndex using the current elapsed
     * time, so an entry whose slot has passed during the pause spawns immediately.
     */
    override fun onResume() {
        super.onResume()
        if (drillStarted()) {
            try {
                videoRecorder?.start()
            }catch (e:Exception){
                e.printStackTrace()
            }
            scheduleNextTarget()
        }
    }

    /**
     * Each player is reset and released inside its own try, so a failure on one does not stop the
     * other from being released.
     */
    override fun onDestroy() {
        mHandler.removeCallbacks(hitRunnable)
        videoRecorder?.release()
        videoRecorder = null
        for (breathPlayer in players) {
            try {
                breathPlayer.reset()
                breathPlayer.release()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        super.onDestroy()
    }

    @Keep
    data class GameConfig(var android_hittableStartTs: Float = 0.0f, var android_hittableEndTs: Float = 0.13f, var android_jumpStartTs: Float = 0.10f, var android_jumpEndTs: Float = 0.13f, var android_duration: Float = 3.0f,var android_jumpHeightRatio: Float = 5/100.0f)

    /**
     * time is in milliseconds on the chart's timeline. position 1 to 4 picks a lane and 5 a
     * full-width box, and any other value is not spawned. A positive continue_ts is the hold
     * length in milliseconds.
     */
    @Keep
    data class TargetBean(
        val time: Long = -1,
        val position: Int = 0,
        val continue_ts: Long = 0,
        var isHit: Boolean = false // 是否已命中
    )

    /**
     * Hold state for one lane: the held view, the remaining time, the loop player and the two
     * pooled effects.
     */
    inner class LaneState {
        val activity: TempoJumpActivity get() = this@TempoJumpActivity
        var isHolding = false
        var holdView: View? = null
        var centerX = 0f
        var centerY = 0f
        var bottomLottie: LottieAnimationView? = null
        var topLottie: LottieAnimationView? = null
        var holdRemaining = 0L // 剩余长按时间
        var player: MediaPlayer? = null

        /**
         * Returns both effects to their pools and pauses the player without resetting it, so it
         * stays prepared for the next hold.
         */
        fun reset() {
            isHolding = false
            holdView = null
            try {
                if (player?.isPlaying == true) player?.pause()
            }catch (e:Exception){
                e.printStackTrace()
            }
            player = null
            bottomLottie?.let { bottomLottiePool.recycle(it) }
            topLottie?.let { topLottiePool.recycle(it) }
            bottomLottie = null
            topLottie = null
            holdRemaining = 0
        }
    }
}

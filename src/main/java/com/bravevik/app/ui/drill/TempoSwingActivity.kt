/*
 * Runs a motion drill in which balls and squat targets, read from a JSON script, are animated on a
 * perspective path toward a horizontal check line, and the player's hip position steers a check
 * marker left and right to catch them. readConfig fills the timing fields from game_config,
 * onSceneStart turns them into pixel sizes, animation durations and hit windows using a focal
 * length of 576, and initData loads targetList on an IO thread. After alignment the player raises
 * both hands to begin; startDrill then starts the background video, the delayed music and a chain
 * of coroutine jobs, each spawning one target. On every pose frame, drawHumanAction moves
 * checkView and tests the views held in laneLists and squatViews against the hit windows, updating
 * the shared comboCount and scoreLevel.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.R
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.geometry.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.loadUrl
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.TranslationDetect
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pose.BodyPointUtils
import motion.PerspectiveAnimator
import motion.Point3D
import pool.RecyclerPool
import voice.DrillModel
import video.FrameListener
import app.ui.ViewUtils

class TempoSwingActivity : BaseDrillActivity() {

    /**
     * Pixel size of a ball at depth zero, set in onSceneStart so that the ball draws at
     * ballBaseSize at the check-line depth; ballWidth copies it.
     */
    var ballHeight = 0
    /**
     * Pixel distances above and below centerY that bound the ball hit window; hitRangeStart stays
     * 0 unless hittableStartMs is positive.
     */
    var hitRangeStart = 0
    var hitRangeEnd = 0
    var manWidth = 0
    var kickHeight = 0
    /**
     * spawnTarget uses these two as the width and height of a squat target view.
     */
    var squatRangeStart = 0
    var squatRangeEnd = 0
    /**
     * Pixel distances above and below centerY that bound the squat hit window, tested against a
     * squat view's bottom edge.
     */
    var squatHitStart = 0
    var squatHitEnd = 0
    /**
     * Window bounds in milliseconds, converted from the seconds in GameConfig by readConfig.
     */
    var hittableStartMs = 0L
    var hittableEndMs = 0L
    var squatStartMs = 200L
    var squatEndMs = 300L
    var gapHeight = 0
    var successWidth = 0
    var successHeight = 0
    var bottomOffset = 0
    /**
     * readConfig sets both fields to the same value; scheduleNextTarget adds their difference to
     * every target's delay.
     */
    var drillDurationMs = 4000L
    var drillDurationConfig = 4000L
    /**
     * squatDuration is the animation length for squat targets and also the divisor that turns both
     * sets of window times into depths; ballDuration is the animation length for balls.
     */
    var squatDuration = 0L
    var ballDuration = 0L
    /**
     * Multiplier applied to the hip's offset from the canvas centre before it moves checkView.
     */
    var moveFactor = 2.0f
    var squatRatio = 0.05f
    /**
     * Depth at which every target animation starts; readConfig only overrides it with values above
     * 100.
     */
    var targetStartZ = 6000
    var comboCount = 0
    /**
     * Bonus added to each hit's score, raised by updateCombo and capped at 5.
     */
    var scoreLevel = 0
    /**
     * True from onPreAlignSuccess until both hands are seen above the neck.
     */
    var isWaitingSuccess = false
    var isAligned = false
    /**
     * Index of the last spawned script entry; -1 means none yet, so the next one is 0.
     */
    var currentTargetIndex = -1
    var videoPlayer: FrameListener? = null
    var startDrillJob: Job? = null
    var scriptJob: Job? = null
    var checkWidth = 0
    var checkHeight = 0
    var centerY = 0
    var lineHeight = 0
    var translationX = 0.0f
    var borderHeight = 0
    var ballBaseSize = 0
    var ballWidth = 0

    /**
     * Lazy because it reads drillData, which is only usable once the activity has its drill data.
     */
    val resourceLoader by lazy {
        DrillModel(activity, drillData?.playing_type)
    }

    /**
     * Links each spawned view to its script entry so the hit test can read its type.
     */
    val targetViewMap by lazy {
        HashMap<View, TargetBean>()
    }

    val targetList by lazy {
        ArrayList<TargetBean>()
    }

    /**
     * One point per lane, used with 1-based bean.position; filled in onSceneStart.
     */
    val lanePoints: Array<PointF> by lazy {
        Array(8) { PointF() }
    }

    /**
     * The hit loop stops at the first visible view above the window, so each list is expected to
     * hold its nearest view first.
     */
    val laneLists: Array<ArrayList<View>> by lazy {
        Array(lanePoints.size) { ArrayList() }
    }

    /**
     * Scanned in order like laneLists, with the same break on the first view above the window.
     */
    val squatViews by lazy {
        ArrayList<View>()
    }

    val translationDetect by lazy {
        TranslationDetect(TempoSwingWaveConfig(this))
    }

    /**
     * Supplies the effect views for type-1 hits; a view gets added to lottieForeLayout only the
     * first time it is shown.
     */
    val redBallPool by lazy {
        RecyclerPool<LottieAnimationView>().apply {
            factory = BallSuccessViewFactory(this@TempoSwingActivity)
        }
    }

    /**
     * Supplies the effect views for type-2 hits.
     */
    val yellowBallPool by lazy {
        RecyclerPool<LottieAnimationView>().apply {
            factory = RedBallSuccessViewFactory(this@TempoSwingActivity)
        }
    }

    /**
     * Guide figure shown while waiting for the player to raise both hands.
     */
    val manView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                getDp(375f).toInt(),
                getDp(600f).toInt()
            ).apply {
                bottomToBottom = 0
            }
            loadUrl(resourceLoader.getImage("man"))
        }
    }

    val roadView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDp(397f).toInt()
            ).apply {
                bottomToBottom = 0
                bottomMargin = getDp(83f).toInt()
            }
            loadUrl(resourceLoader.getImage("road"))
        }
    }

    val groundView by lazy {
        View(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDp(92f).toInt()
            ).apply {
                bottomToBottom = 0
            }
            setBackgroundColor(0xFF23103B.toInt())
        }
    }

    /**
     * Sized from checkWidth, checkHeight and centerY, so it must not be touched before
     * onSceneStart has set them.
     */
    val checkView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                checkWidth,
                checkHeight
            ).apply {
                startToStart = 0
                topToTop = 0
                endToEnd = 0
                topMargin = centerY - checkHeight / 2
            }
            loadUrl(resourceLoader.getImage("check"))
        }
    }

    /**
     * Also depends on onSceneStart having set borderHeight and centerY.
     */
    val checkBorderView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                borderHeight
            ).apply {
                startToStart = 0
                topToTop = 0
                endToEnd = 0
                topMargin = centerY - borderHeight / 2
            }
            scaleType = ImageView.ScaleType.FIT_XY
            loadUrl(resourceLoader.getImage("check_border"))
        }
    }

    /**
     * Plays once both hands are raised; TempoSwingEndListener is attached to its animation.
     */
    val manSuccessView by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                getDp(375f).toInt(),
                getDp(600f).toInt()
            ).apply {
                startToStart = 0
                endToEnd = 0
                bottomToBottom = 0
            }
            AppUtils.loadLocalAnimation(this, resourceLoader, "man_success")
            addAnimatorListener(TempoSwingEndListener(this@TempoSwingActivity))
        }
    }

    /**
     * Centred on the check line and replayed on every squat hit; SquatSuccessHideListener is
     * attached to its animation.
     */
    val squatSuccessView by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                successWidth,
                successHeight
            ).apply {
                startToStart = 0
                endToEnd = 0
                topToTop = 0
                topMargin = centerY - successHeight / 2
            }
            AppUtils.loadLocalAnimation(this, resourceLoader, "squat_success")
            addAnimatorListener(SquatSuccessHideListener(this))
        }
    }

    /**
     * Gets a generated id so comboTextView can be constrained to it; reading comboView.id inside
     * comboTextView forces this view to be created first.
     */
    val comboView by lazy {
        ImageView(activity).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasHeight(111f).toInt(),
                toCanvasHeight(33f).toInt()
            ).apply {
                startToStart = 0
                bottomToBottom = 0
                leftMargin = toCanvasHeight(115f).toInt()
                bottomMargin = toCanvasHeight(20f).toInt()
            }
            elevation = 2.0f
            loadUrl(resourceLoader.getImage("combo"))
        }
    }

    val comboTextView by lazy {
        TextView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToEnd = comboView.id
                topToTop = comboView.id
                bottomToBottom = comboView.id
            }
            elevation = 2.0f
            textSize = 24.0f
            setTextColor(0xFFFFFFFF.toInt())
            typeface = Typeface.createFromAsset(context.assets, "fonts/Nunito-ExtraBold.ttf")
        }
    }

    override fun isCloseVideo(): Boolean = true

    /**
     * Perspective here scales a size by 576 / (z + 576), so with the default depth 6000 a target
     * starts at about 0.088 of its near size, and at z = 576 it is exactly half.
     */
    override fun onSceneStart() {
        checkWidth = getDp(127f).toInt()
        checkHeight = getDp(102f).toInt()
        centerY = toCanvasHeight(567.5f).toInt()
        getDp(94f)
        lineHeight = getDp(45f).toInt()
        borderHeight = getDp(61f).toInt()
        ballBaseSize = getDp(54.3f).toInt()
        manWidth = getDp(375f).toInt()
        kickHeight = getDp(206.25f).toInt()
        bottomOffset = getDp(187f).toInt()
        gapHeight = getDp(150f).toInt()
        successWidth = getDp(275f).toInt()
        successHeight = getDp(180f).toInt()
        toCanvasHeight(549.25f)

        // Perspective depth (focal length 576) at which a ball reaches the check line
        val targetTopY = centerY - bottomOffset - ballBaseSize / 2.0f
        val perspectiveRatioAtTarget =
            (getCanvasHeight() - bottomOffset - targetTopY) * 576.0f /
                    ((ballBaseSize / 2.0f + targetTopY) * targetStartZ)
        // Dividing the configured duration by 1 − r stretches it, e.g. r = 0.2 turns 4000 ms into
        // 5000 ms; the zero check stops r = 1 from causing a division by zero.
        val timeScaleAtTarget = (1.0f - perspectiveRatioAtTarget).let { if (it == 0.0f) 1.0f else it }

        // Top edge of the guide figure's area, kickHeight above the check line and shifted up by
        // bottomOffset.
        val manBottomTopY = (centerY - bottomOffset - kickHeight).toFloat()
        val perspectiveRatioAtManBottom =
            ((getCanvasHeight() - bottomOffset).toFloat() - manBottomTopY) * 576.0f /
                    ((kickHeight / 2.0f + manBottomTopY) * targetStartZ)

        squatDuration = (drillDurationConfig / timeScaleAtTarget).toLong()
        // Enlarges the base size by (Z·r + 576) / 576; with Z = 6000 and r = 0.096, Z·r = 576, so
        // a 54 px base becomes 108 px.
        ballHeight = (ballBaseSize / (576.0f / (targetStartZ * perspectiveRatioAtTarget + 576.0f))).toInt()
        ballWidth = ballHeight

        val halfBall = ballHeight / 2.0f
        val lineCenterY = lineHeight / 2.0f + (centerY - bottomOffset).toFloat()
        val elevation = (getCanvasHeight() - bottomOffset + halfBall) * 576.0f / (lineCenterY + halfBall) + -576.0f

        val timeScaleAtManBottom = (1.0f - perspectiveRatioAtManBottom).let { if (it == 0.0f) 1.0f else it }
        ballDuration = (drillDurationConfig / timeScaleAtManBottom).toLong()

        val scaleAtManBottom = 576.0f / (targetStartZ * perspectiveRatioAtManBottom + 576.0f)
        // Scales the squat target up in the same way, so that it draws at manWidth by kickHeight
        // at depth Z·r for the figure.
        squatRangeStart = (manWidth / scaleAtManBottom).toInt()
        squatRangeEnd = (kickHeight / scaleAtManBottom).toInt()

        LogUtils.debug("msgd", "ratio $perspectiveRatioAtTarget ele $elevation")

        // Depths at which the projection meets the check line and the figure's top edge; the hit
        // windows are measured from these.
        val offsetAtStart = perspectiveRatioAtTarget * targetStartZ
        val offsetAtGuide = perspectiveRatioAtManBottom * targetStartZ

        if (hittableStartMs > 0L) {
            // A window time becomes a depth past the check-line depth, e.g. 100 ms of a 5000 ms
            // squatDuration with Z = 6000 adds 120, and its projected y is then measured against
            // targetTopY.
            hitRangeStart = projectedDistance(
                hittableStartMs * 1.0f / squatDuration * targetStartZ + offsetAtStart,
                targetTopY
            ).toInt()
        }
        hitRangeEnd = projectedDistance(
            hittableEndMs * 1.0f / squatDuration * targetStartZ + offsetAtStart,
            targetTopY
        ).toInt()

        // Squat windows use the figure's depth and top edge but the same squatDuration divisor.
        squatHitStart = projectedDistance(
            squatStartMs * 1.0f / squatDuration * targetStartZ + offsetAtGuide,
            manBottomTopY
        ).toInt()
        squatHitEnd = projectedDistance(
            squatEndMs * 1.0f / squatDuration * targetStartZ + offsetAtGuide,
            manBottomTopY
        ).toInt()

        // spawnTarget subtracts half a ball and bottomOffset again, so balls start at canvas
        // height − bottomOffset, the same height as squat targets.
        val laneY = getCanvasHeight().toFloat() + ballHeight / 2.0f
        // Eight points a seventh of the width apart, covering both edges; the last is set to the
        // full width directly.
        val laneSpacing = getCanvasWidth() / 7.0f
        lanePoints[0].apply {
            x = 0.0f
            y = laneY
        }
        lanePoints[1].apply {
            x = laneSpacing
            y = laneY
        }
        lanePoints[2].apply {
            x = 2 * laneSpacing
            y = laneY
        }
        lanePoints[3].apply {
            x = 3 * laneSpacing
            y = laneY
        }
        lanePoints[4].apply {
            x = 4 * laneSpacing
            y = laneY
        }
        lanePoints[5].apply {
            x = 5 * laneSpacing
            y = laneY
        }
        lanePoints[6].apply {
            x = 6 * laneSpacing
            y = laneY
        }
        lanePoints[7].apply {
            x = getCanvasWidth().toFloat()
            y = laneY
        }
    }

    // Screen-space distance between the projected position at depth z and baseY
    fun projectedDistance(z: Float, baseY: Float): Float {
        val halfBall = ballHeight / 2.0f
        return abs(((getCanvasHeight() - bottomOffset).toFloat() + halfBall) * 576.0f / (z + 576.0f) - halfBall - baseY)
    }

    /**
     * Each view is added only if it is not already a child, so repeated calls are harmless; the
     * order of the calls sets the drawing order, with later children drawn on top.
     */
    override fun onSceneReady() {
        if (sceneLayout.indexOfChild(groundView) == -1) {
            sceneLayout.addView(groundView)
        }
        if (sceneLayout.indexOfChild(roadView) == -1) {
            sceneLayout.addView(roadView)
        }
        if (sceneLayout.indexOfChild(checkBorderView) == -1) {
            sceneLayout.addView(checkBorderView)
        }
        if (sceneLayout.indexOfChild(checkView) == -1) {
            sceneLayout.addView(checkView)
        }
        if (sceneLayout.indexOfChild(comboView) == -1) {
            sceneLayout.addView(comboView)
        }
        if (sceneLayout.indexOfChild(comboTextView) == -1) {
            sceneLayout.addView(comboTextView)
        }
        if (lottieForeLayout.indexOfChild(squatSuccessView) == -1) {
            lottieForeLayout.addView(squatSuccessView)
            lottieFore.add(squatSuccessView)
        }
    }

    /**
     * Resets the marker position and the combo state each time the scene is shown, and hides the
     * combo display until a second hit in a row.
     */
    override fun onSceneShow() {
        comboView.visibility = View.GONE
        comboTextView.visibility = View.GONE
        squatSuccessView.visibility = View.INVISIBLE
        checkView.translationX = 0.0f
        currentTargetIndex = -1
        comboCount = 0
        scoreLevel = 0
    }

    /**
     * Skips loading when the script is already present; a missing or unparsable file leaves
     * targetList empty, and scheduleNextTarget then returns at once.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        if (targetList.isNotEmpty()) {
            return
        }

        activity.lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                val drillDir = AppFileUtils.getDataDir(getContext())
                val scriptFile = File(drillDir, "drill/${drillData?.name}.json")
                if (scriptFile.exists()) {
                    val json = String(FileInputStream(scriptFile).use { it.readBytes() }, Charsets.UTF_8)
                    val loaded = Gson().fromJson<List<TargetBean>>(
                        json,
                        object : TypeToken<List<TargetBean>>() {}.type
                    )
                    if (loaded != null) {
                        // The list is filled on the main thread, where scheduleNextTarget reads
                        // it.
                        withContext(Dispatchers.Main) {
                            targetList.addAll(loaded)
                        }
                    }
                }
            }
        }
    }

    /**
     * On return, the pending script job is replaced by one recomputed from the elapsed time, so
     * targets whose time has passed spawn one after another with zero delay.
     */
    override fun onResume() {
        super.onResume()
        if (isDrillStarted) {
            try {
                videoPlayer?.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            scriptJob?.cancel(null)
            scheduleNextTarget()
        }
    }

    /**
     * Pauses the background video only when it is playing; failures are printed and ignored.
     */
    override fun onPause() {
        super.onPause()
        videoPlayer?.let { recorder ->
            if (recorder.isPlaying) {
                try {
                    recorder.pause()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Stops both pending jobs and the video, and detaches the player from the camera so no further
     * frames are sent to the released player.
     */
    override fun endDrill() {
        super.endDrill()
        scriptJob?.cancel(null)
        scriptJob = null
        startDrillJob?.cancel(null)
        startDrillJob = null
        videoPlayer?.release()
        videoPlayer = null
        getCameraDisplay().frameListener = null
        laneLists.forEach { it.clear() }
    }

    /**
     * Shows the scene with the guide figure and sets isWaitingSuccess, which makes drawHumanAction
     * look for raised hands instead of hits.
     */
    override fun onPreAlignSuccess() {
        preAligning = false
        apiListener?.onDrillEnd()
        alignDetectView.clear()
        preAlignView.hide()
        isWaitingSuccess = true
        isAligned = false
        findViewById<View>(R.id.cl_drill_ctrl)?.visibility = View.VISIBLE
        sceneLayout.visibility = View.VISIBLE
        lottieForeLayout.visibility = View.VISIBLE
        timeLayout.visibility = View.GONE
        scoreLayout.visibility = View.GONE
        manView.visibility = View.VISIBLE
        if (sceneLayout.indexOfChild(manView) == -1) {
            sceneLayout.addView(manView)
        }
        manSuccessView.visibility = View.GONE
        if (lottieForeLayout.indexOfChild(manSuccessView) == -1) {
            lottieForeLayout.addView(manSuccessView)
        }
    }

    /**
     * Reverses onPreAlignSuccess for another alignment pass, taking the guide views back out of
     * their layouts.
     */
    override fun startAlign() {
        super.startAlign()
        findViewById<View>(R.id.cl_drill_ctrl)?.visibility = View.GONE
        sceneLayout.visibility = View.GONE
        timeLayout.visibility = View.VISIBLE
        scoreLayout.visibility = View.VISIBLE
        sceneLayout.removeView(manView)
        lottieForeLayout.removeView(manSuccessView)
    }

    override fun onDestroy() {
        super.onDestroy()
        scriptJob?.cancel(null)
        scriptJob = null
        startDrillJob?.cancel(null)
        startDrillJob = null
        videoPlayer?.release()
        videoPlayer = null
        laneLists.forEach { it.clear() }
    }

    /**
     * launchWhenResumed suspends the music job while the activity is not resumed, so the delay of
     * drillDurationMs only counts resumed time.
     */
    override fun startDrill() {
        super.startDrill()
        startVideoRecording()
        getCameraDisplay().frameListener = videoPlayer
        videoPlayer?.start()

        startDrillJob = activity.lifecycleScope.launchWhenResumed {
            delay(drillDurationMs)
            val musicFile = File(
                AppFileUtils.getDataDir(getContext()),
                "drill/${drillData?.name}.mp3"
            )
            if (musicFile.exists()) {
                playBgMusicFile(musicFile.absolutePath)
            }
        }

        scheduleNextTarget()
    }

    /**
     * Left empty; startDrill plays the drill's own music file instead.
     */
    override fun playBgMusic() {
    }

    override fun playCheers() {
    }

    /**
     * Values come in seconds and are multiplied by 1000; the four window times are always
     * overwritten, while duration, depth and move factor keep their defaults unless the configured
     * values pass their checks.
     */
    override fun readConfig() {
        try {
            gson.fromJson(drillData?.game_config, GameConfig::class.java)?.let { config ->
                hittableStartMs = config.android_hittableStartTs.times(1000.0f).toLong()
                hittableEndMs = config.android_hittableEndTs.times(1000.0f).toLong()
                squatStartMs = config.android_squatStartTs.times(1000.0f).toLong()
                squatEndMs = config.android_squatEndTs.times(1000.0f).toLong()
                if (config.android_duration > 0.0f) {
                    drillDurationMs = config.android_duration.times(1000.0f).toLong()
                    drillDurationConfig = drillDurationMs
                }
                squatRatio = config.android_squatRatio
                if (config.android_targetStartZ > 100.0f) {
                    targetStartZ = config.android_targetStartZ.toInt()
                }
                if (config.android_moveFactor > 0.0f) {
                    moveFactor = config.android_moveFactor
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The pose is processed later on the UI thread, and the super result is returned without
     * waiting for that work.
     */
    override fun drawHumanAction(
        line: HumanResult?,
        frameIndex: Int,
        frameTime: Int,
        isForce: Boolean
    ): Boolean {
        runOnUiThread {
            if (line != null) {
                if (isWaitingSuccess) {
                    // Both hands raised above the neck starts the game
                    val neck = BodyPointUtils.getNeck(line)
                    val leftHand = BodyPointUtils.getHand(line, true)
                    val rightHand = BodyPointUtils.getHand(line, false)
                    // Screen y grows downward, so a smaller y means higher on screen.
                    if (leftHand.y < neck.y && rightHand.y < neck.y) {
                        isWaitingSuccess = false
                        playLocalResEffectSound(resourceLoader, "man_success")
                        manView.visibility = View.GONE
                        manSuccessView.apply {
                            visibility = View.VISIBLE
                            playAnimation()
                        }
                        activity.lifecycleScope.launchWhenResumed { TempoSwingPreAlignDelay(this@TempoSwingActivity).run() }
                    }
                } else if (isDrillStarted) {
                    val buttocksCenter = line.buttocksCenter
                    if (buttocksCenter != null) {
                        val halfCanvasWidth = getCanvasWidth() / 2.0f
                        // Example: canvas width 1080 and hips at x = 640 give (640 − 540) · 2 =
                        // 200; with a 254 px checkView the offset is held within ±413.
                        var offsetX = (buttocksCenter.x - halfCanvasWidth) * moveFactor
                        val minX = -halfCanvasWidth + checkView.width / 2
                        val maxX = halfCanvasWidth - checkView.width / 2
                        if (offsetX > maxX) {
                            offsetX = maxX
                        } else if (offsetX < minX) {
                            offsetX = minX
                        }
                        translationX = offsetX
                        checkView.translationX = translationX

                        // Squats are only tested on frames where translationDetect reports a
                        // translation.
                        translationDetect.add(line)
                        if (translationDetect.translation != null) {
                            val squatTop = centerY - squatHitStart
                            val squatBottom = centerY + squatHitEnd
                            for (view in squatViews) {
                                if (view.visibility != View.VISIBLE) {
                                    continue
                                }
                                // Uses scaleY so that the drawn bottom edge is tested rather than
                                // the layout height.
                                val bottom = view.scaleY * view.height.toFloat() / 2.0f + ViewUtils.getCenterY(view)
                                if (bottom < squatTop) {
                                    break
                                }
                                if (bottom < squatBottom) {
                                    // Hiding the view makes later frames skip it, so one target
                                    // cannot score twice.
                                    view.visibility = View.GONE
                                    squatSuccessView.apply {
                                        visibility = View.VISIBLE
                                        playAnimation()
                                    }
                                    resourceLoader.getFile("squat_success")?.let { file ->
                                        playFileEffectSound(file.absolutePath)
                                    }
                                    updateCombo(true)
                                    onHit(false, scoreLevel + 1)
                                    refreshDrillScore()
                                }
                            }
                        }

                        // A ball scores when its centre lies between hitTop and hitBottom and also
                        // within checkView's horizontal span; checkView.x already includes the
                        // translation.
                        val hitTop = centerY - hitRangeStart
                        val hitBottom = centerY + hitRangeEnd
                        for (list in laneLists) {
                            if (list.isNotEmpty()) {
                                for (view in list) {
                                    if (view.visibility != View.VISIBLE) {
                                        continue
                                    }
                                    if (ViewUtils.getCenterY(view) < hitTop) {
                                        break
                                    }
                                    if (ViewUtils.getCenterY(view) < hitBottom) {
                                        val bean = targetViewMap[view]
                                        if (bean == null || !(checkView.x < ViewUtils.getCenterX(view))
                                            || !(ViewUtils.getCenterX(view) < checkView.x + checkView.width)
                                        ) {
                                            continue
                                        }
                                        view.visibility = View.GONE
                                        // Type 1 takes its effect view from redBallPool with
                                        // TempoSwingAnimListener; any other type takes one from
                                        // yellowBallPool with TempoSwingLottieEndListener.
                                        val file = if (bean.type == 1) {
                                            val successView = redBallPool.obtain().apply {
                                                addAnimatorListener(TempoSwingAnimListener(this@TempoSwingActivity, this))
                                            }
                                            showBallSuccess(successView, ViewUtils.getCenterX(view))
                                            resourceLoader.getFile("ball_red_success")
                                        } else {
                                            val successView = yellowBallPool.obtain().apply {
                                                addAnimatorListener(TempoSwingLottieEndListener(this@TempoSwingActivity, this))
                                            }
                                            showBallSuccess(successView, ViewUtils.getCenterX(view))
                                            resourceLoader.getFile("ball_yellow_success")
                                        }
                                        if (file != null) {
                                            playFileEffectSound(file.absolutePath)
                                        }
                                        // Base points by type plus the combo bonus, e.g. a type-2
                                        // ball at scoreLevel 3 scores 5.
                                        val score = when (bean.type) {
                                            1 -> 1
                                            2 -> 2
                                            else -> 0
                                        }
                                        updateCombo(true)
                                        onHit(false, score + scoreLevel)
                                        refreshDrillScore()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return super.drawHumanAction(line, frameIndex, frameTime, isForce)
    }

    /**
     * Posting the position task defers placing the view at x until it has been laid out.
     */
    fun showBallSuccess(view: LottieAnimationView, x: Float) {
        if (lottieForeLayout.indexOfChild(view) == -1) {
            lottieForeLayout.addView(view)
            lottieFore.add(view)
        }
        view.visibility = View.VISIBLE
        view.post(ViewPositionTask(view, x, this))
    }

    /**
     * The display only appears from a second hit in a row; the bonus rises at counts 3, 6, 9, 12
     * and 15, and at 18 it would reach 6 and is held at 5. A miss resets both the count and the
     * bonus.
     */
    fun updateCombo(hit: Boolean) {
        if (hit) {
            if (++comboCount > 1) {
                comboView.visibility = View.VISIBLE
                comboTextView.visibility = View.VISIBLE
                comboTextView.text = comboCount.toString()
                // Every third hit in a row raises the bonus, capped at 5
                if (comboCount % 3 == 0 && ++scoreLevel > 5) {
                    scoreLevel = 5
                }
            }
        } else {
            comboCount = 0
            scoreLevel = 0
            comboView.visibility = View.GONE
            comboTextView.visibility = View.GONE
        }
    }

    /**
     * While the camera surface is not ready, this retries every 200 ms; after a retry succeeds, it
     * attaches and starts the new player itself, because startDrill's own calls found no player.
     */
    fun startVideoRecording() {
        val camera = getCameraDisplay()
        if (camera == null || camera.arRenderer == null || camera.arRenderer.getSurface() == null) {
            mHandler.postDelayed({
                startVideoRecording()
                videoPlayer?.let { player ->
                    getCameraDisplay().frameListener = player
                    player.start()
                }
            }, 200L)
            return
        }

        videoPlayer = FrameListener().apply {
            renderMode = 2
        }

        // With no video file found, the player is created but left unprepared.
        resourceLoader.findFile("video", ".mp4")?.let { file ->
            videoPlayer?.prepare(
                file.absolutePath,
                getCameraDisplay().arRenderer.getSurface()
            )
            videoPlayer?.player?.isLooping = true
        }
    }

    /**
     * Keeps only one pending job: each job spawns one entry, advances currentTargetIndex and then
     * schedules the next. Example: time 3000, equal durations and 1000 ms elapsed give a 2000 ms
     * delay.
     */
    fun scheduleNextTarget() {
        if (targetList.isEmpty()) {
            return
        }

        val nextTargetIndex = currentTargetIndex + 1
        if (nextTargetIndex < 0 || nextTargetIndex >= targetList.size) {
            return
        }

        val targetBean = targetList[nextTargetIndex]
        val elapsedMills = getElapsedMills()
        var delayMs = targetBean.time + drillDurationMs - drillDurationConfig - elapsedMills
        if (delayMs < 0L) {
            delayMs = 0L
        }

        scriptJob = activity.lifecycleScope.launchWhenResumed {
            delay(delayMs)
            spawnTarget(targetBean)
            currentTargetIndex = nextTargetIndex
            scheduleNextTarget()
        }
    }

    /**
     * Types 1 and 2 are balls, type 3 is a squat target, and any other type creates no view.
     */
    private fun spawnTarget(bean: TargetBean) {
        val width = when (bean.type) {
            1, 2 -> ballWidth
            3 -> squatRangeStart
            else -> 0
        }
        val view: ImageView?
        if (width == 0) {
            view = null
        } else {
            val height = when (bean.type) {
                1, 2 -> ballHeight
                3 -> squatRangeEnd
                else -> 0
            }
            view = ImageView(activity)
            view.layoutParams = ConstraintLayout.LayoutParams(width, height).apply {
                startToStart = 0
                topToTop = 0
                topMargin = bottomOffset
                leftMargin = getCanvasWidth() / 2
            }
            // Lanes on the right half reuse the left-half images mirrored
            val position: Int
            // Positions 1 to 4 are used directly, while 5 to 8 map to 9 − position, e.g. 6 → 3;
            // only balls are mirrored.
            if (bean.position <= lanePoints.size / 2) {
                position = bean.position
            } else {
                if (bean.type == 1 || bean.type == 2) {
                    view.rotationY = 180.0f
                }
                position = lanePoints.size + 1 - bean.position
            }
            val imageName = when (bean.type) {
                1 -> "ball_red$position"
                2 -> "ball_yellow$position"
                3 -> "squat"
                else -> "???"
            }
            view.loadUrl(resourceLoader.getImage(imageName))
        }
        if (view != null) {
            targetViewMap[view] = bean
            sceneLayout.addView(view)
            // Squat targets are always animated, but balls only when their position is between 1
            // and 8; any other ball stays at its layout position.
            if (bean.type != 1 && bean.type != 2
                || bean.position > 0 && bean.position <= lanePoints.size
            ) {
                // A position outside the lanes falls back to (0, 0), which squat targets never
                // read.
                val lanePoint = lanePoints.getOrElse(bean.position - 1) { PointF() }
                val halfCanvasWidth = getCanvasWidth() / 2.0f
                val animator = PerspectiveAnimator()
                animator.setFloatValues(0.0f, 1.0f)
                // Start coordinates are relative to the view's layout left margin of half the
                // canvas width, so a squat target starts centred.
                val startX = if (bean.type == 3) {
                    -squatRangeStart / 2.0f
                } else {
                    lanePoint.x - halfCanvasWidth - ballWidth / 2.0f
                }
                val startY = if (bean.type == 3) {
                    (getCanvasHeight() - bottomOffset).toFloat()
                } else {
                    lanePoint.y - ballHeight / 2.0f - bottomOffset
                }
                animator.startPoint = Point3D(startX, -startY, 0.0f)
                animator.startZ = targetStartZ
                animator.setDuration(if (bean.type == 3) squatDuration else ballDuration)
                animator.setInterpolator(LinearInterpolator())
                animator.targetView = view
                animator.setBounds(
                    if (bean.type == 3) squatRangeStart else ballWidth,
                    if (bean.type == 3) squatRangeEnd else ballHeight,
                    getCanvasWidth(),
                    getCanvasHeight()
                )
                // The same bean and view are passed twice to the listener.
                animator.addListener(TempoSwingTargetMoveListener(view, this, bean, bean, view))
                animator.start()
            }
        }
    }

    @Keep
    data class TargetBean(
        val time: Long = -1L,
        val position: Int = -1,
        val type: Int = 0
    )

    /**
     * Field names must match the keys in game_config; the time values are in seconds.
     */
    @Keep
    data class GameConfig(
        val android_hittableStartTs: Float = 0f,
        val android_hittableEndTs: Float = 0.1f,
        val android_squatStartTs: Float = 0.2f,
        val android_squatEndTs: Float = 0.3f,
        val android_duration: Float = 4f,
        val android_targetStartZ: Float = 6000f,
        val android_squatRatio: Float = 0.05f,
        val android_moveFactor: Float = 2f
    )
}

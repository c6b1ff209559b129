/*
 * Runs a body-movement drill driven by pose-detection results. Frames arrive through
 * drawHumanAction, move to the UI thread and are routed by handleResult according to the integer
 * phase. In phase 1 the live pose is compared with a reference pose loaded from a key-frame JSON
 * file, and the blue figure animation and a looping charge sound advance only while it matches. In
 * phase 3, hand and foot markers follow the player, and a hit is scored when they meet or the nose
 * drops far enough. setPhase applies each phase's view changes and stops the charge sound outside
 * phase 1, while the scene callbacks attach the lazily created views once, reset them on each show
 * and release the media player on destroy.
 */
package com.bravevik.app.ui.drill

import android.animation.ObjectAnimator
import android.graphics.PointF
import android.graphics.RectF
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import app.geometry.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.HumanResult.BodyIndexExt
import com.fenratia.gsport.model.move.KeyFrameImport
import app.detect.DetecterHelper
import debug.DebugConfig
import java.io.FileInputStream
import kotlin.math.pow
import kotlin.math.sqrt
import pose.BodyPart
import pose.BodyPointUtils
import app.drill.anim.PoseUtils
import voice.DrillModel

/**
 * Phase values 0 to 4 are plain integers, and only 0 has a named constant; handleResult reacts
 * only to phases 0, 1 and 3.
 */
class WindmillActivity: BaseDrillActivity() {

    @Keep
    data class GameConfig(
        val android_hitRadius: Float = 85f,
        val android_simThrehold: Float = 0.045f,
        val android_enableProgressLottieCapture: Boolean = false,
    )

    companion object {
        /**
         * The starting phase, in which the static white figure is shown.
         */
        const val PHASE_IDLE = 0
    }

    @get:JvmName("getWindmillCanvasWidth") // not DrillApi.getCanvasWidth() (the screen canvas)
    var canvasWidth = 0
    @get:JvmName("getWindmillCanvasHeight") // not DrillApi.getCanvasHeight() (the screen canvas)
    var canvasHeight = 0

    /**
     * Hit distance in canvas pixels; 0 means readConfig has not set it, so onSceneStart falls back
     * to 85 units scaled by toCanvasWidth.
     */
    private var hitRadius = 0
    /**
     * Exclusive upper bound on the visibility-weighted pose difference from isPoseMatching;
     * smaller values demand a closer match.
     */
    private var simThreshold = 0.045f


    /**
     * Changed through setPhase so views and sound follow; assigning the property directly changes
     * only the number.
     */
    var phase: Int = PHASE_IDLE

    // 决定手和脚的目标取哪一侧
    var mirrored: Boolean = true

    /**
     * Built in initDataLater; while null, isPoseMatching always returns false, so handleResult
     * never leaves phase 0 and never resumes the blue figure.
     */
    private var referenceResult: HumanResult? = null


    /**
     * Share of the tallest body height that the nose must drop below bodyTop to score in phase 3.
     */
    private val headRatio = 0.3f
    /**
     * Top edge of the tallest body rectangle seen; it is updated only together with bodyHeight.
     */
    private var bodyTop = 0f
    /**
     * Tallest body-rectangle height seen since startDrill reset it to 0; it only grows, during
     * phase 3.
     */
    var bodyHeight = 0f
    /**
     * Reused as the output rectangle of getMainBodyRectF on every phase-3 frame.
     */
    private val bodyRect: RectF by lazy { RectF() }



    @JvmField // ToggleLongClickListener mode 1 (Java) flips it too
    var alignEnabled = false

    @JvmField // WindmillPreparedListener (Java) sets it
    var chargeReady = false
    /**
     * Plays the looping charge sound; it is prepared asynchronously in onSceneShow, and
     * chargeReady marks when it may be started.
     */
    private val mediaPlayer: MediaPlayer by lazy { MediaPlayer() }

    /**
     * Parsed man_body key frames, used only to build referenceResult.
     */
    private var keyFrameData: KeyFrameImport? = null


    /**
     * Supplies the drill's image, animation and sound files; it reads drillData's playing_type at
     * first use.
     */
    private val resourceProvider: DrillModel by lazy {
        DrillModel(
            activity,
            drillData?.playing_type
        )
    }

    /**
     * Foot marker, 85 scaled units square, with unconstrained layout params; the foot animators
     * position it in phase 3.
     */
    private val footView: ImageView by lazy {
        ImageView(activity).also {
            it.layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(85f).toInt(),
                toCanvasWidth(85f).toInt()
            )
            GlideImageUtil.loadFileWithModifiedTime(it, resourceProvider.getImageFile("foot"))
        }
    }

    /**
     * Static figure for phase 0; like the other full-size figures, it takes canvasWidth and
     * canvasHeight at first access, so onSceneStart must have set them by then, and it sits 28
     * scaled units above the parent's bottom.
     */
    private val manWhiteView: ImageView by lazy {
        ImageView(activity).also {
            it.layoutParams = ConstraintLayout.LayoutParams(canvasWidth, canvasHeight).also { lp ->
                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                lp.bottomMargin = toCanvasWidth(28f).toInt()
            }
            GlideImageUtil.loadFileWithModifiedTime(it, resourceProvider.getImageFile("man_white"))
        }
    }

    /**
     * Figure animation for phase 1; handleResult resumes and pauses it frame by frame, and
     * WindmillEndListener receives its animator events.
     */
    private val manBlueView: LottieAnimationView by lazy {
        LottieAnimationView(activity).also {
            it.layoutParams = ConstraintLayout.LayoutParams(canvasWidth, canvasHeight).also { lp ->
                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                lp.bottomMargin = toCanvasWidth(28f).toInt()
            }
            AppUtils.loadLocalAnimation(it, resourceProvider, "man_blue")
            it.addAnimatorListener(WindmillEndListener(it, this@WindmillActivity))
        }
    }
    /**
     * Figure animation played when phase 2 is entered, with WindmillHideAndSwitchListener
     * receiving its animator events.
     */
    private val manGreenView: LottieAnimationView by lazy {
        LottieAnimationView(activity).also {
            it.layoutParams = ConstraintLayout.LayoutParams(canvasWidth, canvasHeight).also { lp ->
                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                lp.bottomMargin = toCanvasWidth(28f).toInt()
            }
            AppUtils.loadLocalAnimation(it, resourceProvider, "man_green")
            it.addAnimatorListener(WindmillHideAndSwitchListener(it, this@WindmillActivity))
        }
    }

    /**
     * Looping hand marker, 70 by 92 scaled units; it is shown in phase 3 and cancelled in phase 4,
     * endDrill and onDestroy.
     */
    private val handView: LottieAnimationView by lazy {
        LottieAnimationView(activity).also {
            it.layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(70f).toInt(),
                toCanvasWidth(92f).toInt()
            )
            AppUtils.loadLocalAnimation(it, resourceProvider, "hand")
            it.repeatCount = LottieDrawable.INFINITE
        }
    }

    /**
     * Hit effect, 178 scaled units square, centred on the hand-foot midpoint when phase 3 scores.
     */
    val successView: LottieAnimationView by lazy {
        LottieAnimationView(activity).also {
            val size = toCanvasWidth(178f).toInt()
            it.layoutParams = ConstraintLayout.LayoutParams(size, size)
            AppUtils.loadLocalAnimation(it, resourceProvider, "success")
            it.addAnimatorListener(WindmillAnimListener(it, this@WindmillActivity))
        }
    }

    /**
     * Rescales x,y pairs in place to the bounding box of the points from index 2 on, so poses of
     * different position and size compare by shape: with x spanning 100 to 300, x = 200 becomes
     * 0.5. Slots 0 and 1 are rescaled with that box but do not define it, and isPoseMatching
     * ignores them.
     */
    private fun normalizePoints(keypoints: FloatArray) {
        var xMin: Float
        var yMin: Float
        xMin = Float.MAX_VALUE
        yMin = Float.MAX_VALUE
        var xMax: Float
        var yMax: Float
        xMax = Float.MIN_VALUE
        yMax = Float.MIN_VALUE
        // The array must hold two floats, x then y, per BodyIndexExt entry.
        val len1 = HumanResult.BodyIndexExt.values().size
        // 最大 最小的坐标
        for (i in 0 until len1) {
            // 跳过前两个关键点
            if (i == 0 || i == 1) continue
            val keyIndex = i * 2
            val x = keypoints[keyIndex]
            val y = keypoints[keyIndex + 1]
            if (xMin > x) {
                xMin = x
            }
            if (yMin > y) {
                yMin = y
            }
            if (xMax < x) {
                xMax = x
            }
            if (yMax < y) {
                yMax = y
            }
        }
        val len2 = HumanResult.BodyIndexExt.values().size
        for (i in 0 until len2) {
            val keyIndex = i * 2
            keypoints[keyIndex] = (keypoints[keyIndex] - xMin) / (xMax - xMin)
            keypoints[keyIndex + 1] = (keypoints[keyIndex + 1] - yMin) / (yMax - yMin)
        }
    }

    /**
     * Called on the UI thread for each detection frame, and does nothing until the drill has
     * started or when the result is null. This method itself only advances from phase 0 to 1 and
     * from phase 3 to 4.
     */
    internal fun handleResult(result: HumanResult?) {
        if (isDrillStarted && result != null) {
            // 辅助线显示
            val refResult = referenceResult
            // In debug builds, the reference pose is overlaid while the long-click toggle from
            // onSceneShow is on.
            if (DebugConfig.isDebug() && this.alignEnabled && refResult != null) {
                alignDetectView.draw(
                    refResult,
                    1.02f,
                    getBody_average_visible(),
                    getBall_visible()
                )
            }
            when (phase) {

                WindmillActivity.PHASE_IDLE -> {
                    if (isPoseMatching(result)) {
                        setPhase(1)
                    }
                }

                // The blue figure and charge sound run only while the pose keeps matching, so
                // holding the pose is what moves phase 1 along; the sound starts only after
                // prepareAsync has finished.
                1 -> {
                    if (isPoseMatching(result)) {
                        if (!manBlueView.isAnimating) {
                            manBlueView.resumeAnimation()
                        }
                        try {
                            if (!mediaPlayer.isPlaying && chargeReady) {
                                mediaPlayer.start()
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }

                    } else {
                        // Losing the match freezes the animation and sound where they are, and the
                        // next match resumes them from that point.
                        if (manBlueView.isAnimating) {
                            manBlueView.pauseAnimation()
                        }
                        try {
                            if (mediaPlayer.isPlaying) {
                                mediaPlayer.pause()
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }

                // Hand and foot targets come from opposite sides of the body, chosen by mirrored.
                3 -> {
                    // 更新手和脚位置
                    val pointA = BodyPointUtils.getHand(result, mirrored)
                    val pointB = BodyPointUtils.getFoot(result, !mirrored)
                    // Each frame retargets a 60 ms animator from the marker's current position to
                    // the point, offset by half the view size so the marker is centred on it.
                    handXAnimator.setFloatValues(handView.x, pointA.x - handView.width / 2f)
                    handXAnimator.start()
                    handYAnimator.setFloatValues(handView.y, pointA.y - handView.height / 2f)
                    handYAnimator.start()
                    footXAnimator.setFloatValues(footView.x, pointB.x - footView.width / 2f)
                    footXAnimator.start()
                    footYAnimator.setFloatValues(footView.y, pointB.y - footView.height / 2f)
                    footYAnimator.start()



                    // Keeping only the tallest rectangle makes bodyTop and bodyHeight describe the
                    // player at full height.
                    val bodyVisible = getBody_drill_visible()
                    result.getMainBodyRectF(bodyVisible, bodyRect)
                    if (bodyHeight < bodyRect.height()) {
                        bodyHeight = bodyRect.height()
                        bodyTop = bodyRect.top
                    }


                    val nosePoint = PoseUtils.getBodyPoint(result, BodyIndexExt.NOSE)

                    // Image y grows downward, so a larger toHead means the nose sits lower
                    // relative to that top.
                    val toHead = nosePoint.y - bodyTop

                    // A hit needs either the nose more than headRatio of the height below the top,
                    // or hand and foot closer than hitRadius. Example: bodyTop 100, bodyHeight 600
                    // and nose y 290 give toHead 190, which is above 0.3 × 600 = 180, so it
                    // scores.
                    if (toHead > bodyHeight * headRatio || GeneralUtils.distanceTo(pointA, pointB) < hitRadius) {
                        val effectPoint =
                            PointF((pointA.x + pointB.x) / 2, (pointA.y + pointB.y) / 2)
                        successView.visibility = View.VISIBLE
                        successView.x = effectPoint.x - (successView.width / 2f)
                        successView.y = effectPoint.y - (successView.height / 2f)

                        successView.playAnimation()
                        playLocalResEffectSound(resourceProvider, "success")

                        // Phase 4 has no branch in handleResult, so checking stops after the first
                        // hit.
                        setPhase(4)
                    }
                }
            }
        }
    }

    /**
     * Stores the phase, and stops the charge sound unless the new phase is 1. It then applies that
     * phase's views only if the drill has started; before that, only the number changes.
     */
    @JvmName("changePhase") // the phase setter has the same JVM signature; no Java caller
    fun setPhase(newPhase: Int) {
        phase = newPhase
        // The looping charge sound belongs to phase 1 only.
        if (newPhase != 1) {
            try {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (!isDrillStarted) {
            return
        }
        when (newPhase) {
            PHASE_IDLE -> {
                manWhiteView.visibility = View.VISIBLE
            }

            1 -> {
                manWhiteView.visibility = View.GONE
                manBlueView.run {
                    visibility = View.VISIBLE
                    playAnimation()
                }
            }

            // Scores 8 points at the last detected nose position, then plays the green figure;
            // with no frame detected yet, scoring is skipped but the figure still plays.
            2 -> {
                val result = lastHumanResult
                if (result != null) {
                    val nosePoint = PoseUtils.getBodyPoint(result, BodyIndexExt.NOSE)
                    playSuccessSound()
                    onHit(false, 8)
                    refreshDrillScore()
                    showScoreAnim(8, nosePoint, false)
                }
                manGreenView.run {
                    visibility = View.VISIBLE
                    playAnimation()
                }
            }

            3 -> {
                handView.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }
                footView.visibility = View.VISIBLE
            }

            4 -> {

                handView.apply {
                    visibility = View.GONE
                    cancelAnimation()
                }
                // The foot becomes INVISIBLE and keeps its layout space, while the hand is set
                // GONE.
                footView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The four marker animators run for 60 ms each; handleResult supplies their start and end
     * values before every start.
     */
    private val handXAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(handView, View.X, 0f, 1f).also {
            it.setDuration(60L)
        }
    }

    private val handYAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(handView, View.Y, 0f, 1f).also {
            it.setDuration(60L)
        }
    }

    private val footXAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(footView, View.X, 0f, 1f).also {
            it.setDuration(60L)
        }
    }

    private val footYAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(footView, View.Y, 0f, 1f).also {
            it.setDuration(60L)
        }
    }

    /**
     * Each view is added only if absent, so repeated calls never add it twice; the animated ones
     * are also registered in lottieFore, and the first access here creates the lazy views.
     */
    override fun onSceneReady() {
        if (sceneLayout.indexOfChild(manWhiteView) == -1) {
            sceneLayout.addView(manWhiteView)
        }
        if (sceneLayout.indexOfChild(footView) == -1) {
            sceneLayout.addView(footView)
        }
        if (lottieForeLayout.indexOfChild(manBlueView) == -1) {
            lottieForeLayout.addView(manBlueView)
            lottieFore.add(manBlueView)
        }
        if (lottieForeLayout.indexOfChild(manGreenView) == -1) {
            lottieForeLayout.addView(manGreenView)
            lottieFore.add(manGreenView)
        }
        if (lottieForeLayout.indexOfChild(handView) == -1) {
            lottieForeLayout.addView(handView)
            lottieFore.add(handView)
        }
        if (lottieForeLayout.indexOfChild(successView) == -1) {
            lottieForeLayout.addView(successView)
            lottieFore.add(successView)
        }
    }

    /**
     * Sets the figure size from 375 by 495 scaled units and the default hit radius, and does not
     * override a radius that readConfig has already set.
     */
    override fun onSceneStart() {
        canvasWidth = toCanvasWidth(375f).toInt()
        canvasHeight = toCanvasWidth(495f).toInt()
        if (hitRadius == 0) {
            hitRadius = toCanvasWidth(85f).toInt()
        }
    }

    override fun drawHumanAction(
        result: HumanResult?,
        frameWidth: Int,
        frameHeight: Int,
        frameOriginal: Boolean
    ): Boolean {
        // handleResult changes views, animators and the media player, so it runs on the UI thread;
        // the base class still gets the frame, and its return value is passed on.
        runOnUiThread { handleResult(result) }
        return super.drawHumanAction(result, frameWidth, frameHeight, frameOriginal)
    }

    /**
     * After the base class ends the drill, the hand loop stops, and the player is reset only if it
     * reached the prepared state.
     */
    override fun endDrill() {
        super.endDrill()
        handView.cancelAnimation()
        try {
            if (chargeReady) {
                mediaPlayer.reset()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Restores every view's starting visibility, picks a random side and starts preparing the
     * charge sound.
     */
    override fun onSceneShow() {
        manWhiteView.visibility = View.VISIBLE
        footView.visibility = View.INVISIBLE
        manBlueView.visibility = View.GONE
        manGreenView.visibility = View.GONE
        handView.visibility = View.INVISIBLE
        successView.visibility = View.INVISIBLE
        mirrored = random.nextBoolean()

        // chargeReady stays false until the prepared callback, so handleResult never starts a
        // player that is still preparing; without a charge file it stays false.
        chargeReady = false
        try {
            mediaPlayer.apply {
                reset()
                isLooping = true
                val sound = resourceProvider.getFileByName("charge")?.absolutePath
                if (sound != null) {
                    setDataSource(sound)
                    setOnPreparedListener {
                        chargeReady = true
                    }
                    prepareAsync()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        alignEnabled = false
        // A debug long press toggles the alignment overlay and clears it when the overlay is
        // turned off.
        if (DebugConfig.isDebug()) {
            sceneLayout.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    alignEnabled = !alignEnabled
                    if (!alignEnabled) {
                        alignDetectView.clear()
                    }
                    return true
                }
            })

        }
    }

    /**
     * A null game_config gives a null config and is skipped, and parse errors are caught, so
     * hitRadius and simThreshold keep their previous values.
     */
    override fun readConfig() {
        try {
            val gson = this.gson
            val gameConfig = gson.fromJson(drillData?.game_config, GameConfig::class.java)
            if (gameConfig != null) {
                hitRadius = toCanvasWidth(gameConfig.android_hitRadius).toInt()
                simThreshold = gameConfig.android_simThrehold
                gameConfig.android_enableProgressLottieCapture
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the man_body key frames and turns them into referenceResult; if the file is missing or
     * unreadable, the reference stays null.
     */
    override fun initDataLater() {
        super.initDataLater()
        try {
            val keyFile = resourceProvider.getFileByNameExt(
                "man_body",
                ".json"
            )
            if (keyFile != null) {
                val gson = this.gson
                val keyFrameJson = String(FileInputStream(keyFile).use {
                    it.readBytes()
                }, Charsets.UTF_8)
                keyFrameData = gson.fromJson(keyFrameJson, KeyFrameImport::class.java)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val keyPoseData = keyFrameData
        if (keyPoseData != null) {
            val bodyList = keyPoseData.ske
            if (bodyList != null) {
                val humanResult = HumanResult()
                val len = BodyIndexExt.values().size
                // Points are indexed by BodyIndexExt ordinal, with head and neck left at the
                // origin and missing entries read as 0.
                val bodyKeypoints = Array(len) { i ->
                    if (i == BodyIndexExt.head.ordinal
                        || i == BodyIndexExt.neck.ordinal
                    ) {
                        PointF()
                    } else {
                        PointF(
                            bodyList[i]?.getX()?.toFloat() ?: 0f,
                            bodyList[i]?.getY()?.toFloat() ?: 0f
                        )
                    }
                }
                humanResult.setBodyKeyPoints(
                    bodyKeypoints
                )
                val len2 = BodyIndexExt.values().size
                // Key-frame scores become the reference visibilities, with 0 for missing entries.
                val bodyVisibles = FloatArray(len2)
                for (i in 0 until len2) {
                    bodyVisibles[i] = bodyList[i]?.getScore()?.toFloat() ?: 0f
                }
                humanResult.setBodyVisibles(bodyVisibles)
                referenceResult = humanResult
            }
        }
    }


    /**
     * 判断姿势是否与参考姿势相似
     */
    private fun isPoseMatching(
        poseResult: HumanResult,
    ): Boolean {
        // The result is the square root of the visibility-weighted squared differences of the
        // normalised points, divided by the summed visibility, and a match needs it below
        // simThreshold.
        val standardResult = referenceResult ?: return false
        //计算两组点的欧氏距离，并得到他们的平均欧氏距离
        val bodyNum = HumanResult.BodyIndexExt.values().size
        val len = bodyNum * 2
        // 原点
        val formerPoints = FloatArray(len) //用于计算坐标相似度
        // 新采样点
        val latterPoints = FloatArray(len)
        val bodyVisible = FloatArray(bodyNum)
        // The loop runs over the reference's point count, which initDataLater makes equal to the
        // BodyIndexExt count that sizes these arrays; DetecterHelper maps each BodyPart to the
        // part read from both poses.
        val len1 = standardResult.bodyKeyPoints.size
        for (i in 0 until len1) {
            // 跳过前两个关键点
            if (i == 0 || i == 1) {
                continue
            }
            val keyIndex = i shl 1
            val partIndex = DetecterHelper.toBodyIndex(BodyPart.values()[i]).ordinal
            formerPoints[keyIndex] = standardResult.bodyKeyPoints[partIndex].x
            formerPoints[keyIndex + 1] = standardResult.bodyKeyPoints[partIndex].y

            latterPoints[keyIndex] = poseResult.bodyKeyPoints[partIndex].x
            latterPoints[keyIndex + 1] = poseResult.bodyKeyPoints[partIndex].y
            // Weights come from the live pose only, so joints the detector barely sees count for
            // little.
            bodyVisible[i] =
                poseResult.bodyVisibles[partIndex]
        }
        //归一化
        normalizePoints(formerPoints)
        normalizePoints(latterPoints)
        val len2 = HumanResult.BodyIndexExt.values().size
        var visibleSum = 0f
        for (i in 0 until len2) {
            if (i == 0 || i == 1) {
                continue
            }
            visibleSum += bodyVisible[i] //总分计算
        }
        // If every weight is 0, this is infinity and totalDifference is 0, giving NaN, so the
        // comparison returns false.
        val visibleRatio = 1 / visibleSum
        val len3 = HumanResult.BodyIndexExt.values().size
        var totalDifference = 0.0
        for (j in 0 until len3) {
            if (j == 0 || j == 1) {
                continue
            }
            val keyIndex = j shl 1
            //原点坐标与采样点坐标的距离差，按可见性加权
            totalDifference += (formerPoints[keyIndex] - latterPoints[keyIndex]).toDouble()
                .pow(2.0) * bodyVisible[j]
            totalDifference += (formerPoints[keyIndex + 1] - latterPoints[keyIndex + 1]).toDouble()
                .pow(2.0) * bodyVisible[j]
        }
        // Example: two joints of weight 1 whose squared differences sum to 0.0064 give a root of
        // 0.08, times 1/2 = 0.04, which is below the default 0.045, so the pose matches.
        val avgDifference = (visibleRatio * sqrt(totalDifference)).toFloat()
        return avgDifference < simThreshold
    }

    override fun onDestroy() {
        super.onDestroy()
        // The hand loop stops before the player is reset and released; player errors are only
        // printed.
        handView.cancelAnimation()
        try {
            // Only a player that reached prepared is reset here; the player is always released.
            if (chargeReady) {
                mediaPlayer.apply {
                    reset()
                }
            }
            mediaPlayer.release()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Pauses the charge sound when the screen pauses during a drill; in phase 1, handleResult
     * restarts it on the next matching frame.
     */
    override fun onPause() {
        super.onPause()
        if (isDrillStarted && chargeReady) {
            try {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun playPrepareHint() {
        super.playPrepareHint()
        // Announces the drill name from the drill's own resources after the base hint.
        playLocalResDrillName(resourceProvider)
    }

    override fun playStartHint() {
        super.playStartHint()
        // Plays the start sound from the drill's own resources after the base hint.
        playLocalResHumanSound(resourceProvider, "start")
    }

    /**
     * Starts in phase 0, flips the side picked in onSceneShow and clears the tallest-body record
     * so phase 3 measures afresh.
     */
    override fun startDrill() {
        super.startDrill()
        setPhase(0)
        mirrored = !mirrored
        bodyHeight = 0f
    }


}

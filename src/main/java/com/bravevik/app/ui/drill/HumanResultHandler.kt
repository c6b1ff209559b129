/*
 * Scores a body-and-ball drill from per-frame pose and ball detection results. onSceneStart sizes
 * four Lottie views, onSceneReady attaches them to the foreground layout, and onSceneShow resets
 * the counters and loops a waiting animation. Each drawHumanAction frame stores the first detected
 * box in targetRect, starts scoring once a shrunken box sits inside the waiting animation, then
 * counts a hit each time a foot sweeps across the box, alternating feet after the first. onKneeHit
 * scores each hit and, while the ball center is inside the waiting animation, shows one of three
 * wind animations chosen by time since the first such hit.
 */
package com.bravevik.app.ui.drill

import animation.setAnimationFromFile
import lottieutil.setImageAssets
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenratia.gsport.human.HumanResult
import kotlinx.coroutines.Job
import voice.DrillModel
import app.collection.BoundedList
import app.camera5.CameraRenderer
import pose.BodyPointUtils
import androidx.lifecycle.lifecycleScope

class HumanResultHandler : BaseDrillScene() {
    /**
     * Bounds of the first detected box from the latest frame that had one; the foot checks, the
     * hand check and kneePoint all read it.
     */
    val targetRect by lazy { RectF() }
    /**
     * Center of targetRect, set on every started frame; onKneeHit tests it against the waiting
     * animation and centerOnKnee places the wind views on it.
     */
    val kneePoint by lazy { PointF() }

    /**
     * Foot crossings scored since onSceneShow; at zero either foot may score, after that the feet
     * must alternate.
     */
    var hitCount = 0
    /**
     * Armed flag for checkLeftFootCross: true once the left foot has gone right of targetRect and
     * is waiting to come back past its left edge.
     */
    var leftFootPassed = false
    /**
     * Armed flag for checkRightFootCross, set past the left edge and cleared when the foot returns
     * past the right edge.
     */
    var rightFootPassed = false
    /**
     * Which foot scored last, so drawHumanAction checks only the other foot next.
     */
    var kneeOnLeft = false

    /**
     * Time of the first hit with the ball inside the waiting animation, or -1 before that;
     * onSceneShow sets it back to -1.
     */
    var hitStartTime = -1L

    /**
     * Built on first access from activity and drillData.playing_type; supplies every sound and
     * animation file used here.
     */
    val soundPack: DrillModel by lazy { DrillModel(activity, drillData.playing_type) }

    /**
     * Launched after each hit with the ball in the waiting area; replaced on the next such hit and
     * cancelled in endDrill.
     */
    var hitJob: Job? = null
    /**
     * The lazy views copy this size when first created, so it must be set in onSceneStart before
     * any of them is read.
     */
    var lottieWidth = 0
    var lottieHeight = 0

    var lottieBottomMargin = 0

    /**
     * Both values go through toCanvasHeight, so the views stay square and scale with the canvas
     * height.
     */
    override fun onSceneStart() {
        lottieWidth = toCanvasHeight(160f).toInt()
        lottieHeight = lottieWidth
        lottieBottomMargin = toCanvasHeight(19f).toInt()
    }

    /**
     * Each index check stops a repeated call from adding a view again, which would throw because
     * the view already has a parent.
     */
    override fun onSceneReady() {
        if (cl_drill_lottie_fore.indexOfChild(waitingAnim) == -1) {
            cl_drill_lottie_fore.addView(waitingAnim)
            lottieFore.add(waitingAnim)
        }
        if (cl_drill_lottie_fore.indexOfChild(wind1Anim) == -1) {
            cl_drill_lottie_fore.addView(wind1Anim)
            lottieFore.add(wind1Anim)
        }
        if (cl_drill_lottie_fore.indexOfChild(wind2Anim) == -1) {
            cl_drill_lottie_fore.addView(wind2Anim)
            lottieFore.add(wind2Anim)
        }
        if (cl_drill_lottie_fore.indexOfChild(wind3Anim) == -1) {
            cl_drill_lottie_fore.addView(wind3Anim)
            lottieFore.add(wind3Anim)
        }
    }

    /**
     * Wind views are hidden but not stopped here; hitStartTime of -1 makes the next ball-area hit
     * restart the wind sequence at wind1.
     */
    override fun onSceneShow() {
        wind1Anim.apply { visibility = View.INVISIBLE }
        wind2Anim.apply { visibility = View.INVISIBLE }
        wind3Anim.apply { visibility = View.INVISIBLE }
        hitCount = 0
        waitingForFirstHit = true
        leftFootPassed = false
        rightFootPassed = false
        hitStartTime = -1

        // Loops until drawHumanAction finds the ball inside it and swaps in the one-shot success
        // animation.
        waitingAnim.apply {
            setAnimationFromFile(soundPack.animationFile("waiting"))
            visibility = View.VISIBLE
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    override fun getDetectMode(): CameraRenderer.TrackMode {
        return CameraRenderer.TrackMode.bodyAndBall
    }

    override fun playPrepareHint() {
        super.playPrepareHint()
        // Without a prepare sound file only the base hint plays.
        val prepareSound = soundPack.prepareSoundFile() ?: return
        playFileHumanSound(prepareSound.absolutePath)
    }

    override fun startDrill() {
        super.startDrill()
        soundPack.soundFile("start")?.let {
            playFileHumanSound(it.absolutePath)
        }
    }

    /**
     * Both jobs are cancelled before the base teardown so neither keeps running after the drill
     * ends.
     */
    override fun endDrill() {
        hitJob?.cancel(null)
        hitJob = null
        sampleJob?.cancel(null)
        sampleJob = null
        super.endDrill()
    }

    val insetRect by lazy { RectF() }
    val handPoint by lazy { PointF() }
    /**
     * Built with 30; each started frame adds whether box.s was at least 0.5, or false when no
     * boxes came back. A null first box adds nothing.
     */
    val hitHistory by lazy { BoundedList<Boolean>(30) }
    /**
     * Started on the first frame that has a box; endDrill cancels and clears it.
     */
    var sampleJob: Job? = null
    /**
     * True from onSceneShow until a shrunken ball box fits inside waitingAnim; while true no foot
     * crossing is scored.
     */
    var waitingForFirstHit: Boolean = true


    /**
     * The block runs through runOnUiThread, and the returned value comes from super whatever the
     * block does. Nothing happens before the drill starts or when result is null.
     */
    override fun drawHumanAction(result: HumanResult?, imageWidth: Int, imageHeight: Int, mirrored: Boolean): Boolean {
        runOnUiThread {
            if (isDrillStarted && result != null) {
                val boxes = result.getbBoxes()
                if (!boxes.isNullOrEmpty()) {
                    val box = boxes[0]
                    if (box != null) {
                        // The threshold is inclusive: box.s of 0.5 counts as true, 0.49 as false.
                        val inTargetArea = box.s >= 0.5f
                        hitHistory.add(inTargetArea)

                        if (sampleJob == null) {
                            sampleJob = activity.lifecycleScope.launchWhenResumed { delayCheckBallVisible() }
                        }
                        targetRect.set(box.x1, box.y1, box.x2, box.y2)
                        handPoint.set(targetRect.centerX(), targetRect.centerY())
                        val leftHandPoint = BodyPointUtils.getHand(result, true)
                        val rightHandPoint = BodyPointUtils.getHand(result, false)

                        // A hand counts as touching when it is closer to the box center than half
                        // the box width; for a box 80 wide that means under 40 away.
                        if (androidx.navigation.GeneralUtils.distanceTo(leftHandPoint, handPoint) < targetRect.width() / 2f ||
                            androidx.navigation.GeneralUtils.distanceTo(rightHandPoint, handPoint) < targetRect.width() / 2f
                        ) {
                            showHint("手触球", 800)
                        }
                        if (waitingForFirstHit) {
                            val insetRatio = 0.8f
                            // Each edge moves inward by a tenth of the box width, leaving 0.8 of
                            // it. The check below requires the result to lie strictly inside
                            // waitingAnim's bounds.
                            val insetAmount = targetRect.width() * (1f - insetRatio) / 2f
                            // The height is inset by the same width-based amount, so a box 100
                            // wide and 60 tall becomes 80 by 40.
                            insetRect.set(targetRect)
                            insetRect.inset(insetAmount, insetAmount)
                            // 缩小后的球框完全落在等待动画内时开始训练
                            val insetFits = insetRect.left > waitingAnim.x &&
                                    insetRect.right < (waitingAnim.x + waitingAnim.width) &&
                                    insetRect.top > waitingAnim.y &&
                                    insetRect.bottom < (waitingAnim.y + waitingAnim.height)

                            // Once this clears waitingForFirstHit, the branch is skipped until
                            // onSceneShow sets it again.
                            if (insetFits) {
                                waitingForFirstHit = false
                                waitingAnim.apply {
                                    cancelAnimation()
                                    visibility = View.VISIBLE
                                    repeatCount = 0
                                    setAnimationFromFile(soundPack.animationFile("sucess"))
                                    playAnimation()
                                }
                            }
                        }
                    }
                } else {
                    hitHistory.add(false)
                }
                // Runs even when no box came back, so kneePoint keeps the center of the last box
                // seen.
                kneePoint.set(targetRect.centerX(), targetRect.centerY())

                if (!waitingForFirstHit) {
                    // On the first hit the left foot is tried before the right, so the right
                    // foot's check and armed flag do not advance on a frame where the left scores.
                    if (hitCount == 0) {
                        if (checkLeftFootCross(result)) {
                            kneeOnLeft = true
                            val kneePos = BodyPointUtils.getKnee(result, true)
                            onKneeHit(kneePos)
                        } else if (checkRightFootCross(result)) {
                            kneeOnLeft = false
                            val kneePos = BodyPointUtils.getKnee(result, false)
                            onKneeHit(kneePos)
                        }
                    } else {
                        // After a left hit only the right foot is checked, so the left foot's
                        // armed flag stays frozen until the feet switch: left scores, then a right
                        // sweep, then left again.
                        if (kneeOnLeft) {
                            if (checkRightFootCross(result)) {
                                kneeOnLeft = false
                                val kneePos = BodyPointUtils.getKnee(result, false)
                                onKneeHit(kneePos)
                            }
                        } else {
                            if (checkLeftFootCross(result)) {
                                kneeOnLeft = true
                                val kneePos = BodyPointUtils.getKnee(result, true)
                                onKneeHit(kneePos)
                            }
                        }
                    }
                }


            }
        }
        return super.drawHumanAction(result, imageWidth, imageHeight, mirrored)
    }


    /**
     * Hides and stops all three wind views; onKneeHit calls it when a hit lands with the ball
     * outside the waiting animation.
     */
    fun hideAllWinds() {
        wind1Anim.apply {
            visibility = View.INVISIBLE
            cancelAnimation()
        }
        wind2Anim.apply {
            visibility = View.INVISIBLE
            cancelAnimation()
        }
        wind3Anim.apply {
            visibility = View.INVISIBLE
            cancelAnimation()
        }
    }

    /**
     * A square view at the bottom center of the parent, raised by lottieBottomMargin; the 0
     * constraint ids mean the parent in ConstraintLayout. onSceneShow and drawHumanAction set its
     * animation file.
     */
    val waitingAnim by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(lottieWidth, lottieHeight).apply {
                startToStart = 0
                endToEnd = 0
                bottomToBottom = 0
                bottomMargin = lottieBottomMargin
            }
            addAnimatorListener(HideViewAfterAnimListener(this))
        }
    }

    val wind1Anim by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(lottieWidth, lottieHeight).apply {
                startToStart = 0
                endToEnd = 0
                bottomToBottom = 0
                bottomMargin = lottieBottomMargin
            }
            // Assets are set only when both the image folder and the JSON file exist; otherwise
            // the view is left with no animation.
            soundPack.imageAssetsFile("wind1")?.let { imageFile ->
                soundPack.animationFile("wind1")?.let { jsonFile ->
                    setImageAssets(imageFile)
                    setAnimationFromFile(jsonFile)
                }
            }
            repeatCount = LottieDrawable.INFINITE
            addAnimatorListener(Wind1AnimHideListener(this))
        }
    }

    /**
     * Same layout and asset rule as wind1Anim, using the wind2 files.
     */
    val wind2Anim by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(lottieWidth, lottieHeight).apply {
                startToStart = 0
                endToEnd = 0
                bottomToBottom = 0
                bottomMargin = lottieBottomMargin
            }
            soundPack.imageAssetsFile("wind2")?.let { imageFile ->
                soundPack.animationFile("wind2")?.let { jsonFile ->
                    setImageAssets(imageFile)
                    setAnimationFromFile(jsonFile)
                }
            }
            repeatCount = LottieDrawable.INFINITE
            addAnimatorListener(Wind2AnimHideListener(this))
        }
    }

    /**
     * Same layout and asset rule as wind1Anim, using the wind3 files.
     */
    val wind3Anim by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(lottieWidth, lottieHeight).apply {
                startToStart = 0
                endToEnd = 0
                bottomToBottom = 0
                bottomMargin = lottieBottomMargin
            }
            soundPack.imageAssetsFile("wind3")?.let { imageFile ->
                soundPack.animationFile("wind3")?.let { jsonFile ->
                    setImageAssets(imageFile)
                    setAnimationFromFile(jsonFile)
                }
            }
            repeatCount = LottieDrawable.INFINITE
            addAnimatorListener(Wind3AnimHideListener(this))
        }
    }

    companion object {
        const val INIT_INDEX = 0
    }


    /**
     * Returns true once per full right-to-left sweep: with left 100 and right 200, a left-foot x
     * of 210 arms it and a later x of 90 scores and disarms.
     */
    fun checkLeftFootCross(result: HumanResult): Boolean {
        val leftFoot = BodyPointUtils.getFoot(result, true)
        if (!leftFootPassed) {
            if (leftFoot.x > targetRect.right) {
                leftFootPassed = true
            }
        } else {
            if (leftFoot.x < targetRect.left) {
                leftFootPassed = false
                return true
            }
        }
        return false
    }

    /**
     * Mirror of checkLeftFootCross for a left-to-right sweep: x below the left edge arms it, x
     * above the right edge scores.
     */
    fun checkRightFootCross(result: HumanResult): Boolean {
        val rightFoot = BodyPointUtils.getFoot(result, false)
        if (!rightFootPassed) {
            if (rightFoot.x < targetRect.left) {
                rightFootPassed = true
            }
        } else {
            if (rightFoot.x > targetRect.right) {
                rightFootPassed = false
                return true
            }
        }
        return false
    }

    /**
     * Puts the view's center on kneePoint using its current size; a view 160 wide at kneePoint.x
     * 500 gets x 420.
     */
    fun centerOnKnee(animView: LottieAnimationView) {
        animView.x = kneePoint.x - animView.width / 2f
        animView.y = kneePoint.y - animView.height / 2f
    }

    /**
     * The ball-area test uses the field this.kneePoint, the box center, while the kneePoint
     * parameter, the knee position, only places the score animation. Every call scores 5, whether
     * or not the ball was in the area.
     */
    fun onKneeHit(kneePoint: PointF) {
        if (waitingAnim.contains(this.kneePoint)) {
            if (hitStartTime < 0) {
                hitStartTime = System.currentTimeMillis()
            }
            val currentTime = System.currentTimeMillis()
            // With the first hit at 0 ms, a hit at 3000 shows wind1, at 6000 wind2 and at 9000
            // wind3; the other two are hidden and stopped each time.
            val elapsedTime = currentTime - hitStartTime

            // 按持续时间切换风效动画
            when {
                elapsedTime in 0..4000 -> {
                    wind1Anim.apply {
                        visibility = View.VISIBLE
                        // The isAnimating check keeps a running loop from restarting on every hit.
                        if (!isAnimating) playAnimation()
                    }
                    centerOnKnee(wind1Anim)
                    wind2Anim.apply {
                        visibility = View.INVISIBLE; cancelAnimation()
                    }
                    wind3Anim.apply {
                        visibility = View.INVISIBLE; cancelAnimation()
                    }
                }

                elapsedTime in 4001..8000 -> {
                    wind2Anim.apply {
                        visibility = View.VISIBLE
                        if (!isAnimating) playAnimation()
                    }
                    centerOnKnee(wind2Anim)
                    wind1Anim.apply {
                        visibility = View.INVISIBLE; cancelAnimation()
                    }
                    wind3Anim.apply {
                        visibility = View.INVISIBLE; cancelAnimation()
                    }
                }

                else -> {
                    wind3Anim.apply {
                        visibility = View.VISIBLE
                        if (!isAnimating) playAnimation()
                    }
                    centerOnKnee(wind3Anim)
                    wind1Anim.apply {
                        visibility = View.INVISIBLE; cancelAnimation()
                    }
                    wind2Anim.apply {
                        visibility = View.INVISIBLE; cancelAnimation()
                    }
                }
            }

            // Cancelling first keeps at most one CheckContinueStop job from this method live, the
            // one launched by the latest hit.
            hitJob?.cancel(null)
            hitJob = activity.lifecycleScope.launchWhenResumed(CheckContinueStop(this))
        } else {
            hideAllWinds()
        }
        hitCount++
        soundPack.soundFile("score")?.let { playFileEffectSound(it.absolutePath) }
        onHit(false, 5)
        refreshDrillScore()
        showScoreAnim(5, kneePoint, false)
    }

}

/*
 * Runs a drill in which the player strikes five targets with hands and feet, laid over a normal
 * image, and scores each new hit. onSceneStart computes the target and frame sizes, which the
 * lazily built views copy on first access. startDrill then adds those views and seeds one HitState
 * per target, and endDrill removes them again. For each pose result, drawHumanAction tests the
 * hand and foot points against every target, applies a debounce and a combo check, and posts UI
 * tasks. onTargetHit awards points on a tiered scale, plays sounds and a coin animation, swaps the
 * normal image for a cry image and restarts a pending save.
 */
package com.bravevik.app.ui.drill

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.geometry.AppUtils
import app.init.TaskRunner
import app.ui.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.widegt.WhiteFillStrokeTextView
import voice.DrillModel
import androidx.lifecycle.lifecycleScope

class HandFootHitDrill : BaseDrillScene() {
    /**
     * Set once two seconds remain; from then on onTargetHit stops loading cry images into
     * normalView.
     */
    var nearlyOver = false
    /**
     * Holds the latest saveGoalFile launch so onTargetHit can cancel it before starting another,
     * leaving at most one waiting.
     */
    var pendingJob: kotlinx.coroutines.Job? = null
    /**
     * Pixel sizes filled by onSceneStart; they stay zero until then, so the lazy views that read
     * them must not be built earlier.
     */
    var targetWidth = 0
    var targetHeight = 0
    var frameWidth = 0
    var frameHeight = 0

    /**
     * Keyed by target view. startDrill seeds every target with HitState(0), and endDrill and
     * onDestroy empty the map; a missing key is treated as never hit.
     */
    val targetStates: HashMap<View, HitState?> by lazy { hashMapOf() }

    val resourceLoader: DrillModel by lazy {
        DrillModel(this.activity, this.drillData?.playing_type)
    }

    /**
     * Width matches the parent and height is 0, so dimensionRatio derives the height from the
     * width: a 1125 px wide parent gives a 1266 px tall image, pinned to the bottom.
     */
    val backgroundView: ImageView by lazy {
        ImageView(this.activity).apply {
            GlideImageUtil.loadFileWithModifiedTime(this, resourceLoader.getImageFile("bg"))

            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                0
            ).apply {
                dimensionRatio = "1125:1266"

                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }

    /**
     * Counts combo hits; onTargetHit uses it to pick the points tier, and only startDrill resets
     * it.
     */
    var hitCount: Int = 0

    val comboView: ImageView by lazy {
        ImageView(this.activity).apply {
            visibility = View.GONE

            GlideImageUtil.loadFileWithModifiedTime(this, resourceLoader.getImageFile("combo"))

            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(90f).toInt(),
                toCanvasWidth(62f).toInt()
            ).apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = getDp(100).toInt()
                marginEnd = getDp(16).toInt()
            }
        }
    }

    /**
     * Text and stroke share the same orange, and the view is tilted 15 degrees; textSize 40f is
     * read as sp by the float setter.
     */
    val comboText: WhiteFillStrokeTextView by lazy {
        WhiteFillStrokeTextView(this.activity).apply {
            visibility = View.GONE
            rotation = 15f

            typeface = Typeface.createFromAsset(context.assets, "fonts/Nunito-ExtraBold.ttf")
            textSize = 40f

            strokeWidth = getSp(5)
            strokeColor = Color.parseColor("#FF8F27")
            setTextColor(strokeColor)

            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = getDp(136).toInt()
                marginEnd = getDp(14).toInt()
            }
        }
    }

    val normalView: ImageView by lazy {
        ImageView(this.activity).apply {

            GlideImageUtil.loadFileWithModifiedTime(
                this,
                (resourceLoader.getImageFile("normal"))
            )

            // Size comes from frameWidth and frameHeight as they stand at first access. Both
            // parent edges center the view horizontally, and the end margin takes space from the
            // end side, so it sits slightly toward the start.
            layoutParams = ConstraintLayout.LayoutParams(frameWidth, frameHeight).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                // Integer division: a 1920 px canvas gives a 192 px bottom margin.
                bottomMargin = this@HandFootHitDrill.canvasHeight / 10
                marginEnd = this@HandFootHitDrill.toCanvasWidth(15f).toInt()
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }

    /**
     * Five targets with no constraints, so their places come only from the x and y set in
     * updateTargetPositions; INVISIBLE keeps them in layout while hidden.
     */
    val targetViews: List<ImageView> by lazy {
        List(5) {
            ImageView(this.activity).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    targetWidth,
                    targetHeight
                )
                visibility = View.INVISIBLE

                GlideImageUtil.loadFileWithModifiedTime(
                    this,
                    (resourceLoader.getImageFile("target"))
                )
            }
        }
    }

    val bodyPoints = arrayListOf<PointF>()

    /**
     * One shared instance, so drawHumanAction can call removeCallbacks on the posted copy before
     * reposting it.
     */
    val hideTargetsTask = ClearUiTask(this, 8)

    /**
     * Must run before any lazy view is built, since targetViews and normalView copy these sizes on
     * first access; targets are square at 85 canvas units.
     */
    override fun onSceneStart() {
        targetWidth = toCanvasWidth(85f).toInt()
        targetHeight = toCanvasWidth(85f).toInt()

        frameWidth = toCanvasWidth(272f).toInt()
        frameHeight = toCanvasWidth(360f).toInt()
    }

    @SuppressLint("SetTextI18n")
    override fun drawHumanAction(
        humanResult: HumanResult?,
        width: Int,
        height: Int,
        mirror: Boolean
    ): Boolean {

        // Skips all hit logic before the drill starts or when no pose is given; the super call
        // runs either way.
        if (this.drillStarted() && null != humanResult) {
            val leftHand = humanResult.getBodyPoint(HumanResult.BodyIndex.left_hand)
            val rightHand = humanResult.getBodyPoint(HumanResult.BodyIndex.right_hand)
            val leftFoot = humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot)
            val rightFoot = humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot)


            // The list is reused every frame, so it must be cleared first; joints that come back
            // null are skipped, which can leave fewer than four points.
            bodyPoints.clear()

            leftHand?.let(bodyPoints::add)
            rightHand?.let(bodyPoints::add)
            leftFoot?.let(bodyPoints::add)
            rightFoot?.let(bodyPoints::add)

            val time = System.currentTimeMillis()

            for (target in targetViews) {
                val state = targetStates[target]
                // With no state the target counts as never hit: lastHitTime 0 and not already hit.
                val lastHitTime = state?.lastHitTime ?: 0L
                val hitAlready = state?.isHit ?: false
                // Any one of the collected points passing target.contains counts as a collision.
                val collide = bodyPoints.any { target.contains(it) }

                // Leaving the target clears isHit, which re-arms it; without this a target could
                // score only once.
                if (!collide) {
                    if (state != null) {
                        state.isHit = false
                    }

                    targetStates[target] = state
                }

                // A new hit needs more than 500 ms since this target's last hit, a fresh contact
                // after the limb has left, and contact now. Example: a hit at 10000, then the limb
                // leaves and returns at 10400, is 400 ms and does not count; returning at 10600
                // scores.
                if (time - lastHitTime > 500 && !hitAlready && collide) {
                    // A hit within one second of any previous hit counts towards the combo
                    if (targetViews.any { (targetStates[it]?.lastHitTime ?: 0L) > (time - 1000) }) {
                        hitCount++
                        runOnUiThread(DrillTaskRunnable(this, 9))
                    }

                    // Only an existing state is updated; with none, nothing records the hit, so
                    // that target gets no debounce.
                    if (state != null) {
                        state.lastHitTime = time
                        state.isHit = true
                    }

                    targetStates[target] = state

                    this.sceneLayout.apply {
                        // Removing before reposting makes the clear task run 1000 ms after the
                        // latest hit, so a run of hits keeps pushing it back.
                        removeCallbacks(hideTargetsTask)
                        postDelayed(hideTargetsTask, 1000)
                    }

                    runOnUiThread(DrillTask(1, this, target))
                }
            }
        }

        return super.drawHumanAction(humanResult, width, height, mirror)
    }

    /**
     * Removes the same views startDrill added; endDrill must run before another startDrill,
     * because adding a view that already has a parent throws.
     */
    override fun endDrill() {
        super.endDrill()
        targetStates.clear()
        this.backgroundLayout.removeView(backgroundView)
        this.sceneLayout.removeView(normalView)
        this.sceneLayout.removeView(comboView)
        this.sceneLayout.removeView(comboText)

        for (target in targetViews) {
            this.sceneLayout.removeView(target)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        targetStates.clear()
    }

    /**
     * Reacts only to the exact value 2, so if that tick is skipped, nearlyOver stays false.
     */
    override fun onRemainSeconds(seconds: Int) {
        super.onRemainSeconds(seconds)

        if (2 == seconds) {
            nearlyOver = true
            runOnUiThread(DrillKindUiTask(this, 4))
        }
    }

    /**
     * Places each target at a fixed fraction of normalView's size, measured from its top-left
     * corner, then subtracts half the target size so that point becomes the target's center;
     * mirror selects a second set of fractions.
     */
    fun updateTargetPositions(mirror: Boolean) {
        for (i in targetViews.indices) {
            val target = targetViews[i]
            val left = normalView.x

            when (i) {
                0 -> {
                    if (mirror) {
                        target.x =
                            (left + frameWidth * 0.639f) - (targetWidth / 2)
                        target.y =
                            (normalView.y + frameHeight * 0.111f) - (targetHeight / 2)
                    } else {
                        // Example: with normalView.x 100, frameWidth 544 and targetWidth 170, this
                        // gives 100 + 356.32 - 85 = 371.32. targetWidth / 2 is integer division,
                        // so 85 gives 42.
                        target.x =
                            (left + frameWidth * 0.655f) - (targetWidth / 2)
                        target.y =
                            (normalView.y + frameHeight * 0.216f) - (targetHeight / 2)
                    }
                }
                1 -> {
                    if (mirror) {
                        target.x =
                            (left + frameWidth * 0.367f) - (targetWidth / 2)
                        target.y =
                            (normalView.y + frameHeight * 0.306f) - (targetHeight / 2)
                    } else {
                        target.x =
                            (left + frameWidth * 0.418f) - (targetWidth / 2)
                        target.y =
                            (normalView.y + frameHeight * 0.381f) - (targetHeight / 2)
                    }
                }
                2 -> {
                    if (mirror) {
                        target.x =
                            (left + frameWidth * 0.882f) - (targetWidth / 2)
                        target.y =
                            (normalView.y + frameHeight * 0.306f) - (targetHeight / 2)
                    } else {
                        target.x =
                            (left + frameWidth * 0.855f) - (targetWidth / 2)
                        target.y =
                            (normalView.y + frameHeight * 0.381f) - (targetHeight / 2)
                    }
                }
                3 -> {
                    if (mirror) {
                        target.x =
                            (left + frameWidth * 0.22f) - (targetWidth / 2)
                        target.y =
                            (normalView.y + frameHeight * 0.583f) - (targetHeight / 2)
                    } else {
                        target.x =
                            (left + frameWidth * 0.181f) - (targetWidth / 2)
                        target.y =
                            (normalView.y + frameHeight * 0.705f) - (targetHeight / 2)
                    }
                }
                4 -> {
                    if (mirror) {
                        target.x =
                            (left + frameWidth * 0.809f) - (targetWidth / 2)
                        target.y =
                            (normalView.y + frameHeight * 0.653f) - (targetHeight / 2)
                    } else {
                        target.x =
                            (left + frameWidth * 0.727f) - (targetWidth / 2)
                        target.y =
                            (normalView.y + frameHeight * 0.705f) - (targetHeight / 2)
                    }
                }
            }
        }
    }

    /**
     * Views and states are set up fresh each time, and the normal image is reloaded because
     * onTargetHit may have left a cry image in normalView.
     */
    override fun startDrill() {
        super.startDrill()
        targetStates.clear()

        hitCount = 0
        nearlyOver = false

        GlideImageUtil.loadFileWithModifiedTime(
            normalView,
            (resourceLoader.getImageFile("normal"))
        )

        this.backgroundLayout.addView(backgroundView)

        this.sceneLayout.addView(normalView)
        this.sceneLayout.addView(comboView)
        this.sceneLayout.addView(comboText)

        for (target in targetViews) {
            // Every target gets a non-null state, so the debounce and combo checks in
            // drawHumanAction apply from the first frame.
            targetStates[target] = HitState(0)
            this.sceneLayout.addView(target)
        }

        sceneLayout.post(com.ss.bytertc.engine.utils.DrillUiDispatchTask(this, 12))
    }

    fun onTargetHit(target: ImageView) {
        // Points per hit step with hitCount: 0 to 30 gives 1, 31 to 60 gives 2 and anything above
        // 60 gives 5; for example, hitCount 45 gives 2.
        val value = when (hitCount) {
            in 0..30 -> 1
            in 31..60 -> 2
            else -> 5
        }

        onHit(false, value)

        playSuccessSound()

        // The first three targets are hands, the rest are feet
        val file = if (targetViews.indexOf(target) > 2) {
            resourceLoader.getSoundFile("foot_hit")
        } else {
            resourceLoader.getFile("hand_hit", ".wav")
        }
        // If the sound file is missing, the effect is simply skipped.
        if (file != null) {
            playFileEffectSound(file.absolutePath)
        }

        target.postDelayed(TaskRunner(this, 7), 100)

        refreshDrillScore()

        showScoreAnim(value, ViewUtils.getCenterPoint(target), true)

        if (!nearlyOver) {
            // Once score passes 500 the injury cry image replaces the normal cry image; the swap
            // is skipped if the chosen file is missing.
            val cryFile = if (score > 500) resourceLoader.getImageFile("injury_cry") else resourceLoader.getImageFile("normal_cry")
            if (cryFile != null) {
                GlideImageUtil.loadFileWithModifiedTime(normalView, cryFile)
            }
        }

        pendingJob?.cancel(null)

        // launchWhenResumed holds the save until the activity is resumed; cancelling the earlier
        // job first leaves only the newest save waiting.
        pendingJob = activity.lifecycleScope.launchWhenResumed { saveGoalFile() }

        val lottie = LottieAnimationView(activity)
        AppUtils.loadLocalAnimation(lottie, resourceLoader, "show_coin")

        // The coin animation starts 250 dp left of the target's x, level with its top edge.
        lottie.x = target.x - getDp(250)
        lottie.y = target.y

        lottie.addAnimatorListener(LottieRemoveOnEndListener(this, lottie))

        this.lottieForeLayout.addView(lottie)
        // Tracked in lottieFore as well as added to lottieForeLayout; the listener added above is
        // called when the animation ends.
        this.lottieFore.add(lottie)

        lottie.playAnimation()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

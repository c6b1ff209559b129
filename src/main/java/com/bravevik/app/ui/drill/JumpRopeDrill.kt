/*
 * Drives the drill through the base activity's lifecycle: initData reads the rope algorithm
 * config, loadDrillJson sets the arm angle limits, startAlign shows the two head stickers in the
 * preview, startDrill builds one monitor per side and moves the stickers into the scene, and
 * endDrill removes them. On each frame drawHumanAction moves the stickers, sends the first player
 * whose chest is left of centre to one monitor and the first at or right of centre to the other,
 * then scores jumps and interruptions into the shared record. In duration mode the timer shows
 * minutes, seconds and tenths.
 */
package com.bravevik.app.ui.drill

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.dispatch2.ActionTask
import app.dispatch3.DrillUiTaskRunnable
import app.drill3.DrillBaseActivity
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ModelPara
import com.fenratia.gsport.model.AlgConfig
import com.fenratia.gsport.utils.pose.JumpRopeFactory
import com.fenratia.gsport.utils.pose.JumpRopeHandShape
import com.fenratia.gsport.utils.pose.JumpRopeMonitor
import com.bravevik.app.R
import java.util.Locale

/**
 * Two-player cooperative jump rope drill. The player on each half of the frame has a separate
 * monitor, and both update the same getRecord().
 */
class JumpRopeDrill : DrillBaseActivity() {
    /**
     * Created on first use and kept for the activity's life, so the same two views move between
     * the preview and the scene layout.
     */
    val leftImage: ImageView by lazy { ImageView(activity).apply { setImageResource(R.drawable.jump_rope_action) }}
    val rightImage: ImageView by lazy { ImageView(activity).apply { setImageResource(R.drawable.jump_rope_action) }}

    /**
     * Monitor for the left half; assigned in startDrill, so reading it before then throws.
     */
    private lateinit var jumpRope: JumpRopeMonitor
    /**
     * Monitor for the right half, taken from newJumpRope while the left one comes from
     * getJumpRope.
     */
    private lateinit var jumpRopeB: JumpRopeMonitor
    /**
     * Stays null if initData cannot parse alg_config, and that null is then passed to both factory
     * calls.
     */
    private var jumpRopeAlgConfig: Any? = null
    /**
     * Last count announced by playCountSound, shared by both sides.
     */
    private var lastSuccCount: Int = 0

    override fun loadDrillJson() {
        super.loadDrillJson()

        currentDrill?.let { item ->
            item.interactions = null
            // These are static fields of JumpRopeHandShape, so the limits stay in force for
            // anything reading them after this call.
            JumpRopeHandShape.JUMP_ROPE_MAX_ANGLE = item.jump_rope_max_angle
            JumpRopeHandShape.JUMP_ROPE_MIN_ANGLE = item.jump_rope_min_angle
        }
    }

    override fun updateTimeText(elapsed: Long) {
        val useDurationMode = "duration" == drillData.metric_type
        if (useDurationMode) {
            // The text uses elapsedMills while the icon uses the passed value; for example 125340
            // ms gives 2 minutes, 5 seconds and 3 tenths, shown as 2:05.3.
            val elapsedMs = elapsedMills
            val minutes = (elapsedMs / 60000).toInt()
            val seconds = ((elapsedMs % 60000) / 1000).toInt()
            val tenths = ((elapsedMs % 1000) / 100).toInt()
            val timeTextValue = String.format(Locale.CHINA, "%d:%02d.%d", minutes, seconds, tenths)
            setTypeface(timeText, typeface)
            timeText.text = timeTextValue
            
            // The value passed in is the remaining time (refreshDrillTime), so the red icon shows
            // once it drops below 10000, in the last ten seconds.
            val useClockIcon = elapsed >= 10000
            val iconResId = if (useClockIcon) R.drawable.ic_action_time else R.drawable.ic_action_time_red
            setTimeBackground(iconResId)
        } else {
            super.updateTimeText(elapsed)
        }
    }

    override fun startAlign() {
        super.startAlign()

        clStickerPreview.visibility = View.VISIBLE

        (leftImage.parent as? ViewGroup)?.removeView(leftImage)
        (rightImage.parent as? ViewGroup)?.removeView(rightImage)

        // Each image was detached above because a View that still has a parent cannot be added
        // again; without that, a second startAlign call would throw.
        clStickerPreview.addView(leftImage)
        clStickerPreview.addView(rightImage)
    }

    override fun startDrill() {
        // The factory is reset and both monitors built before super.startDrill(), so they already
        // exist when the base start runs.
        JumpRopeFactory.reset()

        jumpRope = JumpRopeFactory.getJumpRope(jumpRopeAlgConfig)
        jumpRopeB = JumpRopeFactory.newJumpRope(jumpRopeAlgConfig)

        super.startDrill()
        
        // Zeroed after the base start, so the single-leg tally begins at zero for this run.
        getRecord().single_leg_count = 0
        
        // Stickers leave the preview for the scene layout, which endDrill takes them out of.
        clStickerPreview.removeView(leftImage)
        clStickerPreview.removeView(rightImage)

        sceneLayout.addView(leftImage)
        sceneLayout.addView(rightImage)
    }

    override fun endDrill() {
        super.endDrill()
        sceneLayout.removeView(leftImage)
        sceneLayout.removeView(rightImage)
    }

    override fun is2PlayerCooperation(): Boolean {
        return true
    }

    override fun getBodyPointIndex(): Array<HumanResult.BodyIndex?>? {
        return arrayOf<HumanResult.BodyIndex?>(HumanResult.BodyIndex.head, HumanResult.BodyIndex.neck, HumanResult.BodyIndex.left_shoulder,
                HumanResult.BodyIndex.right_shoulder, HumanResult.BodyIndex.left_buttocks, HumanResult.BodyIndex.right_buttocks)
    }

    override fun getAlgInfo(): String? {
        // Catching Throwable also covers a call made before startDrill assigns jumpRope; the
        // result is then null.
        return try {
            jumpRope.algInfo
        } catch (e: Throwable) {
            LogUtils.exception(JumpRopeDrill::class.java.canonicalName, e)
            null
        }
    }

    // Places the sticker images at the heads of the first two players
    private fun drawHumanAction2(humanResult: HumanResult?) {
        val allHumanResults = humanResult?.allHumanResults
        var index = 0
        allHumanResults?.forEach { player ->
            val leftTopPoint = player.getBodyPoint(HumanResult.BodyIndex.head)
            // A missing head point puts the sticker at (0, 0).
            val leftTopPointX = if (leftTopPoint != null) leftTopPoint.x else 0f
            val leftTopPointY = if (leftTopPoint != null) leftTopPoint.y else 0f

            // Indexes 0 and 1 go to different UI tasks, each given its slot number; results past
            // the second are skipped.
            when (index) {
                0 -> runOnUiThread(ViewPlacementTask(this, leftTopPointX, leftTopPointY, 0))
                1 -> runOnUiThread(DrillViewLayouter(this, leftTopPointX, leftTopPointY, 1))
            }
            index++
        }
    }

    /**
     * Returns the first player, in allHumanResults order, whose chest centre lies on the requested
     * half. The midline belongs to the right: with canvasWidth 1280, x = 640 is not left. If both
     * players stand on one half, the other side gets null and its monitor gets no frame.
     */
    private fun findHumanOnSide(humanResult: HumanResult, left: Boolean): HumanResult? {
        for (human in humanResult.allHumanResults) {
            if (left) {
                if (human.chestCenter.x < canvasWidth / 2.0f) {
                    return human
                }
            }
            if (!left) {
                if (!(human.chestCenter.x < canvasWidth / 2.0f)) {
                    return human
                }
            }
        }
        return null
    }

    override fun drawHumanAction(humanResult: HumanResult?, framePors: Int, degreez: Int, mirrored: Boolean): Boolean {
        // Stickers move on every frame, even before the drill starts; scoring below runs only once
        // it has started and a result exists.
        drawHumanAction2(humanResult)
        if (isDrillStarted && humanResult != null) {
            val humanA = findHumanOnSide(humanResult, true)
            if (humanA != null) {
                // The monitor learns of this frame only here; posePerformed and poseInterrupted
                // below read the state it now holds.
                jumpRope.addResult(humanA)
                if (jumpRope.posePerformed()) {
                    LogUtils.info(JumpRopeDrill::class.java.canonicalName, "checkPose: jump rope: " + getRecord().succ_count)
                    // Each jump counts once through onHit; a single-leg jump also bumps
                    // single_leg_count.
                    onHit(false, 1)
                    if (jumpRope.isSingleLeg) {
                        getRecord().incSingle_leg_count()
                    }
                    getRecord().succ_count.let { succ_count ->
                        if (succ_count != lastSuccCount) {
                            if (succ_count % 10 == 0) {
                                playCountSound(succ_count)
                                lastSuccCount = succ_count
                            }
                        }
                    }
                    playSuccessSound()
                    // Milestone cheer at every multiple of 50, checked without lastSuccCount.
                    if (getRecord().succ_count % 50 == 0) {
                        playSuccessYeah()
                    }
                    runOnUiThread(DrillUiTaskRunnable(24, this, humanA))
                } else {
                    // Checked only on frames without a completed jump; an interruption goes to
                    // onHit(true).
                    if (jumpRope.poseInterrupted()) {
                        LogUtils.info(JumpRopeDrill::class.java.canonicalName, "checkPose: interrupt: " + getRecord().interrupt_count)
                        onHit(true)
                    }
                }
            }
            // Same scoring for the right-hand player with its own monitor; both branches write to
            // one record and one lastSuccCount.
            val humanB = findHumanOnSide(humanResult, false)
            if (humanB != null) {
                jumpRopeB.addResult(humanB)
                if (jumpRopeB.posePerformed()) {
                    LogUtils.info(JumpRopeDrill::class.java.canonicalName, "checkPoseB: jump rope: " + getRecord().succ_count)
                    onHit(false, 1)
                    if (jumpRopeB.isSingleLeg) {
                        getRecord().incSingle_leg_count()
                    }
                    getRecord().succ_count.let { succ_count ->
                        if (succ_count != lastSuccCount) {
                            if (succ_count % 10 == 0) {
                                playCountSound(succ_count)
                                lastSuccCount = succ_count
                            }
                        }
                    }
                    playSuccessSound()
                    if (getRecord().succ_count % 50 == 0) {
                        playSuccessYeah()
                    }
                    runOnUiThread(ActionTask(28, this, humanB))
                } else {
                    if (jumpRopeB.poseInterrupted()) {
                        LogUtils.info(JumpRopeDrill::class.java.canonicalName, "checkPoseB: interrupt: " + getRecord().interrupt_count)
                        onHit(true)
                    }
                }
            }
        }
        return super.drawHumanAction(humanResult, framePors, degreez, mirrored)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

        try {
            // Only the jump_rope_alg_weimang part of the parsed AlgConfig is kept; a parse failure
            // is logged and leaves the config null.
            jumpRopeAlgConfig = gson.fromJson(drillData.alg_config, AlgConfig::class.java).jump_rope_alg_weimang
        } catch (e: Throwable) {
            LogUtils.errorWithThrowable(JumpRopeDrill::class.java.canonicalName, "initAlgInfo: ", e)
        }
    }

    fun onDrillStep() { }

    override fun getTimeDivisor(): Int {
        // Uses the same metric_type test as updateTimeText: 100 for duration, 1000 otherwise.
        return if ("duration" == drillData.metric_type) 100 else 1000
    }

    override fun getModelPara(): ModelPara {
        val modelPara = super.getModelPara()
        // Starts from the base parameters and changes only isMultiCentMove.
        modelPara.isMultiCentMove = true
        return modelPara
    }

    companion object {
        /** The zero start value the posted tasks read. */
        const val INITIAL_COUNT = 0
    }
}

package com.bravevik.app.ui.drill

import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.LottieAnimationBinding
import app.view.overlay.BindingOverlay
import com.bravevik.app.R
import com.fenratia.gsport.human.HumanResult

/**
 * Diagonal high knees with rope (playing type "high_knees_rope_diagonal"): the knee waves and rope
 * hits of [HighKneesRopeDrill], with a diagonal rope line over the scene that turns red while the
 * test foot is up (DrillTask kind 8). Each frame goes to the knee-wave scoring only once the line
 * has held its colour for 500 ms.
 */
class HighKneesRopeDiagonalDrill : HighKneesRopeDrill() {

    companion object {
        /** Read by the posted task, as DrillTask kind 8 does. */
        @JvmField
        val defaultValue = 0
    }

    /** Every frame of the drill, in order (DrillTask kind 8 adds each one). */
    @JvmField
    val resultHistory = ArrayList<HumanResult?>()

    @JvmField
    var ropeState: RopeState? = null

    /** The diagonal rope line (drill_high_knees_rope_diagonal_ui, its eighthIcon) and which foot it tests. */
    class RopeState(layout: ConstraintLayout) : BindingOverlay<LottieAnimationBinding>(layout, HighKneesRopeDiagonalInflater) {
        enum class RopeColor { Red, White }

        /** Scored knee lifts in a row; above 3 the other foot is tested. */
        @JvmField
        var streak = 0

        @JvmField
        var currentColor = RopeColor.White

        /** The line's background for each colour, by [RopeColor] ordinal. */
        @JvmField
        val colorResIds = listOf(R.drawable.drill_high_knees_rope_diagonal_line_red, R.drawable.drill_high_knees_rope_diagonal_line_white)

        /** When the streak last moved (System.currentTimeMillis). */
        @JvmField
        var lastChangeTime = 0L
    }

    /** The frame, on the UI thread: first the rope line (DrillTask kind 8), which passes it on to [processResult]. */
    override fun onWaveResult(humanResult: HumanResult) {
        DrillTask(8, this, humanResult).run()
    }

    // written from callers (DrillTask kind 8 calls processResult(result, false)): the frame goes to the knee-wave scoring.
    fun processResult(humanResult: HumanResult, force: Boolean) {
        super.onWaveResult(humanResult)
    }

    // written from callers: a scored knee lift moves the streak (4 on one foot, then 4 on the other) and restarts the 500 ms hold.
    override fun onHitScore(score: Int) {
        super.onHitScore(score)
        ropeState?.let {
            it.streak = (it.streak + 1) % 8
            it.lastChangeTime = System.currentTimeMillis()
        }
    }

    override fun startDrill() {
        super.startDrill()
        ropeState = RopeState(cl_root).also {
            it.attachPositioned(cl_drill_scene, getCanvasWidth() / 2F, getCanvasHeight() / 4F)
        }
    }

    override fun endDrill() {
        super.endDrill()
        ropeState?.removeView()
        ropeState = null
    }

    override fun onDestroy() {
        super.onDestroy()
        ropeState?.removeView()
        ropeState = null
    }
}

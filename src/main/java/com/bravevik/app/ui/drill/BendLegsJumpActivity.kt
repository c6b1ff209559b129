/*
 * Runs a bent-leg jump drill. Each pose frame from the base activity is checked for legs held
 * together and knees kept over the buttocks, and the bottom hint warns when either check fails.
 * The frame is then fed to a jump rope monitor, and each detected jump is scored by the recent
 * jump rate. startDrill must run first: it creates the monitor and adds the rope image, and until
 * then frames pass straight to the base. Thresholds come from game_config, and the rope angle
 * limits are written into JumpRopeHandShape's shared fields when the drill loads.
 */
package com.bravevik.app.ui.drill

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.collection.BoundedList
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ModelPara
import com.fenratia.gsport.model.AlgConfig
import com.fenratia.gsport.utils.pose.JumpRopeFactory
import com.fenratia.gsport.utils.pose.JumpRopeHandShape
import com.fenratia.gsport.utils.pose.JumpRopeMonitor
import com.fenratia.gsport.utils.pose.PoseMonitor
import com.bravevik.app.R
import kotlin.math.abs
import pose.BodyPointUtils
import pose.EmptyPoint

class BendLegsJumpActivity : BaseDrillActivity() {
    /**
     * readConfig fills this from game_config. Both ratios are fractions of the body box height, so
     * 0.1 means 10 percent of it.
     */
    @Keep
    data class GameConfig(
        /** 臀部距离与身体高度的比例阈值 */
        var android_buttockDisRatio: Float = 0.1f,
        /** 膝盖水平偏移与身体高度的比例阈值 */
        val android_kneeMoveRatio: Float = 0.1f,
    )

    /**
     * Parsed from the same game_config string as GameConfig. The two rate bounds pick the score
     * tier in drawHumanAction.
     */
    @Keep
    data class DrillConfig(
        /** 计算跳跃频率时保留的时间戳个数 */
        val android_jump_score_count: Int = 4,
        /** 跳跃频率（次/秒）区间下限 */
        val android_jump_count_min: Float = 1f,
        /** 跳跃频率（次/秒）区间上限 */
        val android_jump_count_max: Float = 2f,
    )

    private val drillConfig by lazy {
        /**
         * A null or empty game_config is parsed as an empty JSON object, so an object is produced
         * rather than null.
         */
        gson.fromJson(drillData.game_config?.ifEmpty { "{}" } ?: "{}", DrillConfig::class.java)
    }

    private val jumpTimestamps by lazy {
        // Holds the times of the latest detected jumps, sized by android_jump_score_count. The
        // rate uses only its first and last entries and its size.
        BoundedList<Long>(drillConfig.android_jump_score_count)
    }

    /**
     * Matches the GameConfig default and is replaced only when readConfig parses a non-null
     * object.
     */
    private var buttockDistanceRatio = 0.1f

    private val warmupDurationMs = 5 * 1000L

    private val cooldownMs = 1500L

    private var lastJumpTime = 0L
    private var jumpStarted = false

    private var kneeMoveRatio = 0.1f

    private val hintDurationMs = 5 * 1000L
    private var elapsedBase = 0L

    // Not private: UiTask kind 1 (Java) moves it to the knee centre each frame.
    val jumpRopeView: ImageView by lazy {
        ImageView(context).apply {
            // Spans the full width with a fixed height from toCanvasHeight(12f), and FIT_XY
            // stretches the drawable to that strip.
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, toCanvasHeight(12f).toInt())
            setImageResource(R.drawable.jump_rope_orange)
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    // 解析失败时为 Unit
    private val jumpRopeAlgConfig by lazy {
        try {
            // A null alg_config makes fromJson return null, so the field access throws and also
            // ends in the catch.
            gson.fromJson(drillData.alg_config, AlgConfig::class.java).jump_rope_alg_weimang
        } catch (t: Throwable) {
            LogUtils.errorWithThrowable(javaClass.canonicalName, "initAlgInfo: ", t)
            Unit
        }
    }

    /**
     * One rectangle is reused for every frame and cleared before each fill.
     */
    private val bodyRectF by lazy { RectF() }

    private var jumpRopeMonitor: JumpRopeMonitor? = null

    override fun getModelPara(): ModelPara {
        return super.getModelPara().apply { isBendLegs = true }
    }

    override fun loadDrillJson() {
        // The base loads the drill first. The angle limits go into static fields of
        // JumpRopeHandShape, so they hold for the whole process until the next load.
        super.loadDrillJson()
        drill?.apply {
            interactions = null
            JumpRopeHandShape.JUMP_ROPE_MAX_ANGLE = this.jump_rope_max_angle
            JumpRopeHandShape.JUMP_ROPE_MIN_ANGLE = this.jump_rope_min_angle
        }
    }

    override fun onElapsedSeconds(sec: Int) {
        // On every elapsed-second callback, hideGuide runs on the UI thread.
        super.onElapsedSeconds(sec)
        runOnUiThread {
            hideGuide(hintDurationMs)
        }
    }

    override fun drawHumanAction(result: HumanResult?, index: Int, count: Int, flipped: Boolean): Boolean {
        val monitor: PoseMonitor? = jumpRopeMonitor
        // jumpRopeMonitor is null until startDrill, so earlier frames skip all checks.
        if (drillStarted()) {
            if (result != null && monitor != null) {
                runOnUiThread { showDebugInfo(result) }
                // Cleared so a box from an earlier frame is never reused.
                bodyRectF.setEmpty()
                result.getBodyRectF(false, false, body_average_visible, bodyRectF)
                val buttockDistance = result.buttockDistance
                // The check is negated so a NaN distance also shows the hint. For example, a box
                // 500 high with ratio 0.1 warns once the distance passes 50.
                if (!(buttockDistance <= bodyRectF.height() * buttockDistanceRatio)) {
                    runOnUiThread {
                        bendLegsHint?.apply {
                            setVisible(true)
                            setColor(context, R.color.c_FFA41B)
                        }
                    }
                }
                val kneePointL = BodyPointUtils.getKnee(result, true)
                val kneePointR = BodyPointUtils.getKnee(result, false)
                val buttocksCenter = result.buttocksCenter ?: EmptyPoint.value
                val kneePointMoveDistance = bodyRectF.height() * kneeMoveRatio
                // Both knees must sit horizontally within the threshold of the buttocks centre.
                // With the example above, each knee must be less than 50 away.
                val isValidPose = abs(kneePointL.x - buttocksCenter.x) < kneePointMoveDistance && abs(kneePointR.x - buttocksCenter.x) < kneePointMoveDistance
                if (!isValidPose) {
                    runOnUiThread {
                        bendLegsHint?.apply {
                            setVisible(true)
                            setColor(context, R.color.c_FFA41B)
                        }
                    }
                }
                // Frames that fail the pose checks are still fed in, because the hint only warns.
                // The result must be added before posePerformed is asked.
                monitor.addResult(result)
                if (monitor.posePerformed()) {
                    LogUtils.info(BendLegsJumpActivity::class.java.canonicalName, "checkPose: jump rope: ${getRecord().succ_count}")
                    jumpTimestamps += System.currentTimeMillis()
                    // For example, 4 stamps spanning 2000 ms give 3 * 1000 / 2000 = 1.5 jumps per
                    // second. A single stamp gives 0.
                    val freq = if (jumpTimestamps.size < 2) {
                        0f
                    } else {
                        // 每秒跳跃次数
                        var duration = jumpTimestamps.last - jumpTimestamps.first
                        // Clamped so two jumps in the same millisecond do not divide by zero.
                        if (duration < 1) {
                            duration = 1
                        }
                        (jumpTimestamps.size - 1) * 1000f / duration
                    }
                    // With the defaults, a rate of 1 or less scores 1, a rate above 1 up to 2
                    // scores 5, and anything faster scores 8.
                    val score = when {
                        freq in 0f..drillConfig.android_jump_count_min -> 1
                        freq in drillConfig.android_jump_count_min..drillConfig.android_jump_count_max -> {
                            5
                        }
                        else -> 8
                    }
                    onHit(false, score)

                    runOnUiThread {
                        showImage(score, null, result)
                    }
                }
            }
        }

        return super.drawHumanAction(result, index, count, flipped)
    }

    override fun readConfig() {
        // A null or empty string makes Gson return null, which leaves the defaults in place. Parse
        // errors are only printed.
        runCatching { gson.fromJson(drillData.game_config, GameConfig::class.java) }
            .onSuccess { it?.run { buttockDistanceRatio = android_buttockDisRatio; kneeMoveRatio = android_kneeMoveRatio } }
            .onFailure { it.printStackTrace() }
    }

    override fun startDrill() {
        super.startDrill()
        // The view is added only when absent, since addView throws for a child that already has a
        // parent.
        if (sceneLayout.indexOfChild(jumpRopeView) == -1) {
            sceneLayout.addView(jumpRopeView)
        }
        // The factory is reset before a new monitor is built. jumpRopeAlgConfig may be Unit if
        // parsing failed.
        JumpRopeFactory.reset()
        jumpRopeMonitor = JumpRopeFactory.getJumpRope(jumpRopeAlgConfig)

        jumpStarted = false
        lastJumpTime = 0L
        elapsedBase = 0L
        // Cleared so the first rates of a new run do not span the previous run.
        jumpTimestamps.clear()

        playHumanVoice("sound/hint/bend_legs_jump_intro.mp3")
    }

    override fun endDrill() {
        super.endDrill()
        if (sceneLayout.indexOfChild(jumpRopeView) != -1) {
            sceneLayout.removeView(jumpRopeView)
        }
    }

    /**
     * The rope image follows the knee centre (UiTask kind 1), so the player sees the rope to jump over.
     */
    private fun showDebugInfo(result: HumanResult) {
        UiTask(1, this, result).run()
    }

    /** The pose warning is the base's bottom hint; it stays up hintDurationMs after each show. */
    private inner class PoseHint {
        fun setVisible(visible: Boolean) {
            // written from callers: the hint text is chosen here.
            if (visible) showHint("双腿并拢", hintDurationMs.toInt()) else hideHint()
        }

        fun setColor(context: Context, colorRes: Int) {
            // Does nothing while hintText is null.
            hintText?.setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }

    private val bendLegsHint: PoseHint? by lazy { PoseHint() }

    /**
     * Takes the pose warning down once it has been up for [shownMs]: showHint set its expiry to that
     * long after the show, and hideHint leaves it up until then.
     */
    private fun hideGuide(shownMs: Long) {
        hideHint()
    }

    /** Score text for a scored jump; with no point given it rises from the knee centre, where the rope is. */
    private fun showImage(score: Int, point: PointF?, result: HumanResult) {
        // Without a point, the score uses kneeCenter, then buttocksCenter.
        showScoreAnim(score, point ?: result.kneeCenter ?: result.buttocksCenter)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}

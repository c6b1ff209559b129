/*
 * Runs a squat-and-reach drill in which a pulsing target moves between a low center spot and high
 * spots at the left and right edges of the alignment rectangle. startDrill resets the counters,
 * reads the sound option from the drill's JSON config, places the first target and starts the
 * looping animation. drawHumanAction checks each pose frame against the pose that actionState
 * requires, and on success posts onHitIncrease and showNextTarget to the UI thread.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.Keep
import app.detect.OrientationState
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import app.drill3.DrillBaseActivity
import kotlin.math.pow
import kotlin.math.sqrt

class SquatVActivity : DrillBaseActivity() {

    @Keep
    data class GameConfig(
        var android_enableCountSound: Boolean = false
    )

    /**
     * Pose step from 0 to 3: steps 0 and 2 ask for hands below the knees, step 1 for a reach up
     * and to the left, and step 3 for a reach up and to the right.
     */
    private var actionState: Int = 0
    private var countSoundEnabled = false
    private var hitCounter: Int = 0
    private var roundCount: Int = 0

    private val drillIcon: ImageView by lazy {
        ImageView(context).apply {
            val size = dpToPx(75f)
            layoutParams = ViewGroup.MarginLayoutParams(size, size)
            if (drill?.isIs_basketball() == true) {
                val padding = getDp(11).toInt()
                setPadding(padding, padding, padding, padding)
                setImageResource(R.mipmap.icon_drill_basketball)
            } else {
                setImageResource(R.drawable.guangdian_green_round_ani2)
            }
        }
    }

    private val sideIcon: ImageView by lazy {
        ImageView(context).apply {
            val size = dpToPx(75f)
            layoutParams = ViewGroup.MarginLayoutParams(size, size)
            setImageResource(R.drawable.guangdian_green_round_ani)
        }
    }

    /**
     * Lazy values are fixed at first use, so the canvas size and the alignment rect must be ready
     * by then; subtracting 37.5dp centers the 75dp icon.
     */
    private val hintCenterX: Int by lazy { canvasWidth / 2 - dpToPx(37.5f) }
    private val hintTopY: Int by lazy { canvasHeight - dpToPx(85f) }
    private val alignOffset: Int by lazy { if (OrientationState.landscape) dpToPx(20f) else dpToPx(150f) }
    private val alignLeft: Int by lazy {
        if (OrientationState.landscape) preAlignView.clPreAlignRect.left - dpToPx(37.5f) else preAlignView.clPreAlignRect.left
    }
    /**
     * In portrait, subtracting the full 75dp width keeps the icon inside the rect; in landscape
     * both sides shift by half the icon, so it centers on the edge.
     */
    private val alignRight: Int by lazy {
        if (OrientationState.landscape) preAlignView.clPreAlignRect.right - dpToPx(37.5f) else preAlignView.clPreAlignRect.right - dpToPx(75f)
    }

    /**
     * Both icons loop every 1200ms: the front icon pulses to 1.2x while the back icon grows to
     * 1.8x and fades out.
     */
    private val animatorSet: AnimatorSet by lazy {
        AnimatorSet().apply {
            val sx = ObjectAnimator.ofFloat(drillIcon, View.SCALE_X, *floatArrayOf(1.0f, 1.2f, 1.0f))
            sx.duration = 1200
            sx.repeatCount = -1
            val sy = ObjectAnimator.ofFloat(drillIcon, View.SCALE_Y, *floatArrayOf(1.0f, 1.2f, 1.0f))
            sy.duration = 1200
            sy.repeatCount = -1
            val sxLi = ObjectAnimator.ofFloat(sideIcon, View.SCALE_X, *floatArrayOf(1.0f, 1.8f, 1.0f))
            sxLi.duration = 1200
            sxLi.repeatCount = -1
            val syLi = ObjectAnimator.ofFloat(sideIcon, View.SCALE_Y, *floatArrayOf(1.0f, 1.8f, 1.0f))
            syLi.duration = 1200
            syLi.repeatCount = -1
            val alph = ObjectAnimator.ofFloat(sideIcon, View.ALPHA, *floatArrayOf(1.0f, 0.0f, 0.0f))
            alph.duration = 1200
            alph.repeatCount = -1
            playTogether(sx, sy, sxLi, syLi, alph)
        }
    }

    override fun dpToPx(dpVal: Float): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        wm.defaultDisplay.getRealSize(point)
        val metrics = context.resources.displayMetrics
        val screenInch = sqrt(
            (point.x / metrics.xdpi).toDouble().pow(2.0) +
                    (point.y / metrics.ydpi).toDouble().pow(2.0)
        )
        // On screens with a diagonal of 7 inches or more, sizes scale with width against a base of
        // 375: at 1200 px wide, 75 dp gives 1200 × 75 / 375 = 240 px.
        return if (screenInch >= 7.0) {
            (context.resources.displayMetrics.widthPixels * (dpVal / 375.0f)).toInt()
        } else {
            super.dpToPx(dpVal)
        }
    }

    override fun onHitIncrease() {
        super.onHitIncrease()
        // Hits are only counted when count sound is enabled. Hits 1 and 2 make round 1 and play
        // its clip, and hits 3 and 4 make round 2; the clip is skipped while a voice or time hint
        // plays.
        if (!countSoundEnabled) return
        hitCounter++
        if (hitCounter != 2) return
        hitCounter = 0
        roundCount++
        if (isPlayingHumanVoice() || isToPlayTimeHint()) return
        val clip = getCountSoundAsset(roundCount)
        if (clip != null) playSoundPoolAsserts(clip)
    }

    fun readConfig() {
        try {
            // If parsing fails or returns null, the earlier countSoundEnabled value stays.
            val cfg = gson.fromJson(drillData.game_config, GameConfig::class.java)
            if (cfg != null) countSoundEnabled = cfg.android_enableCountSound
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun startDrill() {
        super.startDrill()
        // Starting at 3 makes the first showNextTarget wrap to step 0, the center target.
        actionState = 3
        hitCounter = 0
        roundCount = 0
        readConfig()
        runOnUiThread { showNextTarget() }
        if (!animatorSet.isRunning) animatorSet.start()
    }

    // Advances to the next pose and moves the target icons to its position
    private fun showNextTarget() {
        // The steps run 0, 1, 2, 3 and then 0 again, so the center target alternates with the left
        // and right targets.
        actionState = (actionState + 1) % 4
        val targetX: Int
        val targetY: Int
        when (actionState) {
            1 -> {
                targetX = alignLeft
                targetY = alignOffset
            }
            3 -> {
                targetX = alignRight
                targetY = alignOffset
            }
            else -> {
                targetX = hintCenterX
                targetY = hintTopY
            }
        }
        drillIcon.x = targetX.toFloat()
        drillIcon.y = targetY.toFloat()
        sideIcon.x = targetX.toFloat()
        sideIcon.y = targetY.toFloat()
    }

    override fun drawHumanAction(humanResult: HumanResult?, index: Int, human: Int, mirror: Boolean): Boolean {
        if (!drillActive || humanResult == null) return super.drawHumanAction(humanResult, index, human, mirror)

        when (actionState) {
            0, 2 -> {
                val center = humanResult.handCenter ?: PointF()
                val knee = humanResult.kneeCenter ?: PointF()
                // Screen y grows downward, so a larger y puts the hand center below the knee
                // center; missing points default to (0, 0).
                if (center.y > knee.y) {
                    runOnUiThread { onHitIncrease() }
                    runOnUiThread { showNextTarget() }
                }
            }
            1 -> {
                val minY = humanResult.getBodyPoint(HumanResult.BodyIndex.head)?.y ?: 0.0f
                val hc = humanResult.handCenter ?: PointF()
                // The hands must be above the head and left of the shoulder center, with the
                // smaller leg angle above 160; a missing head point gives minY 0.
                if (hc.y < minY) {
                    val hcPt = humanResult.handCenter ?: PointF()
                    val smc = humanResult.shoulderCenter ?: PointF()
                    if (hcPt.x < smc.x && humanResult.getMinLegAngle() > 160.0) {
                        runOnUiThread { onHitIncrease() }
                        runOnUiThread { showNextTarget() }
                    }
                }
            }
            3 -> {
                val minY = humanResult.getBodyPoint(HumanResult.BodyIndex.head)?.y ?: 0.0f
                val hc = humanResult.handCenter ?: PointF()
                if (hc.y < minY) {
                    val hcPt = humanResult.handCenter ?: PointF()
                    val smc = humanResult.shoulderCenter ?: PointF()
                    // This mirrors step 1, except that the hands must be right of the shoulder
                    // center.
                    if (hcPt.x > smc.x && humanResult.getMinLegAngle() > 160.0) {
                        runOnUiThread { onHitIncrease() }
                        runOnUiThread { showNextTarget() }
                    }
                }
            }
        }
        return super.drawHumanAction(humanResult, index, human, mirror)
    }

    override fun initScene() {
        super.initScene()
        // Checking for drillIcon stops the icons from being added twice; sideIcon is added first,
        // so it draws behind drillIcon.
        if (sceneLayout.indexOfChild(drillIcon) == -1) {
            sceneLayout.addView(sideIcon)
            sceneLayout.addView(drillIcon)
        }
    }

    override fun endDrill() {
        super.endDrill()
        if (animatorSet.isRunning) animatorSet.cancel()
    }
}

/*
 * Runs an épée lunge drill as a small state machine driven by pose-tracking frames. startDrill
 * moves to STATE_WAIT, and each non-null frame passed to drawHumanAction is handled on the UI
 * thread by processHumanResult, according to the current state. When a state's condition is met,
 * the code sets STATE_IDLE before starting an animator, so later frames do nothing until setState
 * is called again. The lazily built blueImage and hitImage views are added to sceneLayout in
 * onSceneReady and reset in onSceneShow, and every hit check compares pose points against their
 * positions. Angle thresholds and the body-rectangle ratio come from the drill's JSON game config
 * in readConfig.
 */
package com.bravevik.app.ui.drill

import app.ui.ViewUtils
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.RectF
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import debug.DebugConfig
import app.geometry.AppUtils
import app.drill.anim.PoseUtils
import pose.BodyPointUtils
import voice.DrillModel

open class FencingEpeeLungeActivity : BaseDrillActivity() {

    /**
     * Parsed from drillData.game_config by readConfig, and its defaults match the field defaults
     * below.
     */
    @Keep
    data class GameConfig(
        val android_leftLegAngleThreshold: Float = 30f,
        val android_rightLegAngleThreshold: Float = 15f,
        val android_bodyRectRatio: Float = 0.6f,
    )

    val stringProvider by lazy { DrillModel(activity, drillData?.playing_type) }

    private var state = STATE_IDLE
    /**
     * blueImage reads this once, on first access, so the value set in onSceneStart only takes
     * effect if onSceneStart runs before blueImage is first touched.
     */
    private var marginLeft = 0
    @JvmField
    var isResultLocked = false
    /**
     * Allowed deviation in degrees from idealLeftLegAngle. With the default of 30, the left angle
     * must lie strictly between 150 and 210.
     */
    private var leftLegAngleThreshold = 30f
    /**
     * With the default of 15, the right angle must lie strictly between 75 and 105.
     */
    private var rightLegAngleThreshold = 15f
    private val idealLeftLegAngle = 180f
    private val idealRightLegAngle = 90f
    /**
     * Fraction of the detected body width that is kept before the STATE_WAIT containment test.
     */
    private var bodyRectRatio = 0.6f
    /**
     * Filled by getBodyRectF and then inset in place on each STATE_WAIT frame, so it only holds
     * the latest frame's rect.
     */
    val bodyRect by lazy { RectF() }

    /**
     * A 236 by 47 target, sized in canvas-height units and pinned bottom-left. Its horizontal span
     * is the zone the player's body must fit inside.
     */
    val blueImage by lazy {
        ImageView(activity).apply {
            val lp = ConstraintLayout.LayoutParams(236f.toCanvasHeight().toInt(), 47f.toCanvasHeight().toInt())
            lp.startToStart = 0
            lp.bottomToBottom = 0
            lp.leftMargin = marginLeft
            lp.bottomMargin = 15f.toCanvasHeight().toInt()
            layoutParams = lp
        }
    }

    /**
     * A 136 by 47 view with a 312-unit left margin that loads the "success" image once, when it is
     * created. In STATE_WAIT3, the right foot must pass its x.
     */
    val hitImage by lazy {
        ImageView(activity).apply {
            val lp = ConstraintLayout.LayoutParams(136f.toCanvasHeight().toInt(), 47f.toCanvasHeight().toInt())
            lp.startToStart = 0
            lp.bottomToBottom = 0
            lp.leftMargin = 312f.toCanvasHeight().toInt()
            lp.bottomMargin = 15f.toCanvasHeight().toInt()
            layoutParams = lp
            GlideImageUtil.loadFileWithModifiedTime(this, stringProvider.getResPath("success"))
        }
    }

    /**
     * An endless 1200 ms cycle through scale 1 to 1.5 and back. Because it repeats forever,
     * endDrill, onDestroy and STATE_WAIT2 must cancel it.
     */
    private val pulseAnimator by lazy {
        ObjectAnimator.ofPropertyValuesHolder(
            blueImage,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.5f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.5f, 1f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0.8f, 1f, 0.8f)
        ).apply {
            duration = 1200
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Grows blueImage from 1 to 1.2. Its listener receives this activity. successAnimator starts
     * at 1.2 so the two animations join without a jump.
     */
    private val approachAnimator by lazy {
        ViewUtils.scaleAnimator(floatArrayOf(1f, 1.2f), blueImage).apply {
            interpolator = LinearInterpolator()
            addListener(FencingLungeAnimListener(this@FencingEpeeLungeActivity))
        }
    }

    private val successAnimator by lazy {
        ObjectAnimator.ofPropertyValuesHolder(
            blueImage,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f, 1.5f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f, 1.5f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        ).apply {
            addListener(FencingLungeSuccessAnimListener(this@FencingEpeeLungeActivity))
        }
    }

    /**
     * Scales hitImage up and fades it to alpha 0, which is why STATE_WAIT3 restores its scale and
     * alpha.
     */
    private val failureAnimator by lazy {
        ObjectAnimator.ofPropertyValuesHolder(
            hitImage,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.5f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.5f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        ).apply {
            addListener(FencingLungeEndListener(this@FencingEpeeLungeActivity))
        }
    }

    override fun onSceneReady() {
        // addView throws for a view that already has a parent, so each view is added only when
        // sceneLayout does not yet contain it.
        if (sceneLayout.indexOfChild(blueImage) == -1) sceneLayout.addView(blueImage)
        if (sceneLayout.indexOfChild(hitImage) == -1) sceneLayout.addView(hitImage)
    }

    override fun onSceneStart() {
        marginLeft = 42f.toCanvasHeight().toInt()
    }

    final override fun drawHumanAction(result: HumanResult?, w: Int, h: Int, isSportVisible: Boolean): Boolean {
        // Dispatched to the UI thread because processing reads view positions and starts
        // animators. A null result is dropped, but the base drawing still runs.
        runOnUiThread { result?.let { processHumanResult(it) } }
        return super.drawHumanAction(result, w, h, isSportVisible)
    }

    final override fun endDrill() {
        super.endDrill()
        pulseAnimator.cancel()
    }

    override fun onSceneShow() {
        // Each time the scene is shown, the lock is cleared, blueImage is made visible with the
        // "blue" image, and hitImage is hidden.
        isResultLocked = false
        if (DebugConfig.isDebug()) {
            sceneLayout.setOnLongClickListener(FencingVUpLongClickListener(this@FencingEpeeLungeActivity, 0))
        }
        blueImage.visibility = View.VISIBLE
        GlideImageUtil.loadFileWithModifiedTime(blueImage, stringProvider.getResPath("blue"))
        hitImage.visibility = View.GONE
    }

    open fun processHumanResult(result: HumanResult) {
        when (state) {
            STATE_IDLE -> {}
            STATE_WAIT -> {
                result.getBodyRectF(false, false, body_drill_visible, bodyRect)
                // shrink the body rect horizontally to the configured ratio
                val w = bodyRect.width()
                // Trims both sides equally. For example, a width of 200 with a ratio of 0.6 insets
                // 0.4 × 200 / 2 = 40 per side, leaving 120.
                bodyRect.inset((1f - bodyRectRatio) * w / 2f, 0f)
                // Passes only when the trimmed rect lies strictly inside blueImage's horizontal
                // span. Switching to IDLE first keeps the next frames from restarting
                // approachAnimator.
                if (blueImage.x < bodyRect.left && bodyRect.right < (blueImage.x + blueImage.width)) {
                    setState(STATE_IDLE)
                    approachAnimator.start()
                }
            }
            STATE_WAIT2 -> {
                GeneralUtils.isBodyUpright(result)
                val leftPos = BodyPointUtils.getHip(result, true)
                val rightPos = BodyPointUtils.getHip(result, false)
                val leftKnee = BodyPointUtils.getKnee(result, true)
                val rightKnee = BodyPointUtils.getKnee(result, false)
                // One hip with a larger y than either knee is enough, so any of the four hip–knee
                // pairs can trigger the 5-point award.
                if (leftPos.y > leftKnee.y || leftPos.y > rightKnee.y || rightPos.y > leftKnee.y || rightPos.y > rightKnee.y) {
                    playSuccessSound(1)
                    onHit(false, 5)
                    refreshDrillScore()
                    showScoreAnim(5, leftPos, true)
                    setState(STATE_IDLE)
                    successAnimator.start()
                }
            }
            STATE_WAIT3 -> {
                val leftHip = BodyPointUtils.getHip(result, true)
                val rightHip = BodyPointUtils.getHip(result, false)
                val leftKnee = BodyPointUtils.getKnee(result, true)
                val rightKnee = BodyPointUtils.getKnee(result, false)
                val leftFoot = PoseUtils.getBodyPoint(result, HumanResult.BodyIndexExt.left_foot)
                val rightFoot = PoseUtils.getBodyPoint(result, HumanResult.BodyIndexExt.right_foot)
                val leftAngle = AppUtils.angle(leftHip, leftFoot, leftKnee)
                // Each angle must fall inside its ideal ± threshold window, so the right-leg
                // window (75 to 105 by default) is much narrower than the left (150 to 210).
                val rightAngle = AppUtils.angle(rightHip, rightFoot, rightKnee)
                // both leg angles within their thresholds and the right foot past the hit image
                if (idealLeftLegAngle - leftLegAngleThreshold < leftAngle && leftAngle < idealLeftLegAngle + leftLegAngleThreshold &&
                    idealRightLegAngle - rightLegAngleThreshold < rightAngle && rightAngle < idealRightLegAngle + rightLegAngleThreshold &&
                    rightFoot.x > hitImage.x
                ) {
                    playSuccessSound(1)
                    onHit(false, 5)
                    refreshDrillScore()
                    // The score popup is anchored at the right foot, whereas STATE_WAIT2 anchors
                    // it at the left hip.
                    showScoreAnim(5, rightFoot, true)
                    setState(STATE_IDLE)
                    failureAnimator.start()
                }
            }
        }
    }

    /**
     * Stores the state and prepares the visuals for it. STATE_IDLE changes nothing, so any
     * animator that is running keeps its views as they are.
     */
    fun setState(newState: Int) {
        state = newState
        when (newState) {
            STATE_IDLE -> {}
            STATE_WAIT -> {
                GlideImageUtil.loadFileWithModifiedTime(blueImage, stringProvider.getResPath("blue"))
                pulseAnimator.start()
            }
            STATE_WAIT2 -> {
                // Cancelling leaves the pulse at whatever alpha it had reached (0.8 to 1), so
                // alpha is forced back to 1 after loading the "green" image.
                pulseAnimator.cancel()
                GlideImageUtil.loadFileWithModifiedTime(blueImage, stringProvider.getResPath("green"))
                blueImage.visibility = View.VISIBLE
                blueImage.alpha = 1f
            }
            STATE_WAIT3 -> {
                // Undoes the end values of a previous failureAnimator run (scale 1.5, alpha 0)
                // before hitImage is shown again.
                hitImage.visibility = View.VISIBLE
                hitImage.scaleX = 1f
                hitImage.scaleY = 1f
                hitImage.alpha = 1f
                onStateReset()
            }
        }
    }

    /**
     * An empty hook that subclasses can override. It runs after hitImage is reset on entering
     * STATE_WAIT3.
     */
    open fun onStateReset() {}

    final override fun onDestroy() {
        super.onDestroy()
        // The pulse repeats forever, so it is cancelled here as well as in endDrill.
        pulseAnimator.cancel()
    }

    final override fun playPrepareHint() {
        super.playPrepareHint()
        playLocalResDrillName(stringProvider)
    }

    final override fun readConfig() {
        try {
            // If game_config is null, or the parse yields null, the fields keep their current
            // values. Any parse error is printed and the fields are likewise left unchanged.
            val config = gson.fromJson(drillData?.game_config, GameConfig::class.java)
            if (config != null) {
                leftLegAngleThreshold = config.android_leftLegAngleThreshold
                rightLegAngleThreshold = config.android_rightLegAngleThreshold
                bodyRectRatio = config.android_bodyRectRatio
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    final override fun startAlign() {
        super.startAlign()
        val lp = preAlignView.ivAlign.layoutParams as ConstraintLayout.LayoutParams
        // Anchors the alignment view 116 canvas-width units from the left and clears its end
        // constraint, so it sits left-aligned instead of being placed between the two sides.
        lp.leftMargin = 116f.toCanvasWidth().toInt()
        lp.rightMargin = 0
        lp.endToEnd = ConstraintLayout.LayoutParams.UNSET
        preAlignView.setAlignBody(lp)
    }

    final override fun startDrill() {
        super.startDrill()
        playLocalResHumanSound(stringProvider, "start")
        // Starts the first state after the start sound, which loads the "blue" image and begins
        // the pulse.
        setState(STATE_WAIT)
    }

    companion object {
        /**
         * STATE_IDLE ignores frames. STATE_WAIT, STATE_WAIT2 and STATE_WAIT3 each wait for their
         * own pose condition in processHumanResult.
         */
        const val STATE_IDLE = 0
        const val STATE_WAIT = 1
        const val STATE_WAIT2 = 2
        const val STATE_WAIT3 = 3
    }
}

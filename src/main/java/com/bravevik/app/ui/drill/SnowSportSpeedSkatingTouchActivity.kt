/*
 * Adds a tap target to the speed-skating squat drill: a foot image pops up beside the player on a
 * frame countdown, and touching it with the tracked hand scores points. advanceSquatStage counts
 * frames down, then flips the side, places the foot beyond the opposite hand and plays the pop
 * animation. processHumanResult tests the hand against the foot only while awaitingHit is set,
 * then slides and fades the foot out, plays a sound and adds 10 points. readConfig can replace the
 * horizontal offset ratio from the drill's game config JSON.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import app.drill.anim.PoseUtils
import pose.BodyPointUtils

/**
 * 速度滑冰拍打落地
 * Game Config: {"android_offsetXBodyHeightRatio": 0.7}
 */
class SnowSportSpeedSkatingTouchActivity : SnowSportSpeedSkatingSquatActivity() {

    @Keep
    data class GameConfig(val android_offsetXBodyHeightRatio: Float = 0.7f)

    /**
     * Multiplied by the body rectangle's height to get the horizontal distance between the foot
     * and the hand it is measured from.
     */
    private var offsetRatio = 0.7f

    private var movesLeft = false
    var awaitingHit = false
    /**
     * Calls to advanceSquatStage left before the next foot appears; reset to 8 on show, then 6 in
     * stage 2, 4 in stage 3, otherwise 8.
     */
    private var frameCountdown = 8

    private val footView: ImageView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasHeight(110f).toInt(),
                toCanvasHeight(88f).toInt()
            )
            GlideImageUtil.loadFileWithModifiedTime(this, resourceHelper.getResPath("foot"))
        }
    }

    private val popAnimator by lazy {
        val popAniOut = ObjectAnimator.ofPropertyValuesHolder(
            footView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.5f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.5f)
        ).apply {
            duration = 400
        }

        val popAniIn = ObjectAnimator.ofPropertyValuesHolder(
            footView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f, 1f)
        ).apply {
            duration = 200
            interpolator = LinearInterpolator()
        }

        AnimatorSet().apply {
            playSequentially(popAniOut, popAniIn)
            addListener(SpeedSkatingAnimatorListener(this@SnowSportSpeedSkatingTouchActivity))
        }
    }

    /**
     * The X values are overwritten at hit time with a slide of two foot widths outward, while
     * alpha goes from 1 to 0.
     */
    private val fadeAnimator by lazy {
        ObjectAnimator.ofPropertyValuesHolder(
            footView,
            PropertyValuesHolder.ofFloat(View.X, 0f, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        ).apply {
            interpolator = DecelerateInterpolator()
        }
    }

    override fun onSceneReady() {
        super.onSceneReady()
        if (sceneLayout.indexOfChild(footView) == -1) {
            sceneLayout.addView(footView)
        }
    }

    override fun onSceneShow() {
        super.onSceneShow()
        // The side is flipped before each placement, so the first foot appears on the side
        // opposite this value.
        movesLeft = random.nextBoolean()
        frameCountdown = 8
        footView.visibility = View.INVISIBLE
        awaitingHit = false
    }

    override fun processHumanResult(humanResult: HumanResult) {
        super.processHumanResult(humanResult)

        // Cleared before scoring, so one foot can score only once.
        if (!awaitingHit) return
        val curHandPoint = BodyPointUtils.getHand(humanResult, movesLeft)
        if (footView.contains(curHandPoint)) {
            awaitingHit = false
            // Index 0 is the X holder because it was passed first. Example: x 300 and width 110
            // give a target of 80 when moving left, 520 otherwise.
            val animatorX = fadeAnimator.values
            if (!animatorX.isNullOrEmpty()) {
                val currentX = footView.x
                val targetX = if (movesLeft) currentX - (footView.width * 2f) else currentX + footView.width * 2f
                animatorX[0].setFloatValues(currentX, targetX)
            }
            fadeAnimator.start()
            val drillPoint = BodyPointUtils.getHand(humanResult, movesLeft)
            playLocalResEffectSound(resourceHelper, "ice")
            onHit(false, 10) // 拍到手加10分
            refreshDrillScore()
            showScoreAnim(10, drillPoint, true)
        }
    }

    override fun readConfig() {
        super.readConfig()
        try {
            val gsonIns = gson
            // Null or unparsable config leaves the ratio at 0.7; parse errors are caught below.
            val configClass = gsonIns.fromJson(drillData?.game_config, GameConfig::class.java)
            if (configClass != null) {
                offsetRatio = configClass.android_offsetXBodyHeightRatio
            }
        }catch (e:Throwable){
            e.printStackTrace()
        }
    }

    override fun advanceSquatStage() {
        super.advanceSquatStage()
        frameCountdown--
        if (frameCountdown <= 0) {
            val humanResult = lastHumanResult
            if (humanResult != null) {
                // Stops a previous fade so it cannot keep changing x and alpha after the foot is
                // repositioned.
                if (fadeAnimator.isRunning) fadeAnimator.cancel()
                movesLeft = !movesLeft
                val leftDrillPoint = BodyPointUtils.getHand(humanResult, true)
                val rightDrillPoint = BodyPointUtils.getHand(humanResult, false)
                // Example: body height 400 and ratio 0.7 give 280 px; moving left with the right
                // hand at x 600 puts the foot centre at 320.
                val offsetX = if (movesLeft) {
                    rightDrillPoint.x - bodyRect.height() * offsetRatio
                } else {
                    leftDrillPoint.x + bodyRect.height() * offsetRatio
                }
                val baseY = if (movesLeft) {
                    leftDrillPoint.y
                } else {
                    rightDrillPoint.y
                }
                footView.visibility = View.VISIBLE
                footView.alpha = 1f
                // x and y are the top-left corner, so half the size is subtracted to centre the
                // foot on the computed point.
                footView.x = offsetX - footView.width / 2f
                footView.y = baseY - footView.height / 2f
                popAnimator.start()
            }

            // Resets even when no pose is available, so that spawn is skipped until the next
            // countdown ends.
            frameCountdown = when (stage) {
                2 -> 6
                3 -> 4
                else -> 8
            }
        }
    }

}

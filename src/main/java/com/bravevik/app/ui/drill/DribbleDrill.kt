/*
 * Basketball dribbling drill with a cone animation on the back Lottie layer, a ball marker beside
 * it and a label naming the required hand. On each camera frame, drawHumanAction finds the ball
 * and checks that it is in hand. On the UI thread it then either penalises a cone touch or counts
 * a dribble. A dribble counts when the ball is on the side that sideCounter selects and the
 * required hand is flagged. Three counted dribbles award 10 points; a cone touch costs 5 and flips
 * the side, and every 20 touches switch hands. startDrill resets the counters and adds the views,
 * and endDrill removes them.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import app.drill3.BasketballStandingDrill
import app.camera5.CameraRenderer
import com.airbnb.lottie.LottieAnimationView
import com.bravevik.app.R
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.utils.SoundUtils
import app.detect.BasketballHintHelper
import geometry.scaleRectAroundCenter
import kotlin.math.max
import kotlin.math.min

/**
 * 篮球运球
 */
class DribbleDrill : BasketballStandingDrill() {


    /**
     * Cone animation of 80x88 dp. Its x is canvasWidth/2 minus 40 dp, which is half its width, so
     * it starts centred horizontally.
     */
    val coneView: LottieAnimationView by lazy {
        LottieAnimationView(activity).apply {
            setAnimation("lottie/dribble_cone/data.json")
            setImageAssetsFolder("lottie/dribble_cone/images")

            layoutParams = ConstraintLayout.LayoutParams(
                getDp(80).toInt(),
                getDp(88).toInt()
            )
            x = canvasWidth/2 - getDp(40)
            addAnimatorListener(LottieResetProgressListener(this))
        }
    }

    /**
     * Ball marker placed left or right of the cone to show the side to dribble on; its drawable's
     * intrinsic size sets its offset.
     */
    val ballView: ImageView by lazy {
        ImageView(activity).apply {
            setImageResource(R.drawable.ic_ground_blue_circle)
        }
    }

    /**
     * Hand label pinned to the parent's bottom-start corner, since constraint id 0 is the parent,
     * with margins of 20 dp and 24 dp.
     */
    private val handLabel: TextView by lazy {
        val label = TextView(activity).apply {
            text = "右手运球"
            textSize = 32f
            paint.isFakeBoldText = true

            setTextColor(Color.WHITE)
        }
        val lp =
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomToBottom = 0
                startToStart = 0
                leftMargin = getDp(20).toInt()
                bottomMargin = getDp(24).toInt()
            }
        label.layoutParams = lp
        label
    }

    /**
     * Burst played when a set of dribbles is completed. The marker grows to 1.2x over 200 ms while
     * its alpha falls to zero over the default duration. The listener receives the drill.
     */
    private val missAnimation: AnimatorSet by lazy {
        val scaleUp = ObjectAnimator.ofFloat(ballView, View.SCALE_X, 1f, 1.2f).apply {
            duration = 200
        }

        val scaleUp2 = ObjectAnimator.ofFloat(ballView, View.SCALE_Y, 1f, 1.2f).apply {
            duration = 200
        }

        val scaleUp3 = ObjectAnimator.ofFloat(ballView, View.ALPHA, 1f, 0f)

        AnimatorSet().apply {
            playTogether(scaleUp, scaleUp2, scaleUp3)
            addListener(DribbleBallFadeListener(this@DribbleDrill))
        }
    }

    /**
     * Dribbles counted toward the next award; it is reset to 0 on an award, on a cone touch and at
     * start.
     */
    private var stepCount = 0
    /**
     * Cone touches since start. Its parity picks the required side: even needs the left half and
     * odd the right half.
     */
    var sideCounter = 0


    /**
     * Hand currently required: true means the right hand, false the left.
     */
    private var rightHandNext = true

    /**
     * Cone pulse to 1.2x and back within 200 ms, started at each drill start.
     */
    private val pulseAnimation: AnimatorSet by lazy {
        val scaleUp = ObjectAnimator.ofFloat(coneView, View.SCALE_X, 1f, 1.2f, 1f).apply {
            duration = 200
        }

        val scaleUp2 = ObjectAnimator.ofFloat(coneView, View.SCALE_Y, 1f, 1.2f, 1f).apply {
            duration = 200
        }

        AnimatorSet().apply {
            playTogether(scaleUp, scaleUp2)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Set before super.initData so the value is already in place when the base setup runs.
        playStartSound = true
        super.initData(savedInstanceState)
    }

    override fun getLottieViewBack(): LottieAnimationView? {
        return coneView
    }

    // The cone lives on the Lottie back layer (startDrill adds it there), so the drill has that layer.
    override fun hasLottieBackLayer(): Boolean {
        return true
    }

    override fun getDetectMode(): CameraRenderer.TrackMode? {
        return CameraRenderer.TrackMode.bodyAndBall
    }

    override fun drawHumanAction(
        result: HumanResult?,
        left: Int,
        top: Int,
        front: Boolean
    ): Boolean {
        val r = super.drawHumanAction(result, left, top, front)
        // With no result, or before the drill starts, only the base drawing result is returned.
        if (result == null || !drillStarted()) {
            return r
        }
        val boxes = result.getbBoxes()
        // findBall searches the detected boxes using the body rectangle; null means no ball this
        // frame, and the method returns r.
        val basketBoll = BasketballHintHelper.findBall(boxes, result.getBodyRect(true))
        if (basketBoll != null) {
            val keyPoints = result.getBodyKeyPoints()
            val inHand = BasketballHintHelper.check(basketBoll, keyPoints)

            if (inHand) {
                // The cone's rectangle is scaled by 0.5 around its centre, so the ball must
                // overlap the middle of the cone to count as a touch.
                val rect = GeneralUtils.getViewRect(coneView)
                scaleRectAroundCenter(0.5f, rect)

                if (GeneralUtils.intersects(basketBoll, rect)) {
                    // Touch handling is posted to the UI thread because it moves views. Returning
                    // here stops the same frame from also counting a dribble.
                    runOnUiThread { onConeTouched() }
                    return r
                }
            }

            //判断拿球手
            //左
            if (!inHand) {
                return r
            }

            // Even counts need the whole ball left of the canvas centre, and odd counts need it
            // wholly right. For example, with a 1080 canvas and an even count, x1=300 and x2=500
            // pass but x2=600 fails. The empty branches fall through to the hand check.
            if (sideCounter % 2 == 0 && max(basketBoll.x1, basketBoll.x2) < canvasWidth / 2) {

            } else if (sideCounter % 2 != 0 && min(
                    basketBoll.x1,
                    basketBoll.x2
                ) > canvasWidth / 2
            ) {

            } else {
                return r
            }

            // handFlags: 1 右手，2 左手
            if (!rightHandNext && (BasketballHintHelper.handFlags and 2) != 0) {
                runOnUiThread { onDribbleSuccess() }
            } else if (rightHandNext && (BasketballHintHelper.handFlags and 1) != 0) {
                runOnUiThread { onDribbleSuccess() }
            }
        }
        return r
    }

    private fun toggleHand() {
        // Called on every 20th cone touch; it announces the new hand by sound and on the label.
        rightHandNext = !rightHandNext
        if (rightHandNext) {
            playSoundPoolAsserts("sound/effect/dribble_right_hand.mp3")
        } else {
            playSoundPoolAsserts("sound/effect/dribble_left_hand.mp3")
        }
        handLabel.text = if (rightHandNext) "右手运球" else "左手运球"
    }

    private fun onDribbleSuccess() {
        // Each qualifying frame adds one. Counts 1 and 2 return early; the third resets the count
        // to 0 and scores +10.
        stepCount++
        if (stepCount < 3) {
            return
        }

        stepCount = 0
        // The marker is moved to the cone's right edge before the burst animation plays on it.
        ballView.x = coneView.x + coneView.width
        missAnimation.start()
        SoundUtils.playDefault("sound/bubble/drill_bubble_burst.mp3")
        onHit(true, 10)
        refreshDrillScore()
        // The score popup is centred on the last body box when there is one; otherwise the
        // position passed is null.
        showScoreAnim(+10, lastHumanResult?.box?.let { GeneralUtils.getCenter(it) }, true)
    }

    private fun onConeTouched() {
        // Each touch flips the required side and restarts the dribble count.
        sideCounter++
        stepCount = 0
        // An even count puts the marker just left of the cone, and an odd count puts it at the
        // cone's right edge.
        ballView.x =
            if (sideCounter % 2 == 0) coneView.x - ballView.drawable.intrinsicWidth else coneView.x + coneView.width
        // Since startDrill sets sideCounter to 0, touches 20, 40 and so on switch hands.
        if (sideCounter % 20 == 0) {
            toggleHand()
        }
        playMissSound()
        onHit(true, -5)
        refreshDrillScore()
        showScoreAnim(-5, lastHumanResult?.box?.let { GeneralUtils.getCenter(it) }, true)
        coneView.playAnimation()
    }

    override fun startDrill() {
        super.startDrill()
        BasketballHintHelper.setBallVisible(ball_visible)
        rightHandNext = true
        handLabel.text = "右手运球"
        stepCount = 0
        sideCounter = 0
        // The ground line is the last foot-centre y, or 20 dp above the canvas bottom if there is
        // none. The 88 dp cone and the marker stand on it, with the marker left of the cone to
        // match sideCounter 0.
        val bottom = lastHumanResult?.footCenter?.y ?: canvasHeight - getDp(20)
        coneView.y = bottom - getDp(88)
        ballView.y = bottom -  ballView.drawable.intrinsicHeight
        ballView.x =  coneView.x -  ballView.drawable.intrinsicWidth

        // Views are added only if they are absent, so a repeated start does not add them twice;
        // endDrill removes them under the same check.
        if (lottieBackLayout.indexOfChild(coneView) == -1) {
            lottieBackLayout.addView(coneView)
        }

        pulseAnimation.start()

        if (sceneLayout.indexOfChild(ballView) == -1) {
            sceneLayout.addView(ballView)
        }

        if (sceneLayout.indexOfChild(handLabel) == -1) {
            sceneLayout.addView(handLabel)
        }
    }

    override fun endDrill() {
        super.endDrill()
        if (lottieBackLayout.indexOfChild(coneView) != -1) {
            lottieBackLayout.removeView(coneView)
        }
        if (sceneLayout.indexOfChild(ballView) != -1) {
            sceneLayout.removeView(ballView)
        }
        if (sceneLayout.indexOfChild(handLabel) != -1) {
            sceneLayout.removeView(handLabel)
        }
    }

    fun isBallDrill(): Boolean {
        return true
    }

}

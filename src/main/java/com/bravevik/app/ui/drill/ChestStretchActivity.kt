/*
 * Runs a chest-stretch drill in which four ball-and-ring icon pairs pulse on screen and only one
 * diagonal of two pairs is shown at a time. startDrill builds the pulse animators once, starts
 * them and shows the first diagonal. It then launches two loops on the activity's lifecycle scope:
 * one flips the diagonal every five seconds, and the other checks the latest pose every 600 ms.
 * The shared leftSideUp flag links the two loops, because it decides both which icons are visible
 * and which arm checkPose expects raised. endDrill cancels the animators and both loops.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import app.databinding.IconGridBaseBinding
import app.drill3.DrillBaseActivity
import com.fenratia.gsport.human.HumanResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

// The layout ids, by slot: R.id order (ball bl/br/tl/tr, then ring bl/br/tl/tr) matched with
// the binding's constructor slots, each ring paired with the ball beside it in the layout.
private val IconGridBaseBinding.ivBallBl: AppCompatImageView get() = iconOne
private val IconGridBaseBinding.ivBallBr: AppCompatImageView get() = iconTwo
private val IconGridBaseBinding.ivBallTl: AppCompatImageView get() = iconThree
private val IconGridBaseBinding.ivBallTr: AppCompatImageView get() = iconFour
private val IconGridBaseBinding.ivRingBl: AppCompatImageView get() = iconFive
private val IconGridBaseBinding.ivRingBr: AppCompatImageView get() = iconSix
private val IconGridBaseBinding.ivRingTl: AppCompatImageView get() = iconSeven
private val IconGridBaseBinding.ivRingTr: AppCompatImageView get() = iconEight

class ChestStretchActivity : DrillBaseActivity() {
    companion object {
        // Ball pulses slightly while its ring grows and fades out, repeating forever
        private fun createPulseAnimator(ring: AppCompatImageView, ball: AppCompatImageView): AnimatorSet {
            val animatorSet = AnimatorSet()
            
            val pulseBallX = ObjectAnimator.ofFloat(ball, View.SCALE_X, 1f, 1.2f, 1f).apply {
                duration = 1200
                repeatCount = ObjectAnimator.INFINITE
            }
            val pulseBallY = ObjectAnimator.ofFloat(ball, View.SCALE_Y, 1f, 1.2f, 1f).apply {
                duration = 1200
                repeatCount = ObjectAnimator.INFINITE
            }
            val pulseRingX = ObjectAnimator.ofFloat(ring, View.SCALE_X, 1f, 1.8f, 1f).apply {
                duration = 1200
                repeatCount = ObjectAnimator.INFINITE
            }
            val pulseRingY = ObjectAnimator.ofFloat(ring, View.SCALE_Y, 1f, 1.8f, 1f).apply {
                duration = 1200
                repeatCount = ObjectAnimator.INFINITE
            }
            val fadeRing = ObjectAnimator.ofFloat(ring, View.ALPHA, 1f, 0f, 0f).apply {
                duration = 1200
                repeatCount = ObjectAnimator.INFINITE
            }
            
            animatorSet.playTogether(pulseBallX, pulseBallY, pulseRingX, pulseRingY, fadeRing)
            return animatorSet
        }
    }
    /**
     * True means the top-left and bottom-right pairs are shown, and checkPose then expects the
     * left hand and elbow above the left shoulder and the right ones below it.
     */
    private var leftSideUp = false
    private var hintJob: Job? = null
    private var poseCheckJob: Job? = null
    private val animatorSets = ArrayList<AnimatorSet>()

    /**
     * Inflated and attached to sceneLayout on first access, which happens in startDrill.
     */
    private val binding: IconGridBaseBinding by lazy {
        IconGridBaseBinding.inflate(activity.layoutInflater, sceneLayout, true)
    }

    private fun checkPose() {
        lastHumanResult?.let {
            val angle = it.minArmAngle.toDouble()
            // A minimum arm angle below 150 goes to onHit(true) and ends this check, so that
            // sample is not scored for position.
            if (angle < 150) {
                onHit(true)
                return
            }
            val hitLeft = HumanResult.BodyIndex.left_hand.let(it::getBodyPoint)
            // If a body point is absent, its y falls back to 0f, and showScoreAnim then receives
            // null for that hand.
            val hitLeftY = hitLeft?.y ?: 0f
            val leftElbowY = (HumanResult.BodyIndex.left_elbow.let(it::getBodyPoint))?.y ?: 0f
            val leftShoulderY = (HumanResult.BodyIndex.left_shoulder.let(it::getBodyPoint))?.y ?: 0f
            val hitRight = HumanResult.BodyIndex.right_hand.let(it::getBodyPoint)
            val hitRightY = hitRight?.y ?: 0f
            val rightElbowY = (HumanResult.BodyIndex.right_elbow.let(it::getBodyPoint))?.y ?: 0f
            val rightShoulderY = (HumanResult.BodyIndex.right_shoulder.let(it::getBodyPoint))?.y ?: 0f
            // Example with leftSideUp true: left hand y 200, elbow 250 and shoulder 300, right
            // hand 450, elbow 400 and shoulder 300. All four comparisons hold, so wrongMovement is
            // false.
            val wrongMovement = if (leftSideUp) {
                !(hitLeftY < leftShoulderY && leftElbowY < leftShoulderY && hitRightY > rightShoulderY && rightElbowY > rightShoulderY)
            } else {
                !(hitLeftY > leftShoulderY && leftElbowY > leftShoulderY && hitRightY < rightShoulderY && rightElbowY < rightShoulderY)
            }
            // Because this runs every 600 ms, holding the correct pose scores again on each tick,
            // with 5 points animated at each hand.
            if (!wrongMovement) {
                onHit(false, 10)
                refreshDrillScore()
                playSuccessSound()
                showScoreAnim(5, hitLeft, false)
                showScoreAnim(5, hitRight, false)
            }
        }
    }

    private fun toggleRings() {
        // The flag is flipped before visibility is applied, so the shown pairs always match what
        // checkPose reads.
        leftSideUp = !leftSideUp
        binding.apply {
            val leftVisible = if (leftSideUp) View.VISIBLE else View.GONE
            val rightVisible = if (leftSideUp) View.GONE else View.VISIBLE
            ivRingTl.visibility = leftVisible
            ivBallTl.visibility = leftVisible
            ivRingBr.visibility = leftVisible
            ivBallBr.visibility = leftVisible
            ivRingBl.visibility = rightVisible
            ivBallBl.visibility = rightVisible
            ivRingTr.visibility = rightVisible
            ivBallTr.visibility = rightVisible
        }
    }

    override fun startDrill() {
        super.startDrill()
        // The animator sets are created only once, so later drills restart the same sets instead
        // of adding duplicates.
        if (animatorSets.isEmpty()) {
            binding.apply {
                animatorSets.add(createPulseAnimator(ivRingTl, ivBallTl))
                animatorSets.add(createPulseAnimator(ivRingBr, ivBallBr))
                animatorSets.add(createPulseAnimator(ivRingTr, ivBallTr))
                animatorSets.add(createPulseAnimator(ivRingBl, ivBallBl))
            }
        }
        
        // 启动所有动画
        animatorSets.forEach { it.start() }
        
        // Resetting to false before toggling makes every drill begin with leftSideUp true.
        leftSideUp = false
        toggleRings()
        // launchWhenStarted suspends these loops while the activity is not started, and the Job
        // handles let endDrill stop them.
        hintJob = activity.lifecycleScope.launchWhenStarted {
            while (true) {
                delay(5 * 1000)
                toggleRings()
            }
        }
        poseCheckJob = activity.lifecycleScope.launchWhenStarted {
            while (true) {
                delay(600)
                checkPose()
            }
        }
    }

    override fun endDrill() {
        super.endDrill()
        animatorSets.forEach { it.cancel() }
        hintJob?.cancel()
        poseCheckJob?.cancel()
    }
}

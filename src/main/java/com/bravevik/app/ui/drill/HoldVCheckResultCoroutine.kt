/*
 * Waits the current hold interval, then judges the frames collected in resultHistory. Too few
 * passing frames reset the streak and hide the lottie view. Enough passing frames with a known
 * pose extend the streak, which picks the phase, next interval and stage. The check then plays
 * effects, scores the phase and clears the history. collectJob is set to null once the check
 * completes.
 */
package com.bravevik.app.ui.drill

import android.view.View
import pose.BodyPointUtils as HumanPoseUtils
import kotlinx.coroutines.delay

internal suspend fun HoldVActivity.checkHoldVResult() {
    val holdDuration = this.holdDurationMillis
    delay(holdDuration)
    val hold = this
    val currentResult = hold.resultHistory
    when {
        // An empty history scores nothing and leaves the streak unchanged.
        currentResult.value.size == 0 -> Unit
        // Not holding resets the streak to 0 and hides the lottie view.
        // Holding means at least heightScale (80 %) of the collected frames passed the check.
        currentResult.value.count { it } < currentResult.value.size * hold.heightScale -> {
            hold.frameCount = 0
            val inactiveLottie = hold.lottieView.value
            inactiveLottie.setVisibility(View.INVISIBLE)
            inactiveLottie.cancelAnimation()
        }
        else -> {
            val pose = hold.lastResult
            // Without a last pose nothing changes and the history is kept for the next check.
            if (pose != null) {
                hold.frameCount += 1
                // Example: the sixth passing check lands in 6..10, giving 3 points, an 800 ms
                // interval and stage 2; from the eleventh on it is 6 points every 600 ms.
                when (hold.frameCount) {
                    in 0..5 -> {
                        hold.phase = 1
                        hold.holdDurationMillis = 1200L
                        hold.pendingFrames = 0
                        if (hold.stage != 1) hold.applyStage(1)
                    }
                    in 6..10 -> {
                        hold.phase = 3
                        hold.holdDurationMillis = 800L
                        if (hold.stage != 2) hold.applyStage(2)
                        hold.pendingFrames = 2
                    }
                    else -> {
                        hold.phase = 6
                        hold.holdDurationMillis = 600L
                        hold.pendingFrames = 4
                        if (hold.stage != 3) hold.applyStage(3)
                    }
                }
                val lottie = hold.lottieView.value
                lottie.setVisibility(View.VISIBLE)
                if (!lottie.isAnimating) lottie.playAnimation()
                hold.playSuccessSound(hold.pendingFrames)
                hold.onHit(false, hold.phase)
                hold.refreshDrillScore()
                val center = HumanPoseUtils.getHip(pose, true)
                hold.showScoreAnim(hold.phase, center, false)
                // Clearing the history makes the next check judge only new frames.
                currentResult.value.clear()
            }
        }
    }
    hold.collectJob = null
}

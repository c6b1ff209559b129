/*
 * Judges about one second of collected pose flags. Flags 1, 3 and 5 mark leg, arm and waist
 * frames. When they fill at least 80% of the history, the dominant part is rewarded with a sound,
 * a hit, a score refresh and an animation. The time since lastResetTime then sets which of the
 * curve, line and model views show, and the history is cleared.
 */
package com.bravevik.app.ui.drill

import android.os.SystemClock
import android.view.View
import kotlinx.coroutines.delay

/**
 * 动作进行时的检测逻辑
 */
suspend fun BodyStraightDrill.checkPoseStep() {
    // Suspends one second so angleHistory can fill with frames before it is judged.
    delay(1000)
    val count = angleHistory.size

    // An empty history fails at once, which also keeps count from being zero in the divisions
    // below.
    val isSuccess: Boolean = if (angleHistory.isEmpty()) {
        false
    } else {
        var legBendingFrames = 0
        var armBendingFrames = 0
        var waistBendingFrames = 0

        // Flags other than 1, 3 and 5 still add to count but to no bucket, so they lower every
        // ratio.
        for (angleFlag in angleHistory) {
            when (angleFlag) {
                1 -> {
                    legBendingFrames++
                }

                3 -> {
                    armBendingFrames++
                }

                5 -> {
                    waistBendingFrames++
                }
            }
        }

        val legBendingRatio = legBendingFrames.toFloat() * 1.0f / count
        val armBendingRatio = armBendingFrames.toFloat() * 1.0f / count
        val waistBendingRatio = waistBendingFrames.toFloat() * 1.0f / count

        // Example: 10 frames with 5 leg, 2 arm and 1 waist give a sum of 0.8, which is not below
        // 0.8, so the step succeeds.
        if ((legBendingRatio + armBendingRatio + waistBendingRatio) < 0.8f) {
            false
        } else {
            var bendingPart = 1
            // The most frequent part wins, and ties keep the earlier part. Leg 0.5, arm 0.1,
            // waist 0.3 gives 1.
            if (armBendingRatio > legBendingRatio) {
                bendingPart = 3
            }
            if (waistBendingRatio > maxOf(legBendingRatio, armBendingRatio)) {
                bendingPart = 5
            }
            // Resetting the timer on success leaves almost no elapsed time, so the timing block
            // below takes its success branch.
            lastResetTime = SystemClock.uptimeMillis()
            // The sound index is the part flag minus one.
            val soundIndex = when (bendingPart) {
                1 -> {
                    0
                }

                3 -> {
                    2
                }

                5 -> {
                    4
                }

                else -> {
                    0
                }
            }
            playSuccessSound(soundIndex)
            onHit(false, bendingPart)
            refreshDrillScore()

            showScoreAnim(bendingPart, headPoint, true)
            true
        }
    }

    val currentTime: Long = SystemClock.uptimeMillis()

    // With no success within retryIntervalMs the curve hides. After hintIntervalMs the timer
    // restarts and the model shows again.
    if (currentTime - lastResetTime > retryIntervalMs) {
        curveView.visibility = View.INVISIBLE
        if (currentTime - lastResetTime > hintIntervalMs) {
            lastResetTime = currentTime
            // The fade starts only if the line was dimmed to 0.5 and no fade is running.
            if (lineView.alpha == 0.5f && !fadeAnimator.isRunning) {
                fadeAnimator.start()
            }
            modelView.visibility = View.VISIBLE
        } else {
            lineView.alpha = 0.5f
            if (isSuccess) {
                fadeAnimator.cancel()
                modelView.visibility = View.GONE
            }
        }
    } else if (isSuccess) {
        curveView.visibility = View.VISIBLE
        modelView.visibility = View.GONE
    }

    angleHistory.clear()
    collectJob = null
}

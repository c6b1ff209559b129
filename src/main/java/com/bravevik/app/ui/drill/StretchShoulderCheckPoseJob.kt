/*
 * After one pulse interval, tests recent pose results against scaleFactor. A hit cancels any
 * pending reset timer, grows the hold time, scores by tier and swaps arms every eight hits; a miss
 * starts a single timer that later zeroes the hold time. History and resultJob are cleared
 * afterwards in both cases.
 */
package com.bravevik.app.ui.drill

import androidx.lifecycle.lifecycleScope
import stats.meetsRatio

/** Delayed pose check launched by StretchShoulderRoundActivity.checkPose. */
class StretchShoulderCheckPoseJob(
    private val activity: StretchShoulderRoundActivity
) {
    suspend fun run() {
        kotlinx.coroutines.delay(activity.pulseIntervalMs)
        with(activity) {
            if (resultHistory.value.meetsRatio(scaleFactor)) {
                // Has been hit, stop timer if running
                timerJob?.cancel()
                timerJob = null
                // Accumulate hold time and pick the score tier
                startTime += pulseIntervalMs
                // The ranges overlap at 4,800, and the first match wins: 4,800 ms scores 5, 4,801
                // scores 8, 9,601 scores 12.
                val tmp = when {
                    startTime in 0L..4_800L -> 5
                    startTime in 4_800L..9_600L -> 8
                    else -> 12
                }
                // Tiers 12, 8 and 5 map to sound arguments 4, 2 and 0.
                playSuccessSound(if (tmp == 12) 4 else if (tmp == 8) 2 else 0)
                onHit(false, tmp)
                refreshDrillScore()
                showScoreAnim(tmp, tmpPoint.value, false)
                stableFrames++

                if (stableFrames >= 8) {
                    stableFrames = 0
                    isLeftArmFirst = !isLeftArmFirst
                    updateViewResources()
                    playHumanVoice("sound/hint/stretch_thigh_change_side.mp3")
                }
            } else {
                if (timerJob == null) {
                    // Reset the accumulated hold time if the pose is not regained in time
                    timerJob = this.activity.lifecycleScope.launchWhenResumed {
                        // Together with the pulse wait already spent, the reset lands holdTimeMs
                        // after this check began.
                        kotlinx.coroutines.delay(holdTimeMs - pulseIntervalMs)
                        startTime = 0L
                        timerJob = null
                    }
                }
            }
            resultHistory.value.clear()
            resultJob = null
        }
    }
}

/*
 * Waits 200 ms before the first hold and 1 s for later ones, then counts a hold when recentHits
 * meet the 0.66 ratio. Holds one to four score 1, 4, 7 and 10; the fourth also shows a hint, may
 * play a voice and moves to stage 2.
 */
package com.bravevik.app.ui.drill

import stats.meetsRatio

/** Delayed pose check launched by VUpDynamicActivity.checkPose. */
class VUpDynamicPoseJob(private val activity: VUpDynamicActivity) {
    suspend fun run() {
        val delay = if (activity.holdCount == 0) 200L else 1_000L
        kotlinx.coroutines.delay(delay)
        with(activity) {
            if (recentHits.meetsRatio(.66f)) {
                // A fifth or later hold matches no branch and scores nothing.
                holdCount++
                when(holdCount) {
                    1 -> handleHit(1) // pose matched
                    2 -> handleHit(4) // pose matched
                    3 -> handleHit(7) // pose matched
                    4 -> {
                        handleHit(10)
                        showHint("请放平四肢", 2_000)
                        if (!isPlayingHumanVoice()) playLocalResHumanSound(startVoice, "down")
                        updateStage(2)
                    }
                }
            }
            recentHits.clear()
            tipJob = null
        }
    }
}

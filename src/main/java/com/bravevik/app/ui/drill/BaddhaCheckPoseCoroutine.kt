/*
 * Waits 1 s, then scores the values collected in historyList. If 1s and 2s make up at least 80% of
 * the samples, it scores 2 when 2s are at least as many as 1s, else 1, plus 1 if rangeExceeded.
 * Every outcome resets the angles, the flag, the history and observeJob.
 */
package com.bravevik.app.ui.drill

import android.os.SystemClock
import android.view.View
import kotlinx.coroutines.delay

internal suspend fun BaddhaActivity.checkPose() {
    delay(1_000L)
    var hit = false
    if (historyList.isNotEmpty()) {
        val total = historyList.size
        var forwardCount = 0
        var reverseCount = 0
        for (value in historyList) {
            if (value == 1) forwardCount++
            else if (value == 2) reverseCount++
        }
        // Example: 10 samples with three 1s and six 2s give 0.9, which is at least 0.8, so the
        // score is 2, or 3 with rangeExceeded.
        val reverseAtLeastForward = (reverseCount / total.toFloat()) >= (forwardCount / total.toFloat())
        if (forwardCount / total.toFloat() + reverseCount / total.toFloat() >= 0.8f) {
            var effectiveForward = if (reverseAtLeastForward) 2 else 1
            if (rangeExceeded) {
                effectiveForward += 1
            }
            hit = true
            startTimeMillis = SystemClock.uptimeMillis()
            voicePlayed = false
            // The sound index is the score minus one.
            playSuccessSound(if (effectiveForward > 0) effectiveForward - 1 else 0)
            onHit(false, effectiveForward)
            refreshDrillScore()
            showScoreAnim(effectiveForward, centerPoint, true)
        }
    }
    bezierView.visibility = if (hit) View.VISIBLE else View.GONE
    maxAngle = -1f
    minAngle = -1f
    rangeExceeded = false
    historyList.clear()
    observeJob = null
}

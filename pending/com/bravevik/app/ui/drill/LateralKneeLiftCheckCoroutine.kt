/*
 * Waits 300 ms, then advances a hand-check counter that cycles through 0 to 5, and prompts for the
 * hand only on the fifth step when the last prompt is over 8 seconds old.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

suspend fun checkHandResult(activity: LateralKneeLiftActivity) {
    delay(300)
    // Pre-increment then modulo gives 1, 2, 3, 4, 5, 0, so a value of 5 comes round once every six
    // checks.
    activity.handCheckCount = ++activity.handCheckCount % 6
    val isTimeout = System.currentTimeMillis() - activity.lastHandPromptTime > 8000
    if (activity.handCheckCount == 5 && isTimeout) {
        activity.lastHandPromptTime = System.currentTimeMillis()
        activity.promptHand()
    }
    // Clearing the job reference marks the check as finished.
    activity.handCheckJob = null
}

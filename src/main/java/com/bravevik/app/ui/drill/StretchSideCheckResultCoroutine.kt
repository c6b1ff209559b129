/*
 * Waits 600 ms, runs the drill's result check, then clears the activity's timerJob reference.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

internal class StretchSideCheckResultCoroutine(
    private val activity: StretchThighDrill
) {
    suspend fun run() {
        delay(600L)
        StretchThighDrill.checkResult(activity)
        activity.timerJob = null
    }
}

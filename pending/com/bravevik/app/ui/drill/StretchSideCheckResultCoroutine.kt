package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

internal class StretchSideCheckResultCoroutine(
    private val activity: StretchSideActivity
) {
    /**
     * Waits 600 ms before committing the pending result; timerJob is cleared only afterwards.
     */
    suspend fun run() {
        delay(600L)
        StretchSideActivity.commitPendingResult(activity)
        activity.timerJob = null
    }
}

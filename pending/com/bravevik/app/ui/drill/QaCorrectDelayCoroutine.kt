/*
 * Waits 500 ms plus the activity's correctDelayMs, for example 800 ms when that is 300, then calls
 * showCorrectFeedback(false) on the activity.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class QaCorrectDelayCoroutine(private val activity: QaSportsScienceActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500 + activity.correctDelayMs)
        activity.showCorrectFeedback(false)
    }
}

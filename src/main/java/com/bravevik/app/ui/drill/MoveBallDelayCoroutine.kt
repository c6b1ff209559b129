/*
 * Waits ten seconds, then resets the boxing activity's target position.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

suspend fun moveBallDelayCoroutine(activity: BoxingPunchActivity) {
    delay(10_000L)
    activity.resetTargetPosition()
}

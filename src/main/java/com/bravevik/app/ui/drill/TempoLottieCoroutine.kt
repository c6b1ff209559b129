/*
 * Waits holdRemaining milliseconds and then cancels topLottie's animation, if topLottie is set.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

suspend fun TempoLottieCoroutine(manager: TempoJumpActivity.LaneState) {
    delay(manager.holdRemaining)

    manager.topLottie?.cancelAnimation()
}

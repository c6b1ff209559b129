/*
 * Waits two seconds, then resets hitStartTime to -1 and hides all winds on the given handler.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CheckContinueStop(private val activity: HumanResultHandler) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000L)
        activity.hitStartTime = -1L
        activity.hideAllWinds()
    }
}

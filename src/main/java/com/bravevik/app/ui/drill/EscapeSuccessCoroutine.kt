/*
 * Suspending block that waits one second, then calls resetAndStart on the boxing dodge activity.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class EscapeSuccessCoroutine(private val activity: BoxingDodgeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        activity.resetAndStart()
    }
}

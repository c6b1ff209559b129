/*
 * Suspends for two seconds and then ends the drill; if the coroutine is cancelled during the
 * delay, endDrill is skipped.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

/**
 * 延迟 2 秒后调用 [GameSpringCouplet.endDrill]。
 */
class SpringCoupletEndCoroutine(private val couplet: GameSpringCouplet) {
    suspend fun invokeSuspend() {
        delay(2000L)
        couplet.endDrill()
    }
}

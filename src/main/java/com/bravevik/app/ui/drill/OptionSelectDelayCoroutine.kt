/*
 * Suspending task. Rechecking drillStarted after the wait keeps endDrill from running if the drill
 * already stopped.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 选项选中之后执行的任务：3 秒后若训练仍在进行则结束训练
 *
 */
class OptionSelectDelayCoroutine(private val activity: QaQuickActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000)
        if (activity.drillStarted()) {
            activity.endDrill()
        }
    }
}

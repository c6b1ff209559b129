/*
 * After 500 ms, hides the hook result view and starts the next hook on the activity.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

internal class BoxingSquatHookCoroutine(
    private val activity: BoxingSquatHookActivity
) {
    suspend fun run() {
        delay(500L)
        val defaultState = BoxingSquatHookActivity.DEFAULT_STATE
        activity.hookResultView.setVisibility(4)
        activity.startNextHook()
    }
}

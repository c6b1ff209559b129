/*
 * Waits 600 milliseconds, then calls showPrepareAfterPreAlign on the activity.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

internal class TempoCutCheckPoseCoroutine(
    private val activity: TempoCutActivity,
) {
    suspend fun start() {
        delay(600L)
        activity.showPrepareAfterPreAlign()
    }
}

/*
 * Hides the activity's hint view 1.5 s after run starts, unless cancelled first.
 */
package com.bravevik.app.ui.drill

import android.view.View
import kotlinx.coroutines.delay

internal class SameSideHintCoroutine(
    private val activity: BoxingSideStraightActivity
) {
    suspend fun run() {
        delay(1500)
        activity.hintView.visibility = View.GONE
    }
}

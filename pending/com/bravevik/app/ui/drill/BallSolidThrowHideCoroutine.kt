/*
 * Suspends for 200 ms and then sets the activity's target view to GONE, which takes it out of
 * layout.
 */
package com.bravevik.app.ui.drill

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class BallSolidThrowHideCoroutine(private val activity: BallSolidThrowActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
        activity.targetView.visibility = View.GONE
    }
}

/*
 * Waits two seconds, hides the red border animation and shows the blue one, then clears
 * redBorderJob.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

internal suspend fun TouchBallDrill.outOfBoundAnimCoroutine() {
    delay(2000L)
    getBorderBlueAnim().apply {
        visibility = android.view.View.VISIBLE
        t()
    }
    getBorderRedAnim().apply {
        visibility = android.view.View.GONE
        q()
    }
    redBorderJob = null
}

/*
 * Two seconds after start, sets hitStartTime to -1, clears the active stage view and cancels the
 * animation on every stage view.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

internal class FootballShowLottieCoroutine(
    private val activity: FootballOutsideStepActivity,
) {
    suspend fun start() {
        delay(2000L)
        activity.hitStartTime = -1L
        activity.activeStageView = null
        for (stageView in activity.stageViews) {
            stageView.cancelAnimation()
        }
    }
}

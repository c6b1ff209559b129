/*
 * Waits the activity's interruptIntervalMs, then steps the activity's stage down one level and
 * sets repCount for the new stage. When the stage reaches 0, it turns off helmet scaling and hides
 * the head image. Last, it refreshes the Lottie visibility and clears hintJob.
 */
package com.bravevik.app.ui.drill

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SnowSkatingQueueCoroutine(
    private val activity: SnowSportSpeedSkatingSquatActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(activity.interruptIntervalMs)
        // Step the stage down: 3 -> 2, 2 -> 1, anything else -> 0
        activity.stage = when (activity.stage) {
            2 -> {
                activity.repCount = 0
                1
            }

            3 -> {
                // Entering stage 2 is the only step that sets repCount to 10. Every other step
                // resets it to 0.
                activity.repCount = 10
                2
            }

            else -> {
                activity.repCount = 0
                0
            }
        }
        if (activity.stage == 0) {
            activity.helmetScaleEnabled = false
            activity.headImage.visibility = View.INVISIBLE
        }
        activity.updateLottieVisibility()
        activity.hintJob = null
    }
}

/*
 * After 600 ms, shows the prepare step only if the success animation has stopped and the pose is
 * still unaligned.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

/** Delayed step of TempoSwingActivity.checkTwoStepPose. */
class TempoSwingPreAlignDelay(private val activity: TempoSwingActivity) {
    suspend fun run() {
        delay(600)
        with(activity) {
            if (!manSuccessView.isAnimating && !isAligned) {
                showPrepareAfterPreAlign()
            }
        }
    }
}

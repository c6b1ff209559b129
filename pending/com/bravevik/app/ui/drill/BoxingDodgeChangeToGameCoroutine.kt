/*
 * Waits three seconds, then counts one more failure in hitIndex, plays the error sound, reports
 * the hit and refreshes the score. It may also play a spoken reminder before resetAndStart begins
 * the next round.
 */
package com.bravevik.app.ui.drill

import android.view.View
import kotlinx.coroutines.delay

internal class BoxingDodgeChangeToGameCoroutine(
    private val activity: BoxingDodgeActivity,
) {
    suspend fun start() {
        delay(3000L)
        activity.state = 16
        activity.getGreenAreaView().visibility = View.INVISIBLE
        activity.hitIndex += 1
        activity.playErrorSound()
        activity.onHit(true, -2)
        activity.refreshDrillScore()

        // hitIndex was just incremented, so this failure counts: values 1, 4, 7 and 10 pass, since
        // (4 - 1) % 3 == 0, while 2, 3 and 5 do not.
        val failureRemindCount = activity.hitIndex
        // Remind on the first failure and on every third one after it
        if (failureRemindCount == 1 ||
            (failureRemindCount > 1 &&
                (failureRemindCount - 1) % 3 == 0)
        ) {
            val failureRemindFile = activity.getResourceHelper().getSoundFile("failure_remind")
            // A null file skips the reminder.
            failureRemindFile?.let {
                activity.playFileHumanSound(it.absolutePath)
            }
        }

        activity.resetAndStart()
    }
}

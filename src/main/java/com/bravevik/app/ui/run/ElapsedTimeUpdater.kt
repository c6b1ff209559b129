/*
 * Turns a count of elapsed seconds into zero-padded minutes and seconds and writes it to the
 * activity's run screen fields.
 */
package com.bravevik.app.ui.run

class ElapsedTimeUpdater(private val activity: RunOutsideActivity) {
    val binding get() = activity.binding

    suspend fun update(elapsedTime: Int) {
        // For example, 125 seconds gives 2 minutes and 5 seconds, which shows as 02:05. Minutes
        // have no cap, so 6000 seconds shows as 100:00.
        val minutes = elapsedTime / 60
        val secs = elapsedTime % 60
        this@ElapsedTimeUpdater.binding.eighthText.setText(java.lang.String.format("%02d:%02d", *arrayOf(minutes, secs)))
        // Mode 0 also shows the time in tenthText and rechecks the goal.
        if (activity.runType == 0) {
            this@ElapsedTimeUpdater.binding.tenthText.setText(java.lang.String.format("%02d:%02d", *arrayOf(minutes, secs)))
            activity.checkGoalReached()
            return
        }
        // Reached only when runType is not 0, so mode 0 never updates thirteenthText.
        this@ElapsedTimeUpdater.binding.thirteenthText.setText(java.lang.String.format("%02d:%02d", *arrayOf(minutes, secs)))
    }
}

/*
 * Writes a distance value into the run screen's text fields, and the activity's runType decides
 * which field receives the rounded value.
 */
package com.bravevik.app.ui.run

import kotlin.math.roundToInt

class DistanceUpdater(private val activity: RunOutsideActivity) {
    suspend fun update(distance: Float) {
        val binding = activity.binding
        // fifthText truncates while the other fields round: 3.7 shows 3 here and 4 below.
        binding.fifthText.setText(distance.toInt().toString())
        // With runType 2 the rounded distance goes to tenthText and the goal is then rechecked.
        // Any other runType writes it to thirdText and checks no goal.
        if (activity.runType == 2) {
            binding.tenthText.setText(distance.roundToInt().toString())
            activity.checkGoalReached()
        } else {
            binding.thirdText.setText(distance.roundToInt().toString())
        }
    }
}

package com.bravevik.app.ui.run

import kotlin.math.roundToInt

class DistanceUpdater(private val activity: RunOutsideActivity) {
    suspend fun update(distance: Float) {
        val binding = RunOutsideActivity.getRunBinding(activity)
        // priceText truncates while the other fields round: 3.7 shows 3 here and 4 below.
        binding.priceText.setText(distance.toInt().toString())
        if (activity.mode == 2) {
            binding.phoneText.setText(distance.roundToInt().toString())
            activity.refreshGoal()
        } else {
            binding.statText.setText(distance.roundToInt().toString())
        }
    }
}

/*
 * Shows a distance update on the run screen, writing the formatted value to sixthText and one
 * mode-specific field.
 */
package com.bravevik.app.ui.run

internal class DistanceTextUpdater(private val activity: RunOutsideActivity) : suspend (Float) -> Unit {
    override suspend fun invoke(distance: Float) {
        val binding = activity.binding
        // Meters become kilometers with two decimals in the default locale, e.g. 1234.0 becomes
        // 1.23.
        val distanceText = String.format("%.2f", distance / 1000.0f)
        binding.sixthText.text = distanceText
        // Modes 1 and 3 also refresh the summary, and unlisted modes update only sixthText.
        when (activity.runType) {
            1, 3 -> {
                binding.tenthText.text = distanceText
                activity.checkGoalReached()
            }
            0 -> binding.thirteenthText.text = distanceText
            2 -> binding.thirdText.text = distanceText
        }
    }
}

/*
 * Formats each pace value through the activity's formatPace and writes the same text to two
 * labels.
 */
package com.bravevik.app.ui.run

internal class PaceTextUpdater(private val activity: RunOutsideActivity) : suspend (Float) -> Unit {
    override suspend fun invoke(pace: Float) {
        val binding = activity.binding
        binding.eleventhText.text = activity.formatPace(pace)
        binding.seventhText.text = activity.formatPace(pace)
    }
}

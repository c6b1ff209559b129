/*
 * Maps a signal level to the GPS icon in firstImage by enum ordinal.
 */
package com.bravevik.app.ui.run

import app.run.SignalLevel
import com.bravevik.app.R

internal class SignalIconUpdater(private val activity: RunOutsideActivity) : suspend (SignalLevel) -> Unit {
    override suspend fun invoke(signal: SignalLevel) {
        val binding = activity.binding
        // Ordinals 2 and 3 share the high icon; any higher ordinal leaves the current icon
        // unchanged.
        when (signal.ordinal) {
            0 -> binding.firstImage.setImageResource(R.drawable.ic_run_outside_gps_low)
            1 -> binding.firstImage.setImageResource(R.drawable.ic_run_outside_gps_medium)
            2, 3 -> binding.firstImage.setImageResource(R.drawable.ic_run_outside_gps_high)
        }
    }
}

/*
 * Maps a signal state code to one of three GPS strength icons shown in the activity's firstImage.
 */
package com.bravevik.app.ui.run

import com.bravevik.app.R

class IconStateUpdater(private val activity: RunOutsideActivity) {
    val binding get() = activity.binding

    /**
     * A code other than -1, 0 or 1 matches no branch, so the icon already shown stays in place.
     */
    suspend fun update(iconState: Int) {
        // Icon for each state: -1, 0 and 1
        when (iconState) {
            -1 -> binding.firstImage.setImageResource(R.drawable.ic_run_outside_gps_low)
            0 -> binding.firstImage.setImageResource(R.drawable.ic_run_outside_gps_medium)
            1 -> binding.firstImage.setImageResource(R.drawable.ic_run_outside_gps_high)
        }
    }
}

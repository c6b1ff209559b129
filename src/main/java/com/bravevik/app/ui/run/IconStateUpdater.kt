package com.bravevik.app.ui.run

class IconStateUpdater(private val activity: RunOutsideActivity) {
    val binding get() = activity.binding

    /**
     * Any state other than -1, 0 or 1 leaves the current image unchanged.
     */
    suspend fun update(iconState: Int) {
        // Icon for each state: -1, 0 and 1
        when (iconState) {
            -1 -> binding.firstImage.setImageResource(2131232356)
            0 -> binding.firstImage.setImageResource(2131232357)
            1 -> binding.firstImage.setImageResource(2131232355)
        }
    }
}

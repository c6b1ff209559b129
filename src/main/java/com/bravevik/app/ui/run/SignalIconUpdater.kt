package com.bravevik.app.ui.run

import app.run.SignalLevel

internal class SignalIconUpdater(private val activity: RunOutsideActivity) : suspend (SignalLevel) -> Unit {
    override suspend fun invoke(signal: SignalLevel) {
        val binding = activity.binding
        // This goes by enum position, so reordering SignalLevel changes the icons. Levels 2 and 3
        // share an icon, and higher ordinals keep the current one.
        when (signal.ordinal) {
            0 -> binding.firstImage.setImageResource(2131232356)
            1 -> binding.firstImage.setImageResource(2131232357)
            2, 3 -> binding.firstImage.setImageResource(2131232355)
        }
    }
}

/*
 * Reacts to run state changes by swapping control groups and stopping or starting location
 * updates.
 */
package com.bravevik.app.ui.run

import android.view.View
import app.run.RunState

internal class RunStateUpdater(private val activity: RunOutsideActivity) : suspend (RunState) -> Unit {
    override suspend fun invoke(state: RunState) {
        val binding = activity.binding
        if (state == RunState.PAUSE) {
            binding.groupA.visibility = View.GONE
            binding.groupB.visibility = View.VISIBLE
            binding.groupC.visibility = View.VISIBLE
            // Makes LocationUpdateHandler pass the next two new fixes to OnLocationReceived
            // instead of recording them.
            activity.viewModel.signalLevel = 2
            activity.locationService?.locationClient?.stopLocation()
        } else {
            activity.locationService?.locationClient?.startLocation()
        }
    }
}

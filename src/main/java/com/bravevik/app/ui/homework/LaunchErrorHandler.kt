/*
 * Error callback that launches PostLastWeekStatsErrorCoroutine in the view model's scope, so that
 * an error becomes an Error detail state on HwPunchViewModel.
 */
package com.bravevik.app.ui.homework

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchErrorHandler(private val hwPunchViewModel: HwPunchViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Launching in viewModelScope means the update is cancelled once the view model is
        // cleared.
        hwPunchViewModel.viewModelScope.launch {
          PostLastWeekStatsErrorCoroutine(hwPunchViewModel,e).run()
        }
    }
}

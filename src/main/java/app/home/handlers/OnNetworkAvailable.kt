/*
 * Emits true on commonConfigFlow inside viewModelScope, so callers need not suspend.
 */
package app.home.handlers

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun onNetworkAvailable(viewModel: HomeViewModel): Unit {
    viewModel.viewModelScope.launch {
        viewModel.commonConfigFlow.emit(true)
    }
}

/*
 * Throttles common-config refreshes: lastUpdateTime is the earliest time the next refresh may
 * start, unless the call comes from onResume.
 */
package app.home.handlers

import androidx.lifecycle.viewModelScope
import com.fenratia.gkid.ui.base.DisposableViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class HomeViewModel: DisposableViewModel() {
    var lastUpdateTime: Long = 0L
    val commonConfigFlow = MutableSharedFlow<Boolean>()

    fun updateCommonConfig(isFromOnResumeCall: Boolean = false) {
        if (isFromOnResumeCall || System.currentTimeMillis() > lastUpdateTime) {
            // A 3-second hold blocks repeat calls while the request runs. A non-null result moves
            // it to 60 seconds after completion, so success at t=10000 allows the next refresh at
            // 70000.
            lastUpdateTime = System.currentTimeMillis() + 3000
            viewModelScope.launch {
                HomeRepo.getCommonConfig()?.let {
                    lastUpdateTime = System.currentTimeMillis() + 60000L
                }
            }
        }
    }
}

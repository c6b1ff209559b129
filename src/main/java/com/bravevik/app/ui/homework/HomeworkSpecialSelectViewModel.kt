/*
 * Holds the master-type choice screen's state: the head response is restored from SavedStateHandle
 * under "data", with each entry's selected flag recomputed against "selected_type". When "data" is
 * absent the state starts as null. confirm starts the save in viewModelScope, and the server
 * response is pushed to confirmEvents.
 */
package com.bravevik.app.ui.homework

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.homework.HomeworkHeadRsp
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HomeworkSpecialSelectViewModel(handle: SavedStateHandle) : ViewModel() {

    /** Head-API response with master_type[].selected already computed from SavedState("selected_type") */
    val masterTypeState: MutableStateFlow<HomeworkHeadRsp.MasterTypes?> =
        MutableStateFlow(
            handle.get<HomeworkHeadRsp.MasterTypes>("data")?.let { md ->
                val originalSelection = md.master_types.map {
                    // Each entry is selected only when its master_type equals the saved
                    // "selected_type" value.
                    it.copy(selected = it.master_type == handle.get<String>("selected_type"))
                }
                md.copy(master_types = originalSelection)
            }
        )

    /**
     * Created with no replay or buffer, so a response emitted while nobody collects is dropped,
     * and emit suspends until active collectors receive it.
     */
    val confirmEvents = MutableSharedFlow<BaseResponse<Unit>>()

    /** Saves the picked master type; the server's answer arrives on confirmEvents. */
    fun confirm(selected: HomeworkHeadRsp.MasterType) {
        // The launched save is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            homeworkSpecialConfirmSuspend(selected)
        }
    }
}

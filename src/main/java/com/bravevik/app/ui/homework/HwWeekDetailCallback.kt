/*
 * Takes a week detail response and passes its non-null data to hwPunchLastWeekSuspend in
 * viewModelScope; null data is ignored.
 */
package com.bravevik.app.ui.homework

import androidx.lifecycle.viewModelScope
import com.fenratia.gkid.network.home.HwWeekDetailRsp
import kotlinx.coroutines.launch

class HwWeekDetailCallback(private val viewModel: HwPunchViewModel) : (HwWeekDetailRsp) -> Unit {
    override fun invoke(data: HwWeekDetailRsp) {
        data.data?.let {
            viewModel.viewModelScope.launch {
                viewModel.hwPunchLastWeekSuspend(it)
            }
        }
    }
}

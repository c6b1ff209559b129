/*
 * Success callback for the monthly punch request: takes the response's data as HwPunchMonth and
 * posts it to statsState as Success from the view model's scope; null data is ignored.
 */
package com.bravevik.app.ui.homework

import androidx.lifecycle.viewModelScope
import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.home.HwPunchMonth
import kotlinx.coroutines.launch

class PunchMonthResultHandler constructor(
    private val viewModel: HwPunchViewModel
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val data = (p1 as BaseResponse<*>).data as HwPunchMonth? ?: return
        viewModel.viewModelScope.launch {
            viewModel.statsState.value = ResultState.Success(data)
        }
    }

}

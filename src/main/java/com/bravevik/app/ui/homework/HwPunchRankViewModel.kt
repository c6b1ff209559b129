/*
 * Loads punch-rank data for a rank type and exposes it as rankState, which starts as Loading. Each
 * fetch raises requestId and keeps its own copy, so only the newest request may publish. For
 * example, if fetch A gets 1 and fetch B gets 2, A's late reply sees 2 and is dropped.
 */
package com.bravevik.app.ui.homework

import androidx.lifecycle.viewModelScope
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.HwPunchRankBean
import com.fenratia.gkid.ui.base.DisposableViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HwPunchRankViewModel: DisposableViewModel() {

    val rankState = MutableStateFlow<ResultState<HwPunchRankBean>>(ResultState.Loading())
    var rankType = "class_rank"
    private var requestId = 0

    fun fetch(rankType: String) {
        this.rankType = rankType
        val id = ++requestId
        val disposable = NetworkApi.getInstance().hwPunchRank(this.rankType)
            .subscribe({
                // A success with null data leaves rankState unchanged, for example still Loading.
                it.data?.let { data ->
                    viewModelScope.launch {
                        if (id == requestId) rankState.value = ResultState.Success(data)
                    }
                }
            }, {
                viewModelScope.launch {
                    if (id == requestId) rankState.value = ResultState.Error(it.message ?: "")
                }
            })
        disposables.add(disposable)
    }
}

/*
 * Holds two state flows that the top-level fetch functions fill. Each flow starts at Loading. Each
 * fetch method launches its work in viewModelScope, so the work stops when the ViewModel is
 * cleared.
 */
package app.clazz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenratia.gkid.network.user.ClassOverview
import com.fenratia.gkid.network.user.ClsDayActiveRsp
import com.bravevik.app.ui.homework.ResultState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ClassTabViewModel : ViewModel() {

    /**
     * Stays Loading if a successful response carries null data, because fetchOverview then writes
     * nothing.
     */
    val overviewState = MutableStateFlow<ResultState<ClassOverview>>(ResultState.Loading())

    val membersState = MutableStateFlow<ResultState<ClsDayActiveRsp.DataBean>>(ResultState.Loading())

    fun fetchClassDetails() {
        viewModelScope.launch { fetchOverview(this@ClassTabViewModel) }
    }

    fun fetchGroupData() {
        viewModelScope.launch { fetchMembers(this@ClassTabViewModel) }
    }
}

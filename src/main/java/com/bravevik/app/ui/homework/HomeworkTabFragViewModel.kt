/*
 * Holds state for the homework tab: a loading flag, a task result that starts as Loading, the last
 * load time, and out-of-school sport detail that starts null and is filled by
 * LoadOutSchoolSportCoroutine.
 */
package com.bravevik.app.ui.homework

import androidx.lifecycle.MutableLiveData
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.homework.OutSchoolSportRsp
import com.fenratia.gkid.ui.base.DisposableViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class HomeworkTabFragViewModel : DisposableViewModel() {
    val loadingState = MutableLiveData<Boolean>()
    val tasks = MutableStateFlow<ResultState<*>>(ResultState.Loading<Any?>())

    var lastLoadTime: Long = 0

    /**
     * The user, class and school ids are read once when the view model is created, so a later
     * login change does not reach them.
     */
    val userId = NetworkApi.getInstance().userID

    val classId = NetworkApi.getInstance().loginRsp?.data?.user_school_info?.class_id

    val schoolId = NetworkApi.getInstance().loginRsp?.data?.user_school_info?.school_id

    val outSchoolSport = MutableStateFlow<OutSchoolSportRsp?>(null)
}

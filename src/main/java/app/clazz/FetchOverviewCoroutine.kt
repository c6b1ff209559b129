/*
 * Turns one overview request into an overviewState update.
 */
package app.clazz

import com.bravevik.app.ui.homework.ResultState

suspend fun fetchOverview(vm: ClassTabViewModel) {
    val rsp = ClazzRepo.getClassOverview()
    // A successful response with null data falls through both branches and leaves the state
    // unchanged.
    if(rsp?.getSuccess() == true) {
        val data = rsp.data
        if(data != null) {
            vm.overviewState.value = ResultState.Success(data)
        }
    } else {
        vm.overviewState.value = ResultState.Error(rsp?.msg ?: "")
    }
}

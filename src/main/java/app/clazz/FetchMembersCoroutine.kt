/*
 * Turns one members request into a membersState update.
 */
package app.clazz

import com.bravevik.app.ui.homework.ResultState

suspend fun fetchMembers(vm: ClassTabViewModel) {
    val rsp = ClazzRepo.getClsMembers()
    if(rsp?.getSuccess() == true) {
        val data = rsp.data
        if(data != null) {
            vm.membersState.value = ResultState.Success(data)
        }
    } else {
        // A null response, which the repository returns when the call throws, gives Error with an
        // empty message.
        vm.membersState.value = ResultState.Error(rsp?.msg ?: "")
    }
}

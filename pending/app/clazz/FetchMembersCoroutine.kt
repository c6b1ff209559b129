package app.clazz

import com.bravevik.app.ui.homework.HomeworkResource

suspend fun fetchMembers(vm: ClassTabViewModel) {
    val rsp = ClazzRepo.getClsMembers()
    if(rsp?.success == true) {
        val data = rsp.data
        if(data != null) {
            vm.membersState.value = HomeworkResource.Success(data)
        }
    } else {
        // A null response, meaning the call threw, also becomes Error, with an empty message.
        vm.membersState.value = HomeworkResource.Error(rsp?.msg ?: "")
    }
}

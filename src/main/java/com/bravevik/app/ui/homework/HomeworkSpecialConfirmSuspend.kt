package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.base.homeworkService
import com.fenratia.gkid.network.homework.HomeworkHeadRsp

suspend fun HomeworkSpecialSelectViewModel.homeworkSpecialConfirmSuspend(selected: HomeworkHeadRsp.MasterType) {
    val result = homeworkService
        .updateHomeworkSpecial(mapOf("master_type" to selected.master_type))
    // Emits the response as returned, so collectors see errors as well.
    confirmEvents.emit(result)
}

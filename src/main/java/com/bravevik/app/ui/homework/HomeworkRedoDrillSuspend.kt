/*
 * Loads the redo data for a work id and restarts the whole homework, queues the matching items for
 * redo, or toasts when nothing can be redone.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.homework.MiteRexRsp

suspend fun HomeworkFragment.homeworkRedoDrillSuspend(
    workId: Int,
    redoList: Set<Long>
) {
    // An empty redoList means no filtering: every returned item qualifies.
    val allChecked = redoList.isEmpty()
    val rsp = cheatViewModel.loadDayMiteRex(workId) as MiteRexRsp?
    if (!isAdded) return
    if (rsp == null) {
        toastShort("暂无法重做")
    } else {
        if (rsp.all_homework_redo) {
            startHomework()
        } else {
            // Example: redoList {5} with returned ids 5 and 7 queues only 5; an empty redoList
            // queues both.
            val list = with(cheatViewModel) {
                rsp.list.orEmpty().filter {
                    if (allChecked) true else it.homework_id in redoList
                }
            }
            if (list.isEmpty()) {
                toastShort("暂无可重做作业")
            } else cheatViewModel.run {
                showing = false
                enqueued = false
                dismissed = false
                getMiteRexCoordinator().enqueueRedo(list)
            }
        }
    }
}

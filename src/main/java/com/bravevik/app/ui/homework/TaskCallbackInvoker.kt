/*
 * Binds one task to a view holder's item click callback, forwarding that task when invoked without
 * arguments.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.homework.HomeworkTasksRsp

class TaskCallbackInvoker(
    private val callback: HomeworkTaskAdapter.SportMeetViewHolder,
    private val task: HomeworkTasksRsp.Task
) : (() -> Unit) {

    override fun invoke() {
        callback.itemClickListener.invoke(task)
    }
}

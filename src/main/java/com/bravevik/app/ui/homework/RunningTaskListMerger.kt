/*
 * Builds one task list from two responses: shown homework tasks first, then up to three live tasks
 * from the class response. The list holds the responses' own Task objects, and their status fields
 * are overwritten with running and preparing. A response that fails or has null data adds nothing,
 * so two failures give an empty list.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.homework.HomeworkTasksRsp
import com.fenratia.gkid.network.homework.HomeworkTasksRsp.Task

/**
 * Merges the visible homework tasks, marked as running, with at most three
 * live tasks, marked as preparing.
 */
internal object RunningTaskListMerger :
    (HomeworkTasksRsp, HomeworkTasksRsp) -> MutableList<Task> {
    override fun invoke(
        appHomeworkTasks: HomeworkTasksRsp,
        appClassTasks: HomeworkTasksRsp
    ): MutableList<Task> {
        val list = mutableListOf<Task>()
        if (appHomeworkTasks.isSuccess()) {
            appHomeworkTasks.data?.filter {
                // A null is_show counts as shown; only an explicit false drops the task.
                it.is_show != false
            }?.map {
                it.status = "running"
                it
            }?.let {
                list.addAll(it)
            }
        }
        if (appClassTasks.isSuccess()) {
            val data = appClassTasks.data
            if (data != null) {
                var i = 0
                var count = 0
                val size = data.size

                while (i < size) {
                    val task = data[i]
                    if (task.task_type == "live_task") {
                        task.status = "preparing"
                        // add on this list returns true, so the loop stops right after the third
                        // live task is added.
                        if (list.add(task) && ++count >= 3) break
                    }
                    i++
                }
            }
        }
        return list
    }
}

/*
 * Combines two task responses into a new list without changing any task: shown homework tasks
 * first, then at most three live tasks from the class response. A response that fails or has null
 * data contributes nothing.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.homework.HomeworkTasksRsp
import com.fenratia.gkid.network.homework.HomeworkTasksRsp.Task

/**
 * Merges the visible homework tasks with at most three live tasks.
 */
internal object TaskListMerger :
    (HomeworkTasksRsp, HomeworkTasksRsp) -> MutableList<Task> {
    override fun invoke(
        appHomeworkTasks: HomeworkTasksRsp,
        appClassTasks: HomeworkTasksRsp
    ): MutableList<Task> {
        val list = mutableListOf<Task>()
        if (appHomeworkTasks.isSuccess()) {
            appHomeworkTasks.data?.filter {
                it.is_show != false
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
                    // Short-circuiting means add and the count step run only for live tasks; count
                    // reaching 3 stops the scan.
                    if (task.task_type == "live_task" && list.add(task) && ++count >= 3) break

                    i++
                }
            }
        }
        return list
    }
}

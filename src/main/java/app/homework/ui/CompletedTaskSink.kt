/*
 * Publishes a homework task response to the view model's tasks live data, with the three match and
 * competition task types dropped.
 */
package app.homework.ui

import com.fenratia.gkid.network.homework.HomeworkTasksRsp

class CompletedTaskSink(
    @JvmField val viewModel: HomeworkFragment.HomeworkViewModel,
) : Function1<HomeworkTasksRsp, Unit> {
    override fun invoke(rsp: HomeworkTasksRsp) {
        // A null data list publishes null, not an empty list.
        viewModel.tasks.value = rsp.data?.filter { task ->
            task.task_type != "online_match"
                    && task.task_type != "competition"
                    && task.task_type != "online_competition"
        }
    }
}

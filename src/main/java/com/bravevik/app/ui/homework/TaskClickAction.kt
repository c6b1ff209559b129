/*
 * Zero-argument callback that binds one task to a view holder; calling it forwards that task to
 * the holder's itemClickListener.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.homework.HomeworkTasksRsp

class TaskClickAction(
    private val viewHolder: HomeworkTaskAdapter.MatchViewHolder,
    private val taskPair: HomeworkTasksRsp.Task
) : () -> Unit {
    override fun invoke() {
        // The listener is read when invoke runs, not at construction, so a listener replaced later
        // still receives the click.
        viewHolder.itemClickListener.invoke(taskPair)
    }
}

/*
 * Toggle callback that gives the match adapter every task when expanded, or only the first three
 * when collapsed, also re-expanding the app bar with animation.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.homework.HomeworkTasksRsp

class ExpandStateCallback(
    private val fragment: HomeworkTabFragment,
    private val tasks: List<HomeworkTasksRsp.Task>,
) : (Boolean) -> Unit {

    override fun invoke(expanded: Boolean) {
        val show = if (expanded) {
            tasks
        } else {
            fragment.binding.appBarLayout.setExpanded(true, true)
            tasks.take(3)
        }
        fragment.matchAdapter.setTasks(show)
    }

}

package com.bravevik.app.ui.homework

/**
 * Reloads the tab data when it becomes visible and a reload is pending.
 */
internal class DeferredRefreshHandler(
    private val homeworkTab: HomeworkTabFragment,
    private val visible: Boolean
) {
    fun handle() {
        // Nothing happens while the tab is hidden, so a pending reload waits until it becomes
        // visible.
        if (visible) {
            if (homeworkTab.needsReload)
                homeworkTab.loadData()
        }
    }
}

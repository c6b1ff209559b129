package com.bravevik.app.ui.homework

/**
 * State left for HomeworkFragment to consume the next time it becomes visible.
 */
object FragmentVisibility {
    /** A redo dialog request left by another screen; consumed once. */
    @JvmStatic
    var pending: PendingRedo? = null

    /** When set, the next visit skips the redo-state refresh. */
    @JvmStatic
    var resumeFlag: Boolean = false

    data class PendingRedo(val releaseId: Int, val date: String?)
}

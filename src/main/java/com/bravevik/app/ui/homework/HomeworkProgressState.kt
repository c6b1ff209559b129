package com.bravevik.app.ui.homework

/**
 * Cheat-redo state of one day's release, as built by HomeworkFragment.buildMiteRexInfo.
 * ALL_DAY redoes the whole day and leaves homeworkIds empty; CHEAT_ONLY lists the homeworks to redo.
 */
data class HomeworkProgressState(
    val date: String,
    val releaseId: Int,
    val canDoNow: Boolean,
    val kind: Kind,
    val homeworkIds: Set<Long>,
) {
    enum class Kind { ALL_DAY, CHEAT_ONLY }

    /** The homework ids flagged for redo. */
    val redoIds: Set<Long>
        get() = homeworkIds

    /** True when the redo can be done today, so the flagged cards read "needs redo". */
    val needRedo: Boolean
        get() = canDoNow

    /**
     * True for a homework under cheat redo (every homework of an ALL_DAY release, or a listed one)
     * while the redo cannot be done today, so its card takes no clicks.
     */
    fun isLocked(homeworkId: Long): Boolean =
        !canDoNow && (kind == Kind.ALL_DAY || homeworkId in homeworkIds)
}

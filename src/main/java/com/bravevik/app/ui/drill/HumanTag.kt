package com.bravevik.app.ui.drill

/**
 * Per-frame state a drill attaches to a HumanResult (its extObj): whether the tracked joints were
 * all in view, and how the repetition begun on this frame was judged.
 */
class HumanTag {
    var isJointsVisible = false

    /** One of [STATE_UN_SET], [STATE_SUCCESS], [STATE_FAILED]. */
    var state = STATE_UN_SET

    companion object {
        const val STATE_UN_SET = 0
        const val STATE_SUCCESS = 1
        const val STATE_FAILED = 2
    }
}

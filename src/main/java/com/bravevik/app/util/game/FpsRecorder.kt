package com.bravevik.app.util.game

/**
 * Rolling record of frame timestamps (System.currentTimeMillis), oldest first; the caller adds one
 * per frame, drops the oldest past its window size, and derives the frame rate from the span.
 */
class FpsRecorder {
    val times = ArrayList<Long>()
}

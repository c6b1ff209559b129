/*
 * A timed point counts as expired only when it is strictly more than 200 ms older than now, and
 * each expired point is released back to the activity's pool.
 */
package com.bravevik.app.ui.drill

import motion.TimedPoint
import queue.BodyPointQueue

/**
 * Queue handler for TempoCutActivity: items expire after 200 ms.
 */
class TempoCutQueueHandler(private val activity: TempoCutActivity) : BodyPointQueue.Callback<TimedPoint> {
    override fun isExpired(now: Long, item: TimedPoint): Boolean =
        now - item.timeMillis > 200

    override fun onExpired(item: TimedPoint) {
        with(activity) {
            pointPool.release(item)
        }
    }
}

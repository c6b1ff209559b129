package com.bravevik.app.ui.drill

import model.TimedItem
import queue.ExpiringQueue

/**
 * Queue handler for TempoCutActivity: items expire after 200 ms.
 */
class TempoCutQueueHandler(private val activity: TempoCutActivity) : ExpiringQueue.ExpiringQueueHandler<TimedItem> {
    /**
     * Strictly greater: an item exactly 200 ms old is still live.
     */
    override fun isExpired(now: Long, item: TimedItem): Boolean =
        now - item.timestamp > 200

    override fun onExpired(item: TimedItem) {
        with(activity) {
            // Expired items go back to the pool for reuse.
            pointPool.release(item)
        }
    }
}

/*
 * Queue callback that treats body points older than 200 ms as expired and returns them to the
 * activity's pool.
 */
package com.bravevik.app.ui.drill

import motion.TimedPoint
import queue.BodyPointQueue

internal class TempoCutCallback(private val activity: TempoCutActivity) : BodyPointQueue.Callback<TimedPoint>
{

    // ========== Spawn pool ==========

    override fun isExpired(now: Long, item: TimedPoint): Boolean
    {
        // The comparison is strictly greater, so a point exactly 200 ms old is kept and one 201 ms
        // old expires.
        return (now - item.timeMillis) > 200
    }

    override fun onExpired(item: TimedPoint)
    {
        // Once released, the item belongs to the pool again and must not be read.
        activity.pointPool.release(item)
    }

}

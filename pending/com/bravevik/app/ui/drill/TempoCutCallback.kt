package com.bravevik.app.ui.drill

import point.TimedPoint
import pool.TimedQueue

internal class TempoCutCallback(private val activity: TempoCutActivity) : TimedQueue.Callback<TimedPoint>
{

    // ========== Spawn pool ==========

    override fun isExpired(nowMs: Long, obj: TimedPoint): Boolean
    {
        // Points older than 200 ms expire; exactly 200 ms still counts as live.
        return (nowMs - obj.time) > 200
    }

    override fun onExpired(obj: TimedPoint)
    {
        // Expired points go back to the pool for reuse.
        activity.pointPool.release(obj)
    }

}

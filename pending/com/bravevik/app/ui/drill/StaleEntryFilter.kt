/*
 * Marks a TimedEntry stale only after more than 500 ms since lastTime; exactly 500 ms still counts
 * as fresh.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.utils.ObjectPool
import record.TimedEntry

/**
 * 对象过期判断策略。
 *
 * `isStale` 在当前时间与条目记录时间相差超过 500 毫秒时返回 true；
 * `reset` 不做任何处理。
 */
class StaleEntryFilter : ObjectPool.Recycler<TimedEntry> {
    override fun isStale(currTimeMills: Long, t: TimedEntry) = currTimeMills - t.lastTime > 500
    override fun reset(t: TimedEntry?) { }
}

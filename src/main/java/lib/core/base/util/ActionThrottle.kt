package lib.core.base.util

import android.os.SystemClock

/** Process-wide per-key throttle: an action may trigger once per interval. */
object ActionThrottle {
    private val lastTriggered = HashMap<String, Long>()

    /** True (and the time is recorded) when [key] has not triggered within the last [intervalMs]. */
    @Synchronized
    fun canTrigger(key: String, intervalMs: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastTriggered[key]
        if (last != null && now - last < intervalMs) return false
        lastTriggered[key] = now
        return true
    }
}

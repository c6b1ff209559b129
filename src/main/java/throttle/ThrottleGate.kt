package throttle

import android.os.SystemClock

/**
 * Lets an action through at most once per interval for each key. [initialCapacity] sizes the
 * key table.
 */
class ThrottleGate(initialCapacity: Int) {
    private val lastAllowed = HashMap<String, Long>(initialCapacity)

    /** True (and the time is recorded) when [key] was not allowed within the last [intervalMs]. */
    @Synchronized
    fun allow(intervalMs: Long, key: String): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastAllowed[key]
        if (last != null && now - last < intervalMs) return false
        lastAllowed[key] = now
        return true
    }
}

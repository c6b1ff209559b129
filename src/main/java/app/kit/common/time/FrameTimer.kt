package app.kit.common.time

import android.os.SystemClock

/**
 * Named interval timers for per-frame game loops: reset(key) starts an interval, and
 * isTimeUp(key, ms) is true once ms have passed, restarting the interval at that moment.
 */
// written from callers (TinyAreaMultiActivity)
object FrameTimer {
    private val startTimes = HashMap<String, Long>()

    fun reset(key: String) {
        startTimes[key] = SystemClock.elapsedRealtime()
    }

    /** A key never reset starts its interval on this first call and is not yet up. */
    fun isTimeUp(key: String, intervalMs: Int): Boolean {
        val now = SystemClock.elapsedRealtime()
        val start = startTimes[key] ?: run {
            startTimes[key] = now
            return false
        }
        if (now - start < intervalMs) return false
        startTimes[key] = now
        return true
    }
}

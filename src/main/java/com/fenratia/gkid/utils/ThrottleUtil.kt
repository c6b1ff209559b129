/*
 * Per-key rate limiting backed by a process-wide map of last accepted timestamps.
 */
package com.fenratia.gkid.utils

object ThrottleUtil {
    val lastTimes = mutableMapOf<String, Long>()

    fun recordTime(key: String) {
        lastTimes[key] = System.currentTimeMillis()
    }

    // Returns true and records the current time when at least [interval] ms have passed for [key]
    fun tryThrottle(interval: Int, key: String): Boolean {
        // A non-positive interval always passes without recording a time.
        if (interval <= 0) return true
        val preTimestamp = lastTimes[key]
        val now = System.currentTimeMillis()
        return if (preTimestamp != null) {
            // With interval 500 and stamp 1000, now 1400 returns false and keeps the stamp; now
            // 1500 passes and stores 1500.
            if (now - preTimestamp >= interval) {
                lastTimes[key] = now
                true
            } else {
                false
            }
        } else {
            lastTimes[key] = now
            true
        }
    }

    /**
     * Null when the key was never recorded.
     */
    fun elapsedSince(key: String): Long? {
        return lastTimes[key]?.let {
            System.currentTimeMillis() - it
        }
    }
}

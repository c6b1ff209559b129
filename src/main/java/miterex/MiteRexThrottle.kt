package miterex

/**
 * Throttle window for starting a cheat redo; taps before blockedUntil (SystemClock.uptimeMillis)
 * are ignored.
 */
object MiteRexThrottle {
    @JvmStatic
    @Volatile
    var blockedUntil: Long = 0L
}

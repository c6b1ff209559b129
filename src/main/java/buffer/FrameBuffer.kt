package buffer

/**
 * Room for the last [capacity] detection frames of a drill (ThrowRopeDrill keeps one of six).
 */
class FrameBuffer(val capacity: Int) {
    private val lastTriggerTimes = HashMap<String, Long>()

    /**
     * Throttles one kind of hint: true at most once per [windowMillis] for each [key] (ThrowRopeDrill
     * keeps "throw_rope_small" and "throw_rope_low" apart). The time is stored only when it fires.
     */
    fun canTrigger(windowMillis: Long, key: String): Boolean {
        val now = System.currentTimeMillis()
        val last = lastTriggerTimes[key]
        if (last != null && now - last < windowMillis) return false
        lastTriggerTimes[key] = now
        return true
    }
}

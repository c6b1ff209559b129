package hitqueue

import hitevent.HitEvent

/**
 * Recent distance checks of TaekwondoTotalDefense.showTooNear, oldest first. flush() drops events
 * older than [keepMs] (one hit window, the drill's HIDE_DELAY_MS), so calling it again is harmless.
 * Written from callers: nothing in this checkout reads the events yet.
 */
class HitEventQueue(private val keepMs: Long = 1000L) {
    val hitEvents = ArrayDeque<HitEvent>()

    fun flush(now: Long = System.currentTimeMillis()) {
        while (hitEvents.isNotEmpty() && now - hitEvents.first().timestamp > keepMs) {
            hitEvents.removeFirst()
        }
    }
}

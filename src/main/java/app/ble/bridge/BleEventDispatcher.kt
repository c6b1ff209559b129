/*
 * Buffers BLE events in a bounded queue and delivers each one as a JSON envelope string through
 * deliver on the main dispatcher. Callers may enqueue from any thread. A single drain coroutine,
 * launched only when drainScheduled flips from false to true, pulls events under lock. After an
 * overflow it adds one error event, and once stopped is set it clears whatever is still pending.
 */
package app.ble.bridge

import android.os.SystemClock
import com.fenratia.gkid.utils.LogUtils
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class BleEventDispatcher(
    private val scope: CoroutineScope,
    private val deliver: (String) -> Unit
) {
    internal data class EventDraft(val type: String, val data: JSONObject)

    internal val lock = Any()
    internal val queue = ArrayDeque<EventDraft>(256)
    private val eventSequence = AtomicLong(0)
    internal val droppedCount = AtomicLong(0)
    internal val drainScheduled = AtomicBoolean(false)
    /**
     * Read and written only inside synchronized(lock), so it needs no volatile or atomic wrapper.
     */
    private var overflowed = false

    @Volatile
    internal var stopped = false

    fun enqueue(type: String, data: JSONObject) {
        if (stopped) return
        synchronized(lock) {
            if (stopped) return
            // When full, the oldest event is dropped. For example, the 257th enqueue with no drain
            // in between removes the first event and raises droppedCount to 1.
            if (queue.size >= 256) {
                queue.removeFirst()
                droppedCount.incrementAndGet()
                overflowed = true
            }
            queue.addLast(EventDraft(type, data))
        }
        // Only the caller that wins this flag launches a drain; other callers rely on the loop
        // that is already running to pick up their event.
        if (drainScheduled.compareAndSet(false, true)) {
            scope.launch(Dispatchers.Main.immediate) {
                while (true) {
                    if (stopped) {
                        synchronized(lock) {
                            queue.clear()
                            drainScheduled.set(false)
                        }
                        break
                    }
                    val next = synchronized(lock) {
                        when {
                            queue.isNotEmpty() -> queue.removeFirst()
                            // This error event is produced only after the queue is empty, so it
                            // follows the surviving events, and its count is the running total of
                            // drops.
                            overflowed -> {
                                overflowed = false
                                EventDraft(
                                    type = "error",
                                    data = JSONObject()
                                        .put("code", "EVENT_DROPPED")
                                        .put("message", "BLE event queue overflowed")
                                        .put("retryable", true)
                                        .put("details", JSONObject().put("droppedEventCount", droppedCount.get()))
                                )
                            }
                            else -> {
                                // The flag is cleared under the same lock as addLast. An enqueue
                                // that adds later sees false and launches a new drain, while one
                                // that added earlier is taken by removeFirst.
                                drainScheduled.set(false)
                                null
                            }
                        }
                    } ?: return@launch
                    val envelope = JSONObject()
                        .put("version", 1)
                        .put("eventId", "event_${eventSequence.incrementAndGet()}")
                        .put("type", next.type)
                        .put("timestampMs", System.currentTimeMillis())
                        .put("elapsedRealtimeMs", SystemClock.elapsedRealtime())
                        .put("eventDropCount", droppedCount.get())
                        .put("data", next.data)
                    // Catching here keeps one failed delivery from ending the loop and stranding
                    // later events.
                    try {
                        deliver(envelope.toString())
                    } catch (error: Throwable) {
                        LogUtils.errorWithThrowable("BleEventDispatcher", "Failed to deliver BLE event", error)
                    }
                }
            }
        }
    }
}

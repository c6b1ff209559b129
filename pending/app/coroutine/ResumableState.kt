/*
 * Keeps one atomically updated state slot that a resume path and a cancel path race over. cancel
 * and resumeOrPend each reread the slot and retry a compare-and-set, without a lock, until it
 * succeeds or the state rules out a change. Once the slot holds RESUMED, cancel leaves it alone.
 * Once it holds CANCELLED, resumeOrPend reports 2 and stores nothing.
 */
package app.coroutine

import cancellation.Base
import cancellation.CancelHandler
import cancellation.Pending
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import scope.CancelScope
import states.StateSymbols

class ResumableState<R : Any> : Base(), ResumeTarget<R>, CancelHandler {
    /**
     * The updater finds the volatile field by the name "state", so renaming that field breaks the
     * lookup when the companion is initialised.
     */
    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
            ResumableState::class.java, Any::class.java, "state"
        ) as AtomicReferenceFieldUpdater<ResumableState<*>, Any?>
    }

    @Volatile
    private var state: Any? = null

    override fun getContext(): CoroutineContext? = null

    override fun invoke(cause: Throwable?) = cancel(cause)

    /**
     * Succeeds only when resumeOrPend returns 1.
     */
    override fun tryResume(result: R?, extra: Any?): Boolean =
        resumeOrPend(result) == 1

    override fun onCancel(scope: CancelScope<*>, index: Int) {
    }

    override fun cancel(cause: Throwable?) {
        while (true) {
            val cur = stateUpdater.get(this)
            if (cur === StateSymbols.RESUMED) return
            // If another thread changed the slot between the read and this compare-and-set, the
            // loop rereads and tries again. Any state except RESUMED, stored results included, is
            // replaced by CANCELLED.
            if (stateUpdater.compareAndSet(this, cur, StateSymbols.CANCELLED)) return
        }
    }

    // Returns 1 when the result was stored, 2 when cancelled, 3 when already resumed.
    @Suppress("UNCHECKED_CAST")
    fun resumeOrPend(result: Any?): Int {
        while (true) {
            val cur = stateUpdater.get(this)
            // While the slot is Pending, the loop spins and rereads without yielding.
            if (cur is Pending) continue
            if (cur == StateSymbols.RESUMED || cur is ResumableState<*>.CancelledMarker) return 3
            if (cur == StateSymbols.CANCELLED) return 2
            if (cur == null || cur == StateSymbols.EMPTY) {
                // The first result replaces an empty slot with the helper's value for it. A lost
                // race retries.
                if (stateUpdater.compareAndSet(this, cur, com.bytedance.common.wschannel.utils.a_2.c0(result))) return 1
                continue
            }
            if (cur !is List<*>) {
                throw IllegalStateException("Unexpected state: $cur")
            }
            // Later results build a new list, so a slot holding [a] becomes [a, b] and the old
            // list is never mutated.
            if (stateUpdater.compareAndSet(this, cur, (cur as Collection<Any?>) + result)) return 1
        }
    }

    inner class CancelledMarker
}

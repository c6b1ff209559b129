package com.bravevik.app.ui.drill

import java.util.concurrent.atomic.AtomicBoolean

/**
 * One-shot signals polled by TaekwondoTotalDefense.showTooNear's 10 ms loop while the hit window
 * is open: get() returns the action once after set(), then null until set() again, so a signalled
 * HIT moves the drill on exactly once (onDelayNext). Written from callers: nothing in this
 * checkout calls set(), so the loop only waits for the window to close.
 */
enum class TaekwondoDefenseAction {
    HIT;

    private val pending = AtomicBoolean(false)

    fun set() = pending.set(true)

    fun get(): TaekwondoDefenseAction? = if (pending.getAndSet(false)) this else null
}

/*
 * Runs a TimeClock. It marks the clock RUNNING, then on each pass adds the wall time since
 * lastTick to elapsed, reports it through advance and waits tickDelay. lastTick must be set before
 * this starts. Once elapsed reaches duration, unless the clock is already FINISHED, it cancels
 * finishJob, sets FINISHED and calls onFinished(false) on the Main dispatcher.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 内部协程
suspend fun TimeClockTickCoroutine(clock: TimeClock) {
    clock.state = TimeClock.State.RUNNING
    while (clock.elapsed < clock.duration) {
        val now = System.currentTimeMillis()
        val delta = now - clock.lastTick
        clock.elapsed += delta
        clock.lastTick = now
        // The cap keeps elapsed at duration. For example, duration 1000, elapsed 950 and delta 80
        // give 1000, while advance still receives the full delta of 80.
        clock.elapsed = clock.elapsed.coerceAtMost(clock.duration)
        clock.advance(delta, clock.elapsed)
        delay(clock.tickDelay)
    }
    if (clock.state != TimeClock.State.FINISHED) {
        clock.finishJob?.cancel()
        clock.state = TimeClock.State.FINISHED
        clock.scope.launch(Dispatchers.Main) {
            clock.onFinished(false)
        }
    }
}

package com.bravevik.app.ui.drill

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A countdown clock for drills: [start] runs [TimeClockTickCoroutine], which adds wall-clock time
 * to [elapsed] every [tickDelay] ms until [duration] is reached; every step reports the remaining
 * time through [onCount], and the end runs [TimeClockFinishCoroutine] on the main thread.
 */
class TimeClock {

    enum class State { IDLE, RUNNING, FINISHED }

    var state = State.IDLE

    /** Length of the countdown in ms. */
    var duration = 0L

    /** The countdown length, as the finish step reports it. */
    val totalTime: Long
        get() = duration

    /** Time counted so far in ms, never more than [duration]. */
    var elapsed = 0L

    /** Wall-clock time of the last step, in ms. */
    var lastTick = 0L

    /** Pause between steps in ms. */
    var tickDelay = 100L

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    var tickJob: Job? = null
    var finishJob: Job? = null

    /** Receives (remaining ms, total ms) on every step and once with 0 at the end. */
    var onCount: ((Long, Long) -> Unit)? = null

    /** Runs once when the countdown ends. */
    var onFinish: (() -> Unit)? = null

    /** Starts counting down [durationMs] from zero; a running countdown is restarted. */
    fun start(durationMs: Long) {
        tickJob?.cancel()
        finishJob?.cancel()
        duration = durationMs
        elapsed = 0L
        lastTick = System.currentTimeMillis()
        tickJob = scope.launch { TimeClockTickCoroutine(this@TimeClock) }
    }

    /** One step: [delta] ms were added, [elapsed] ms are counted in all. */
    fun advance(delta: Long, elapsed: Long) {
        countTime((duration - elapsed).coerceAtLeast(0L), duration)
    }

    fun countTime(remaining: Long, total: Long) {
        onCount?.invoke(remaining, total)
    }

    /** Runs the end of the countdown; with [notifyDone] the clock is stopped afterwards. */
    suspend fun onFinished(notifyDone: Boolean) {
        TimeClockFinishCoroutine(this, notifyDone)
    }

    /** Stops counting; no further steps or finish run. */
    fun stop() {
        tickJob?.cancel()
        tickJob = null
        if (state == State.RUNNING) state = State.IDLE
    }

    /** Stops and releases the clock's coroutines for good. */
    fun release() {
        stop()
        scope.cancel()
    }
}

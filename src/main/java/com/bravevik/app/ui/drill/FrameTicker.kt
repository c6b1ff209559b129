package com.bravevik.app.ui.drill

import android.view.Choreographer

/**
 * Game loop clock driven by Choreographer frames (must be used on the main thread). onFrame gets
 * the milliseconds since the previous frame and the running time in milliseconds; time spent
 * paused is not counted.
 */
class FrameTicker : Choreographer.FrameCallback {
    var onFrame: ((Long, Long) -> Unit)? = null

    /** Running time since the last reset, in milliseconds. */
    var elapsedMs = 0L
        private set

    private var lastFrameNanos = 0L
    private var running = false

    fun start() {
        if (running) return
        running = true
        // The first frame after a start or resume reports 0 ms, so the pause is skipped.
        lastFrameNanos = 0L
        Choreographer.getInstance().postFrameCallback(this)
    }

    fun pause() {
        running = false
        Choreographer.getInstance().removeFrameCallback(this)
    }

    fun reset() {
        elapsedMs = 0L
        lastFrameNanos = 0L
    }

    /** Stops the loop and clears the running time. */
    fun stop() {
        pause()
        reset()
    }

    override fun doFrame(frameTimeNanos: Long) {
        if (!running) return
        val dTime = if (lastFrameNanos == 0L) 0L else (frameTimeNanos - lastFrameNanos) / 1_000_000L
        lastFrameNanos = frameTimeNanos
        elapsedMs += dTime
        onFrame?.invoke(dTime, elapsedMs)
        // onFrame may have paused or stopped the ticker.
        if (running) Choreographer.getInstance().postFrameCallback(this)
    }
}

package app.gl.video

/**
 * Time spent synthesizing: [accumulate] adds the span since [startTime] to [elapsed].
 */
class SynthTimer {
    @Volatile
    var stopped = true

    @Volatile
    var startTime = 0L

    @Volatile
    var elapsed = 0L

    fun accumulate() {
        val now = System.currentTimeMillis()
        if (startTime > 0) elapsed += now - startTime
        startTime = now
    }
}

package media.synth

/**
 * Progress (µs) and status changes of a synth job.
 */
interface SynthListener {
    fun onProgress(position: Long, total: Long)

    fun onStatusChanged(status: Int)
}

package model

import media.synth.EncoderOutputCallback
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Progress of one output track (keyed by its type, e.g. "video") while the synth pipeline walks
 * through the input parts. Read and written from the track threads, hence the atomics.
 */
class TrackInfo(val trackId: String) {
    // Index of the input part the track is on
    val index = AtomicInteger(0)
    // Output time reached so far, in microseconds; Long.MAX_VALUE once no part is left
    val progressTime = AtomicLong(0L)
    // 0 while the track is still running
    val state = AtomicInteger(0)
    // Thread that runs the track's parts, null until the first part starts
    @Volatile
    var thread: Thread? = null
    // Told about each frame the track's decoder renders, null when nobody reads the frames back
    @Volatile
    var outputCallback: EncoderOutputCallback? = null
}

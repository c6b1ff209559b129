/*
 * Represents one track of a MediaExtractor, selecting it on start and unselecting it and releasing
 * the extractor on stop. The running flag makes repeated start or stop calls return early. The
 * format falls back to the extractor's own track format when none was given.
 */
package media.codec

import android.media.MediaExtractor
import android.media.MediaFormat
import pipeline.MediaTrack
import java.util.concurrent.atomic.AtomicBoolean

open class ExtractorTrack(
    val trackType: String,
    val trackIndex: Int,
    val trackFormat: MediaFormat?,
    val extractor: MediaExtractor?
) : MediaTrack {

    val running = AtomicBoolean(false)

    override val format: MediaFormat?
        get() {
            return trackFormat ?: extractor?.getTrackFormat(trackIndex)
        }

    final override val type: String
        get() {
            return trackType
        }

    override val isValid: Boolean
        get() {
            return trackIndex >= 0
        }

    override fun start() {
        if (running.get())
            return
        running.set(true)
        extractor?.selectTrack(trackIndex)
    }

    override fun stop() {
        if (!running.get())
            return
        running.set(false)
        extractor?.unselectTrack(trackIndex)
        extractor?.release()
    }
}

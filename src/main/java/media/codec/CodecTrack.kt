/*
 * Wraps a video track whose frames can pass through an optional decoder and encoder. start and
 * stop run the base track logic first, then start each codec present, or stop and release it.
 */
package media.codec

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat

class CodecTrack(
    trackIndex: Int,
    extractor: MediaExtractor?,
    val decoder: MediaCodec?,
    val decoderFormat: MediaFormat?,
    val encoder: MediaCodec?,
    val encoderFormat: MediaFormat?
): ExtractorTrack("video", trackIndex, null, extractor) {

    override val format: MediaFormat?
        get() {
            return decoderFormat ?: super.format
        }

    override val isValid: Boolean
        get() {
            return super.isValid || decoder != null || encoder != null
        }

    override fun start() {
        // Checked here as well because super.start sets running, so without it a repeated call
        // would start the codecs a second time.
        if (running.get())
            return
        super.start()
        decoder?.start()
        encoder?.start()
    }

    override fun stop() {
        if (!running.get())
            return
        super.stop()
        decoder?.stop()
        decoder?.release()
        encoder?.stop()
        encoder?.release()
    }
}

package pipeline

import android.media.MediaCodec
import android.media.MediaFormat
import java.nio.ByteBuffer

/**
 * Sink for encoded samples, keyed by track id ("video" or "audio").
 */
interface Recorder {
    /** Writes one encoded sample of [trackId]. */
    fun writeSample(trackId: String, buffer: ByteBuffer, info: MediaCodec.BufferInfo)

    /** Registers [trackId] with [format] (null: the output has no such track); returns its index. */
    fun addTrack2(format: MediaFormat?, trackId: String): Int

    fun hasTrack(trackId: String): Boolean

    fun stop()
}

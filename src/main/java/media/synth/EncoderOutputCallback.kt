package media.synth

import android.media.MediaCodec

/**
 * Told about each decoded frame a track renders to its output surface.
 */
interface EncoderOutputCallback {
    fun onFrameAvailable(codec: MediaCodec, info: MediaCodec.BufferInfo)

    fun onFormatChanged(codec: MediaCodec, info: MediaCodec.BufferInfo)
}

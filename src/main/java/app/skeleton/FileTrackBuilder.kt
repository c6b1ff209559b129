package app.skeleton

import android.media.MediaCodecInfo
import android.media.MediaFormat
import media.codec.MediaTrackTranscoder
import media.codec.MuxerSink
import media.codec.TrackBuilder
import media.track.ExtractionContext
import model.EncodeSettings
import pipeline.Recorder

/**
 * First pass of the analysis screen: the picked video is decoded onto the GL surface and
 * re-encoded at its own size and frame rate into outputPath, so every frame passes the
 * read-back in VideoAnalyzeActivity.
 */
internal class FileTrackBuilder(outputPath: String) : TrackBuilder<MediaTrackTranscoder>() {

    init {
        output = MuxerSink(outputPath)
    }

    override fun createDecoderFormat(context: ExtractionContext, mime: String, format: MediaFormat): MediaFormat? {
        return format
    }

    override fun createEncoderFormat(context: ExtractionContext, mime: String, format: MediaFormat): MediaFormat? {
        // A source without a frame rate is encoded at 30 fps.
        val frameRate = if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) format.getInteger(MediaFormat.KEY_FRAME_RATE) else 30
        val encFormat = MediaFormat.createVideoFormat(mime, context.width, context.height)
        encFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        encFormat.setInteger(MediaFormat.KEY_BIT_RATE, context.bitrate)
        encFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
        encFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        config = EncodeSettings(context.width, context.height, frameRate, mime, context.duration)
        return encFormat
    }

    override fun create(config: EncodeSettings, output: Recorder): MediaTrackTranscoder? {
        return MediaTrackTranscoder(config, tracks, output)
    }
}

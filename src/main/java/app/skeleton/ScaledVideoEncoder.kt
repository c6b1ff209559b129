/*
 * Builds a re-encoding pipeline that caps video at 30 fps and writes through a MuxerSink to
 * outputPath. createEncoderFormat derives the encoder format and keeps a video spec, a codec track
 * and EncodeSettings in fields, and createAudioTrack records the audio track. create then puts
 * these together as the first TrackSet and hands them to a PaddingWriter. create returns null
 * unless createEncoderFormat ran first.
 */
package app.skeleton

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Build
import kotlin.math.min
import media.codec.CodecTrack
import media.codec.ExtractorTrack
import media.codec.MuxerSink
import media.codec.PaddingWriter
import media.codec.TrackBuilder
import pipeline.MediaTrack
import pipeline.Recorder
import synth.SynthController
import model.EncodeSettings
import media.track.ExtractionContext
import session.TrackSet

internal class ScaledVideoEncoder(outputPath: String) : TrackBuilder<SynthController>() {

    /**
     * Used as the cap on the target rate, in the duration formula and as the PaddingWriter
     * argument.
     */
    private val frameRate = 30
    private val maxFrameRate = frameRate

    /**
     * Filled by createEncoderFormat, and create needs both videoSpec and encoderConfig to be
     * non-null.
     */
    private var videoSpec: ExtractionContext? = null
    private var encoderConfig: CodecTrack? = null
    private var audioTrack: ExtractorTrack? = null

    init {
        output = MuxerSink(outputPath)
    }

    override fun createAudioTrack(
        spec: ExtractionContext,
        index: Int,
        format: MediaFormat,
        extractor: MediaExtractor,
    ): ExtractorTrack? {
        // A separate ExtractorTrack is kept for create, while the value this method returns still
        // comes from super.
        val audio = ExtractorTrack("audio", index, format, null)
        audioTrack = audio
        return super.createAudioTrack(spec, index, format, extractor)
    }

    override fun createEncoderFormat(
        spec: ExtractionContext,
        mime: String,
        srcFormat: MediaFormat,
    ): MediaFormat? {
        // This read is not guarded, unlike the profile and level reads, so a source format without
        // a frame rate throws here.
        val srcFrameRate = srcFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
        // A 60 fps source encodes at 30, and a 24 fps source stays at 24.
        val targetFrameRate = min(maxFrameRate, srcFrameRate)
        val format = MediaFormat.createVideoFormat(mime, spec.width, spec.height)
        // The surface color format means the encoder takes frames through an input Surface rather
        // than byte buffers.
        format.setInteger(
            MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface,
        )
        format.setInteger(MediaFormat.KEY_BIT_RATE, spec.bitrate)
        // Profile and level are copied from the source when it has them; a failed read leaves the
        // encoder default.
        try {
            val profile = srcFormat.getInteger(MediaFormat.KEY_PROFILE)
            if (profile < 65535) {
                format.setInteger(MediaFormat.KEY_PROFILE, profile)
            }
        } catch (_: Exception) {
        }
        // KEY_LEVEL exists only from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                format.setInteger(MediaFormat.KEY_LEVEL, srcFormat.getInteger(MediaFormat.KEY_LEVEL))
            } catch (_: Exception) {
            }
        }
        format.setInteger(MediaFormat.KEY_FRAME_RATE, targetFrameRate)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        // The value is 30 * (1000 / target): a target of 30 gives 1000, and a target of 24 gives
        // 30 * 41.67 = 1250.
        val durationUs = (frameRate * (1000.0f / targetFrameRate)).toLong()
        videoSpec = ExtractionContext(
            durationUs,
            spec.mime,
            spec.width,
            spec.height,
            spec.rotation,
            spec.bitrate,
        )

        // createEncoderByType throws if no encoder exists for this mime type.
        val encoder = MediaCodec.createEncoderByType(mime)
        encoderConfig = CodecTrack(
            0, null, null, null, encoder, format,
        )

        // The settings take spec.mime rather than the encoder mime argument, and the source
        // duration.
        config = EncodeSettings(spec.width, spec.height, targetFrameRate, spec.mime, spec.duration)
        return null
    }

    override fun create(
        config: EncodeSettings,
        listener: Recorder,
    ): SynthController? {
        val spec = videoSpec ?: return null
        val encoder = encoderConfig ?: return null
        val audio = audioTrack
        val tracks = ArrayList<MediaTrack>().apply {
            add(encoder)
            if (audio != null) add(audio)
        }
        // Inserting at index 0 puts this TrackSet ahead of any set already in tracks.
        this.tracks.add(0, TrackSet(spec, tracks))
        return PaddingWriter(config, this.tracks, listener, frameRate)
    }
}

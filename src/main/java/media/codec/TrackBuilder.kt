/*
 * Base for builders that turn an extractor's tracks into a TrackSet, then create a controller from
 * collected inputs, config and output. createTracks keeps the last video and last audio track
 * found by MIME prefix and builds codecs from the formats that subclasses supply. It wraps video
 * in a CodecTrack only when at least one codec exists.
 */
package media.codec

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import pipeline.Recorder
import synth.SynthInputSource
import synth.SynthController
import model.EncodeSettings
import media.track.ExtractionContext
import session.TrackSet
import java.util.ArrayList

abstract class TrackBuilder<T : SynthController> {

    val tracks = ArrayList<SynthInputSource>()

    var config: EncodeSettings? = null

    var output: Recorder? = null

    /**
     * Returns null when no input sources were added or when config or output is unset; otherwise
     * defers to create.
     */
    fun build(): T? {
        if (tracks.isEmpty())
            return null
        val c = config ?: return null
        val f = output ?: return null
        return create(c, f)
    }

    abstract fun create(config: EncodeSettings, output: Recorder): T?

    open fun createAudioTrack(context: ExtractionContext, trackIndex: Int,
                              format: MediaFormat, extractor: MediaExtractor): ExtractorTrack? {
        format.getString(MediaFormat.KEY_MIME)
        // The audio track reads from the separate audioExtractor that createTracks passes in, and
        // with no fixed format it reports that extractor's track format.
        return ExtractorTrack("audio", trackIndex, null, extractor);
    }

    fun createTracks(context: ExtractionContext, extractor: MediaExtractor,
                     audioExtractor: MediaExtractor): TrackSet? {
        var videoFormat: MediaFormat? = null
        var videoIndex: Int = -1
        var audioIndex: Int = -1
        var audioFormat: MediaFormat? = null

        // A later track of the same kind overwrites an earlier one, so the last video and last
        // audio track win.
        for (i in 0 until extractor.trackCount) {
            val format = extractor.getTrackFormat(i)
            var mime = format.getString(MediaFormat.KEY_MIME)
            if (mime != null && mime.startsWith("video/")) {
                videoFormat = format
                videoIndex = i
            }
            else if (mime != null && mime.startsWith("audio/")) {
                audioFormat = format
                audioIndex = i
            }
        }
        var videoTrack: ExtractorTrack? = null
        var audioTrack: ExtractorTrack? = null
        if (videoIndex >= 0 && videoFormat != null) {
            val mime = videoFormat.getString(MediaFormat.KEY_MIME) ?: ""
            val format = extractor.getTrackFormat(videoIndex)
            val decFormat = createDecoderFormat(context, mime, format);
            val encFormat = createEncoderFormat(context, mime, format);
            var decMime = decFormat?.getString(MediaFormat.KEY_MIME) ?: ""
            val encMime = encFormat?.getString(MediaFormat.KEY_MIME) ?: ""
            // A codec is created only for a format with a non-empty MIME. The base
            // createDecoderFormat returns null, so no decoder exists unless a subclass overrides
            // it.
            val dec = if (decFormat == null || decMime.isEmpty()) null else
                MediaCodec.createDecoderByType(decMime)
            val enc = if (encFormat == null || encMime.isEmpty()) null else
                MediaCodec.createEncoderByType(encMime)
            videoTrack = if (dec == null && enc == null) {
                // Without any codec the plain track keeps decFormat, which, when not null, takes
                // precedence over the extractor's format.
                ExtractorTrack("video", videoIndex, decFormat, extractor)
            } else {
                CodecTrack(videoIndex, extractor, dec, decFormat, enc, encFormat)
            }
        }
        if (audioIndex >= 0 && audioFormat != null) {
            audioTrack = createAudioTrack(context, audioIndex, audioFormat, audioExtractor)
        }
        // Returns null when the extractor has neither a video nor an audio track; otherwise video,
        // if present, comes before audio in the list.
        return if (videoTrack == null && audioTrack == null) null else
            TrackSet(context,
                ArrayList<ExtractorTrack>().apply {
                    if (videoTrack != null) add(videoTrack)
                    if (audioTrack != null) add(audioTrack)
                }
            )
    }

    open fun createDecoderFormat(context: ExtractionContext,
                                 mime: String, format: MediaFormat): MediaFormat? {
        return null;
    }

    abstract fun createEncoderFormat(context: ExtractionContext,
                                     mime: String, format: MediaFormat): MediaFormat?
}

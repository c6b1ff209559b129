/*
 * Replaces the first part of each track with synthesized output; later parts go to the base class.
 * For video it drains the encoder until one non-config frame appears, writes it repeatCount times
 * as key frames one frame interval apart, then signals end of input. For audio it registers the
 * input format and writes zero-filled buffers one frame interval apart, from offsetOf(0) up to
 * offsetOf(1).
 */
package media.codec

import android.media.MediaCodec
import pipeline.MediaTrack
import pipeline.Recorder
import model.EncodeSettings
import synth.SynthInputSource
import model.TrackInfo
import java.nio.ByteBuffer
import java.util.Arrays
import kotlin.math.max

class PaddingWriter(config: EncodeSettings, inputs: ArrayList<SynthInputSource>,
                    output: Recorder, val repeatCount: Int) :
        MediaTrackTranscoder(config, inputs, output) {

    override fun processTrackPart(track: MediaTrack, recorder: TrackInfo) {
        val codecTrack = track as? CodecTrack
        if (recorder.index.get() == 0) {
            when (recorder.trackId) {
                "video" -> {
                    val success = codecTrack?.encoder?.let { codec ->
                        val frameTime = 1_000_000L / config.frameRate
                        var count = 0
                        // At most 100 dequeue attempts are made. If none yields a frame, the let
                        // returns false and an error is reported.
                        while (count++ < 100) {
                            val info = MediaCodec.BufferInfo()
                            val bufferId = codec.dequeueOutputBuffer(info, decoderTimeoutUs)
                            if (bufferId >= 0) {
                                var frameTime2 = 0L
                                val buffer = codec.getOutputBuffer(bufferId) ?: continue
                                // Codec config data is written once at time 0, then size is zeroed
                                // so the repeat loop skips this buffer.
                                if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                                    info.presentationTimeUs = 0L
                                    output.writeSample(track.type, buffer, info)
                                    info.size = 0
                                }
                                if (info.size > 0) {
                                    var j = 0
                                    while (j < repeatCount) {
                                        // replicate the buffer content
                                        buffer.position(info.offset)
                                        buffer.limit(info.offset + info.size)
                                        info.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME
                                        // Timestamps run 0, frameTime, 2*frameTime and so on, so
                                        // repeatCount 3 at 25 fps gives 0, 40000 and 80000 us.
                                        info.presentationTimeUs = frameTime2
                                        output.writeSample(track.type, buffer, info)
                                        frameTime2 += frameTime
                                        updateProgress(info.presentationTimeUs, track.type)
                                        j++
                                    }
                                    codec.signalEndOfInputStream()
                                    codec.releaseOutputBuffer(bufferId, false)
                                    return@let true
                                }
                                codec.releaseOutputBuffer(bufferId, false)
                            } else if (bufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                // Registers the encoder's output format under the video track id
                                // with the recorder.
                                output.addTrack2(codec.getOutputFormat(), track.type)
                            } else {
                                Thread.sleep(20)
                            }
                        }
                        return@let false
                    } ?: false
                    if (!success)
                        reportError(-6)
                }
                "audio" -> {
                    val inputFormat = track.format ?: return
                    val startTime = offsetOf(0)
                    val endTime = offsetOf(1)
                    val frameRate = config.frameRate
                    if (frameRate < 1) return
                    val frameTime: Long = 1000_000L / frameRate
                    if (endTime - startTime < frameTime) return
                    // Sample rate is raised to at least 44100 and channels to at least 1, and a
                    // missing key falls back to those values.
                    var sampleRate = try { max(inputFormat.getInteger("sample-rate"), 44100) } catch(_ :Exception) { 44100 }
                    var channelCount = try { max(inputFormat.getInteger("channel-count"), 1) } catch(_ :Exception) { 1 }
                    // silent buffer written once per frame between the two offsets
                    val buffer = ByteBuffer.allocate(((sampleRate * frameTime * channelCount * 16 / 8 / 1_000_000L).toInt()))
                    Arrays.fill(buffer.array(), 0)
                    val info = MediaCodec.BufferInfo()
                    info.offset = 0
                    info.size = buffer.capacity()
                    info.presentationTimeUs = startTime
                    output.addTrack2(inputFormat, "audio")
                    // The same buffer and info are reused, and only the timestamp advances. For
                    // example, start 0 and end 100000 at 25 fps writes at 0, 40000 and 80000.
                    while (info.presentationTimeUs < endTime) {
                        output.writeSample("audio", buffer, info)
                        info.presentationTimeUs += frameTime
                    }
                }
            }
        }
        else super.processTrackPart(track, recorder)
    }
}

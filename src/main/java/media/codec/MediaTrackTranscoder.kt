package media.codec

import android.media.MediaCodec
import android.media.MediaExtractor
import calmemex.SurfaceSynth
import media.synth.SurfaceCallback
import model.EncodeSettings
import model.TrackInfo
import pipeline.MediaTrack
import pipeline.Recorder
import synth.SynthInputSource
import java.nio.ByteBuffer

/**
 * Writes the input parts one after another into [output], each part's times shifted by its start
 * offset. A plain ExtractorTrack is copied sample by sample; a CodecTrack is decoded onto the
 * surface from surfaceCallback.createSurface and re-encoded from the encoder's input surface, which
 * whoever holds the surfaces draws on when the track's outputCallback is told about a frame.
 */
open class MediaTrackTranscoder(
    val config: EncodeSettings,
    inputs: ArrayList<SynthInputSource>,
    val output: Recorder
) : SurfaceSynth(config, inputs, output) {

    protected val decoderTimeoutUs = 10_000L

    val encodeSettings: EncodeSettings
        get() = outputFormat

    val trackInfos: Map<String, TrackInfo>
        get() = trackRecorders

    var surfaceCallback: SurfaceCallback?
        get() = surfaceCall
        set(value) {
            surfaceCall = value
        }

    /** Start of input part [index] in the output, in µs. */
    protected fun offsetOf(index: Int): Long = getStepTimeOffset(index) * 1000

    protected fun reportError(code: Int) {
        changeStatus(code)
    }

    override fun processTrackPart(track: MediaTrack, trackInfo: TrackInfo) {
        // The muxer starts once every track type is known, so a type no part has is added empty.
        for (type in trackRecorders.keys) {
            if (!output.hasTrack(type) && inputFormats.none { it.getTrack(type)?.isValid == true }) {
                output.addTrack2(null, type)
            }
        }
        val offsetUs = offsetOf(trackInfo.index.get())
        if (track is CodecTrack && (track.decoder != null || track.encoder != null)) {
            transcode(track, trackInfo, offsetUs)
        } else {
            copySamples(track, offsetUs)
        }
    }

    private fun copySamples(track: MediaTrack, offsetUs: Long) {
        val extractor = (track as? ExtractorTrack)?.extractor ?: return
        val type = track.type
        if (!output.hasTrack(type)) output.addTrack2(track.format, type)
        var size = bufferBytes
        var buffer = ByteBuffer.allocateDirect(size)
        val info = MediaCodec.BufferInfo()
        while (!shouldStop()) {
            val read = try {
                extractor.readSampleData(buffer, 0)
            } catch (e: IllegalArgumentException) {
                // The sample does not fit: grow the buffer up to maxBufferBytes and read again.
                if (size >= maxBufferBytes) throw e
                size = minOf(size * 2, maxBufferBytes)
                buffer = ByteBuffer.allocateDirect(size)
                continue
            }
            if (read < 0) break
            val flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0)
                MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
            info.set(0, read, extractor.sampleTime + offsetUs, flags)
            output.writeSample(type, buffer, info)
            updateProgress(info.presentationTimeUs, type)
            if (!extractor.advance()) break
        }
    }

    private fun transcode(track: CodecTrack, trackInfo: TrackInfo, offsetUs: Long) {
        val type = track.type
        val decoder = track.decoder
        val encoder = track.encoder
        val extractor = track.extractor
        var inputDone = decoder == null || extractor == null
        var decoderDone = decoder == null
        if (decoder == null) encoder?.signalEndOfInputStream()
        var encoderDone = encoder == null
        val decInfo = MediaCodec.BufferInfo()
        val encInfo = MediaCodec.BufferInfo()
        while (!encoderDone || !decoderDone) {
            if (shouldStop()) return
            if (!inputDone && decoder != null && extractor != null) {
                val inIndex = decoder.dequeueInputBuffer(decoderTimeoutUs)
                if (inIndex >= 0) {
                    val inBuffer = decoder.getInputBuffer(inIndex)
                    val read = if (inBuffer == null) -1 else extractor.readSampleData(inBuffer, 0)
                    if (read < 0) {
                        decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        inputDone = true
                    } else {
                        decoder.queueInputBuffer(inIndex, 0, read, extractor.sampleTime, 0)
                        extractor.advance()
                    }
                }
            }
            if (!decoderDone && decoder != null) {
                val outIndex = decoder.dequeueOutputBuffer(decInfo, decoderTimeoutUs)
                if (outIndex >= 0) {
                    val render = decInfo.size > 0
                    decoder.releaseOutputBuffer(outIndex, render)
                    if (render) {
                        decInfo.presentationTimeUs += offsetUs
                        trackInfo.outputCallback?.onFrameAvailable(decoder, decInfo)
                        if (encoder == null) updateProgress(decInfo.presentationTimeUs, type)
                    }
                    if (decInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        decoderDone = true
                        encoder?.signalEndOfInputStream()
                    }
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    trackInfo.outputCallback?.onFormatChanged(decoder, decInfo)
                }
            }
            if (!encoderDone && encoder != null) {
                val outIndex = encoder.dequeueOutputBuffer(encInfo, decoderTimeoutUs)
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    if (!output.hasTrack(type)) output.addTrack2(encoder.outputFormat, type)
                } else if (outIndex >= 0) {
                    val outBuffer = encoder.getOutputBuffer(outIndex)
                    // The codec config already went into the track format.
                    if (encInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) encInfo.size = 0
                    if (encInfo.size > 0 && outBuffer != null) {
                        outBuffer.position(encInfo.offset)
                        outBuffer.limit(encInfo.offset + encInfo.size)
                        output.writeSample(type, outBuffer, encInfo)
                        updateProgress(encInfo.presentationTimeUs, type)
                    }
                    encoder.releaseOutputBuffer(outIndex, false)
                    if (encInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) encoderDone = true
                }
            }
        }
    }
}

/*
 * Ends a synthesis that records through an encoder: stopAll stops each track's current input
 * track, reports full progress when the status is 4 (success), releases the shared surfaces, and
 * then stops the encoder while holding its lock.
 */
package calmemex

import synth.SynthInputSource
import pipeline.Recorder
import model.EncodeSettings

abstract class SurfaceSynth(outputFormat: EncodeSettings,inputs: ArrayList<SynthInputSource>,
    protected val encoder: Recorder
): SynthTrackRunner(outputFormat, inputs) {

    protected val maxBufferBytes = 16 * 1024 * 1024
    //普通缓存
    protected val minBufferBytes = 2 * 256 * 1024
    protected var bufferBytes = minBufferBytes

    final override fun stopAll() {
        for ((trackId, trackInfo) in trackRecorders) {
            val input = inputFormats.getOrNull(trackInfo.index.get())
            input?.getTrack(trackInfo.trackId)?.stop()
        }
        if (status.get() == 4) {
            // The duration is multiplied by 1000 to match the scale used for track progress times.
            val totalMs = this.outputFormat.duration * 1000
            for (l in listeners) { l.onProgress(totalMs, totalMs) }
        }
        releaseSurfaces()
        synchronized(encoder) { encoder.stop() }
    }
}

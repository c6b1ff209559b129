package calmemex

import model.TrackInfo
import pipeline.MediaTrack

/**
 * Runs one track part on the track's own thread.
 */
class TrackRunnable(
    private val runner: SynthTrackRunner,
    private val track: MediaTrack,
    private val trackInfo: TrackInfo,
    private val configCodec: Boolean
) : Runnable {
    override fun run() {
        runner.runTrackJob(track, trackInfo, configCodec)
    }
}

package synth

import media.track.ExtractionContext
import pipeline.MediaTrack

/**
 * One input part of a synth job: its file facts and its tracks by type.
 */
interface SynthInputSource {
    fun info(): ExtractionContext

    fun getTrack(trackId: String): MediaTrack?
}

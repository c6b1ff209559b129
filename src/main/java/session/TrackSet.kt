package session

import media.track.ExtractionContext
import pipeline.MediaTrack
import synth.SynthInputSource

/**
 * An input part made of [tracks]; the first track of a type answers for that type.
 */
class TrackSet(val context: ExtractionContext, val tracks: List<MediaTrack>) : SynthInputSource {

    override fun info(): ExtractionContext = context

    override fun getTrack(trackId: String): MediaTrack? = tracks.firstOrNull { it.type == trackId }
}

package synth

/**
 * A synth job built by a TrackBuilder.
 */
interface SynthController

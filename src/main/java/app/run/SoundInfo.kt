/*
 * Pairs a sound file path with its duration as one value.
 */
package app.run

data class SoundInfo(val path: String, val duration: Long)

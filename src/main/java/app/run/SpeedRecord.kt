/*
 * Pairs a timestamp with a mutable distance that starts at zero.
 */
package app.run

data class SpeedRecord(val time: Long, var distance: Float = 0f)

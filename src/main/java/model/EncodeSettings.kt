package model

/**
 * Output settings of a synth job: video size, frame rate, container mime and duration in ms.
 */
data class EncodeSettings(
    val width: Int,
    val height: Int,
    val frameRate: Int,
    val mime: String?,
    val duration: Long
)

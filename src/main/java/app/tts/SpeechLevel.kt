package app.tts

/**
 * Last loudness sample of the speech engine: value is the time (ms) it was taken, level the
 * loudness; both start at 0.
 */
class SpeechLevel {
    var value: Long = 0
    var level: Double = 0.0
}

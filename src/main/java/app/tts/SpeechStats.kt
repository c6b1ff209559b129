/*
 * A mutable pair of Long fields, value and timestamp, that both start at zero.
 */
package app.tts

class SpeechStats {
    var value: Long = 0
    var timestamp: Long = 0
}

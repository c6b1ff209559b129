/*
 * Passes an ASR message on to the view model's TTS text flow.
 */
package app.drill3

suspend fun WebSpeechViewModel.emitAsrMessage(message: String) {
    ttsTextFlow.emit(message)
}

/*
 * Sends one Unit signal on the view model's speak flow.
 */
package app.drill3

suspend fun WebSpeechViewModel.emitSpeakSignal() {
    speakFlow.emit(Unit)
}

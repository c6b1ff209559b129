/*
 * Passes a wake-up message on to the view model's audio flow.
 */
package app.drill3

suspend fun WebSpeechViewModel.emitWakeupEvent(message: String) {
    audioFlow.emit(message)
}

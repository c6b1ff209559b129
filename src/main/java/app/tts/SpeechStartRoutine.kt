package app.tts

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Starts the TTS engine (configureEngine, then the start directive). Launched on the main thread
 * when the page restarts TTS. The second argument is the unused completion of the compiled lambda
 * form.
 */
class SpeechStartRoutine(
    private val controller: TtsController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.startEngine()
    }
}

package app.tts

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Starts speech recognition (AsrController.startRecognition). Launched on the main thread when the
 * page starts recording. The second argument is the unused completion of the compiled lambda form.
 */
class AsrStartRoutine(
    private val controller: AsrController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.startRecognition()
    }
}

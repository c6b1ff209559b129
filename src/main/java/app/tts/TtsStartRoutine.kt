package app.tts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/**
 * The engine-holder job of a TTS session (TtsController.engineHolder): while it runs, a loudness
 * level older than LEVEL_TIMEOUT_MS (no new 1401/1407 message) falls back to 0 in volumeLevel.
 * Cancelled when TTS restarts or stops. The second argument is the unused completion of the
 * compiled lambda form.
 */
class TtsStartRoutine(
    private val controller: TtsController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val stats = controller.speechStats
            if (System.currentTimeMillis() - stats.value > LEVEL_TIMEOUT_MS) {
                controller.volumeLevel.value = 0.0f
            }
            delay(POLL_MS)
        }
    }

    private companion object {
        const val POLL_MS = 100L
        const val LEVEL_TIMEOUT_MS = 300L
    }
}

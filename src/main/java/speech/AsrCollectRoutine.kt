package speech

import app.tts.AsrController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/**
 * The recognition job (AsrController.recognitionJob): every POLL_MS it turns the loudness that the
 * recorder accumulated in volumeState (summed sample magnitudes in value, bytes read in timestamp)
 * into a 0..1 level in volumeLevel and resets the sums. Cancelled by stopRecognition or a restart.
 * The second argument is the unused completion of the compiled lambda form.
 */
class AsrCollectRoutine(
    private val controller: AsrController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(POLL_MS)
            val stats = controller.volumeState
            // Two bytes per 16-bit sample; a period without audio reads as silence.
            val samples = stats.timestamp / 2
            val level = if (samples > 0) (stats.value.toDouble() / samples / 32768.0).coerceIn(0.0, 1.0) else 0.0
            stats.value = 0
            stats.timestamp = 0
            controller.volumeLevel.value = level.toFloat()
        }
    }

    private companion object {
        const val POLL_MS = 100L
    }
}

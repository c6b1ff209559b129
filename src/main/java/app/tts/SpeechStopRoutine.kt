package app.tts

import com.fenratia.gkid.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sends the stop directive (1001) to the TTS engine. Launched on the main thread when the page
 * stops audio; a refused stop is only logged. The second argument is the unused completion of the
 * compiled lambda form.
 */
class SpeechStopRoutine(
    private val controller: TtsController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = controller.engine.sendDirective(1001, "")
        if (result != 0) {
            LogUtils.error(controller.getEngineName(), "stop failed: $result")
        }
    }
}

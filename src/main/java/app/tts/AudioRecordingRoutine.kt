package app.tts

import com.fenratia.gkid.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs the microphone read loop (AudioRecordController.recordLoop) on an IO thread until recording
 * is cleared; a loop ended by a read error is logged. The second argument is the unused completion
 * of the compiled lambda form.
 */
class AudioRecordingRoutine(
    private val recorder: AudioRecordController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = recorder.recordLoop()
        if (result != 0) {
            LogUtils.error("asr", "record loop ended: $result")
        }
    }
}

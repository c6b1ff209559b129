package app.tts

import android.app.Application
import com.bytedance.speech.speechengine.SpeechEngine
import com.fenratia.gkid.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Streaming speech recognition over the ByteDance speech engine. Audio is pushed with
 * engine.feedAudio; volumeState accumulates loudness (value) and bytes read (timestamp).
 * Start/stop return the engine's directive result; a non-zero result is logged and returned to the
 * caller, never turned into recognised text.
 */
class AsrController(
    @JvmField val scope: CoroutineScope,
    private val context: Application,
    private val aiSpeechToken: String?,
    private val onStarted: () -> Unit,
    private val onTextUpdate: (String) -> Unit,
    private val onFinished: (String) -> Unit,
) {
    val engine = SpeechEngine()
    val volumeState = SpeechStats()

    /** Loudness 0..1 of the last measured chunk period, written by AsrCollectRoutine. */
    val volumeLevel = MutableStateFlow(0.0f)

    /** Scope in which recognition results are collected. */
    @JvmField
    val collectScope: CoroutineScope = scope

    @JvmField
    var recognitionJob: Job? = null

    init {
        engine.setOptionString("engine_name", "asr")
        engine.setOptionString("asr_address", "wss://openspeech.bytedance.com")
        engine.setOptionString("asr_uri", "/api/v2/asr")
        engine.setOptionString("asr_cluster", "volcengine_streaming_common")
        engine.setOptionString("recorder_type", "stream")
        engine.setOptionInt("sample_rate", 16000)
        engine.setOptionString("token", aiSpeechToken.orEmpty())
        engine.setOptionString("debug_path", context.filesDir.absolutePath)
    }

    /** Starts the engine; onStarted fires only if the engine accepted. Returns the result. */
    fun startRecognition(): Int {
        volumeState.value = 0
        volumeState.timestamp = 0
        val result = engine.sendDirective(1000, "")
        if (result == 0) {
            onStarted()
        } else {
            LogUtils.error("asr", "start recognition failed: $result")
        }
        return result
    }

    /** Handles a partial (isFinal false) or final recognition text from the engine. */
    fun onResult(text: String, isFinal: Boolean) {
        if (isFinal) onFinished(text) else onTextUpdate(text)
    }

    /** Stops the engine and the collecting job. Returns the directive result. */
    fun stopRecognition(): Int {
        recognitionJob?.cancel()
        recognitionJob = null
        val result = engine.sendDirective(1001, "")
        if (result != 0) {
            LogUtils.error("asr", "stop recognition failed: $result")
        }
        return result
    }
}

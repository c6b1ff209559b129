/*
 * Sends queued text to the speech engine one chunk at a time and tracks synthesis and playback
 * with atomic flags and a counter, which engine messages update. triggerSynthesis takes the next
 * chunk and sends directive 1400. Message 1404, logged as synthesis end, adds one to playingCount
 * and asks for more. Message 1402, logged as playback finished, takes one away. Once nothing is
 * queued, being synthesized or playing, the controller marks the engine ready and calls
 * onQueueEmpty. Message 1002 and some error codes reset the state or resume the work.
 */
package app.tts

import android.app.Application
import com.bytedance.speech.speechengine.SpeechEngine
import com.fenratia.gkid.utils.LogUtils
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import org.json.JSONException
import org.json.JSONObject

class TtsController(
    private val managerScope: CoroutineScope,
    application: Application,
    configDir: String,
    private val onQueueEmpty: () -> Unit
) : SpeechController(managerScope, application, configDir) {

    private val onQueueSizeLow: () -> Unit = {}
    val punctuation = arrayOf(
        ',', '，', ';', '!', '?', '.', '。', '！', '？', '；', '…'
    )

    @JvmField
    val textQueue = ConcurrentLinkedQueue<String>()
    val textBuffer = StringBuilder()
    /** Set when playback is stopped; cleared again when new text is fed. */
    val isStopped = AtomicBoolean(false)
    @JvmField
    val isSynthesizing = AtomicBoolean(false)
    /**
     * Counts chunks that have been synthesized but not yet finished playing. triggerSynthesis
     * holds back while this is above 1.
     */
    @JvmField
    val playingCount = AtomicInteger(0)
    val speechStats = SpeechLevel()
    @JvmField
    val isEngineReady = AtomicBoolean(true)
    @JvmField
    val volumeLevel = MutableStateFlow(0.0f)

    var queueLimit = 20
    /** Job of the running TtsStartRoutine; replaced on every restart, cancelled on stop. */
    @JvmField
    var engineHolder: Job? = null

    /** Scope the engine-holder job runs in. */
    @JvmField
    val engineScope: CoroutineScope = managerScope

    override fun getEngineName(): String = "tts"

    override fun configureEngine(engine: SpeechEngine) {
        // The base class options are applied first, and the TTS-specific options after them.
        super.configureEngine(engine)

        // 设置TTS特定参数
        engine.setOptionString("engine_name", "tts")
        engine.setOptionString("tts_scenario", "novel")
        engine.setOptionInt("tts_work_mode", 1024)
        engine.setOptionString("tts_address", "wss://openspeech.bytedance.com")
        engine.setOptionString("tts_uri", "/api/v1/tts/ws_binary")
        engine.setOptionString("tts_cluster", "volcano_tts")

        // 其他TTS参数
        engine.setOptionInt("tts_rate", 16000)
        engine.setOptionInt("tts_data_callback_mode", 2)
        engine.setOptionString("tts_text_type", "plain")
        engine.setOptionString("tts_voice_online", "")
        engine.setOptionDouble("tts_speed_ratio", 1.0)

        // 音色配置
        engine.setOptionString("tts_voice_type_online",  "BV700_streaming")
    }

    override fun reportError(str: String) {
        super.reportError(str)
        // This flag is cleared before the error is parsed, so a later triggerSynthesis is not
        // blocked by a failed synthesis.
        isSynthesizing.set(false)

        try {
            val errorJson = JSONObject(str)
            // If the error is not JSON or lacks either key, nothing happens beyond clearing the
            // flag.
            if (!errorJson.has("err_code") || !errorJson.has("err_msg")) return

            val errorCode = errorJson.getInt("err_code")
            when (errorCode) {
                3030, 3031, 3032,
                3003, 3004, 3005,
                3010, 3011, 3099,
                4003,
                4000, 4001 -> {
                    // For the listed codes, an idle controller finishes as if the queue had run
                    // out. Otherwise it moves on to the next queued chunk. The chunk that failed
                    // was already polled, so it is not retried.
                    if (textQueue.isEmpty() && playingCount.get() == 0) {
                        isEngineReady.set(true)
                        onQueueEmpty()
                    } else {
                        triggerSynthesis()
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun triggerSynthesis() {
        LogUtils.debug(
            "tts",
            "trigger synthesis called:engineStarted:${running.toString()},isSynthesis:${isSynthesizing.get()},playCacheCount:${playingCount.get()}"
        )

        // Synthesis starts only when the engine is running, no synthesis is in progress and at
        // most one chunk is playing. For example, with playingCount at 1 it goes ahead, and with 2
        // it returns.
        if (!running.get() || isSynthesizing.get() || playingCount.get() > 1) return

        LogUtils.debug("tts", "trigger synthesis:queue size:${textQueue.size}")
        if (textQueue.isNotEmpty()) {
            LogUtils.debug("tts", "synthesis start")
            // The flag is set before the directive is sent, so calls that overlap cannot start a
            // second synthesis.
            isSynthesizing.set(true)

            val text = textQueue.poll()
            engine.setOptionString("tts_text", text)

            managerScope.launch(Dispatchers.Main) {
                val result = engine.sendDirective(1400, "")
                // A non-zero result drops this chunk and tries the next one straight away.
                // Repeated failures use up the queue one chunk per attempt.
                if (result != 0) {
                    isSynthesizing.set(false)
                    triggerSynthesis()
                    LogUtils.error("tts", "Synthesis failed: $result")
                }
            }
        }
    }

    override fun onSpeechMessage(type: Int, data: ByteArray, len: Int) {
        super.onSpeechMessage(type, data, len)
        when (type) {
            1001 -> {
                triggerSynthesis()
            }

            // Resets everything: pending text is thrown away and the playback count returns to
            // zero.
            1002 -> {
                isEngineReady.set(true)
                textQueue.clear()
                isSynthesizing.set(false)
                playingCount.set(0)
            }

            1401 -> {
                speechStats.value = System.currentTimeMillis()
                // The level is random, within [0.25, 0.35), and is not measured from the audio.
                val level = kotlin.random.Random.nextDouble()/10.0 + 0.25
                speechStats.level = level
                volumeLevel.value = level.toFloat()
            }

            // The next synthesis is requested before the idle check. If text was waiting,
            // isSynthesizing is now true, so onQueueEmpty is not called.
            1402 -> {
                LogUtils.debug("tts", "tts finish playing")
                playingCount.decrementAndGet()
                if(textQueue.size < 3){
                    onQueueSizeLow()
                }
                triggerSynthesis()
                if (playingCount.get() == 0 && !isSynthesizing.get() && textQueue.isEmpty()) {
                    isEngineReady.set(true)
                    onQueueEmpty()
                }
            }

            1407 -> {
                speechStats.value = System.currentTimeMillis()
                val level = kotlin.random.Random.nextDouble()/10.0 + 0.25
                speechStats.level = level
                volumeLevel.value = level.toFloat()
            }

            // Each finished synthesis adds one playing chunk, which is what limits how far
            // synthesis can run ahead of playback.
            1404 -> {
                isSynthesizing.set(false)
                LogUtils.debug("tts", "tts synthesis end")
                playingCount.incrementAndGet()
                triggerSynthesis()
            }
        }
    }
}

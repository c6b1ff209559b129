/*
 * Ties the speech parts together for a web page. The audio recorder feeds each chunk to the ASR
 * controller and sums its loudness. `feedText` cuts text into segments for the TTS controller. A
 * wake-word detector is created lazily and set up by `initEngine`. Controller callbacks become
 * emissions on shared flows, each launched in `viewModelScope` so the callback itself never
 * suspends. `onCleared` tears down all three parts.
 */
package app.drill3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.PrefsUtil
import com.fenratia.gsport.ui.base.DispatchRunnable
import com.iflytek.aikit.core.AiHelper
import com.iflytek.aikit.core.BaseLibrary
import com.iflytek.aikit.core.LogLvl
import app.tts.AsrController
import app.tts.AudioRecordController
import app.tts.TtsController
import app.wakeup.EngineListener
import app.wakeup.WakeWordDetector
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.io.File
import org.json.JSONObject

class WebSpeechViewModel(
    app: Application,
) : AndroidViewModel(app) {
    private val appContext = app
    /**
     * Read once, at construction; it is null if the common config has no value yet.
     */
    private val aiSpeechToken = NetworkApi.getInstance().commonConfig.value?.ai_speech_token
    /**
     * These flows have zero replay and zero buffer: `emit` waits for collectors, and values sent
     * while nothing collects are dropped.
     */
    val startFlow: MutableSharedFlow<Unit> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )
    val textFlow: MutableSharedFlow<String> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )
    val ttsTextFlow: MutableSharedFlow<String> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )
    val speakFlow: MutableSharedFlow<Unit> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )
    /**
     * The detector and its listener are built only on first access to `engine`. `onCleared` calls
     * `engine.stop()`, so it creates one if none exists yet.
     */
    private val engineLazy = lazy {
        WakeWordDetector().apply {
            listeners.add(WebSpeechListener(this@WebSpeechViewModel, this))
        }
    }
    var params: JSONObject? = null
    var needInit = false
    @JvmField
    var startTime = 0L
    val wakeWord = "小体小体"
    val audioFlow: MutableSharedFlow<String> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )
    @JvmField
    val resultJson = JSONObject()

    @JvmField
    val asrController = AsrController(
        scope = viewModelScope,
        context = appContext,
        aiSpeechToken = aiSpeechToken,
        onStarted = { viewModelScope.launch { startFlow.emit(Unit) } },
        onTextUpdate = { text -> viewModelScope.launch { textFlow.emit(text) } },
        onFinished = { text -> viewModelScope.launch { ttsTextFlow.emit(text) } },
    )

    @JvmField
    val ttsController = TtsController(
        managerScope = viewModelScope,
        application = appContext,
        configDir = appContext.filesDir.absolutePath,
        onQueueEmpty = {
            viewModelScope.launch { speakFlow.emit(Unit) }
            // Playback has ended: nothing queued, synthesizing or playing.
            viewModelScope.launch { SpeechFlowHolder.ttsFlow.emit(Unit) }
        },
    )

    private val ttsEvents = ttsController.volumeLevel

    @JvmField
    val audioMeter = AudioRecordController(viewModelScope) { buffer: ByteArray, size: Int ->
        asrController.engine.feedAudio(buffer, size)
        // 累计当前块的音量与字节数
        val volumeState = asrController.volumeState
        // Reads the chunk as 16-bit little-endian samples, two bytes per step. Bytes 0x10,0x00
        // give 16. Bytes 0xF0,0xFF give 0xFFF0, which is at least 0x8000, so the value becomes
        // 0xFFFF − 0xFFF0 = 15. The summed magnitudes go into `volumeState.value`, and the byte
        // count goes into `timestamp`. Chunks of one byte or fewer are skipped.
        if (size > 1) {
            var sum = 0
            for (idx in 0 until size step 2) {
                val lo = buffer[idx].toInt() and 0xFF
                val hi = buffer[idx + 1].toInt() and 0xFF
                var value = lo + (hi shl 8)
                if (value >= 0x8000) {
                    value = 0xFFFF - value
                }
                sum += kotlin.math.abs(value)
            }
            volumeState.value += sum.toLong()
            volumeState.timestamp += size.toLong()
        }
    }

    /**
     * Destroys both speech engines, stops recording and cancels its job before releasing the
     * `AudioRecord` (only if it was initialised), then stops the wake-word detector.
     */
    override fun onCleared() {
        ttsController.engine.destroyEngine()
        asrController.engine.destroyEngine()
        val recorder = audioMeter
        recorder.isRecording.set(false)
        recorder.recordJob?.cancel()
        recorder.recordJob = null
        if (recorder.isInitialized) {
            recorder.audioRecord.release()
        }
        engine.stop()
    }

    val engine: WakeWordDetector
        get() = engineLazy.value

    /**
     * Values from `extraConfig` are copied in as strings and overwrite keys of the same name. The
     * keyword defaults to `wakeWord`. If the detector state is below 1, credentials come from the
     * config, or else from the detector's stored fields. With all three present, the state is set
     * to 1 before the init thread starts, so a second call during setup goes straight to `start3`.
     * With any missing, listeners get code −9. A state of 1 or higher simply calls
     * `start3(config)`.
     */
    fun initEngine(wakeup: WakeWordDetector, inputConfig: JSONObject?, extraConfig: JSONObject) {
        val config = inputConfig ?: JSONObject()
        params = config
        val keyword = config.optString("PARAM_KEYWORD")
        if (keyword.isNullOrEmpty()) {
            config.putOpt("PARAM_KEYWORD", wakeWord)
        }
        val extraLength = extraConfig.length()
        repeat(extraLength) {
            for (key in extraConfig.keys()) {
                config.putOpt(key, extraConfig.optString(key))
            }
        }
        if (wakeup.state.get() < 1) {
            needInit = true
            if (wakeup.state.get() <= 0) {
                val appId = config.optString("PARAM_APP_ID").ifEmpty { wakeup.appId }
                val apiKey = config.optString("PARAM_APP_KEY").ifEmpty { wakeup.abilityId }
                val apiSecret = config.optString("PARAM_APP_SECRET").ifEmpty { wakeup.params }
                if (!appId.isNullOrEmpty() && !apiKey.isNullOrEmpty() && !apiSecret.isNullOrEmpty()) {
                    wakeup.setState(1)
                    wakeup.appId = appId
                    wakeup.abilityId = apiKey
                    wakeup.params = apiSecret
                    val file = File(appContext.filesDir, "iflytek")
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val logPath = file.absolutePath
                    AiHelper.getInst().setLogInfo(LogLvl.INFO, 1, "$logPath/aeeLog.txt")
                    val params = BaseLibrary.Params.builder()
                        .appId(appId)
                        .apiKey(apiKey)
                        .apiSecret(apiSecret)
                        .workDir(file.absolutePath)
                        .build()
                    // The resource directory is a subfolder named by `wakeWordId` under the same
                    // `iflytek` folder used for the log and work dir.
                    wakeup.resourceDir = File(logPath, wakeup.wakeWordId).absolutePath
                    // Initialisation runs on its own thread, and the engine listener is registered
                    // before that thread starts.
                    AiHelper.getInst().registerListener(EngineListener(wakeup))
                    Thread(DispatchRunnable(appContext, wakeup, logPath, params)).start()
                } else {
                    wakeup.notifyListeners(
                        -9,
                        "缺少必要的初始化配置",
                        config,
                    )
                }
            }
        } else {
            wakeup.start3(config)
        }
    }

    /**
     * Returns the id cached in preferences if there is one. Otherwise it reads the id from
     * `AiHelper`, and only a non-empty id is cached, so an empty result is retried on the next
     * call.
     */
    fun obtainDeviceId(): String {
        val cached = PrefsUtil.getString(appContext, "wakeup_device_id", "")
        if (cached.isNotEmpty()) {
            return cached
        }
        // Touching `engine` forces the lazy detector, and its listener, to be created before the
        // device id is read.
        engine
        val id = AiHelper.getInst().deviceId ?: ""
        if (id.isNotEmpty()) {
            PrefsUtil.putString(appContext, "wakeup_device_id", id)
        }
        return id
    }

    companion object {
        /**
         * Builds a JSON `{code, status, data}` and emits it on `audioFlow` in the view model's
         * scope. Through `putOpt`, a null `data` leaves the key out.
         */
        fun postResult(vm: WebSpeechViewModel, code: Int, status: String, data: JSONObject?) {
            val result = JSONObject()
                .putOpt("code", code)
                .putOpt("status", status)
                .putOpt("data", data)
                .toString()
            vm.viewModelScope.launch {
                vm.audioFlow.emit(result)
            }
        }
    }

    /**
     * Each character is appended to the controller's buffer. When it is a punctuation character
     * and the buffer holds at least `queueLimit` characters, the buffer becomes one queued segment
     * and synthesis is triggered. For example, if '，' and '。' are punctuation and the limit is 4,
     * then "你好，世界。" does not flush at '，' (length 3) but flushes all 6 characters at '。'.
     */
    fun feedText(text: String, isFinal: Boolean) {
        val controller = ttsController
        val stopped = controller.isStopped
        // The stopped flag is cleared before any segment is queued.
        stopped.set(false)
        val queue = controller.textQueue
        val buffer = controller.textBuffer
        for (c in text.toCharArray()) {
            buffer.append(c)
            // 遇到分隔字符且已够长时，把当前片段放入播放队列
            if (c in controller.punctuation && buffer.length >= controller.queueLimit) {
                val segment = buffer.toString()
                queue.offer(segment)
                buffer.clear()
                LogUtils.debug("tts", "text queue offer, content:$segment size:${queue.size}")
                controller.triggerSynthesis()
            }
        }
        // On the final chunk, any non-blank leftover is queued whatever its length or ending. A
        // whitespace-only leftover stays in the buffer and leads the next call's text.
        if (isFinal && !buffer.isBlank()) {
            stopped.set(false)
            queue.offer(buffer.toString())
            buffer.clear()
            LogUtils.debug("tts", "text queue offer on end, size:${queue.size}")
            controller.triggerSynthesis()
        }
    }
}

/*
 * Runs microphone wake-word detection through the AiHelper engine and reports outcomes to
 * registered WakeUpListener objects. start3 writes the requested keywords to keyword.txt under
 * resourceDir, loads that file into the engine and opens a session whose handle is kept. It then
 * starts a thread that streams 16 kHz mono PCM frames into writeAudio. Engine callbacks arrive on
 * aiListener and are turned into JSON for notifyListeners, while setState reports each state
 * change. finishRecording sends a final frame and closes the session but keeps the recorder,
 * returning to IDLING so start3 can run again; stop releases everything and returns to IDLE.
 */
package app.wakeup

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

import com.iflytek.aikit.core.AiAudio
import com.iflytek.aikit.core.AiHandle
import com.iflytek.aikit.core.AiHelper
import com.iflytek.aikit.core.AiListener
import com.iflytek.aikit.core.AiRequest
import com.iflytek.aikit.core.AiResponse
import com.iflytek.aikit.core.AiStatus

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.abs

import org.json.JSONObject

/**
 * 唤醒词检测工具
 *
 */
class WakeWordDetector {

    val abilityName = "ivw"
    private val serviceId = "e867a88f2"

    /**
     * Session handle from the engine start call in start3; writeAudio writes to it and endSession
     * ends it, clearing it only when ending succeeds.
     */
    private var handle: AiHandle? = null

    /**
     * Stores the new state and tells each listener the old and new value; setting the current
     * value again gives no callback.
     */
    fun setState(newState: Int) {
        val preState = state.get()
        if (preState != newState) {
            state.set(newState)
            listeners.forEach {
                it.onStatusChanged(preState, newState)
            }
        }
    }

    /**
     * True while no engine session is open: start3 clears it just before starting the engine,
     * endSession sets it back only when end succeeds, and writeAudio drops frames while it is
     * true.
     */
    private val isIdle = AtomicBoolean(true)
    /**
     * Set once the record thread is launched in start3 and cleared by finishRecording and stop;
     * start3 checks it so a second thread is not launched.
     */
    private val isRecording = AtomicBoolean(false)
    /**
     * Created lazily in start3 and reused across sessions; finishRecording only stops it, while
     * stop releases it and clears the field.
     */
    @Volatile
    private var audioRecord: AudioRecord? = null
    private var recordThread: Thread? = null
    /**
     * Bytes per read and the AudioRecord buffer size: at 16 kHz, 16-bit mono, 1280 bytes are 640
     * samples, about 40 ms of audio.
     */
    private val frameSize = 1280

    /**
     * Keyword text of the last start3 call; a different value makes start3 finish the current
     * recording first.
     */
    private var keyword: String? = null

    // 唤醒词文件存放目录
    var resourceDir: String? = null

    // SDK credentials (app id, api key, api secret) kept from the last initialisation
    var appId: String? = null
    var abilityId: String? = null
    var params: String? = null

    /** Id of the wake-word ability; its keyword files live in a directory of this name. */
    val wakeWordId: String
        get() = serviceId

    companion object {

        const val SUCCESS_CODE = 0

        /**
         * start3 runs only from IDLING and moves to WAKING_UP, finishRecording returns to IDLING
         * and stop to IDLE.
         */
        const val IDLE = 0
        const val IDLING = 2
        const val WAKING_UP = 3

        /**
         * ERROR_KEYWORD covers a missing keyword or unwritable keyword file, ERROR_AI_HELPER a
         * failed engine call in start3, ERROR_CALLBACK an error reported by the engine through
         * aiListener.
         */
        const val ERROR_KEYWORD = -2
        const val ERROR_AI_HELPER = -3
        const val ERROR_CALLBACK = -5
    }

    /**
     * 0:空闲
     * 1:初始化
     * 2:空闲中（监听外部指令）
     * 3:唤醒中（监听外部指令）
     */
    val state = AtomicInteger(IDLE)

    private var resultText: String? = null
    private var errorText: String? = null
    /**
     * A HashSet, so a listener added twice is stored and notified once.
     */
    val listeners = HashSet<WakeUpListener>()

    /**
     * Registered for serviceId on each start3 call; engine events are ignored.
     */
    private val aiListener = object : AiListener {
        override fun onError(p0: Int, p1: Int, p2: String?, p3: Any?) {
            // 回调信息
            val json = JSONObject()
            // The engine code is forced negative, so both 12 and -12 become -12, matching the
            // negative-error convention of onWakeUpResult.
            json.putOpt("errCode", -abs(p0))
            json.putOpt("data", p3)
            notifyListeners(ERROR_CALLBACK, p2, json)
        }

        override fun onEvent(p0: Int, p1: Int, p2: List<AiResponse>, p3: Any?) {
        }

        override fun onResult(p0: Int, p1: List<AiResponse>, p2: Any?) {
            var i = 0
            val size = p1.size
            // Only responses keyed func_wake_up or func_pre_wakeup reach listeners, each as its
            // own SUCCESS_CODE callback; other keys are skipped.
            while (i < size) {
                val text = p1[i].key
                val data = p1[i].value
                // The value bytes are decoded as UTF-8 text.
                val str = String(data!!)
                val status = p1[i].status
                when (text) {
                    "func_wake_up", "func_pre_wakeup" -> {
                        val json = JSONObject()
                        json.putOpt("key", text)
                        json.putOpt("value", str)
                        json.putOpt("status", status)
                        notifyListeners(SUCCESS_CODE, "success", json)
                    }
                }
                i++
            }
        }
    }

    fun notifyListeners(errorCode: Int, message: String?, json: JSONObject) {
        listeners.forEach {
            it.onWakeUpResult(errorCode, message, json)
        }
    }

    fun addListener(listener: WakeUpListener) {
        this.listeners.add(listener)
    }

    fun removeListener(listener: WakeUpListener) {
        this.listeners.remove(listener)
    }

    /**
     * Does nothing when no session is open; when end fails the handle is kept and isIdle stays
     * false, so a later call tries again.
     */
    fun endSession() {
        if (!isIdle.get()) {
            val ret = AiHelper.getInst().end(handle)
            if (ret == SUCCESS_CODE) {
                isIdle.set(true)
                handle = null
            } else {
                isIdle.set(false)
            }
        }
    }

    /**
     * Teardown order: capture stops and the recorder is released, the thread is interrupted, the
     * session ends, and the engine is uninitialised only when the state was above IDLE.
     */
    fun stop() {
        isRecording.set(false)
        audioRecord?.let {
            it.stop()
            it.release()
            audioRecord = null
        }
        recordThread?.let {
            it.interrupt()
            recordThread = null
        }
        endSession()
        if (state.get() > IDLE) {
            AiHelper.getInst().unInit()
        }
        setState(IDLE)
    }

    /**
     * Starts listening for the keywords in PARAM_KEYWORD with the sensitivity in PARAM_THRESHOLD;
     * it returns at once outside IDLING and reports failures to listeners with negative codes
     * rather than throwing.
     */
    fun start3(json: JSONObject) {

        if (state.get() != IDLING) {
            // 只能在空闲状态开启
            return
        }

        // 更新keyword
        val keyword = json.optString("PARAM_KEYWORD")
        // optString gives an empty string when the key is absent, so a missing keyword is caught
        // here too.
        if (keyword.isNullOrEmpty()) {
            // 没有唤醒词，需要给提示
            notifyListeners(ERROR_KEYWORD, "keyword is null", json)
            return
        }

        // 注册回调监听事件
        AiHelper.getInst().registerListener(serviceId, aiListener)

        // finishRecording ends the session and sets IDLING, so the steps below build a new session
        // for the new keyword.
        if (keyword != this.keyword) {
            // 唤醒词变化时先结束当前录音
            finishRecording()
        }
        this.keyword = keyword

        // Same keyword with the thread still running: the open session is reused and only the
        // state changes.
        if (isRecording.get()) {
            // 当前正在录音中，就不重复开启录音了，避免重复开启线程
            setState(WAKING_UP)
            return
        }

        // 设置灵敏度
        val sensitive = json.optInt("PARAM_THRESHOLD")

        // 写入唤醒词文件，格式：唤醒词1;唤醒词2;唤醒词3;...
        val filesPath = resourceDir
        // Null when resourceDir is unset or any file step throws IOException; both cases are
        // reported below as ERROR_KEYWORD.
        val configFile = if (filesPath.isNullOrEmpty()) {
            null
        } else {
            var keywordFile: File? = null
            try {
                val outputFile = File(filesPath)
                if (!outputFile.exists()) {
                    outputFile.mkdirs()
                }
                val parentPath = outputFile.absolutePath
                // Old keyword.txt and keyword.bin are removed so only the file written now is
                // loaded.
                val txtKeywordFile = File("$parentPath/keyword.txt")
                if (txtKeywordFile.exists()) {
                    txtKeywordFile.delete()
                }
                val binKeywordFile = File("$parentPath/keyword.bin")
                if (binKeywordFile.exists()) {
                    binKeywordFile.delete()
                }
                keywordFile = txtKeywordFile.apply {
                    // Full-width commas become ASCII commas before splitting and trailing empty
                    // entries are dropped, so "hi，hello," gives hi and hello.
                    val txtKeyword = keyword
                        .replace("，", ",")
                        .split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    if (!exists()) {
                        createNewFile()
                    }
                    val bw = BufferedWriter(
                        OutputStreamWriter(
                            FileOutputStream(this),
                            "UTF-8"
                        )
                    )
                    try {
                        // Each keyword goes on its own line ending in ';', e.g. hi; then hello;.
                        txtKeyword.forEach {
                            bw.write(it)
                            bw.write(";")
                            bw.newLine()
                        }
                    } finally {
                        bw.close()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            keywordFile
        }

        var isStartSuccess = true
        if (configFile == null) {
            notifyListeners(
                ERROR_KEYWORD,
                "唤醒词文件写入失败，请检查是否有读写权限。",
                JSONObject().putOpt("PARAM_KEYWORD", keyword)
            )
            isStartSuccess = false
        } else {
            // 构造AiRequest对象
            // 加载唤醒词资源
            isStartSuccess = AiRequest.builder().apply {
                customText("key_word", configFile.absolutePath, 0)
            }.let {
                val ret = AiHelper.getInst().loadData(serviceId, it.build())
                if (SUCCESS_CODE != ret) {
                    val errText = "open ivw loadData 失败：${ret}"
                    val data = JSONObject().putOpt("errCode", ret)
                    notifyListeners(ERROR_AI_HELPER, errText, data)
                    false
                } else {
                    // 指定resIndex资源输出范围
                    val resIndex = intArrayOf(0)
                    // Selects index 0 of key_word, the resource loaded just above, as the active
                    // data set.
                    val ret = AiHelper.getInst().specifyDataSet(serviceId, "key_word", resIndex)
                    if (SUCCESS_CODE != ret) {
                        val errorText = "open ivw specifyDataSet 失败：$ret"
                        val data = JSONObject().putOpt("errCode", ret)
                        notifyListeners(ERROR_AI_HELPER, errorText, data)
                        false
                    } else {
                        val requestX = AiRequest.builder().apply {
                            // 门限值，即灵敏度，未设置时为100
                            val value = if (sensitive > 0) {
                                "0 0:$sensitive"
                            } else {
                                "0 0:100"
                            }
                            // A threshold of 0 or less, including an absent key, falls back to
                            // 100; a threshold of 800 gives "0 0:800".
                            param("wdec_param_nCmThreshold", value)
                            // gram模型加载
                            param("gramLoad", true)
                        }.let { builder ->
                            // 通知内核加载参数
                            isIdle.set(false)
                            AiHelper.getInst().start(serviceId, builder.build(), null)
                        }
                        // The returned handle carries the result code; only on success is it kept
                        // for writeAudio and endSession.
                        val code = requestX.code
                        if (code != SUCCESS_CODE) {
                            val errText = "open ivw start失败：$code"
                            val data = JSONObject().putOpt("errCode", code)
                            notifyListeners(ERROR_AI_HELPER, errText, data)
                            false
                        } else {
                            handle = requestX
                            true
                        }
                    }
                }
            }
        }
        // On any failure the recorder and thread are left as they were and the state stays IDLING.
        if (!isStartSuccess) {
            return
        }

        // Double-checked creation under a class-wide lock so concurrent callers end up with one
        // recorder.
        val record = audioRecord ?: synchronized(WakeWordDetector::class.java) {
            audioRecord ?: AudioRecord(
                MediaRecorder.AudioSource.MIC,
                16000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                frameSize
            ).also {
                audioRecord = it
            }
        }

        recordThread?.interrupt()
        recordThread = Thread {
            // 持续读取录音数据并写入唤醒引擎
            record.startRecording()
            val audio = ByteArray(frameSize)
            // The loop ends when the thread is interrupted or the recorder is stopped by
            // finishRecording or stop; reads of zero or an error code are skipped.
            while (!Thread.currentThread().isInterrupted &&
                record.recordingState == AudioRecord.RECORDSTATE_RECORDING
            ) {
                val readSize = record.read(audio, 0, audio.size)
                if (readSize > 0) {
                    writeAudio(audio, AiStatus.CONTINUE)
                }
            }
        }.apply {
            start()
        }

        // Flag and state are set only after the thread has been started.
        isRecording.set(true)
        setState(WAKING_UP)
    }

    /**
     * Acts in WAKING_UP or while recording. One final frame is sent with END before the recorder
     * stops. The recorder is kept for reuse and the state returns to IDLING.
     */
    fun finishRecording() {
        if (state.get() == WAKING_UP || isRecording.get()) {
            if (isRecording.get()) {
                isRecording.set(false)
                audioRecord?.let {
                    val audio = ByteArray(frameSize)
                    // This last frame is marked END so the engine sees the end of the stream
                    // before the session closes.
                    val readSize = it.read(audio, 0, audio.size)
                    if (readSize > 0) {
                        writeAudio(audio, AiStatus.END)
                    }
                    // Stopping changes recordingState, which ends the record thread's loop; the
                    // recorder stays for the next start3.
                    it.stop()
                }
            }
            endSession()
            setState(IDLING)
        }
    }

    /**
     * Wraps one frame as a wav audio payload with the given status and writes it to the current
     * handle; frames arriving with no open session are dropped.
     */
    fun writeAudio(audio: ByteArray, status: AiStatus) {
        if (isIdle.get()) {
            return
        }
        AiHelper.getInst().write(
            AiRequest.builder().apply {
                payload(AiAudio.get("wav").data(audio).status(status).valid())
            }.build(), handle
        )
    }
}

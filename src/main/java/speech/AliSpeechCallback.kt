/*
 * Receives the NativeNui speech SDK's callbacks and turns them into state changes on the owning
 * AliSpeechManager. Recognition events pass recognized text to the manager's resultListener, and
 * they clear the dialogActive or running flags. Audio state changes start, stop and release the
 * manager's AudioRecord. onNuiNeedAudioData fills the SDK's buffer from that recorder and appends
 * a copy to recording.pcm when outputDir is set. audioRecord must be set on the manager before
 * audio opens, or recording never starts and data requests return -1.
 */
package speech

import android.media.AudioRecord
import android.util.Log
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.Constants.AudioState
import com.alibaba.idst.nui.Constants.NuiEvent
import com.alibaba.idst.nui.Constants.NuiVprEvent
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.SensitiveDataRedactor
import java.io.File
import java.io.FileOutputStream
import com.elvishew.xlog.Logger
import com.elvishew.xlog.XLog

class AliSpeechCallback(val speechManager: AliSpeechManager) : INativeNuiCallback {


    override fun onNuiEventCallback(
        event: NuiEvent?, code: Int, resultCode: Int,
        kwsResult: KwsResult?, asrResult: AsrResult?
    ) {
        // The message starts out unredacted, so if redaction throws, the original text is logged.
        // Any logging failure is swallowed, so the event dispatch below always runs.
        var message = "event = $event"
        try {
            val builder = XLog.tag(TAG)
            try {
                message = SensitiveDataRedactor.redactSensitive(message)
            } catch (thr: Throwable) {
                // 脱敏失败时输出原始内容
            }
            builder.build().log(2, message)
        } catch (e: Exception) {
            // 日志输出失败不影响后续处理
        }
        when (event) {
            NuiEvent.EVENT_DIALOG_EX -> {
                // Clearing dialogActive keeps releaseNui from calling cancelDialog. It also turns
                // off the pause-duration check under STATE_PAUSE.
                speechManager.dialogActive = false
            }
            // A null asrResult or null text is dropped without notice.
            NuiEvent.EVENT_ASR_RESULT -> if (asrResult != null) {
                val result = asrResult.asrResult
                if (null != result) {
                    speechManager.resultListener?.onResult(result)
                }
            }
            // Only this error code clears running; other codes are only logged, and no onError
            // call is made here.
            NuiEvent.EVENT_ASR_ERROR -> {
                LogUtils.error(TAG, "ERROR with $code")
                if (code == 144003) {
                    speechManager.running = false
                }
            }
            // Partial results use the same onResult as final ones, so a listener gets intermediate
            // text followed by the final text.
            NuiEvent.EVENT_ASR_PARTIAL_RESULT -> if (asrResult != null) {
                val result = asrResult.asrResult
                if (null != result) {
                    speechManager.resultListener?.onResult(result)
                }
            }
            else -> {
            }
        }
    }

    override fun onNuiVprEventCallback(event: NuiVprEvent?) {}
    override fun onNuiAudioStateChanged(state: AudioState?) {
        LogUtils.info(TAG, "onNuiAudioStateChanged state = $state")
        try {
            when (state) {
                AudioState.STATE_OPEN -> {
                    if (speechManager.audioRecord != null) {
                        val outputDir = speechManager.outputDir
                        if (null != outputDir) {
                            // The last recording is deleted on each open, so the appending writes
                            // in onNuiNeedAudioData begin a fresh file.
                            val pcm = File(outputDir, "recording.pcm")
                            if (pcm.exists()) {
                                pcm.delete() //每次录音会给删除上一次录音的缓存
                            }
                        }
                        // The !! relies on the null check above. If startRecording throws, the
                        // outer catch logs it and clears running.
                        speechManager.audioRecord!!.startRecording()
                    }
                }
                AudioState.STATE_PAUSE -> {
                    speechManager.audioRecord?.stop()

                    // While a dialog is active, a pause within 5000 ms of pauseStartTime clears
                    // running. For example, pauseStartTime 1000 and now 4500 gives 3500, so
                    // running is cleared; at now 7000 the gap is 6000 and the pause is ignored.
                    if (speechManager.dialogActive && System.currentTimeMillis() - speechManager.pauseStartTime <= 5000) {
                        val duration = System.currentTimeMillis() - speechManager.pauseStartTime
                        LogUtils.error(
                            TAG,
                            "onNuiAudioStateChanged() paused duration: $duration"
                        )
                        speechManager.running = false
                    }
                }
                AudioState.STATE_CLOSE -> {
                    speechManager.audioRecord?.release()
                }
                else -> {
                }
            }
        } catch (thr: Throwable) {
            LogUtils.exception(TAG, thr)
            speechManager.running = false
        }
    }

    override fun onNuiNeedAudioData(buffer: ByteArray?, len: Int): Int {
        // Returns -1 to the SDK when there is no recorder or it is not initialized.
        if (null == speechManager.audioRecord || speechManager.audioRecord!!.state != AudioRecord.STATE_INITIALIZED) {
            Log.e(TAG, "audio recorder not init")
            return -1
        }
        var size = 0
        if (buffer != null) {
            val audioRecord = speechManager.audioRecord
            if (audioRecord != null) {
                // read may return a negative error code. That value goes back to the SDK as is,
                // and nothing is written to the file.
                size = audioRecord.read(buffer, 0, len)
            }
            val outputDir = speechManager.outputDir
            if (outputDir != null && size > 0) {
                if (!outputDir.exists()) {
                    outputDir.mkdirs()
                }
                val outFile = File(outputDir, "recording.pcm")
                // The file opens in append mode and is closed again for each chunk.
                FileOutputStream(outFile, true).use { os -> os.write(buffer, 0, size) }
            }
        }
        return size
    }

    override fun onNuiAudioRMSChanged(vol: Float) {}

    companion object {
        /**
         * The manager logs under this same tag text, so both classes appear under one tag.
         */
        private const val TAG = "AliSpeechManager"
    }
}

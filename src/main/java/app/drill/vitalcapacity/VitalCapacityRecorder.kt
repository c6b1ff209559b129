/*
 * Captures microphone audio as 44.1 kHz mono 16-bit PCM and shares its state through public
 * fields. startRecording2 resets that state, opens and starts an AudioRecord, launches a
 * TaskRunner thread and posts a RecordTask to the main-thread handler. stopRecording ends both
 * loops and releases the recorder.
 */
package app.drill.vitalcapacity

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat.CHANNEL_IN_MONO
import android.media.AudioFormat.ENCODING_PCM_16BIT
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import app.init.TaskRunner
import com.bravevik.app.ui.drill.body.VitalCapacityDrill

class VitalCapacityRecorder(
    context: Context,
    @JvmField val config: VitalCapacityDrill.DrillConfig
) {
    @JvmField var recorder: AudioRecord? = null
    @JvmField var recording = false
    /**
     * Uses the same rate, channel and encoding as the AudioRecord built in startRecording2.
     */
    @JvmField val bufferSize = AudioRecord.getMinBufferSize(44100, CHANNEL_IN_MONO, ENCODING_PCM_16BIT)

    val handler = Handler(Looper.getMainLooper())

    /**
     * RecordTask adds this divided by 1000 to elapsedTime on each tick, so 20 ticks add 1.0 s.
     */
    val tickIntervalMs = 50L
    @JvmField val volumeSamples = ArrayList<Double>()
    @JvmField val flowSamples = ArrayList<Double>()
    @JvmField var elapsedTime = 0.0
    var totalScore = 0.0

    /** The name VitalCapacityDrill asks before stopping (same flag as recording). */
    val isRecording: Boolean
        get() = recording


    interface RecordListener {
        fun onFlow(flow: Double)
        fun onVolume(volume: Double)
        fun onComplete()
    }
    var listener: RecordListener? = null

    /**
     * Callers must already hold the microphone permission, because no check is made here.
     */
    @SuppressLint("MissingPermission")
    fun startRecording2() {
        // Prevents a second call from opening another AudioRecord while one is active.
        if (recording) return
        volumeSamples.clear()
        flowSamples.clear()
        totalScore = 0.0
        elapsedTime = 0.0
        recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC,  // 麦克风音源
            44100,  // 采样率：44.1kHz
            CHANNEL_IN_MONO,  // 单声道
            ENCODING_PCM_16BIT,  // 16位编码
            bufferSize
        )
        recorder?.startRecording()
        // Set before the thread and task start, because RecordTask returns at once while this is
        // false.
        recording = true

        Thread(TaskRunner(this, 26)).start()
        handler.post(RecordTask(this))
    }


    fun stopRecording() {
        recording = false
        recorder?.stop()
        recorder?.release()
        // Passing null drops every pending post on this handler, including the RecordTask that
        // reposts itself.
        handler.removeCallbacksAndMessages(null)
        listener?.onComplete()
    }
}

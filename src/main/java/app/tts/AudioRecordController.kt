package app.tts

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Records 16 kHz mono PCM16 from the microphone and hands every chunk read to onAudio. The
 * AudioRecord is created on first use; isInitialized tells whether it exists (and needs release).
 */
class AudioRecordController(
    @JvmField val scope: CoroutineScope,
    private val onAudio: (ByteArray, Int) -> Unit,
) {
    @JvmField
    val isRecording = AtomicBoolean(false)

    @JvmField
    var recordJob: Job? = null

    private val bufferSize = 1280

    private val recordLazy = lazy {
        AudioRecord(
            MediaRecorder.AudioSource.MIC,
            16000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            bufferSize,
        )
    }

    val audioRecord: AudioRecord
        get() = recordLazy.value

    val isInitialized: Boolean
        get() = recordLazy.isInitialized()

    /**
     * Starts the recorder and reads until isRecording is cleared or a read fails. A negative read
     * (an AudioRecord error code) ends the loop and is returned; 0 means stopped normally.
     */
    fun recordLoop(): Int {
        val record = audioRecord
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            isRecording.set(false)
            return AudioRecord.ERROR_INVALID_OPERATION
        }
        record.startRecording()
        val buffer = ByteArray(bufferSize)
        while (isRecording.get()) {
            val size = record.read(buffer, 0, buffer.size)
            if (size < 0) {
                isRecording.set(false)
                return size
            }
            if (size > 0) {
                onAudio(buffer, size)
            }
        }
        return 0
    }
}

/*
 * Collects encoded video and audio samples into a MediaMuxer file at outputPath. Each track is
 * registered through addTrack2, and a null format marks that slot as absent. The muxer starts only
 * once both the video slot and the audio slot are non-negative. Writers that arrive before the
 * start block on lock until addTrack2 or stop notifies them. stop either finalizes a started muxer
 * or only releases an unstarted one.
 */
package media.codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import pipeline.Recorder
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class MuxerSink(val outputPath: String) : Recorder {

    @Volatile
    var muxer: MediaMuxer? = null

    val outputFormat = 0 // MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4
    /**
     * Holds -1 until registered, the muxer's track index once added, or Int.MAX_VALUE when the
     * stream has no such track.
     */
    val videoTrack = AtomicInteger(-1)
    val audioTrack = AtomicInteger(-1)

    val started = AtomicBoolean(false)
    val lock = Object()

    override fun writeSample(trackId: String,
                             buffer: ByteBuffer,
                             info: MediaCodec.BufferInfo) {
        // A writer arriving before start waits once on lock. After waking, started is checked
        // again, so a wake-up from stop drops the sample instead of writing it.
        if (!started.get()) {
            // wait for start
            synchronized(lock) {
                try {
                    if (!started.get())
                        lock.wait()
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
                val index = trackIndexFor(trackId)
                // Int.MAX_VALUE marks a track registered without a format, so its samples are
                // discarded.
                if (index < 0 || index == Int.MAX_VALUE || !started.get())
                    return
                muxer?.let { muxer ->
                    muxer.writeSampleData(index, buffer, info)
                }
            }
        }
        else {
            val index = trackIndexFor(trackId)
            if (index < 0 || index == Int.MAX_VALUE || !started.get())
                return
            muxer?.let { muxer ->
                muxer.writeSampleData(index, buffer, info)
            }
        }
    }

    override fun addTrack2(format: MediaFormat?, trackId: String): Int {
        val trackMap = when(trackId) {
            "video" -> videoTrack
            "audio" -> audioTrack
            else -> null
        } ?: return -1
        if (format == null) { // no track for trackId
            trackMap.set(Int.MAX_VALUE)
        } else {
            trackMap.set(ensureMuxer().addTrack(format))
        }
        if (!started.get()) {
            synchronized(lock) {
                // Example: video added as 0 while audio is still -1 keeps waiting. Once audio
                // becomes 1, or Int.MAX_VALUE for no audio, both are non-negative and the muxer
                // starts.
                if (!started.get() && videoTrack.get() >= 0 && audioTrack.get() >= 0) {
                    ensureMuxer().start()
                    started.set(true)
                    lock.notifyAll()
                }
            }
        }
        return trackMap.get()
    }

    override fun hasTrack(trackId: String): Boolean {
        return trackIndexFor(trackId) >= 0
    }

    fun trackIndexFor(trackId: String): Int {
        return when(trackId) {
            "video" -> videoTrack.get()
            "audio" -> audioTrack.get()
            else -> -1
        }
    }

    fun ensureMuxer(): MediaMuxer {
        var mux = muxer
        if (mux != null)
            return mux
        // Double-checked creation, so concurrent addTrack2 calls share one muxer; the class object
        // used as the lock is shared by all instances.
        synchronized(MuxerSink::class.java) {
            mux = muxer
            if (mux != null)
                return mux
            mux = MediaMuxer(outputPath, outputFormat)
            muxer = mux
            return mux
        }
    }

    override fun stop() {
        if (started.getAndSet(false)) {
            muxer?.let { muxer ->
                this.muxer = null
                muxer.stop()
                muxer.release()
            }
            videoTrack.set(-1)
            audioTrack.set(-1)
        }
        else {
            // When not started, the muxer is only released, and waiting writers are woken so they
            // return without writing.
            synchronized(lock) {
                muxer?.let { muxer ->
                    this.muxer = null
                    muxer.release()
                    videoTrack.set(-1)
                    audioTrack.set(-1)
                }
                lock.notifyAll()
            }
        }
    }
}

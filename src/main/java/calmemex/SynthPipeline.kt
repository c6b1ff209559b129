/*
 * Holds the shared state of a synthesis in which the inputs play one after another. Their
 * durations are summed into cumulative start offsets and a total output duration. The "video" and
 * "audio" tracks each have a TrackInfo whose index moves through the inputs independently.
 * findInputForTrack moves that index past inputs without a valid track, and allTracksFinished
 * checks that every index has reached the end. updateProgress publishes the slowest track's
 * progress and never moves it backwards. The four surfaces are shared across parts and released
 * together.
 */
package calmemex

import android.view.Surface
import logging.log
import synth.SynthInputSource
import media.synth.SurfaceCallback
import model.EncodeSettings
import model.TrackInfo
import java.util.concurrent.atomic.AtomicLong

abstract class SynthPipeline(
    outputFormat: EncodeSettings,
    inputs: ArrayList<SynthInputSource>
): SynthStateMachine() {
    //解码器输入Surface
    protected var inputSurface: Surface? = null
    //解码器输出Surface
    protected var renderSurface: Surface? = null
    //编码器输入Surface
    protected var encoderSurface: Surface? = null
    //配置编码器时清空
    protected var auxSurface: Surface? = null
    protected var surfaceCall: SurfaceCallback? = null

    val inputFormats: List<SynthInputSource> = inputs
    /**
     * Cumulative start time of each input in milliseconds, with one more entry than there are
     * inputs; durations 3000 and 2000 give [0, 3000, 5000].
     */
    protected val stepTimeOffsets = ArrayList<Long>()
    /**
     * A copy of the requested settings in which the duration is replaced by the summed input
     * duration.
     */
    protected val outputFormat: EncodeSettings

    //合并进度的时间
    protected val outputTime = AtomicLong(0)
    /**
     * Keyed by track type; each entry carries that track's input index, progress time and worker
     * thread.
     */
    val trackRecorders = HashMap<String, TrackInfo>()

    init {
        this.stepTimeOffsets.add(0L)
        var offset = 0L//毫秒
        for (source in inputs) {
            offset += source.info().duration
            this.stepTimeOffsets.add(offset)
        }
        this.outputFormat = EncodeSettings(
            outputFormat.width,
            outputFormat.height,
            outputFormat.frameRate,
            outputFormat.mime,
            offset
        )

        for (trackType in arrayListOf("video", "audio")) {
            this.trackRecorders[trackType] = TrackInfo(trackType)
        }

        log("CalmeMex==>outputInfo=${this.outputFormat};inputStepTimeOffsetList=${this.stepTimeOffsets.toTypedArray().contentToString()}")
    }

    //跳过没有可用轨的片段
    fun findInputForTrack(trackId: String): SynthInputSource? {
        val recorder = this.trackRecorders[trackId] ?: return null
        var i = recorder.index.get()
        while (i < inputFormats.size) {
            val input = inputFormats.getOrNull(i)
            //获取input中trackId的轨
            val track = input?.getTrack(trackId)
            if (track != null && track.isValid) {
                // The track's progress jumps to the start of input i, scaled by 1000 to the
                // progress unit.
                recorder.progressTime.set(this.getStepTimeOffset(i) * 1000)
                return input
            }
            i++
            recorder.index.set(i)
        }
        // MAX_VALUE keeps a finished track from holding back the minimum taken in updateProgress.
        recorder.progressTime.set(Long.MAX_VALUE)//本轨已没有可用的片段
        return null
    }

    protected fun getStepTimeOffset(index: Int): Long {
        // An index out of range yields 0 instead of throwing.
        return stepTimeOffsets.getOrNull(index) ?: 0L
    }

    fun allTracksFinished(): Boolean {
        for ((trackType, recorder) in trackRecorders) {
            if (recorder.index.get() < inputFormats.size) { //当前轨的片段列表未播放完毕
                return false
            }
        }
        return true
    }

    protected fun releaseSurfaces() {
        inputSurface?.release()
        renderSurface?.release()
        encoderSurface?.release()
        auxSurface?.release()
        inputSurface = null
        renderSurface = null
        encoderSurface = null
        auxSurface = null
    }

    protected fun updateProgress(time: Long, trackId: String) {
        val recorder = this.trackRecorders[trackId] ?: return
        //赋予进度
        recorder.progressTime.set(time)
        //确定进度
        var progressTime = time
        for ((tid, trackRecorder) in trackRecorders) {
            // Overall progress is the minimum over all tracks; video at 4,000,000 and audio at
            // 3,000,000 report 3,000,000.
            progressTime = progressTime.coerceAtMost(trackRecorder.progressTime.get())
        }
        val outputProgressTime = this.outputTime
        synchronized(outputProgressTime) {
            // Only increases are published. The lock keeps concurrent track threads from
            // interleaving this check with the set.
            if (outputProgressTime.get() < progressTime) {
                outputProgressTime.set(progressTime)
                val total = this.outputFormat.duration * 1000
                for (l in this.listeners) {
                    l.onProgress(progressTime, total)
                }
            }
        }
    }

    abstract override fun stopAll()
}

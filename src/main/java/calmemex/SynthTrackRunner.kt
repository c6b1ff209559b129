/*
 * Runs each track's sequence of input parts on a thread of its own. onTrackPartStart starts a
 * thread or continues on the current one. runTrackJob configures codecs when asked, then runs
 * processTrackPart between starting and stopping the track. onTrackPartFinish advances the track's
 * index and starts the next part or, once all tracks are done, sets status 4. shouldStop is
 * checked between steps, so a pause blocks and a stop or error ends the thread. configureCodecs
 * connects the encoder's input surface and the decoder's output surface through surfaceCall.
 */
package calmemex

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import media.codec.CodecTrack
import media.codec.ExtractorTrack
import com.fenratia.gkid.utils.LogUtils
import logging.log
import synth.SynthInputSource
import pipeline.MediaTrack
import model.EncodeSettings
import model.TrackInfo
import java.io.IOException

abstract class SynthTrackRunner(outputFormat: EncodeSettings, inputs: ArrayList<SynthInputSource>) :
    SynthPipeline(outputFormat, inputs) {

    override fun resumeAll() {
        // findInputForTrack may also advance a track's index past unusable inputs as a side
        // effect.
        synchronized(lock) { lock.notifyAll() }
        //统计仍有可用资源的轨，存在时停止所有轨
        var found = 0
        for ((trackId, trackInfo) in trackRecorders) {
            val input = findInputForTrack(trackId)
            val track = input?.getTrack(trackId)
            if (input != null && track != null) {
                found++
            }
        }
        if (found > 0) {
            this.stopAll()
        }
    }

    fun runTrackJob(
        track: MediaTrack,
        trackInfo: TrackInfo,
        configCodec: Boolean
    ) {
        log("doTrackThreadJob==>trackId=${track.type};index=${trackInfo.index.get()}")
        //暂停时等待恢复，已结束则退出
        if (shouldStop()) {
            return
        }

        // An interrupt is printed and the job continues. Any other failure sets -1 and ends this
        // job.
        try {
            if (configCodec) {
                this.configureCodecs(track, trackInfo)
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            LogUtils.exception("CalmeMex", e)
            changeStatus(-1)
            return
        }

        //这里2次检查是为了快速反应状态更改
        if (shouldStop()) {
            return
        }
        track.start()
        try {
            this.processTrackPart(track, trackInfo)
        } catch (ex: InterruptedException) {
            ex.printStackTrace()
        } catch (ex: Throwable) {
            LogUtils.exception("CalmeMex", ex)
            changeStatus(-1)
        }
        // Reached whether processing returned or threw. After a -1 the check below returns true,
        // so the part is not finished.
        track.stop()

        if (shouldStop()) {
            return
        }

        // Reached only when not stopped; the next part may start on this same thread.
        this.onTrackPartFinish(trackInfo)
    }

    protected fun configureCodecs(track: MediaTrack, recorder: TrackInfo) {
        val trackIndex: Int = recorder.index.get()


        // Only an ExtractorTrack or a CodecTrack counts as configured; any other track type ends
        // in status -2.
        var configFailed = track !is ExtractorTrack
        if (track.type == "video") {
            // Each new video part releases the previous part's surfaces before new ones are
            // created.
            releaseSurfaces()
        }

        if (track is CodecTrack) {
            configFailed = false
            //编码器surface实现
            val encoderCodec = track.encoder
            if (encoderCodec != null) {
                // surfaceCall is told the old encoder surface is gone before the encoder is
                // reconfigured.
                surfaceCall?.onSurfaceDestroyed()
                auxSurface = null
                val format = track.encoderFormat
                encoderCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                // An input surface is created only when the format requests COLOR_FormatSurface; a
                // missing key counts as false.
                val enable = encoderCodec != null && format != null && try {
                    format.getInteger(MediaFormat.KEY_COLOR_FORMAT) == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
                } catch (ignore: Exception) {
                    false
                }
                if (enable) {
                    val surface = encoderCodec.createInputSurface()
                    encoderSurface = surface
                    surfaceCall?.onSurfaceAvailable(surface)
                }
            }

            //解码器surface实现
            val decoderCodec = track.decoder
            if (decoderCodec != null) {
                // The decoder renders into a surface from surfaceCall; with null, MediaCodec
                // outputs to buffers instead.
                renderSurface = surfaceCall?.createSurface()
                val format = track.decoderFormat
                decoderCodec.configure(format, renderSurface, null, 0)
                val enable = decoderCodec != null && format != null && try {
                    format.getInteger(MediaFormat.KEY_COLOR_FORMAT) == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
                } catch (ignore: Exception) {
                    false
                }
                if (enable) {
                    val surface = renderSurface
                    if (surface != null) {
                        // The decoder's render surface is also kept as inputSurface.
                        inputSurface = surface
                        surfaceCall?.onSurfaceChanged(surface)
                    }
                }
            }
        }
        if (configFailed) {
            changeStatus(-2)
            return
        }
    }

    fun onTrackPartFinish(trackInfo: TrackInfo) {
        //打印log
        val trackId = trackInfo.trackId
        val index = trackInfo.index
        log("onTrackPartFinish==>id=${trackId};index=${index};progressTime=${trackInfo.progressTime}")

        //对index+1，表示进入下一段
        val indexValue = index.get()
        // The index never passes inputs.size, so a repeated finish after the end stays at the end.
        val newIndex =
            if (indexValue < inputFormats.size) index.incrementAndGet() else inputFormats.size

        //新的partIndex判断合成是否结束
        if (newIndex < inputFormats.size) {
            val nextTrackId = trackInfo.trackId
            val input = findInputForTrack(nextTrackId)
            val track = input?.getTrack(nextTrackId)
            // findInputForTrack has already set the index to the size, so the recursive call goes
            // to the completion branch.
            if (input == null) {
                this.onTrackPartFinish(trackInfo)
                return
            }
            if (track == null) {
                changeStatus(-2)
                return
            } else {
                this.onTrackPartStart(track, trackInfo, true)
            }
        } else {
            // Only the last track to finish sets success; other tracks simply let their thread end
            // here.
            if (allTracksFinished()) {
                changeStatus(4)
            }
        }
    }

    fun onTrackPartStart(track: MediaTrack, trackInfo: TrackInfo, configCodec: Boolean) {
        //打印log
        log("onTrackPartStart==>id=${trackInfo.trackId};index=${trackInfo.index};progressTime=${trackInfo.progressTime}")

        var trackThread = trackInfo.thread
        var sync = false
        // When called from the track's own thread, that thread is alive, so the next part runs
        // nested on the same thread. Called from another thread (a resume), an alive track thread
        // is left to carry on once woken.
        if (trackThread == null || !trackThread.isAlive) {
            sync = true

            //轨线程空闲时新建线程执行
            trackThread = Thread(TrackRunnable(this, track, trackInfo, configCodec))
            trackThread.start()
            // Stored so that later calls can tell whether this track already has a live thread.
            trackInfo.thread = trackThread
        }
        if (!sync && trackThread === Thread.currentThread()) {
            //在轨自身的线程上调用时，直接在当前线程执行
            runTrackJob(track, trackInfo, configCodec)
        }
    }

    /**
     * Subclasses process the current part here. runTrackJob prints interrupts and turns other
     * exceptions into status -1.
     */
    @Throws(IOException::class, InterruptedException::class)
    protected abstract fun processTrackPart(track: MediaTrack, trackInfo: TrackInfo)
}

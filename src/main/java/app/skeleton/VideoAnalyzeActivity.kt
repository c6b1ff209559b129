/*
 * Transcodes the video named by the launching intent in two passes and feeds every frame of the
 * first pass into pose analysis. initData builds a MediaTrackTranscoder writing to a temporary
 * file and assigns it to source, whose setter wires the GL drawing, pixel readback and frame
 * submission, and onStart then starts it. Each frame is drawn with an overlay texture, read back,
 * rotated 180 degrees into a pooled buffer and handed to a single-thread executor as a
 * FrameAnalysisTask. When the first pass reports status 4, the activity waits for frame activity
 * to stop, releases GL and the executor, and runs analyzeFromOutput to write the temporary file
 * into the output file through a second transcoder.
 */
package app.skeleton

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import com.fenratia.gkid.network.base.unwrap
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.detect.OrientationState
import com.fenratia.gkid.network.base.homeService
import com.fenratia.gkid.network.home.UploadCountVideoRsp
import com.fenratia.gkid.ui.base.ViewBindingActivity
import com.fenratia.gkid.utils.launchRequest
import com.fenratia.gsport.model.record.Record
import app.databinding.DetailPanelBinding
import media.synth.EncoderOutputCallback
import media.synth.SurfaceCallback
import media.synth.SynthListener
import app.gl.video.ExternalTextureSurface
import app.gl.video.GlRenderer
import media.track.ExtractionContext
import media.codec.MediaTrackTranscoder
import media.codec.PaddingWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * The layout is always DetailPanelBinding, whatever B is, and the unchecked cast lets the
 * superclass treat it as B.
 */
abstract class VideoAnalyzeActivity<B : ViewDataBinding, R>() :
    // 使用骨骼视频分析页面的布局
    ViewBindingActivity<B>({ inflater: LayoutInflater ->
        @Suppress("UNCHECKED_CAST")
        DetailPanelBinding.inflate(inflater) as B
    }),
    ResultCallback<R> {

    val record = Record()

    // Assigning a transcoder attaches all per-frame and status callbacks to it, while assigning
    // null only clears the field.
    var source: MediaTrackTranscoder? = null
        set(value) {
            field = value
            if (value != null) {
                val settings = value.encodeSettings
                val width = settings.width
                val height = settings.height

                // This one heap buffer is reused for every glReadPixels on this transcoder, and
                // being heap-backed is what makes bitmap.array() below valid.
                val bitmap = ByteBuffer.allocate(width * height * 4)

                val encoderOutputCallback = object : EncoderOutputCallback {

                    // For each video frame it latches the new image into the external texture,
                    // draws it, reads it back for analysis, then stamps and swaps the EGL surface.
                    // If the texture surface is missing or its update throws, the frame is dropped
                    // without a swap.
                    override fun onFrameAvailable(codec: MediaCodec, info: MediaCodec.BufferInfo) {
                        val texSurface = renderer ?: return
                        try {
                            texSurface.awaitFrameAndUpdate()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }

                        val presentationTimeUs = info.presentationTimeUs
                        val renderer = texSurface.renderer
                        val surfaceTexture = texSurface.surfaceTexture
                        GlRenderer.checkGlError("onDrawFrame start")
                        // The SurfaceTexture transform is written into this array and uploaded as
                        // the st matrix uniform, so texture coordinates follow the producer's
                        // transform.
                        val mStMatrix: FloatArray = renderer.identityMatrix
                        surfaceTexture.getTransformMatrix(mStMatrix)

                        GLES20.glUseProgram(renderer.program)
                        GlRenderer.checkGlError("glUseProgram")

                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                        GLES20.glBindTexture(
                            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                            renderer.textureId
                        )

                        // With a stride of 20 bytes, each vertex is five floats: three position
                        // components, then two texture coordinates starting at element 3.
                        renderer.vertexBuffer.run {
                            position(0)
                            GLES20.glVertexAttribPointer(
                                renderer.positionHandle,
                                3,
                                GLES20.GL_FLOAT,
                                false,
                                20,
                                renderer.vertexBuffer
                            )
                            GlRenderer.checkGlError("glVertexAttribPointer maPosition")

                            GLES20.glEnableVertexAttribArray(renderer.positionHandle)
                            GlRenderer.checkGlError("glEnableVertexAttribArray maPositionHandle")

                            position(3)
                            GLES20.glVertexAttribPointer(
                                renderer.texCoordHandle,
                                2,
                                GLES20.GL_FLOAT,
                                false,
                                20,
                                renderer.vertexBuffer
                            )
                            GlRenderer.checkGlError("glVertexAttribPointer maTextureHandle")

                            GLES20.glEnableVertexAttribArray(renderer.texCoordHandle)
                            GlRenderer.checkGlError("glEnableVertexAttribArray maTextureHandle")
                        }

                        // Texture unit 1 carries renderer.bitmap as a 2D texture, uploaded again
                        // each frame, and the sampler uniform points at unit 1 while unit 0 holds
                        // the video frame.
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
                        GLES20.glBindTexture(
                            GLES20.GL_TEXTURE_2D,
                            renderer.bitmapTextureId
                        )
                        GLUtils.texImage2D(
                            GLES20.GL_TEXTURE_2D,
                            0,
                            renderer.bitmap,
                            0
                        )
                        GLES20.glUniform1i(renderer.bitmapHandle, 1)

                        GLES20.glUniformMatrix4fv(
                            renderer.stMatrixHandle,
                            1,
                            false,
                            mStMatrix,
                            0
                        )
                        GLES20.glUniformMatrix4fv(
                            renderer.mvpMatrixHandle,
                            1,
                            false,
                            renderer.mvpMatrix,
                            0
                        )
                        GLES20.glDrawArrays(
                            GLES20.GL_TRIANGLE_STRIP,
                            0,
                            4
                        )
                        GlRenderer.checkGlError("glDrawArrays")

                        // glFinish blocks until drawing completes, so glReadPixels below sees the
                        // finished frame.
                        GLES20.glFinish()

                        with(settings) {
                            val width = width
                            val height = height

                            // Converts microseconds to milliseconds for the analysis task; for
                            // example, 1,533,000 becomes 1533.
                            val frameTimeMs = presentationTimeUs / 1000
                            val pool = frameBufferPool

                            // Reuses a pooled array if one is free. Otherwise it allocates a new
                            // one while bufferBudget stays non-negative after decrementing, so at
                            // most 8 are created. Past that it polls up to 10 more times, 10 ms
                            // apart. Each call that finds the pool empty decrements the budget
                            // again, so it keeps falling below zero until the status-4 reset.
                            val bufferHolder = pool.run {
                                poll() ?: if (bufferBudget.decrementAndGet() >= 0) {
                                    ByteArray(width * height * 4)
                                } else {
                                    var element = poll()
                                    var timeout = 10
                                    while (element == null && timeout > 0) {
                                        Thread.sleep(10)
                                        timeout--
                                        element = poll()
                                    }
                                    // 超时仍没有可用的缓冲时, 跳过本帧的分析
                                    element ?: return@with
                                }
                            }
                            val currentTimeMillis = System.currentTimeMillis()
                            // Marks frame activity, and the status-4 teardown waits until this
                            // stamp is more than 40 ms old.
                            lastFrameMillis.set(currentTimeMillis)
                            run {
                                bitmap.rewind()
                                GLES20.glReadPixels(
                                    0, 0, width, height,
                                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
                                    bitmap
                                )
                                bitmap.rewind()
                                val arrays = bitmap.array()

                                // GLES数据从下到上, 从左至右
                                // bs数据从上到下, 从右至左

                                for (ih in 0 until height) {
                                    for (iw in 0 until width) {

                                        // Maps each pixel to its position rotated by 180 degrees.
                                        // With width 2 and height 2, pixel ih 0, iw 0 at index 0
                                        // lands at ((1*2)+1)*4 = 12, the last pixel.
                                        val index = (ih * width + iw) * 4
                                        val invIndex =
                                            ((height - ih - 1) * width + (width - iw - 1)) * 4

                                        bufferHolder[invIndex] = arrays[index]
                                        bufferHolder[invIndex + 1] = arrays[index + 1]
                                        bufferHolder[invIndex + 2] = arrays[index + 2]
                                        bufferHolder[invIndex + 3] = arrays[index + 3]
                                    }
                                }
                            }
                            // The pooled array itself goes to the task, so it must not be handed
                            // out again while that task still reads it.
                            val baseAnalyzeTask = FrameAnalysisTask(
                                this@VideoAnalyzeActivity, currentTimeMillis,
                                bufferHolder, width, height, frameTimeMs
                            )
                            // The single-thread executor runs analysis tasks one at a time in
                            // submission order.
                            executor.submit(baseAnalyzeTask)
                        }

                        // Presentation time is given in nanoseconds, hence microseconds times
                        // 1000, and this still runs when analysis of the frame was skipped.
                        eglCore?.let {
                            EGLExt.eglPresentationTimeANDROID(
                                it.display,
                                it.eglSurface,
                                presentationTimeUs * 1000
                            )
                            EGL14.eglSwapBuffers(it.display, it.eglSurface)
                        }
                    }

                    override fun onFormatChanged(
                        codec: MediaCodec, info: MediaCodec.BufferInfo
                    ) {
                    }

                }
                // Only the track keyed "video" receives the frame callback, so without it no frame
                // is analysed.
                val videoTrackInfo = value.trackInfos["video"]
                videoTrackInfo?.outputCallback = encoderOutputCallback

                value.surfaceCallback = object : SurfaceCallback {
                    // Releases any previous texture surface before creating a replacement, and the
                    // returned Surface is where frames arrive for onFrameAvailable to latch.
                    override fun createSurface(): Surface {
                        renderer?.release()
                        val texSurface = ExternalTextureSurface()
                        renderer = texSurface
                        return texSurface.surface
                    }

                    override fun onSurfaceAvailable(surface: Surface) {
                        // The EGL context becomes current on the calling thread, so the GL calls
                        // in onFrameAvailable depend on running on that same thread.
                        val eglCore = EglCore(surface)

                        if (!EGL14.eglMakeCurrent(
                                eglCore.display,
                                eglCore.eglSurface,
                                eglCore.eglSurface,
                                eglCore.context
                            )
                        ) throw RuntimeException("eglMakeCurrent failed")

                        this@VideoAnalyzeActivity.eglCore = eglCore
                    }

                    override fun onSurfaceChanged(surface: Surface) {
                    }

                    override fun onSurfaceDestroyed() {
                    }
                }

                val listener2 = object : SynthListener {
                    // Progress is forwarded with percent fixed at 0, so subclasses receive only
                    // the raw position and total.
                    override fun onProgress(position: Long, total: Long) {
                        this@VideoAnalyzeActivity.onFrameProgress(
                            position, total, 0, value
                        )
                    }

                    override fun onStatusChanged(status: Int) {
                        when {
                            status == 4 -> {
                                // 等待帧处理空闲后释放资源, 再分析输出文件
                                lifecycleScope.launch {
                                    // Checks at most 20 times, 40 ms apart, so the wait lasts
                                    // about 800 ms at most. If activity never stops, the teardown
                                    // is skipped entirely, yet awaitStatus and analyzeFromOutput
                                    // still run.
                                    var timeout = 20
                                    while (timeout > 0) {
                                        timeout--
                                        val currentTimeMillis = System.currentTimeMillis()
                                        val idleMillis = 40L
                                        // The pass counts as busy if a frame was read back or
                                        // lastSeenMillis was updated within the last 40 ms.
                                        if (currentTimeMillis - lastSeenMillis.get() <= idleMillis ||
                                            currentTimeMillis - lastFrameMillis.get() <= idleMillis
                                        ) {
                                            delay(idleMillis)
                                            continue
                                        }
                                        // Resetting the pool and the budget to 8 lets a later pass
                                        // allocate fresh buffers again.
                                        frameBufferPool.clear()
                                        bufferBudget.set(8)

                                        this@VideoAnalyzeActivity.running.set(false)
                                        // shutdown lets queued analysis tasks finish but accepts
                                        // no new ones.
                                        executor.shutdown()

                                        eglCore?.release()
                                        renderer?.release()
                                        eglCore = null
                                        renderer = null
                                        break
                                    }

                                    // Waits through the subclass for status 0 before the second
                                    // pass reads the temporary file.
                                    awaitStatus(0)
                                    analyzeFromOutput()
                                }
                            }
                            // Any negative status is shown to the user as an error-code toast on
                            // the main thread.
                            status < 0 -> {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    toastShort("错误($status)")
                                }
                            }
                        }
                    }

                }
                value.listeners.add(listener2)

                // The block yields the response's upload flag, or null when the response is null.
                lifecycleScope.launchRequest {
                    val rsp: UploadCountVideoRsp? = homeService.shouldUploadCountVideo().unwrap()
                    rsp?.upload
                }
            }
        }

    private val tempFile by lazy(TempVideoFileProvider(this))
    // Gives the property getter a different JVM name, since it would otherwise clash with
    // getOutputFile() below.
    @get:JvmName("outputFileLazy")
    private val outputFile by lazy(ResultVideoFileProvider(this))
    fun getOutputFile(): File {
        return outputFile
    }

    @Suppress("ObjectLiteralToLambda")
    private val uploadDirProvider by lazy(UploadDirProvider(this))
    val sharedState by lazy(DateFormatter)

    protected val executor = Executors.newSingleThreadExecutor()
    val deleteOutputOnDestroy: Boolean = true

    private var eglCore: EglCore? = null
    private var renderer: ExternalTextureSurface? = null

    open fun onFrameProgress(
        position: Long,
        total: Long,
        percent: Int,
        synth: MediaTrackTranscoder
    ) {
    }

    // Sets up the first pass, and finishes the activity with a toast if the intent has no URI or
    // no transcoder can be built.
    final override fun initData(savedState: Bundle?) {
        super.initData(savedState)

        val dataUri = intent.data ?: run {
            toastShort("数据异常")
            finish()
            return
        }

        val outputPath = tempFile.absolutePath

        val tracks = FileTrackBuilder(outputPath)

        // Tracks are added only when the metadata reports a positive duration, so otherwise
        // build() sees no tracks.
        MediaMetadataRetriever().run {
            setDataSource(this@VideoAnalyzeActivity, dataUri)
            ExtractionContext(this)
        }.takeIf {
            it.duration > 0
        }?.let {

            // Separate extractors are opened on the same URI so that video and audio are read
            // independently.
            val videoTrackingExtractor = MediaExtractor()
            val audioTrackingExtractor = MediaExtractor()

            videoTrackingExtractor.setDataSource(this, dataUri, null)
            audioTrackingExtractor.setDataSource(this, dataUri, null)

            val requestTracks = tracks.createTracks(
                it, videoTrackingExtractor, audioTrackingExtractor
            )
            requestTracks?.let {
                tracks.tracks.add(it)
            }
        }

        val transcoder = tracks.build() as MediaTrackTranscoder? ?: run {
            toastShort("数据异常")
            finish()
            return
        }

        // secondaryRetriever is created lazily here and released in onDestroy.
        secondaryRetriever.setDataSource(this, dataUri)
        // Assigning source runs its setter, which attaches the frame and status callbacks to the
        // transcoder.
        this.source = transcoder

        val widthheight = transcoder.encodeSettings.run {
            width to height
        }
        val (width, height) = widthheight

        // Landscape holds only when width exceeds height, so a square video counts as portrait.
        OrientationState.landscape = width > height
        // The resolver delivers its results to this activity through the listener.
        resolver.run {
            setModelSize(width, height)
            @Suppress("UNCHECKED_CAST")
            listener = this@VideoAnalyzeActivity as ResultCallback<com.fenratia.gsport.human.HumanResult>
        }
    }

    internal val resolver by lazy(ResultLoader(this))

    // The pool capacity and the budget are both 8, which bounds how many frame buffers exist at
    // once.
    internal val frameBufferPool = LinkedBlockingQueue<ByteArray>(8)
    private val bufferBudget = AtomicInteger(8)

    final override fun onDestroy() {
        super.onDestroy()
        // Status 3 is sent to the transcoder before files and GL objects are released.
        source?.changeStatus(3)

        if (deleteOutputOnDestroy) {
            // The parent directory is removed only after the output file is deleted, and
            // File.delete removes a directory only when it is empty.
            if (outputFile.delete()) {
                outputFile.parentFile?.delete()
            }
        }
        tempFile.delete()

        eglCore?.release()
        renderer?.release()
        eglCore = null
        renderer = null
        executor.shutdown()
        secondaryRetriever.release()
    }

    protected val running = AtomicBoolean(false)

    protected val lastFrameMillis = AtomicLong(0)
    internal val lastSeenMillis = AtomicLong(0)
    val secondaryRetriever: MediaMetadataRetriever by lazy(MetadataRetrieverFactory)

    @Suppress("MAGIC_NUMBER")
    final override fun onStart() {
        super.onStart()
        window.let { w ->
            w.addFlags(FLAG_KEEP_SCREEN_ON)
        }

        // Starts the first pass only while the transcoder is at status 0, so returning to the
        // foreground does not restart it.
        source?.let { s ->
            if (s.status.get() == 0) {
                s.changeStatus(1)
                lifecycleScope.launch {
                    awaitIdle()
                }
            }
        }
    }

    abstract fun onAnalysisFinished()

    @Suppress("MAGIC_NUMBER")
    final override fun onStop() {
        super.onStop()
        window.let { w ->
            w.clearFlags(FLAG_KEEP_SCREEN_ON)
        }
    }

    abstract fun getOverlayView(): HumanResultCallback

    // Reads the temporary file written by the first pass and writes the result to getOutputFile
    // through a separate transcoder.
    suspend fun analyzeFromOutput() {
        val outputPath = getOutputFile().absolutePath

        val tracks = ScaledVideoEncoder(outputPath)

        run {
            val inputPath = tempFile.absolutePath

            MediaMetadataRetriever().run {
                setDataSource(inputPath)
                ExtractionContext(this)
            }.takeIf {
                it.duration > 0
            }?.let {

                val videoTrackingExtractor = MediaExtractor()
                val audioTrackingExtractor = MediaExtractor()

                videoTrackingExtractor.setDataSource(inputPath)
                audioTrackingExtractor.setDataSource(inputPath)

                val requestTracks = tracks.createTracks(
                    it, videoTrackingExtractor, audioTrackingExtractor
                )
                requestTracks?.let {
                    tracks.tracks.add(it)
                }
            }

            // A failed build is reported on the main thread and ends the pass without starting
            // anything.
            val transcoder = tracks.build() as PaddingWriter? ?: run {
                withContext(Dispatchers.Main) {
                    toastShort("数据异常")
                }
                return
            }

            // Progress and status of this pass go to ProgressStatusListener.
            transcoder.listeners.add(ProgressStatusListener(this@VideoAnalyzeActivity, transcoder))

            // Starts the second transcoder and suspends until it is idle.
            transcoder.changeStatus(1)
            awaitIdle()
        }
    }

    abstract suspend fun awaitStatus(
        value: Int
    ): Int

    abstract suspend fun awaitIdle()
}

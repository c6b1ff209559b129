/*
 * Records an MP4 from a surface. startRecord2 configures a MediaRecorder fed by its input surface,
 * starts a "videoRender" HandlerThread, and posts a RestartRecordTask that builds a GlRenderer
 * drawing into that surface. Frame tasks posted to renderHandler share the fields recording,
 * glRender, renderGl, bitmap and startTime on that thread, and each returns at once while
 * recording is false. stopRecord clears recording, posts releaseRender to the render thread, waits
 * briefly for it, then stops and releases the MediaRecorder.
 */
package render;

import ai.ll.unityrecord.RecordInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.widget.ViewToGLRenderer;
import com.tencent.bugly.crashreport.CrashReport;

public final class SurfaceVideoRecorder {

    /**
     * Replaced by each startRecord2 and set to null by stopRecord. Tasks reach this thread through
     * renderHandler, which runs on its looper.
     */
    public HandlerThread renderThread;
    public Handler renderHandler;
    public MediaRecorder recorder;
    /**
     * recording is written on the calling thread and read by every render task. volatile makes a
     * stop visible to those tasks without a lock.
     */
    public volatile boolean recording, finishing;
    /** Set while the MediaRecorder is paused (API 24+), cleared on resume. */
    public volatile boolean paused;
    /**
     * Null until the first RenderFrameTask stores the wall-clock time in milliseconds.
     * startRecord2 resets it for each session.
     */
    public Long startTime;
    /**
     * True from the moment stopRecord posts its release task until that task finishes on the
     * render thread. stopRecord polls it.
     */
    public volatile boolean releasing;

    public Bitmap bitmap;
    public ViewToGLRenderer renderGl;
    /**
     * Null when no GL pipeline exists. Every frame task checks it and does nothing while it is
     * null.
     */
    public GlRenderer glRender;

    public SurfaceVideoRecorder() {
    }

    /**
     * getSurface() is only valid after prepare(), so this must run after the recorder is prepared.
     * startRecord2 meets that by posting it after start(). Any failure, including a null recorder,
     * is reported and logged instead of thrown.
     */
    public final void initGlRender(@NonNull app.gl.video.GlRenderer.RenderParams config) {
        try {
            // Points the renderer at the encoder's input surface, so whatever GlRenderer draws
            // becomes video frames.
            config.surface = recorder.getSurface();
            this.glRender = new GlRenderer();
            this.glRender.init(config);
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
            LogUtils.errorWithThrowable("VideoRecorder", "failed to mGLRender.init", e);
        }
    }

    public final void releaseRender() {
        // Each renderer is read into a local, released in its own try block, and its field is set
        // to null even if release throws. One failure therefore does not skip the other release.
        ViewToGLRenderer mRenderGl = this.renderGl;
        if (mRenderGl != null) {
            try {
                mRenderGl.releaseSurface();
                LogUtils.debug("VideoRecorder", "mRenderGl.releaseSurface() called");
            } catch (Throwable e) {
                CrashReport.postCatchedException(e);
                LogUtils.errorWithThrowable("VideoRecorder", "mRenderGl.releaseSurface: ", e);
            }
            this.renderGl = null;
        }
        GlRenderer mGLRender = this.glRender;
        if (mGLRender != null) {
            try {
                mGLRender.release();
                LogUtils.debug("VideoRecorder", "mGLRender.release() called");
            } catch (Throwable e) {
                CrashReport.postCatchedException(e);
                LogUtils.errorWithThrowable("VideoRecorder", "mGLRender.release: ", e);
            }
            this.glRender = null;
        }
    }

    /**
     * 开始录制
     */
    public final void startRecord2(@NonNull Context context, @NonNull RecordInfo info, @NonNull app.gl.video.GlRenderer.RenderParams config) {
        LogUtils.debug("VideoRecorder", "startRecord() called with: context = [" + context + "], videoPath = [" + info.path + "], width = [" + config.width + "], height = [" + config.height + "]");
        // Starting while already recording first tears down the previous thread and recorder.
        if (this.recording) {
            stopRecord();
        }
        // Reset so the first rendered frame of this session sets it again.
        this.startTime = null;
        final HandlerThread renderThread = new HandlerThread("videoRender");
        this.renderThread = renderThread;
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not alive.
        renderThread.start();
        Handler renderHandler = new Handler(renderThread.getLooper());
        this.renderHandler = renderHandler;

        try {
            final MediaRecorder recorder = new MediaRecorder();
            this.recorder = recorder;

            // If setting the mic source fails, the error is reported and configuration continues.
            try {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                LogUtils.exception("VideoRecorder", e);
            }

            // MediaRecorder requires this order: sources, then output format, then output file,
            // encoders, size and rate, then prepare and start. Calling a setter out of order
            // throws IllegalStateException.
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(info.path);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoEncodingBitRate(info.videoBitrate);

            recorder.setVideoSize(info.width, info.height);
            // If frameRate holds a fraction, the int cast drops it, for example 29.97 becomes 29.
            recorder.setVideoFrameRate((int) info.frameRate);

            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioEncodingBitRate(info.audioBitRate);

            recorder.prepare();
            recorder.start();
            // Set before posting RestartRecordTask, because that task returns immediately unless
            // recording is true.
            this.recording = true;
            this.finishing = false;

            // Posted instead of called, so the GlRenderer is created on the render thread that
            // later draws with it.
            renderHandler.post(new RestartRecordTask(this, context, config));
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
            LogUtils.errorWithThrowable("VideoRecorder", "failed to start MediaRecorder", e);
            // Tears down the render thread and any recorder created so far.
            stopRecord();
        }
    }

    /**
     * 停止录制
     */
    public final void stopRecord() {
        LogUtils.debug("VideoRecorder", "stopRecord: isRecording = " + recording);
        // Cleared first, so any frame task still queued returns without drawing.
        recording = false;

        HandlerThread thread = this.renderThread;
        if (thread != null) {
            this.renderThread = null;
            Handler renderHandler = this.renderHandler;
            if (renderHandler != null) {
                this.renderHandler = null;
                // Set before posting, so the wait below sees true even if the render thread has
                // not started the task yet.
                releasing = true;
                renderHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the render thread, where the GL objects were created. Clearing
                        // the flag ends stopRecord's wait.
                        releaseRender();
                        releasing = false;
                    }
                });
            }

            try {
                // quitSafely lets messages already due, including the release task, run before the
                // looper stops.
                thread.quitSafely();
            } catch (Throwable e) {
                LogUtils.errorWithThrowable("VideoRecorder", "thread.quitSafely: ", e);
            }
        }

        if (releasing) {
            // the release runs asynchronously on the render thread; wait up to about one second for it
            for (int i = 0; i < 100; i++) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // If the release has not finished after 100 polls of 10 ms each, stopping
                // continues anyway.
                if (!releasing) {
                    break;
                }
            }
        }

        MediaRecorder mediaRecorder = this.recorder;
        if (null != mediaRecorder) {
            // Cleared before stopping, so a repeated stopRecord finds null and skips the recorder.
            this.recorder = null;
            try {
                mediaRecorder.setOnErrorListener(null);
                mediaRecorder.setOnInfoListener(null);
                mediaRecorder.setPreviewDisplay(null);
                // stop() throws if no valid data was recorded. stop, reset and release each have
                // their own try block, so a throw in one still lets the later calls run.
                mediaRecorder.stop();
            } catch (Throwable e) {
                CrashReport.postCatchedException(e);
                LogUtils.errorWithThrowable("VideoRecorder", "stopRecord: ", e);
            }

            try {
                mediaRecorder.reset();
            } catch (Throwable e) {
                CrashReport.postCatchedException(e);
                LogUtils.errorWithThrowable("VideoRecorder", "stopRecord: ", e);
            }

            try {
                mediaRecorder.release();
            } catch (Throwable e) {
                CrashReport.postCatchedException(e);
                LogUtils.errorWithThrowable("VideoRecorder", "stopRecord: ", e);
            }
        }
        LogUtils.debug("VideoRecorder", "stopRecord: end");
    }

}

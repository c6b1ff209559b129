/*
 * Supplies an ImageReader surface for frame analysis and feeds its frames to a FaceFrameProcessor.
 * configure builds or reuses a reader sized to the resolved output, then attaches a
 * FrameThrottleListener that sends throttled frames through a single-thread executor to the
 * processor. getSurface returns null whenever no reader exists. updateOutput only closes the
 * reader, and release shuts down the executor.
 */
package camera.preview;

import android.app.Activity;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import app.camera4.Camera2OutputIntro;
import app.camera4.CameraInfo;
import app.clazz.FaceFrameProcessor;
import camera.output.ReaderPreview;

public final class ImageReaderPreview extends ReaderPreview {
    /**
     * Null until configure builds one, and null again after updateOutput or after a configure with
     * no processor or a non-positive interval.
     */
    public ImageReader imageReader;
    /**
     * Created lazily by configure and kept across reconfigurations; updateOutput leaves it
     * running.
     */
    public ExecutorService executor;

    public ImageReaderPreview(FaceFrameProcessor listener) {
        super(listener);
    }

    @Override
    public final Surface getSurface() {
        ImageReader reader = this.imageReader;
        return reader != null ? reader.getSurface() : null;
    }

    @Override
    public final void release() {
        super.release();
        ExecutorService executor = this.executor;
        // Clearing the field first means a later configure creates a new executor; shutdown still
        // runs already submitted deliveries.
        this.executor = null;
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public final Camera2OutputIntro configure(Activity activity, CameraInfo info, Handler handler) {
        Camera2OutputIntro resolvedConfig = super.configure(activity, info, handler);
        // A null result from the base configure drops the reader, so getSurface returns null.
        if (resolvedConfig == null) {
            updateOutput();
        } else {
            ImageReader oldReader = this.imageReader;
            FaceFrameProcessor listener = this.processor;
            long intervalMs = this.minIntervalMs;
            // With no processor or an interval of 0 or less, no frames are wanted, so no reader is
            // kept.
            boolean shouldReleaseReader = intervalMs <= 0 || listener == null;
            if (shouldReleaseReader) {
                if (oldReader != null) {
                    oldReader.close();
                }
                this.imageReader = null;
            } else {
                int height = resolvedConfig.height;
                int width = resolvedConfig.width;
                int format = this.imageFormat;
                // The reader is rebuilt only when size or format changes. Otherwise the existing
                // reader stays, and its throttle is replaced with one for the current config.
                ImageReader newReader = oldReader;
                if (oldReader == null || oldReader.getWidth() != width || oldReader.getHeight() != height || oldReader.getImageFormat() != format) {
                    if (oldReader != null) {
                        oldReader.close();
                    }

                    // At most 3 images can be open at once; each delivery task holds one until its
                    // processor call returns.
                    newReader = ImageReader.newInstance(width, height, format, 3);
                }
                // A fresh timestamp per configure, so the first frame after every configure is
                // dropped.
                AtomicLong lastFrameTime = new AtomicLong();
                ExecutorService executor = this.executor;
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                    this.executor = executor;
                }

                FrameThrottleListener throttle = new FrameThrottleListener(this, lastFrameTime, intervalMs, executor, listener, resolvedConfig);
                // Even a reused reader gets this new listener, so later frames carry the current
                // config's rotation and camera flag.
                newReader.setOnImageAvailableListener(throttle, handler);
                this.imageReader = newReader;
            }
        }
        return resolvedConfig;
    }

    @Override
    public final void updateOutput() {
        this.lastOutput = null;
        ImageReader reader = this.imageReader;
        this.imageReader = null;
        if (reader != null) {
            reader.close();
        }
    }

}

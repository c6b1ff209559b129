/*
 * Runs on the reader's handler thread for each new image and decides whether to drop the latest
 * frame or pass it to the executor as a FrameDeliveryTask. A frame is passed on only while the
 * controller is in state 6, and only once at least minIntervalMs has elapsed since the recorded
 * time in lastFrameTime. Ownership of a submitted image moves to the task, which closes it; every
 * other path closes it here.
 */
package camera.preview;

import android.media.Image;
import android.media.ImageReader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

import app.camera3.CameraController;
import app.camera4.Camera2OutputIntro;
import app.clazz.FaceFrameProcessor;

public final class FrameThrottleListener implements ImageReader.OnImageAvailableListener {
    public final ImageReaderPreview preview;
    public final AtomicLong lastFrameTime;
    public final long minIntervalMs;
    public final ExecutorService executor;
    public final FaceFrameProcessor listener;
    public final Camera2OutputIntro outputSize;

    public FrameThrottleListener(ImageReaderPreview preview,
                                 AtomicLong lastFrameTime,
                                 long minIntervalMs,
                                 ExecutorService executor,
                                 FaceFrameProcessor listener,
                                 Camera2OutputIntro outputSize) {
        this.preview = preview;
        this.lastFrameTime = lastFrameTime;
        this.minIntervalMs = minIntervalMs;
        this.executor = executor;
        this.listener = listener;
        this.outputSize = outputSize;
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        FaceFrameProcessor listenerCopy = this.listener;
        Camera2OutputIntro size = this.outputSize;
        ImageReaderPreview self = this.preview;

        // acquireLatestImage discards older queued frames, and returns null when none is ready, in
        // which case the timestamp is left unchanged.
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        long now = System.currentTimeMillis();
        AtomicLong lastRef = this.lastFrameTime;
        long lastVal = lastRef.get();
        CameraController page = (CameraController) self.handle;
        boolean inactive = page == null || page.getState() != 6;

        // Inactive frames are closed without touching lastFrameTime, so the interval keeps
        // counting from the last recorded frame.
        if (inactive) {
            image.close();
        } else {
            // 第一帧只记录时间，之后按最小间隔投递
            if (lastVal == 0L) {
                lastRef.set(now);
                image.close();
            } else if (now - lastVal >= this.minIntervalMs) {
                lastRef.set(now);
                FrameDeliveryTask task = new FrameDeliveryTask(
                        self,
                        image,
                        lastVal,
                        listenerCopy,
                        now,
                        size
                );
                // The image is not closed here; the task owns it from this point.
                this.executor.submit(task);
            } else {
                image.close();
            }
        }
    }
}

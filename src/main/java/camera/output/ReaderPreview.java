package camera.output;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import app.camera4.Camera2OutputIntro;
import app.camera4.CameraInfo;
import app.camera4.CameraUtils;
import app.capture.ActionHandle;
import app.clazz.FaceFrameProcessor;

/**
 * Base of the camera's frame (image stream) output, e.g. ImageReaderPreview: frames of
 * imageFormat, at most one per minIntervalMs, go to the processor.
 */
public abstract class ReaderPreview {
    public final FaceFrameProcessor processor;
    /** The controller this output reports to; null while detached. */
    public ActionHandle handle;
    /** Buffer size asked for; null (or a non-positive side) means 1280x720. */
    public Size requestedSize;
    /** Output chosen by the last configure. */
    public Camera2OutputIntro lastOutput;
    /** Minimum time between two delivered frames. */
    public long minIntervalMs = 100L;
    /** ImageReader format of the frames (YUV_420_888, which CameraUtils.imageToBytes turns into NV21). */
    public int imageFormat = ImageFormat.YUV_420_888;

    public ReaderPreview(FaceFrameProcessor processor) {
        this.processor = processor;
    }

    public abstract Surface getSurface();

    /** Drops the current output (lastOutput and buffers). */
    public abstract void updateOutput();

    /** True when frames can be delivered: a processor and a positive interval. */
    public boolean isReady() {
        return this.processor != null && this.minIntervalMs > 0;
    }

    /** Picks the buffer size for the opened camera; null when there is no camera info. */
    public Camera2OutputIntro configure(Activity activity, CameraInfo info, Handler handler) {
        if (info == null) {
            return null;
        }
        Size size = this.requestedSize;
        int width = size != null ? size.getWidth() : 0;
        int height = size != null ? size.getHeight() : 0;
        Size optimalSize = CameraUtils.chooseOptimalSize(info.characteristics, ImageReader.class, width, height);
        Camera2OutputIntro output = new Camera2OutputIntro(optimalSize.getWidth(), optimalSize.getHeight(), info);
        this.lastOutput = output;
        return output;
    }

    /** Called by the controller once the camera's characteristics are known. */
    public final void setup(Activity activity, CameraInfo info, Handler handler) {
        configure(activity, info, handler);
    }

    /**
     * Drops the output's buffers. The controller calls this on every session teardown and sets the
     * output up again on the next open, so the controller link (handle) is kept.
     */
    public void release() {
        updateOutput();
    }
}

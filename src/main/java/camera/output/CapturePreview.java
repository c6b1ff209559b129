package camera.output;

import android.app.Activity;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import java.io.File;

import app.camera4.Camera2OutputIntro;
import app.camera4.CameraInfo;
import app.camera4.CameraUtils;
import app.capture.ActionHandle;
import app.capture.CaptureCallback;

/**
 * Base of the camera's still-capture output, e.g. JpegCapturePreview: a capture is written to file
 * and reported to captureCallback.
 */
public abstract class CapturePreview {
    public final File file;
    public final CaptureCallback captureCallback;
    /** The controller this output reports to; null while detached. */
    public ActionHandle handle;
    /** Picture size asked for; null (or a non-positive side) means 1280x720. */
    public Size requestedSize;
    /** Output chosen by the last configure. */
    public Camera2OutputIntro lastOutput;

    public CapturePreview(File file, CaptureCallback captureCallback) {
        this.file = file;
        this.captureCallback = captureCallback;
    }

    public abstract Surface getSurface();

    /** Drops the current output (lastOutput and buffers). */
    public abstract void updateOutput();

    /** True when a capture has a file to go to. */
    public boolean isReady() {
        return this.file != null;
    }

    /** Picks the picture size for the opened camera; null when there is no camera info. */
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

package camera.output;

import android.app.Activity;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import app.camera4.Camera2OutputIntro;
import app.camera4.CameraInfo;
import app.capture.ActionHandle;

/**
 * Base of the camera's primary (preview) output, e.g. SurfaceViewPreview. The controller calls
 * setup when the camera opens, takes getSurface as a repeating target of the session, and detaches
 * the preview when it is replaced or the controller is released.
 */
public abstract class SurfacePreview {
    /** The controller this output reports to; null while detached. */
    public ActionHandle handle;
    /** Buffer size asked for; null (or a non-positive side) means the view's own frame. */
    public Size requestedSize;
    /** Output chosen by the last configure. */
    public Camera2OutputIntro lastOutput;

    public abstract Surface getSurface();

    public abstract boolean isSurfaceValid();

    public abstract void release();

    /** Picks the output size for the opened camera and returns it. */
    public abstract Camera2OutputIntro configure(Activity activity, CameraInfo info, Handler handler);

    /** Applies lastOutput to the output (layout, buffers). */
    public abstract void updateOutput();

    /** Called by the controller once the camera's characteristics are known. */
    public final void setup(Activity activity, CameraInfo info, Handler handler) {
        configure(activity, info, handler);
    }

    /** Stops reporting to the controller and frees what the output holds. */
    public final void detach() {
        release();
    }
}

package app.camera;

import android.hardware.Camera;

import com.fenratia.gkid.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds the android.hardware.Camera of the drill camera display: the open camera (null when
 * closed), its CameraInfo and the wanted preview size. Used from the camera thread.
 */
@SuppressWarnings("deprecation")
public final class CameraProxy {
    private static final String TAG = "CameraProxy";

    /** The open camera, or null. */
    public Camera camera;

    /** Info of the camera last opened, or null. */
    public Camera.CameraInfo cameraInfo;

    /** Wanted preview size. */
    public int width;
    public int height;

    /** Opens camera id and reads its info; on failure camera stays null and the error is logged. */
    public void openCamera(int id) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            camera = Camera.open(id);
            cameraInfo = info;
        } catch (Throwable e) {
            LogUtils.exception(TAG, e);
            camera = null;
        }
    }

    /**
     * Returns those of the wanted "WxH" sizes that the open camera supports as preview sizes, in
     * the order given; empty when no camera is open.
     */
    public ArrayList<String> selectPreviewSizes(String[] wanted) {
        ArrayList<String> result = new ArrayList<>();
        Camera cam = camera;
        if (cam == null || wanted == null) {
            return result;
        }
        List<Camera.Size> supported;
        try {
            supported = cam.getParameters().getSupportedPreviewSizes();
        } catch (Throwable e) {
            LogUtils.exception(TAG, e);
            return result;
        }
        if (supported == null) {
            return result;
        }
        for (String size : wanted) {
            for (Camera.Size s : supported) {
                if (String.format(Locale.CHINA, "%dx%d", s.width, s.height).equals(size)) {
                    if (!result.contains(size)) {
                        result.add(size);
                    }
                    break;
                }
            }
        }
        return result;
    }

    /** Stops the preview and releases the camera; safe to call when none is open. */
    public void release() {
        Camera cam = camera;
        camera = null;
        if (cam == null) {
            return;
        }
        try {
            cam.setPreviewCallback(null);
            cam.stopPreview();
            cam.release();
        } catch (Throwable e) {
            LogUtils.exception(TAG, e);
        }
    }
}

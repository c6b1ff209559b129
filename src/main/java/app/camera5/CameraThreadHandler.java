/*
 * Runs camera lifecycle steps on this handler's looper, chosen by message code: 100 builds a
 * CameraProxy sized from the renderer's cameraSize, 101 opens the camera and derives the preview
 * image size, 102 stops and releases the camera, and 103 starts preview. All state lives on the
 * shared CameraRenderer. Code 100 must arrive before 101–103, which dereference
 * display.cameraProxy; otherwise they throw, and the outer catch only logs the error.
 */
package app.camera5;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenratia.gkid.utils.LogUtils;

import java.util.Locale;

import app.camera.CameraProxy;

/**
 * 相机线程处理消息的Handler
 */
public final class CameraThreadHandler extends Handler {
    public final CameraRenderer display;

    public CameraThreadHandler(CameraRenderer display, Looper looper) {
        super(looper);
        this.display = display;
    }

    @Override
    public void handleMessage(Message msg) {
        CameraRenderer display = this.display;
        LogUtils.debug("CameraDisplay", "CameraThread: msg = [" + msg + "]");
        try {
            switch (msg.what) {
                case 100: // create camera
                    display.cameraProxy = new CameraProxy();
                    display.cameraProxy.width = display.cameraSize.getWidth();
                    display.cameraProxy.height = display.cameraSize.getHeight();
                    // On a device with a single camera, the back-facing id replaces whatever
                    // cameraId was chosen earlier.
                    if (android.hardware.Camera.getNumberOfCameras() == 1) {
                        display.cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
                    }
                    break;

                case 101: // open camera
                    CameraProxy proxy = display.cameraProxy;
                    // A camera already held makes a repeated open message a no-op.
                    if (proxy.camera == null) {
                        proxy.openCamera(display.cameraId);
                        // Requests the configured size with 640x480 as a second candidate; only
                        // the first entry of the returned list is used below.
                        display.names = proxy.selectPreviewSizes(new String[]{String.format(Locale.CHINA, "%dx%d",
                                display.cameraSize.getWidth(), display.cameraSize.getHeight()), "640x480"});
                        if (display.names.size() > 0) {
                            String previewSizeString = display.names.get(0);
                            // 120 is 'x'
                            int width = previewSizeString.indexOf(120);
                            // The text before 'x' becomes mImageHeight and the text after it
                            // becomes mImageWidth, so "1280x720" gives height 1280 and width 720;
                            // the local width holds the separator index.
                            display.mImageHeight = Integer.parseInt(previewSizeString.substring(0, width));
                            display.mImageWidth = Integer.parseInt(previewSizeString.substring(width + 1));
                            // Sent only after both size fields are set, so the receiver of code
                            // 102 reads the new values.
                            display.detectHandler.sendEmptyMessage(102);
                            LogUtils.info("CameraDisplay", "CameraThread: mImageWidth = " + display.mImageWidth +
                                    ", mImageHeight = " + display.mImageHeight);
                        }
                        // Set even when no size matched, so the GL side refreshes after every
                        // actual open.
                        display.refreshGL = true;
                    }
                    break;

                case 102: // close camera
                        proxy = display.cameraProxy;
                        if (proxy.camera != null) {
                            try {
                                Camera camera = proxy.camera;
                                // Clearing the callback first stops frame callbacks from arriving
                                // while the camera is stopped and released.
                                camera.setPreviewCallback(null);
                                proxy.camera.stopPreview();
                                proxy.camera.release();
                                // Nulling the field lets a later 101 reopen the camera and makes
                                // 103 skip preview.
                                proxy.camera = null;
                            } catch (Throwable e) {
                                LogUtils.exception("CameraProxy", e);
                            }
                        }
                    break;

                case 103: // start preview
                    if (display.cameraProxy.camera != null) {
                        CameraRenderer.startPreview(display);
                    }
                    // The switching flag is cleared whether or not a camera was present to
                    // preview.
                    display.switchingCamera = false;
                    break;

                default:
                    break;
            }
        } catch (Throwable e) {
            LogUtils.exception("CameraDisplay", e);
        }
    }
}

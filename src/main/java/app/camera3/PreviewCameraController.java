/*
 * Builds the controller's request and the session surface list from up to three outputs. The
 * template comes from the first usable surface in the order primary, reader, capture: preview for
 * the first two, still capture for the third. Primary and reader surfaces become request targets
 * and session outputs. The capture surface only joins the session, so the repeating request never
 * streams into it. Every request gets auto control, auto exposure and continuous-picture focus for
 * the templates chosen here.
 */
package app.camera3;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import java.util.ArrayList;

import camera.output.CapturePreview;
import camera.output.ReaderPreview;
import camera.output.SurfacePreview;

public final class PreviewCameraController extends ExtendedCameraController {

    @Override
    public CaptureRequest.Builder createRequestBuilder(CameraDevice device, ArrayList<Surface> tempSurfaces) throws CameraAccessException {
        SurfacePreview surfaceView = this.primaryOutput;
        ReaderPreview readerConfig = this.secondaryOutput;
        CapturePreview captureConfig = this.tertiaryOutput;
        int tempType = -1;
        Surface surface = null;
        Surface referenceSurface = null;
        Surface captureSurface = null;
        if (surfaceView != null) {
            surface = surfaceView.getSurface(); //获取 surface
            if (surface != null) {
                tempType = CameraDevice.TEMPLATE_PREVIEW;
            }
        }
        // The reader counts only when it reports ready and has a surface; its surface sets the
        // template only if the primary had none.
        if (readerConfig != null && readerConfig.isReady()) {
            referenceSurface = readerConfig.getSurface();
            if (referenceSurface != null && tempType < 0) {
                tempType = CameraDevice.TEMPLATE_PREVIEW;
            }
        }
        if (captureConfig != null && captureConfig.isReady()) {
            captureSurface = captureConfig.getSurface();
            if (captureSurface != null && tempType < 0) {
                tempType = CameraDevice.TEMPLATE_STILL_CAPTURE;
            }
        }
        // Example: no primary surface and a ready reader gives TEMPLATE_PREVIEW targeting the
        // reader surface. A ready capture output then adds its surface to the session list only.
        CaptureRequest.Builder builder = device.createCaptureRequest(tempType);
        if (surface != null) {
            builder.addTarget(surface);
            tempSurfaces.add(surface);
        }
        if (referenceSurface != null) {
            builder.addTarget(referenceSurface);
            tempSurfaces.add(referenceSurface);
        }
        if (captureSurface != null) {
            // Adding the capture surface to the session without making it a target keeps it
            // available for separate capture requests.
            tempSurfaces.add(captureSurface);
        }
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        if (tempType == CameraDevice.TEMPLATE_RECORD) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
        } else {
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        }
        return builder;
    }
}

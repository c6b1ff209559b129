/*
 * Capture callback that completes a Camera2Control's pending completer once the camera reports a
 * result for the matching request. Matching works by comparing an Integer carried in the request's
 * RequestTagBundle with the completer's hash code. A completer is cleared before it is set, so it
 * is completed at most once.
 */
package camera;

import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.dispatch2.CameraInstance;

import cameracore.RequestTagBundle;

public final class CaptureResultListener implements CameraInstance.CaptureCallback {
    public final Camera2Control control;

    public CaptureResultListener(Camera2Control control) {
        this.control = control;
    }

    @Override
    public final boolean onTotalCaptureResult(TotalCaptureResult totalCaptureResult) {
        Integer num;
        Camera2Control camera2Control = this.control;
        CallbackToFutureAdapter.Completer<Void> completer = null;
        if (camera2Control.completer != null) {
            Object tag = totalCaptureResult.getRequest().getTag();
            // The match needs three things: the tag is a RequestTagBundle, its
            // "Camera2CameraControl" entry is non-null, and that entry equals the current
            // completer's hash. A non-Integer entry makes the cast throw ClassCastException.
            if ((tag instanceof RequestTagBundle) && (num = (Integer) ((RequestTagBundle) tag).getValue("Camera2CameraControl")) != null && num.equals(camera2Control.completer.hashCode())) {
                completer = camera2Control.completer;
                camera2Control.completer = null;
            }
        }
        if (completer != null) {
            // Returns false on both paths, so the listener reports the same outcome whether or not
            // it matched.
            completer.set(null);
            return false;
        }
        return false;
    }
}

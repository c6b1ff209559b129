/*
 * Adapts camera2 per-capture callbacks to the app's CaptureCallback. A failure is reported as code
 * 22 with the failure reason in the message, and a completed capture as code 0. Both pass null as
 * the third argument, and nothing is sent when no listener was given.
 */
package app.camera3;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import app.capture.CaptureCallback;

public final class CameraCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final CaptureCallback listener;

    public CameraCaptureCallback(CaptureCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        if (listener != null) {
            listener.onResult(22, "拍照失败 reason=" + failure.getReason(), null);
        }
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        if (listener != null) {
            listener.onResult(0, "onCaptureCompleted", null);
        }
    }
}

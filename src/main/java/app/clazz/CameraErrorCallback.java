/*
 * Capture callback that reports camera results for the face recognition screen by logging them.
 */
package app.clazz;

import app.capture.CaptureCallback;

import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.clazz.FaceRecognitionCameraActivity;

public final class CameraErrorCallback implements CaptureCallback {
    public final FaceRecognitionCameraActivity activity;

    public CameraErrorCallback(FaceRecognitionCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String reason, Object obj) {
        FaceRecognitionCameraActivity activity = this.activity;
        LogUtils.error(activity.logTag, "code: " + code + " ; " + reason);
    }
}

/*
 * Capture callback shared by two screens, with the constructor's type choosing the behavior: type
 * 0 handles a captured face photo on the face recognition activity, and any other type logs camera
 * errors for a video push activity.
 */
package app.clazz;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.capture.CaptureCallback;
import kotlinx.coroutines.Dispatchers;
import app.video2.AbsVideoPushActivity;

import com.fenratia.gkid.ui.base.ViewBindingActivity;
import com.fenratia.gkid.utils.FileUtils3Kt;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.clazz.FaceRecognitionCameraActivity;

import java.io.File;

public final class ErrorCallback implements CaptureCallback {
    public final int type;
    public final ViewBindingActivity target;

    public ErrorCallback(ViewBindingActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onResult(int code, String reason, Object data) {
        int type = this.type;
        ViewBindingActivity target = this.target;
        // The target is cast according to type, so a mismatched target and type pair throws
        // ClassCastException here.
        switch (type) {
            case 0:
                FaceRecognitionCameraActivity activity = (FaceRecognitionCameraActivity) target;
                File file = (File) data;
                if (file != null) {
                    // Pushing lastFrameTime 30 seconds ahead makes FaceFrameProcessor skip every
                    // frame while the photo uploads on the main dispatcher.
                    activity.lastFrameTime.set(System.currentTimeMillis() + 30000L);
                    LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity);
                    FileUtils3Kt.launchCoroutine(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> UploadPhotoCoroutineKt.UploadPhotoCoroutine(s, activity, file, c));
                } else if (code != 0) {
                    LogUtils.error(activity.logTag, "code: " + code + " ; " + reason);
                }
                return;
            default:
                AbsVideoPushActivity activity1 = (AbsVideoPushActivity) target;
                LogUtils.error(activity1.getLogTag(), "cameraError==>code: " + code + " ; " + reason);
                return;
        }
    }
}

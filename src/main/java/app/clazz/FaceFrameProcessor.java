/*
 * Runs face detection on camera frames and triggers a still capture when a confident face sits
 * inside the on-screen face frame. onImageAvailable converts each frame to bytes, detects people
 * and maps their boxes and keypoints into view coordinates in place. It then drives a timer kept
 * in the activity's lastDetectTime and lastFrameTime. When the face has stayed above threshold for
 * intervalMillis, take() issues a JPEG capture through the controller's session on its tertiary
 * output, whose callback receives the file. ErrorCallback also writes these activity fields.
 */
package app.clazz;

import ai.ll.detector.od.BBox;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.os.Handler;
import android.view.Surface;
import android.view.View;

import app.camera3.CameraCaptureCallback;
import app.camera3.PreviewCameraController;
import app.camera4.Camera2Manager;
import app.camera4.Camera2OutputIntro;
import app.camera4.CameraInfo;
import app.camera4.CameraUtils;
import app.capture.CaptureCallback;
import debug.DebugConfig;
import facedetect.FaceDetector;
import camera.output.CapturePreview;
import android.util.Pair;
import camera.preview.SurfaceViewPreview;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.clazz.FaceRecognitionCameraActivity;
import pose.Keypoint;
import pose.PoseResult;

import java.util.ArrayList;
import java.util.Objects;

public final class FaceFrameProcessor {
    public final FaceRecognitionCameraActivity activity;
    public final SurfaceViewPreview previewer;
    public final PreviewCameraController config;

    public FaceFrameProcessor(FaceRecognitionCameraActivity activity, SurfaceViewPreview previewer, PreviewCameraController config) {
        this.activity = activity;
        this.previewer = previewer;
        this.config = config;
    }

    public final void onImageAvailable(int rotation, boolean flipHorizontal, Image image) {
        // The first frame after cameraAllowed is set only computes the view transform and clears
        // the detection timer, and detection starts on the next frame.
        if (activity.cameraAllowed) {
            activity.cameraAllowed = false;
            activity.lastDetectTime.set(0);
            try {
                Camera2OutputIntro output = (Camera2OutputIntro) previewer.lastOutput;
                Objects.requireNonNull(output);
                activity.updateTransform(output, image);
            } catch (Exception e) {
                LogUtils.errorWithThrowable(activity.logTag, "calcMatrix", e);
            }
            return;
        }
        // lastFrameTime holds a pause deadline: frames are dropped until it passes, which is 3
        // seconds after a capture and 30 seconds after a photo arrives.
        if (activity.lastFrameTime.get() >= System.currentTimeMillis()) {
            return;
        }
        FaceDetector detector = activity.faceDetector;
        if (detector == null) {
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] bytes = null;
        try {
            bytes = CameraUtils.imageToBytes(image);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(activity.logTag, "imageToBytes", e);
        }
        // A conversion failure is logged and that frame is skipped.
        if (bytes == null) {
            return;
        }

        // Closed once its bytes are copied, before the slower detection runs.
        image.close();
        Pair<byte[], ArrayList<PoseResult>> result = null;
        try {
            // With the debug flip on, rotation is fixed at 180 degrees and mirroring is forced;
            // otherwise a sensor rotation of 90 becomes -90.
            float r = DebugConfig.isFlipped() ? 180F : -(float) rotation;
            boolean flip = DebugConfig.isFlipped() || flipHorizontal;
            ArrayList<PoseResult> results = detector.detect(bytes, width, height, r, flip);
            result = new Pair<>(bytes, results);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(activity.logTag, "handleBuffer fail: size=" + bytes.length + ", width=" + width + ", height=" + height + ", rotation=" + rotation, e);
        }
        if (result != null) {
            Pair<byte[], ArrayList<PoseResult>> entry = result;
            ArrayList<PoseResult> bodyParts = entry.second;
            ArrayList<PoseResult> points = new ArrayList<>(bodyParts.size());
            // map detector coordinates onto the view
            for (PoseResult person : bodyParts) {
                if (person.box != null) {
                    BBox box = person.box;
                    // Each box and keypoint is changed in place: with scaleX 2 and offsetX 10, an
                    // x1 of 100 becomes 210.
                    box.x1 = box.x1 * activity.scaleX + activity.offsetX;
                    box.y1 = box.y1 * activity.scaleY + activity.offsetY;
                    box.x2 = box.x2 * activity.scaleX + activity.offsetX;
                    box.y2 = box.y2 * activity.scaleY + activity.offsetY;
                }
                if (person.keypoints != null) {
                    for (Keypoint keypoint : person.keypoints) {
                        keypoint.position.x = keypoint.position.x * activity.scaleX + activity.offsetX;
                        keypoint.position.y = keypoint.position.y * activity.scaleY + activity.offsetY;
                    }
                }
                points.add(person);
            }
            float x1 = activity.getBinding().ivFace.getLeft();
            float y1 = activity.getBinding().ivFace.getTop();
            float x2 = activity.getBinding().ivFace.getRight();
            float y2 = activity.getBinding().ivFace.getBottom();
            float max = 0F;
            // Keeps the highest score among boxes lying wholly inside the face outline; a box
            // crossing its edge counts as no face, and max stays 0 when none fit.
            for (PoseResult poseResult : points) {
                if (poseResult.box != null && poseResult.box.s > max) {
                    if (poseResult.box.x1 >= x1 && poseResult.box.y1 >= y1 && poseResult.box.x2 <= x2 && poseResult.box.y2 <= y2) {
                        max = poseResult.box.s;
                    }
                }
            }
            // The timer has three states: 0 means idle, a future time means waiting, and
            // Long.MAX_VALUE means captured. A qualifying frame arms it for intervalMillis, and a
            // later one past that deadline calls take(). Any frame at or below threshold resets it
            // to 0, so the face must hold through the whole interval.
            if (max > activity.threshold) {
                if (activity.lastDetectTime.get() == 0) {
                    activity.lastDetectTime.set(System.currentTimeMillis() + activity.intervalMillis);
                } else if (activity.lastDetectTime.get() <= System.currentTimeMillis()) {
                    int code = take();
                    // A submitted request blocks further captures until the score drops; a failure
                    // re-arms the timer and posts a UI task with 3.
                    if (code == 0) {
                        activity.lastFrameTime.set(System.currentTimeMillis() + 3000L);
                        activity.lastDetectTime.set(Long.MAX_VALUE);
                    } else {
                        activity.lastDetectTime.set(System.currentTimeMillis() + activity.intervalMillis);
                        activity.runOnUiThread(new com.ss.bytertc.engine.utils.DrillUiDispatchTask(activity, 3));
                    }
                }
            } else {
                activity.lastDetectTime.set(0);
            }
            // Drawing needs both the debug switch and a visible overlay, and it runs whether or
            // not a capture happened.
            if (DebugConfig.isDrawFaceEnabled()) {
                if (activity.getBinding().drawFaceView.getVisibility() == View.VISIBLE) {
                    activity.getBinding().drawFaceView.drawPerson(points);
                }
            }
        }

    }

    /**
     * Returns 3 without a tertiary output and 2 unless the controller is in state 6 with manager,
     * session, device, surface and camera info all present. It returns 22 if building or
     * submitting the request throws, else 0.
     */
    private int take() {
        CapturePreview tertiaryOutput = config.tertiaryOutput;
        int result = 0;
        if (tertiaryOutput == null) {
            result = 3;
        } else {
            int state = config.getState();
            if (state != 6) {
                result = 2;
            } else {
                Camera2Manager manager = config.config;
                CameraInfo cameraInfo = config.cameraInfo;
                CameraDevice device = config.device;
                CameraCaptureSession session = config.session;
                Surface tertiaryOutputSurface = tertiaryOutput.getSurface();
                if (manager == null || session == null || device == null || tertiaryOutputSurface == null || cameraInfo == null) {
                    result = 2;
                } else {
                    CaptureCallback callback = tertiaryOutput.captureCallback;
                    // The output's capture callback is wrapped in a CameraCaptureCallback, which
                    // is what the session receives.
                    CameraCaptureCallback changedCallback = new CameraCaptureCallback(callback);
                    try {
                        CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                        builder.addTarget(tertiaryOutputSurface);
                        // JPEG orientation is the complement of the camera rotation: rotation 90
                        // gives 270, and rotation 0 gives 0 through the modulo.
                        builder.set(CaptureRequest.JPEG_ORIENTATION, (360 - cameraInfo.rotation) % 360);
                        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                        CaptureRequest request = builder.build();
                        session.capture(request, changedCallback, (Handler) manager.handler);
                        result = 0;
                    } catch (Exception e) {
                        result = 22;
                        // The output's callback also hears the failure, with code 22, the
                        // exception's text and no data.
                        if (callback != null) {
                            callback.onResult(22, e + "", null);
                        }
                    }
                }
            }
        }
        return result;
    }

}

package com.bravevik.app.ui.clazz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.Image;
import camera.preview.ImageReaderPreview;
import camera.preview.JpegCapturePreview;
import com.bravevik.app.ui.base.PageBridge;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.drill.SitUpDrillTest;
import drill.DrillPlayerDialog;
import facedetect.FaceDetector;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import stubserver.FaceRoutes;
import stubserver.SeededLogin;
import stubserver.StubServer;

/**
 * The class page's uploadStudentPhoto opens the face camera; a face held in the frame is
 * photographed, cropped and uploaded, the page gets its URL and binds it to the student, and a later
 * check by that face (the exercise room's player dialog) finds the student.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = com.bravevik.app.ui.video.football.FootballVideoPushTest.ScreenSurfaceView.class)
public class FaceRecognitionCameraActivityTest {
    private StubServer server;
    private org.robolectric.android.controller.ActivityController<FaceRecognitionCameraActivity> screen;

    @After
    public void tearDown() {
        FaceDetector.useFaces(null);
        // Closes the camera (its handler thread) as leaving the screen does.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        server.close();
    }

    @Test
    public void aFacePhotoIsUploadedAndALaterCheckByThatFaceFindsTheStudent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        SeededLogin.logIn(app, server, "s1001");
        // The device's cameras (Robolectric's camera2), allowed; one face in the middle of what it sees.
        SitUpDrillTest.deviceCamera(app);
        FaceDetector.useFaces(new File(getClass().getResource("/face/one_face.faces").toURI()).getPath());

        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "https://h5.example/class-league")).setup().get();
        PageBridge.pageLoaded(web.webView);
        PageBridge.call(web.webView, "uploadStudentPhoto", "{}");
        ShadowActivity.IntentForResult open = shadowOf(web).getNextStartedActivityForResult();
        screen = Robolectric.buildActivity(FaceRecognitionCameraActivity.class, open.intent).setup();
        FaceRecognitionCameraActivity camera = screen.get();
        SeededLogin.waitFor(() -> camera.cameraController.getState() == 6 && camera.faceDetector != null);

        cameraFrames(camera, 100);
        SeededLogin.waitFor(camera::isFinishing);

        shadowOf(web).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        String imageUrl = shadowOf(camera).getResultIntent().getStringExtra("image_url");
        // The crop of the face frame was uploaded.
        assertEquals(true, shadowOf(camera).getResultIntent().getStringExtra("file_path").endsWith("face_recognition_cropped.jpg"));
        assertEquals(true, FaceRoutes.photos(server).getAsJsonObject(imageUrl).has("sha256"));
        // The page binds the photo to its student; the exercise room later checks the player by that face.
        FaceRoutes.bindFace(server, "t1", "1001", imageUrl);
        DrillPlayerDialog.Companion.show(web.getSupportFragmentManager(),
                shadowOf(camera).getResultIntent().getStringExtra("file_path"), "Sit-ups", "t1");
        SeededLogin.waitFor(() -> web.getSupportFragmentManager().findFragmentByTag("DrillPlayerDialog") != null
                && "Wang Ming".contentEquals(((DrillPlayerDialog) web.getSupportFragmentManager().findFragmentByTag("DrillPlayerDialog")).getBinding().textEight.getText()));
        assertEquals(true, server.calls.contains("POST api/class_league/terminal/participant/by_face_v2"));
    }

    /** A face bound to no participant: the player check says it does not know the person. */
    @Test
    public void aFaceBoundToNoStudentIsNotRecognized() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        SeededLogin.logIn(app, server, "s1001");
        File photo = new File(app.getCacheDir(), "stranger.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "https://h5.example/exercise-room")).setup().get();

        DrillPlayerDialog.Companion.show(web.getSupportFragmentManager(), photo.getPath(), "Sit-ups", "t1");

        SeededLogin.waitFor(() -> web.getSupportFragmentManager().findFragmentByTag("DrillPlayerDialog") != null
                && "未知的个人信息".contentEquals(((DrillPlayerDialog) web.getSupportFragmentManager().findFragmentByTag("DrillPlayerDialog")).getBinding().textFour.getText()));
    }

    /**
     * The camera's preview frames, 100 ms apart, until the screen asks for its still (the face held in the frame)
     * or max frames; then the still it takes (what the camera's JPEG output hands its listener).
     */
    public static void cameraFrames(FaceRecognitionCameraActivity camera, int max) throws Exception {
        ImageReaderPreview frames = (ImageReaderPreview) camera.cameraController.secondaryOutput;
        for (int i = 0; i < max && camera.lastDetectTime.get() != Long.MAX_VALUE; i++) {
            frames.processor.onImageAvailable(90, false, new Frame(1280, 720));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        if (camera.lastDetectTime.get() != Long.MAX_VALUE) {
            return;
        }
        JpegCapturePreview still = (JpegCapturePreview) camera.cameraController.tertiaryOutput;
        try (FileOutputStream out = new FileOutputStream(still.file)) {
            Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        still.captureCallback.onResult(0, "success", still.file);
    }

    /** A YUV_420_888 preview frame of the camera (grey). */
    public static final class Frame extends Image {
        private final int width;
        private final int height;
        private final Plane[] planes;

        public Frame(int width, int height) {
            this.width = width;
            this.height = height;
            planes = new Plane[]{plane(width, width * height), plane(width / 2, width * height / 4), plane(width / 2, width * height / 4)};
        }

        private static Plane plane(int stride, int size) {
            ByteBuffer buffer = ByteBuffer.allocate(size);
            return new Plane() {
                @Override public int getRowStride() { return stride; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return buffer.duplicate(); }
            };
        }

        @Override public int getFormat() { return 35; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return planes; }
        @Override public void close() { }
    }
}

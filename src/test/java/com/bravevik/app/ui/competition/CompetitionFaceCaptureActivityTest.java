package com.bravevik.app.ui.competition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.Image;
import android.net.Uri;
import android.os.Looper;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import app.competition.ui.ImageCaptureCallback;
import com.bravevik.app.ui.clazz.FaceRecognitionCameraActivityTest;
import com.bravevik.app.ui.drill.SitUpDrillTest;
import facedetect.FaceDetector;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import app.competition.ui.CompetitionManualEntryDialogFragment;
import com.bravevik.app.ui.base.PageBridge;
import com.bravevik.app.ui.base.WebActivity;
import com.fenratia.gkid.network.NetworkApi;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import stubserver.SeededLogin;
import stubserver.StubServer;

/**
 * The check-in terminal: the competition page opens the face capture, and a participant is found
 * by the manual search on the competition host (the camera prompt not yet answered) and handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitionFaceCaptureActivityTest {
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StubServer.start();
        NetworkApi.getInstance().setUrl(RuntimeEnvironment.getApplication(), server.baseUrl());
        PageBridge.logIn();
        PageBridge.online();
    }

    @After
    public void tearDown() {
        FaceDetector.useFaces(null);
        server.close();
    }

    @Test
    public void theCheckInPageGetsTheParticipantFoundByManualSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "https://h5.example/check-in")).setup().get();
        PageBridge.pageLoaded(web.webView);

        PageBridge.call(web.webView, "openCompetitionFaceCapture", "{\"competition_id\":\"c1\",\"token\":\"terminal-c1\",\"enable_qrcode\":false}");
        ShadowActivity.IntentForResult open = shadowOf(web).getNextStartedActivityForResult();
        CompetitionFaceCaptureActivity capture = Robolectric.buildActivity(CompetitionFaceCaptureActivity.class, open.intent).setup().get();
        capture.binding.manualEntryButton.performClick();
        SeededLogin.waitFor(() -> capture.getSupportFragmentManager().getFragments().size() > 0);
        CompetitionManualEntryDialogFragment search = (CompetitionManualEntryDialogFragment) capture.getSupportFragmentManager().getFragments().get(0);
        search.getBinding().keywordInput.setText("Wang");
        search.getBinding().titleText.performClick();
        SeededLogin.waitFor(() -> search.getBinding().resultList.getAdapter().getItemCount() == 1);
        SeededLogin.row(search.getBinding().resultList, 0).performClick();
        SeededLogin.waitFor(capture::isFinishing);

        shadowOf(web).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        JSONObject toPage = PageBridge.lastToPage(web.webView);
        assertEquals("onCompetitionFaceCaptureResult", toPage.getString("handlerName"));
        JSONObject result = new JSONObject(toPage.getString("data"));
        assertEquals("manual", result.getString("mode"));
        assertEquals("A001", result.getString("participant_no"));
    }

    /** Turning the phone while the manual search shows its rows rebuilds the screen; dropping the rows (their photos) crashes nothing. */
    @Test
    public void theManualSearchShowingItsRowsOutlivesTheScreenBeingRebuilt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<CompetitionFaceCaptureActivity> screen = Robolectric.buildActivity(CompetitionFaceCaptureActivity.class,
                new Intent(app, CompetitionFaceCaptureActivity.class).putExtra("competition_participant_search_params", "{\"competition_id\":\"c1\",\"token\":\"terminal-c1\"}")).setup();
        screen.get().binding.manualEntryButton.performClick();
        SeededLogin.waitFor(() -> screen.get().getSupportFragmentManager().getFragments().size() > 0);
        CompetitionManualEntryDialogFragment search = (CompetitionManualEntryDialogFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
        search.getBinding().keywordInput.setText("Wang");
        search.getBinding().titleText.performClick();
        SeededLogin.waitFor(() -> search.getBinding().resultList.getAdapter().getItemCount() == 1);

        screen.recreate();
        assertEquals(false, screen.get().isDestroyed());
    }

    @Test
    public void theCheckInPageGetsTheUploadedPhotoOfAFaceHeldBeforeTheCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's cameras (Robolectric's camera2, which CameraX binds), allowed; one face in the middle of what they see.
        SitUpDrillTest.deviceCamera(app);
        FaceDetector.useFaces(new File(getClass().getResource("/face/one_face.faces").toURI()).getPath());
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "https://h5.example/check-in")).setup().get();
        PageBridge.pageLoaded(web.webView);

        PageBridge.call(web.webView, "openCompetitionFaceCapture", "{\"competition_id\":\"c1\",\"token\":\"terminal-c1\",\"enable_qrcode\":false}");
        ShadowActivity.IntentForResult open = shadowOf(web).getNextStartedActivityForResult();
        CompetitionFaceCaptureActivity capture = Robolectric.buildActivity(CompetitionFaceCaptureActivity.class, open.intent).setup().get();
        SeededLogin.waitFor(() -> capture.cameraProvider != null);
        cameraFrames(capture, 50);
        SeededLogin.waitFor(capture::isFinishing);

        shadowOf(web).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        JSONObject result = new JSONObject(PageBridge.lastToPage(web.webView).getString("data"));
        assertEquals("face", result.getString("mode"));
        assertEquals(true, result.getString("image_url").endsWith("/competition_face.jpg"));
    }

    /**
     * The front camera's preview frames (YUV, 1280x720 turned 270), 100 ms apart, into the analyzer the screen set on its
     * ImageAnalysis, until it takes its still (a face held) or max frames; then the still the camera saves to the file it named.
     */
    public static void cameraFrames(CompetitionFaceCaptureActivity capture, int max) throws Exception {
        ImageInfo info = (ImageInfo) Proxy.newProxyInstance(ImageInfo.class.getClassLoader(), new Class<?>[]{ImageInfo.class},
                (self, method, args) -> method.getName().equals("getRotationDegrees") ? 270 : null);
        for (int i = 0; i < max && !capture.isProcessingFace() && !capture.isFinishing(); i++) {
            Image image = new FaceRecognitionCameraActivityTest.Frame(1280, 720);
            ImageProxy frame = (ImageProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(), new Class<?>[]{ImageProxy.class}, (self, method, args) -> {
                switch (method.getName()) {
                    case "getImage": return image;
                    case "getWidth": return 1280;
                    case "getHeight": return 720;
                    case "getImageInfo": return info;
                    default: return null;
                }
            });
            Object analysis = ReflectionHelpers.getField(capture, "imageAnalysis");
            ImageAnalysis.Analyzer analyzer = analysis == null ? null : ReflectionHelpers.getField(analysis, "mSubscribedAnalyzer");
            if (analyzer != null) analyzer.analyze(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        if (!capture.isProcessingFace()) {
            return;
        }
        File still = new File(capture.getCacheDir(), "competition_face_raw.jpg");
        try (FileOutputStream out = new FileOutputStream(still)) {
            Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        new ImageCaptureCallback(capture, still).onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(still)));
    }
}

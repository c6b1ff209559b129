package com.bravevik.app.ui.drill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.widget.TextView;
import app.camera5.CameraRenderer;
import com.bravevik.app.R;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.ui.drillcommon.LandDrillActivity;
import com.bravevik.app.utils.DrillActivityHelper;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.PrefsUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taobao.android.mnn.MNNNetInstance;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import stubserver.DrillRecordRoutes;
import stubserver.DrillUploadRoutes;
import stubserver.StubServer;

/**
 * The sit-up drill launched by playing_type runs on a keypoint file: the camera is Robolectric's,
 * its frames go to the drill's own preview callback, and for each frame the MNN stand-in hands the
 * project's pose detector the body points of the next line of the file.
 */
@RunWith(RobolectricTestRunner.class)
public class SitUpDrillTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startWithCameraAndLogin();
    }

    /** The stand-in server, a logged-in student, an online device, front and back cameras, camera permission. */
    public static StubServer startWithCameraAndLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = StubServer.start();
        NetworkApi.getInstance().setUrl(app, server.baseUrl());
        NetworkApi.getInstance().saveLoginRsp(app, new Gson().fromJson(
                "{\"code\":\"0\",\"data\":{\"token\":\"token-s1002\",\"user_info\":{\"user_id\":\"s1002\",\"level_no\":5}}}", LoginRsp.class));
        deviceCamera(app);
        stubserver.SeededLogin.online(app);
        PrefsUtil.putBoolean(app, "showSitUpHintDialog", false);
        return server;
    }

    /** The device's front and back cameras (Robolectric's), with camera and microphone allowed. */
    public static void deviceCamera(Application app) {
        deviceCameras(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** The device's front and back cameras, as Camera and Camera2 list them. */
    public static void deviceCameras(Application app) {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        for (int facing : new int[] {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(camera).set(CameraCharacteristics.LENS_FACING, facing);
            shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, facing == CameraCharacteristics.LENS_FACING_BACK ? 90 : 270);
            // What CameraX reads of a camera: its output sizes (preview, analysis, still) and hardware level.
            shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, org.robolectric.shadows.StreamConfigurationMapBuilder.newBuilder()
                    .addOutputSize(android.graphics.ImageFormat.PRIVATE, new android.util.Size(320, 240)).addOutputSize(android.graphics.ImageFormat.YUV_420_888, new android.util.Size(320, 240))
                    .addOutputSize(0x21 /* the HAL's BLOB: JPEG */, new android.util.Size(1280, 720)).build());
            shadowOf(camera).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
            shadowOf(app.getSystemService(CameraManager.class)).addCamera(String.valueOf(1 - facing), camera);
        }
    }

    @After
    public void tearDown() {
        stop(server);
    }

    public static void stop(StubServer server) {
        MNNNetInstance.useKeypoints(null);
        // The loaded pose model is process-wide: the next test loads its own keypoint file.
        app.detect.DetecterHelper.instance = null;
        // And the camera in use, which a drill may switch (the bone-points drill takes the back one): the next test's app starts on its own setting.
        app.detect.SettingsCache.cameraId = null;
        // So are the skeleton uploader and the folder of its logs (the first test's app files).
        app.detect.HumanLogUploader.instance = null;
        app.detect.HumanLogUploader.humanLogDir = null;
        // And the upload queue, whose next pass (12 s on) would send this test's records again to the next test's
        // server, with its rows (the database outlives the test).
        com.fenratia.gkid.utils.UploadInfoHelper.getInstance().cancelled = true;
        com.fenratia.gkid.utils.UploadInfoHelper.instance = null;
        com.fenratia.gkid.database.ManagerFactory.getInstance().getUploadInfoManager(RuntimeEnvironment.getApplication()).deleteAll();
        server.close();
    }

    /** Launches sit_up through DrillActivityHelper from a plain screen, with the keypoint file given. */
    private DrillActivity launchSitUp(String keypoints) throws Exception {
        return (DrillActivity) launch("sit_up", "portrait", keypoints);
    }

    /** Launches a drill by playing_type through DrillActivityHelper from a plain screen, with the keypoint file given. */
    static Activity launch(String playingType, String orientation, String keypoints) throws Exception {
        return launch(drill(null, playingType, orientation, 10), keypoints);
    }

    /** A counted drill as the server describes it, ending after its play time (some drills pick their prompts by its name). */
    public static BaseDrill drill(String name, String playingType, String orientation, int playSeconds) {
        BaseDrill drill = new BaseDrill();
        drill.name = name;
        drill.playing_type = playingType;
        drill.orientation = orientation;
        drill.display_name = playingType;
        drill.drill_type = "count";
        drill.metric_type = "count";
        drill.play_seconds = playSeconds;
        drill.goal_score = 1;
        drill.finish_type = "duration";
        drill.finish_amount = playSeconds * 1000;
        return drill;
    }

    /** Opens the drill through DrillActivityHelper from a plain screen, with the keypoint file given. */
    public static Activity launch(BaseDrill drill, String keypoints) throws Exception {
        MNNNetInstance.useKeypoints(new File(SitUpDrillTest.class.getResource(keypoints).toURI()).getPath());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DrillActivityHelper.startDrill(host, 0, drill);
        Intent next = shadowOf(host).getNextStartedActivity();
        Class<? extends Activity> screen = "landscape".equals(drill.orientation) ? LandDrillActivity.class : DrillActivity.class;
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Camera frames until the drill has ended (or eachFrame holds) and its record reached the server; the record. */
    public static JsonObject runToRecord(StubServer server, DrillActivity activity, java.util.function.BooleanSupplier eachFrame) throws Exception {
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();
        cameraFrames(activity, 400, () -> eachFrame.getAsBoolean() | records.size() > seeded);
        assertEquals(seeded + 1, records.size());
        return records.get(seeded).getAsJsonObject();
    }

    /**
     * The camera: one preview frame per 100 ms into the renderer's own callback, until done or max frames.
     * The next frame comes only once the drill has consumed this one (its detect thread and result thread
     * have run it), and then the main looper's clock, on which the drill's timers run, moves 100 ms: the
     * drill sees 10 frames a second however slow the machine is (a slow one just takes longer).
     */
    public static void cameraFrames(com.fenratia.gsport.ui.base.DelegatingActivity activity, int max, java.util.function.BooleanSupplier done) throws Exception {
        cameraFrames((com.fenratia.gsport.ui.base.HumanActionCameraActivity) activity.delegate, max, done);
    }

    /** The same for a drill screen that is not a DrillActivity's delegate (a course player's own camera). */
    public static void cameraFrames(com.fenratia.gsport.ui.base.HumanActionCameraActivity drill, int max, java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) {
            long start = System.currentTimeMillis();
            CameraRenderer r = drill.getCameraDisplay();
            if (r.cameraProxy != null && r.cameraProxy.camera != null && r.mImageWidth > 0) {
                r.previewCallback.onPreviewFrame(new byte[r.mImageWidth * r.mImageHeight * 3 / 2], r.cameraProxy.camera);
                consumed(r);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // 100 ms of wall clock too, for what the drill times on it (frame stamps, hints).
            Thread.sleep(Math.max(0, 100 - (System.currentTimeMillis() - start)));
        }
    }

    /** Waits (up to 20 s) until the renderer's detect thread, then its result thread, have run the frame handed to it. */
    private static void consumed(CameraRenderer r) throws Exception {
        java.util.concurrent.CountDownLatch detected = new java.util.concurrent.CountDownLatch(1);
        if (!r.released && r.detectHandler.post(detected::countDown) && detected.await(20, java.util.concurrent.TimeUnit.SECONDS)
                && !r.executorService_OP.isShutdown()) {
            r.executorService_OP.submit(() -> { }).get(20, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    @Test
    public void threeSitUpsInTheFileCountThreeAndTheRecordReachesTheServer() throws Exception {
        DrillActivity activity = launchSitUp("/pose/sit_up_3.txt");
        SitUpDrill drill = (SitUpDrill) activity.delegate;
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();

        cameraFrames(activity, 300, () -> records.size() > seeded);

        assertEquals(3, drill.sitUpCount);
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(seeded + 1, records.size());
        JsonObject record = records.get(seeded).getAsJsonObject();
        assertEquals("s1002", record.get("user_id").getAsString());
        assertEquals("sit_up", record.get("playing_type").getAsString());
        assertEquals(3, record.get("succ_count").getAsInt());
        assertEquals(3, record.get("metric_amount").getAsInt());
    }

    /** The drill as the server describes it (goal_score 1 a rep, finish_type count of 3), opened by its name; its end view's close leaves it. */
    @Test
    public void theServersSitUpDrillEndsAtItsFinishCountWithItsScoreInItsEndViewAndUploadsItsSkeleton() throws Exception {
        MNNNetInstance.useKeypoints(new File(SitUpDrillTest.class.getResource("/pose/sit_up_3.txt").toURI()).getPath());
        com.bravevik.app.ui.base.WebActivity2 host = Robolectric.buildActivity(com.bravevik.app.ui.base.WebActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), com.bravevik.app.ui.base.WebActivity2.class).putExtra("url", "about:blank")).setup().get();
        DrillActivityHelper.openDrill(host, "sit_up_3_2011", false);
        com.bravevik.app.SettingsPartLogin.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        DrillActivity activity = Robolectric.buildActivity(DrillActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();

        cameraFrames(activity, 300, () -> records.size() > seeded);
        JsonObject record = records.get(seeded).getAsJsonObject();
        String skeleton = "drill/" + record.get("record_id").getAsString() + "/drill_skeleton_0.zip";
        com.bravevik.app.SettingsPartLogin.waitFor(() -> DrillUploadRoutes.uploads(server).has(skeleton));

        assertEquals(3, ((SitUpDrill) activity.delegate).sitUpCount);
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        // The timer counts down its minute as minutes:seconds.
        assertTrue(((TextView) activity.findViewById(R.id.tv_time)).getText().toString().matches("0:[0-5][0-9]"));
        // A running drill shows its time and score unless it hides them.
        assertTrue(activity.findViewById(R.id.tv_time).isShown() && activity.findViewById(R.id.tv_score).isShown());
        assertEquals("sit_up_3_2011", record.get("drill_id").getAsString());
        assertEquals(3, record.get("succ_count").getAsInt());
        assertEquals(1, record.get("is_complete").getAsInt());
        assertTrue(record.get("take_time").getAsLong() < 60_000);
        assertTrue(DrillUploadRoutes.uploads(server).get(skeleton).getAsInt() > 0);
        TextView endScore = activity.findViewById(R.id.drill_end_panel_tv_score);
        com.bravevik.app.SettingsPartLogin.waitFor(() -> "3".contentEquals(endScore.getText()));
        assertTrue(endScore.isShown());
        activity.findViewById(R.id.drill_end_iv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twoVUpsInTheFileScoreFiveEach() throws Exception {
        DrillActivity activity = (DrillActivity) launch(drill(null, "v_up_dynamic", "portrait", 20), "/pose/v_up_2.txt");
        VUpDynamicActivity drill = (VUpDynamicActivity) activity.delegate;

        JsonObject record = runToRecord(server, activity, () -> false);

        assertEquals(10, drill.getScore());
        assertEquals("v_up_dynamic", record.get("playing_type").getAsString());
        assertEquals(2, record.get("succ_count").getAsInt());
    }

    @Test
    public void noPersonKeepsTheAlignHintAndCountsNothing() throws Exception {
        DrillActivity activity = launchSitUp("/pose/no_person.txt");
        int seeded = DrillRecordRoutes.records(server).size();
        SitUpDrill drill = (SitUpDrill) activity.delegate;

        cameraFrames(activity, 80, () -> false);

        assertTrue(drill.preAligning);
        assertTrue(drill.preAlignView.isShown());
        assertEquals("将手机架起，屈膝躺下进入屏幕框内", ((TextView) drill.preAlignView.findViewById(R.id.tv_prealign)).getText().toString());
        assertFalse(drill.drillStarted());
        assertEquals(0, drill.sitUpCount);
        assertEquals(seeded, DrillRecordRoutes.records(server).size());
    }
}

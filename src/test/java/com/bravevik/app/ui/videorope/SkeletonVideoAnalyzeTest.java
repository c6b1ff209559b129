package com.bravevik.app.ui.videorope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import app.skeleton.SkeletonAnalyzeFragment;
import com.bravevik.app.ui.base.PageBridge;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.drill.SitUpDrillTest;
import com.taobao.android.mnn.MNNNetInstance;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import app.detect.HumanLogUploader;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import stubdevice.VideoCodecStandIn;
import stubserver.DrillUploadRoutes;
import stubserver.SeededLogin;
import stubserver.StubServer;

/**
 * A web page's startSkeletonVideo opens the tip sheet, the album gives a short video, and SkeletonVideoAnalyzeActivity
 * decodes it frame by frame (the device codec stand-in), runs each frame through the pose detector (the MNN stand-in
 * reads one keypoint line a frame), keeps the skeleton log and uploads it with the video to the batch-signed storage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoCodecStandIn.class)
public class SkeletonVideoAnalyzeTest {
    private StubServer server;
    private ActivityController<SkeletonVideoAnalyzeActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1001");
    }

    @After
    public void tearDown() {
        if (screen != null) {
            // Destroying the screen stops its transcoder's track thread.
            screen.pause().stop().destroy();
        }
        SitUpDrillTest.stop(server);
        VideoCodecStandIn.reset();
        app.detect.OrientationState.landscape = false;
    }

    @Test
    public void aPickedVideoIsAnalysedFrameByFrameAndItsSkeletonAndVideoAreUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MNNNetInstance.useKeypoints(new File(getClass().getResource("/pose/skeleton_video_rope.txt").toURI()).getPath());
        File video = new File(app.getCacheDir(), "rope.mp4");
        Files.write(video.toPath(), new byte[1000]);
        Uri picked = Uri.fromFile(video);
        VideoCodecStandIn.video(app, picked, 12, 64, 36);
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "https://www.skipapp.example/apph5/#/skeleton")).setup().get();
        PageBridge.pageLoaded(web.webView);

        PageBridge.call(web.webView, "startSkeletonVideo", null);
        SkeletonAnalyzeFragment tip = (SkeletonAnalyzeFragment) web.getSupportFragmentManager().findFragmentByTag("SkeletonAnalyzeTipDialogFragment");
        tip.getBinding().btnSelect.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The skeleton log is zipped and uploaded on the uploader's one thread: held until the log has been read here.
        CountDownLatch read = new CountDownLatch(1);
        HumanLogUploader.getInstance().uploadExecutor.submit(() -> read.await(30, TimeUnit.SECONDS));
        screen = Robolectric.buildActivity(SkeletonVideoAnalyzeActivity.class, shadowOf(web).getNextStartedActivity()).setup();
        SkeletonVideoAnalyzeActivity analyze = screen.get();
        String record = analyze.getRecord().getRecord_id();
        SeededLogin.waitFor(() -> analyze.getSignBatch() != null);
        HumanLogUploader.getInstance().ioExecutor.submit(() -> { }).get(30, TimeUnit.SECONDS);
        List<String> log = Files.readAllLines(new File(HumanLogUploader.humanLogDir, record + ".log").toPath());
        read.countDown();
        SeededLogin.waitFor(() -> analyze.isFinishing() && DrillUploadRoutes.uploads(server).has("drill/" + record + "/drill_skeleton_0.zip"));

        // One skeleton a frame, the frame's body points as the detector found them.
        assertEquals(12, log.size());
        assertTrue(log.get(0), log.get(0).contains("image_no = ") && log.get(0).contains("bodyKeyPoints"));

        assertEquals(100, analyze.getBinding().loadingBar.getProgress());
        assertTrue(DrillUploadRoutes.uploads(server).get("drill/" + record + "/drill_skeleton_0.zip").getAsInt() > 0);
        assertEquals(1000, DrillUploadRoutes.uploads(server).get("drill/" + record + "/drill_video_1.mp4").getAsInt());
        JSONObject result = PageBridge.lastToPage(web.webView);
        assertEquals("skeletonVideoResult", result.getString("handlerName"));
        JSONObject data = new JSONObject(result.getString("data"));
        assertEquals("drill/" + record + "/drill_video_1.mp4", data.getString("video_file"));
        assertEquals("drill/" + record + "/drill_skeleton_0.zip", data.getString("skeleton_file"));
        assertEquals(64, data.getInt("canvas_width"));
        assertEquals(36, data.getInt("canvas_height"));
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
    }
    /** The server refuses the upload's signing (a nonzero code: a user it has no token for): the screen says 处理失败 and closes. */
    @Test
    public void aRefusedSigningSaysSoAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SeededLogin.logIn(app, server, "s1011");
        MNNNetInstance.useKeypoints(new File(getClass().getResource("/pose/skeleton_video_rope.txt").toURI()).getPath());
        File video = new File(app.getCacheDir(), "rope.mp4");
        Files.write(video.toPath(), new byte[1000]);
        Uri picked = Uri.fromFile(video);
        VideoCodecStandIn.video(app, picked, 12, 64, 36);

        screen = Robolectric.buildActivity(SkeletonVideoAnalyzeActivity.class,
                new Intent(app, SkeletonVideoAnalyzeActivity.class).setData(picked)).setup();
        SeededLogin.waitFor(() -> server.calls.contains("POST api/user/drill_record/sign_batch") && screen.get().isFinishing());

        assertEquals("处理失败", ShadowToast.getTextOfLatestToast());
    }

    /** A picked video without frames has nothing to analyse: the screen says 数据异常 and closes without a transcoder. */
    @Test
    public void aVideoWithoutFramesIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri picked = Uri.fromFile(new File(app.getCacheDir(), "empty.mp4"));
        VideoCodecStandIn.video(app, picked, 0, 64, 36);

        screen = Robolectric.buildActivity(SkeletonVideoAnalyzeActivity.class,
                new Intent(app, SkeletonVideoAnalyzeActivity.class).setData(picked)).setup();

        assertTrue(screen.get().isFinishing());
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertEquals(null, screen.get().getSource());
    }
}

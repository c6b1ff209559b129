package com.bravevik.app.ui.play.drill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.bravevik.app.ui.base.PageBridge;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.drill.SitUpDrillTest;
import com.fenratia.gkid.network.home.BaseDrill;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taobao.android.mnn.MNNNetInstance;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubserver.DrillRecordRoutes;
import stubserver.SeededLogin;
import stubserver.StubServer;

/**
 * Course QA: a web page's startMultiDrill call (the only way the app reaches it) opens the
 * course-and-QA player with the page's drills as the server describes them; it plays them in turn on
 * its own camera, sends each record, and at its end hands the page the records.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseQaLaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    @After
    public void tearDown() {
        SitUpDrillTest.stop(server);
    }

    @Test
    public void aWebPagesMultiDrillCallOpensTheCoursePlayerWhichPlaysItsDrillsInTurnToItsEnd() throws Exception {
        ActivityController<WebActivity2> page = Robolectric.buildActivity(WebActivity2.class,
                new Intent(app, WebActivity2.class).putExtra("url", "https://h5.example/apph5/#/ai-course")).setup();
        WebActivity2 web = page.get();
        PageBridge.pageLoaded(web.webView);
        PageBridge.call(web.webView, "startMultiDrill", "{\"event_type\":\"h5_course\",\"event_id\":\"qa_1\","
                + "\"drills\":[{\"drill_id\":\"sit_up_3_2011\"},{\"drill_id\":\"squat_3_2011\"}]}");

        SeededLogin.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(CourseQaLaunchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("course_and_qa", ((BaseDrill) opened.getParcelableExtra("intent.drill")).playing_type);

        // The course player's one camera (the pose model loads once a camera session) sees sit-ups, then squats.
        File frames = File.createTempFile("sit_up_then_squat", ".txt");
        frames.deleteOnExit();
        for (String part : new String[]{"/pose/sit_up_3.txt", "/pose/squat_3.txt"}) {
            Files.write(frames.toPath(), Files.readAllBytes(new File(getClass().getResource(part).toURI()).toPath()), StandardOpenOption.APPEND);
        }
        MNNNetInstance.useKeypoints(frames.getPath());
        CourseQaLaunchActivity player = Robolectric.buildActivity(CourseQaLaunchActivity.class, opened).setup().get();
        DrillCourseQaActivity course = (DrillCourseQaActivity) player.delegate;
        assertEquals("sit_up", course.drillPlayer.getDrillData().playing_type);
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();
        // Each drill's record reaches the course player, which goes on to the next drill, and after the last one ends.
        SitUpDrillTest.cameraFrames(course, 800, player::isFinishing);
        assertEquals(seeded + 2, records.size());
        JsonObject sitUps = records.get(seeded).getAsJsonObject();
        JsonObject squats = records.get(seeded + 1).getAsJsonObject();
        assertEquals("sit_up", sitUps.get("playing_type").getAsString());
        assertEquals("squat", squats.get("playing_type").getAsString());
        assertEquals(3, squats.get("succ_count").getAsInt());
        assertEquals(course.groupRecordId, squats.get("group_record_id").getAsString());

        // The page gets both records back (recordCallback) when it shows again.
        assertTrue(player.isFinishing());
        shadowOf(web).receiveResult(opened, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        page.pause().resume();
        JSONObject toPage = PageBridge.lastToPage(web.webView);
        assertEquals("recordCallback", toPage.getString("handlerName"));
        JSONArray sent = new JSONObject(toPage.getString("data")).getJSONArray("response");
        assertEquals(sitUps.get("record_id").getAsString(), sent.getJSONObject(0).getString("record_id"));
        assertEquals(squats.get("record_id").getAsString(), sent.getJSONObject(1).getString("record_id"));
        assertEquals(3, sent.getJSONObject(1).getInt("success_count"));
    }
}

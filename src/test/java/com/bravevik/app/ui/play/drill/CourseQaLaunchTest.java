package com.bravevik.app.ui.play.drill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.bravevik.app.ui.base.PageBridge;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.drill.SitUpDrillTest;
import com.fenratia.gkid.network.home.BaseDrill;
import com.google.gson.JsonArray;
import com.taobao.android.mnn.MNNNetInstance;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.DrillRecordRoutes;
import stubserver.SeededLogin;
import stubserver.StubServer;

/**
 * J43 course QA: a web page's startMultiDrill call (the only way the app reaches it) opens the
 * course-and-QA player with the page's drills as the server describes them; it plays the first on its
 * own camera and sends its record (the course's going on to the next drill is not joined: see the report).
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
    public void aWebPagesMultiDrillCallOpensTheCoursePlayerWhichPlaysItsDrill() throws Exception {
        WebActivity2 web = Robolectric.buildActivity(WebActivity2.class,
                new Intent(app, WebActivity2.class).putExtra("url", "https://h5.example/apph5/#/ai-course")).setup().get();
        PageBridge.pageLoaded(web.webView);
        PageBridge.call(web.webView, "startMultiDrill", "{\"event_type\":\"h5_course\",\"event_id\":\"qa_1\","
                + "\"drills\":[{\"drill_id\":\"sit_up_3_2011\"}]}");

        SeededLogin.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(CourseQaLaunchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("course_and_qa", ((BaseDrill) opened.getParcelableExtra("intent.drill")).playing_type);

        // The course player plays the drill on its own camera (keypoint file), and the record reaches the server.
        MNNNetInstance.useKeypoints(new File(getClass().getResource("/pose/sit_up_3.txt").toURI()).getPath());
        CourseQaLaunchActivity player = Robolectric.buildActivity(CourseQaLaunchActivity.class, opened).setup().get();
        DrillCourseQaActivity course = (DrillCourseQaActivity) player.delegate;
        assertEquals("sit_up", course.drillPlayer.getDrillData().playing_type);
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();
        SitUpDrillTest.cameraFrames(course, 400, () -> records.size() > seeded);
        assertEquals(seeded + 1, records.size());
        assertEquals(course.groupRecordId, records.get(seeded).getAsJsonObject().get("group_record_id").getAsString());
    }
}

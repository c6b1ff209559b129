package com.bravevik.app.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.PageBridge;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.drill.SitUpDrillTest;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.ui.record.AiCourseReportActivity;
import com.bravevik.app.ui.record.AiCourseReportPunchDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taobao.android.mnn.MNNNetInstance;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.DrillRecordRoutes;
import stubserver.KeptState;
import stubserver.SeededLogin;
import stubserver.StubServer;

/**
 * A course opened by a web page's native jump plays its drills one after another (each on its
 * keypoint file) and ends in its course report, with the grade the server gives the drills' scores.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
    }

    @After
    public void tearDown() {
        SitUpDrillTest.stop(server);
    }

    private CourseDetailActivity openCourse(String courseId) throws Exception {
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(context, WebActivity.class).putExtra("url", "https://www.skipapp.example/apph5/#/courses")).setup().get();
        PageBridge.pageLoaded(web.webView);
        PageBridge.call(web.webView, "connectHandler", "{\"action\":\"jump\",\"Android_page\":\"com.fenratia.crazyrope.ui.play.CourseDetailActivity\","
                + "\"Android_param\":{\"course.detail.id\":\"" + courseId + "\"}}");
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, started(CourseDetailActivity.class)).setup().get();
        SeededLogin.waitFor(() -> detail.courseIntro != null);
        return detail;
    }

    /** The next screen of that kind the app starts (other starts on the way are passed). */
    static Intent started(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        SeededLogin.await(() -> {
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null && found[0] == null;
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        assertNotNull(screen.getSimpleName() + " started", found[0]);
        return found[0];
    }

    /** The drill the course starts, on its keypoint file (a new camera session), run until its record is sent, then left with its result by its end view's close. */
    static JsonObject playDrill(StubServer server, String keypoints) throws Exception {
        // A new camera session: the pose model loads again, on this drill's file.
        app.detect.DetecterHelper.instance = null;
        MNNNetInstance.useKeypoints(new File(CoursePlayTest.class.getResource(keypoints).toURI()).getPath());
        DrillActivity drill = Robolectric.buildActivity(DrillActivity.class, started(DrillActivity.class)).setup().get();
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();
        SitUpDrillTest.cameraFrames(drill, 400, () -> records.size() > seeded);
        assertEquals(seeded + 1, records.size());
        drill.findViewById(R.id.drill_end_iv_close).performClick();
        assertTrue(drill.isFinishing());
        return records.get(seeded).getAsJsonObject();
    }

    private static CourseDrillAdapter.DrillViewHolder row(CoursePlayActivity play, int position) {
        SeededLogin.row(play.drillList, position);
        return (CourseDrillAdapter.DrillViewHolder) play.drillList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aSeededCoursePlaysItsDrillsInTurnAndEndsInItsReport() throws Exception {
        CourseDetailActivity detail = openCourse("course_201");
        assertEquals("居家燃脂小课", detail.titleText.getText().toString());
        assertEquals("2个训练", detail.countText.getText().toString());

        detail.findViewById(R.id.course_try_btn).performClick();
        CoursePlayActivity play = Robolectric.buildActivity(CoursePlayActivity.class, started(CoursePlayActivity.class)).setup().get();
        row(play, 0).container.performClick();

        JsonObject sitUps = playDrill(server, "/pose/sit_up_3.txt");
        // The course goes on to its next drill by itself.
        JsonObject squats = playDrill(server, "/pose/squat_3.txt");
        assertEquals("sit_up", sitUps.get("playing_type").getAsString());
        assertEquals("squat", squats.get("playing_type").getAsString());
        assertEquals(play.groupRecordId, sitUps.get("group_record_id").getAsString());
        assertEquals(play.groupRecordId, squats.get("group_record_id").getAsString());

        // After the last drill the summary row asks for the course report and shows its grade.
        SeededLogin.waitFor(() -> play.drillAdapter.drills.get(2).reportUrl != null);
        JsonObject report = KeptState.get(server, "course_reports").getAsJsonObject().getAsJsonObject("s1002").getAsJsonObject("course_201");
        assertEquals(2, report.get("record_num").getAsInt());
        assertEquals(report.get("score_grade").getAsString(), play.drillAdapter.drills.get(2).last_grade);
        int score = sitUps.get("score").getAsInt() + squats.get("score").getAsInt();
        SeededLogin.row(play.drillList, 2);
        play.drillList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.summary_container).performClick();

        Intent opened = started(AiCourseReportActivity.class);
        assertEquals(report.get("course_report_url").getAsString(), opened.getStringExtra("url"));
        assertTrue(opened.getStringExtra("url").endsWith("&score=" + score));
        // The AI course report screen opens on that page.
        AiCourseReportActivity reportScreen = Robolectric.buildActivity(AiCourseReportActivity.class, opened).setup().get();
        assertEquals(opened.getStringExtra("url"), shadowOf(reportScreen.webView).getLastLoadedUrl());
        // Its punch card shows this training of the course, as the server details the run.
        reportScreen.findViewById(R.id.tv_punch).performClick();
        SeededLogin.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AiCourseReportPunchDialog);
        AiCourseReportPunchDialog card = (AiCourseReportPunchDialog) ShadowDialog.getLatestDialog();
        assertEquals("居家燃脂小课", card.courseNameView.getText().toString());
        assertEquals("已完成第 1 次训练", card.trainingCountView.getText().toString());
        assertEquals("完成2个动作", card.sessionCountView.getText().toString());
        assertTrue(play.isFinishing());
        // The course screen shows the report it now has.
        SeededLogin.waitFor(() -> detail.courseIntro.getMy_info() != null);
        assertEquals(play.groupRecordId, detail.courseIntro.getMy_info().getGroup_record_id());
    }

    @Test
    public void aCourseTheServerDoesNotHaveShowsItsMessageAndDoesNotOpen() throws Exception {
        CourseDetailActivity detail = openCourse("course_201");
        KeptState.get(server, "courses").getAsJsonObject().remove("course_201");

        detail.findViewById(R.id.course_try_btn).performClick();

        SeededLogin.waitFor(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(context).getNextStartedActivity());
    }
}

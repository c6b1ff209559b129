package com.bravevik.app.ui.play;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.SitUpDrillTest;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.KeptState;
import stubserver.SeededLogin;
import stubserver.StubServer;

/**
 * A lesson of a received plan, opened from the plan screen, plays its drill group item by item
 * (each drill on its keypoint file), gets its grade, and the plan screen then counts it finished.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanPlayTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
    }

    @After
    public void tearDown() {
        SitUpDrillTest.stop(server);
    }

    @Test
    public void aLessonOfAReceivedPlanPlaysItsDrillsInTurnAndCountsAsFinished() throws Exception {
        KeptState.get(server, "course_plans").getAsJsonObject().getAsJsonObject("plan_301").getAsJsonArray("received_by").add("s1002");
        PlanInfoActivity plan = PlanTest.openPlan("plan_301");
        assertEquals("已完成 0/1", plan.priceView.getText().toString());
        SeededLogin.row(plan.findViewById(R.id.plan_recycler_view), 1).performClick();

        PlanPlayActivity play = Robolectric.buildActivity(PlanPlayActivity.class, CoursePlayTest.started(PlanPlayActivity.class)).setup().get();
        SeededLogin.waitFor(() -> play.drillAdapter.getItemCount() == 3);
        assertEquals("21天体能训练营 · 第一单元", play.titleView.getText().toString());
        RecyclerView.ViewHolder first = play.drillList.findViewHolderForAdapterPosition(0);
        ((PlanPlayAdapter.BaseDrillViewHolder) first).root.performClick();

        JsonObject sitUps = CoursePlayTest.playDrill(server, "/pose/sit_up_3.txt");
        // The lesson goes on to its next drill by itself.
        JsonObject squats = CoursePlayTest.playDrill(server, "/pose/squat_3.txt");
        assertEquals("squat", squats.get("playing_type").getAsString());
        assertEquals(play.groupRecordId, sitUps.get("group_record_id").getAsString());
        assertEquals(play.userCoursePlanId, squats.get("user_course_plan_id").getAsString());

        // After the last drill the summary item asks for the lesson's report and shows its grade.
        SeededLogin.waitFor(() -> play.drillAdapter.drills.get(2).finished == 1);
        int score = sitUps.get("score").getAsInt() + squats.get("score").getAsInt();
        assertEquals(score >= 20 ? "S" : score >= 10 ? "A" : "B", play.drillAdapter.drills.get(2).last_grade);
        // The plan screen reloads and counts the lesson finished.
        SeededLogin.waitFor(() -> "已完成 1/1".contentEquals(plan.priceView.getText()));
    }
}

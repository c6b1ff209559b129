package com.bravevik.app.ui.competition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.SitUpDrillTest;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.ui.homework.HwTaskUtils;
import com.bravevik.app.ui.homework.tasks.HomeworkTasksActivity;
import com.bravevik.app.ui.record.AllReportsActivity;
import com.fenratia.gkid.network.homework.HomeworkTasksRsp;
import com.google.gson.Gson;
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
import stubserver.DrillRecordRoutes;
import stubserver.KeptState;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** A school competition task opens its screen; its drill, played there, is ranked and listed among the entries. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionInfoActivityTest {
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
    public void theCupShowsItsRulesAndRanksTheSitUpsJustPlayed() throws Exception {
        HomeworkTasksActivity tasks = Robolectric.buildActivity(HomeworkTasksActivity.class).setup().get();
        JsonObject cup = KeptState.get(server, "sport_tasks").getAsJsonArray().get(0).getAsJsonObject();
        HwTaskUtils.openTask(new Gson().fromJson(cup, HomeworkTasksRsp.Task.class), tasks);
        CompetitionInfoActivity info = Robolectric.buildActivity(CompetitionInfoActivity.class,
                shadowOf(tasks).getNextStartedActivity()).setup().get();
        SeededLogin.waitFor(() -> info.drill != null && info.participantList.getAdapter() != null);

        assertEquals("School jump rope cup", info.subtitleView.getText().toString());
        assertEquals("Each student may enter three times", text(SeededLogin.row(info.rankList, 0)));
        assertEquals("参加 0/3", info.drillButton.getText().toString());

        // The cup's drill, played through its own button on a keypoint file of three sit-ups.
        MNNNetInstance.useKeypoints(new File(SitUpDrillTest.class.getResource("/pose/sit_up_3.txt").toURI()).getPath());
        info.drillButton.performClick();
        SeededLogin.waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        DrillActivity drill = Robolectric.buildActivity(DrillActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();
        SitUpDrillTest.cameraFrames(drill, 400, () -> records.size() > seeded);
        // Leaving the drill's end view with its result.
        drill.findViewById(R.id.drill_end_iv_close).performClick();
        SeededLogin.waitFor(() -> "3个".equals(info.timeView.getText().toString()));

        assertEquals("c1", records.get(records.size() - 1).getAsJsonObject().get("competition_id").getAsString());
        // Second behind Xiaogang's 5, ahead of Xiaohong's 2.
        assertEquals("User1002", ((TextView) SeededLogin.row(info.participantList, 2).findViewById(R.id.name)).getText().toString());

        info.reportsButton.performClick();
        Intent reports = shadowOf(info).getNextStartedActivity();
        AllReportsActivity all = Robolectric.buildActivity(AllReportsActivity.class, reports).setup().get();
        SeededLogin.waitFor(() -> all.adapter.getItemCount() >= 2);
        assertEquals(2, all.adapter.getItems().size());
        assertEquals(records.get(records.size() - 1).getAsJsonObject().get("record_id").getAsString(), all.adapter.getItems().get(1).record.getRecord_id());
    }

    private static String text(android.view.View row) {
        return row instanceof TextView ? ((TextView) row).getText().toString() : ((TextView) row.findViewById(R.id.text)).getText().toString();
    }
}

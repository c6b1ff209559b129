package com.bravevik.app.ui.drill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.bravevik.app.R;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/**
 * Body-weight drills on keypoint files: squat counts repetitions, plank scores each 600 ms
 * the pose is held; both end on time and send their record to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyWeightDrillTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
    }

    @After
    public void tearDown() {
        SitUpDrillTest.stop(server);
    }

    /** The server's plank (stubs/server/seed.json): its start prompt is chosen by the drill's name. */
    private DrillActivity launchPlank(String keypoints) throws Exception {
        return JumpRopeDrillTest.open("plank_2012", keypoints);
    }

    private static String score(DrillActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_score)).getText().toString();
    }

    @Test
    public void threeSquatsInTheFileCountThreeAndTheRecordReachesTheServer() throws Exception {
        DrillActivity activity = (DrillActivity) SitUpDrillTest.launch("squat", "portrait", "/pose/squat_3.txt");
        SquatDrill drill = (SquatDrill) activity.delegate;

        JsonObject record = SitUpDrillTest.runToRecord(server, activity, () -> false);

        assertEquals(3, drill.getRecord().getSucc_count());
        assertEquals("15", score(activity));
        assertEquals("squat", record.get("playing_type").getAsString());
        assertEquals(3, record.get("succ_count").getAsInt());
        assertEquals(3, record.get("metric_amount").getAsInt());
        assertEquals(15, record.get("score").getAsInt());
    }

    /**
     * push_up_score scores 3, 2 or 1 by the lowest body angle of a push-up against the drill's angles: the
     * file's 3.9° is above the configured middle 3.1°, so each push-up scores 1.
     */
    @Test
    public void pushUpScoreTiersFollowTheConfiguredMiddleAngle() throws Exception {
        com.fenratia.gkid.network.home.BaseDrill data = SitUpDrillTest.drill(null, "push_up_score", "portrait", 20);
        data.game_config = "{\"android_MinUpScoreAngle\":8,\"android_MiddlePushUpScoreAngle\":3.1,\"android_MaxPushUpScoreAngle\":1}";
        DrillActivity activity = (DrillActivity) SitUpDrillTest.launch(data, "/pose/push_up_3.txt");

        JsonObject record = SitUpDrillTest.runToRecord(server, activity, () -> false);

        assertEquals(3, record.get("succ_count").getAsInt());
        assertEquals(3, record.get("score").getAsInt());
    }

    @Test
    public void aHeldPlankScoresEverySixHundredMillisecondsAndTheRecordReachesTheServer() throws Exception {
        DrillActivity activity = launchPlank("/pose/plank_hold.txt");
        PlankActivity drill = (PlankActivity) activity.delegate;

        JsonObject record = SitUpDrillTest.runToRecord(server, activity, () -> false);

        // 2.4 s held: three 600 ms slices (a fourth needs more than 2.4 s), each 3 points (straight and
        // steady on the forearms).
        assertEquals(3, drill.getRecord().getSucc_count());
        assertEquals("9", score(activity));
        assertEquals("plank", record.get("playing_type").getAsString());
        assertEquals(3, record.get("succ_count").getAsInt());
        assertEquals(9, record.get("score").getAsInt());
    }

    @Test
    public void aHalfSquatIsNotCountedAndAsksToGoLower() throws Exception {
        DrillActivity activity = (DrillActivity) SitUpDrillTest.launch("squat", "portrait", "/pose/squat_half_then_full.txt");
        SquatDrill drill = (SquatDrill) activity.delegate;
        boolean[] lowerHint = {false};

        JsonObject record = SitUpDrillTest.runToRecord(server, activity, () -> {
            lowerHint[0] |= drill.hintText != null && "尝试蹲的低一些".contentEquals(drill.hintText.getText());
            return false;
        });

        assertTrue(lowerHint[0]);
        assertEquals(1, record.get("succ_count").getAsInt());
        assertEquals("5", score(activity));
    }

    @Test
    public void aPlankHoldStopsWhenThePoseBreaksAndStartsAgainFromNothing() throws Exception {
        DrillActivity activity = launchPlank("/pose/plank_broken.txt");

        JsonObject record = SitUpDrillTest.runToRecord(server, activity, () -> false);

        // Two holds of 1 s with a rest between: one slice each; the 0.4 s left over from the first
        // hold is dropped when the pose breaks.
        assertEquals(2, record.get("succ_count").getAsInt());
        assertEquals("6", score(activity));
    }
}

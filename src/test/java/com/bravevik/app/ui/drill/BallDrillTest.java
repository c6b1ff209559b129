package com.bravevik.app.ui.drill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Ball-skill drills in body-and-ball mode on keypoint files whose lines also give the ball's
 * box: the MNN stand-in hands the ball model the box and the pose model the body of each frame.
 */
@RunWith(RobolectricTestRunner.class)
public class BallDrillTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
    }

    @After
    public void tearDown() {
        SitUpDrillTest.stop(server);
    }

    /** The server's ball drill of that playing_type (stubs/server/seed.json; the prepare prompt needs its name). */
    private DrillActivity launch(String playingType, String keypoints) throws Exception {
        return JumpRopeDrillTest.open(playingType + "_2011", keypoints);
    }

    private static String score(DrillActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_score)).getText().toString();
    }

    @Test
    public void sixRightHandDribblesBesideTheConeScoreTwentyAndTheRecordReachesTheServer() throws Exception {
        DrillActivity activity = launch("bball_dribble_cone", "/pose/bball_dribble_cone.txt");
        assertTrue(activity.delegate instanceof DribbleDrill);

        JsonObject record = SitUpDrillTest.runToRecord(server, activity, () -> false);

        // Every third dribble with the right hand, ball on the cone's left, scores 10.
        assertEquals("20", score(activity));
        assertEquals("bball_dribble_cone", record.get("playing_type").getAsString());
        assertEquals(20, record.get("score").getAsInt());
        // The end view shows the drill's result as its record has it.
        TextView endScore = activity.findViewById(R.id.drill_end_panel_tv_score);
        com.bravevik.app.SettingsPartLogin.waitFor(() -> "20".contentEquals(endScore.getText()));
    }

    @Test
    public void threeDigsWithTheBallCountThreeAndTheRecordReachesTheServer() throws Exception {
        DrillActivity activity = launch("volleyball_dig", "/pose/volleyball_dig_3.txt");
        VolleyballDigDrill drill = (VolleyballDigDrill) activity.delegate;

        JsonObject record = SitUpDrillTest.runToRecord(server, activity, () -> false);

        assertEquals(3, drill.reps);
        assertEquals("3", score(activity));
        assertEquals("volleyball_dig", record.get("playing_type").getAsString());
        assertEquals(3, record.get("succ_count").getAsInt());
    }

    @Test
    public void dribblesOnTheWrongSideOrWithTheWrongHandDoNotScoreAndTheBallInTheConeCostsFive() throws Exception {
        DrillActivity activity = launch("bball_dribble_cone", "/pose/bball_dribble_cone_rules.txt");
        DribbleDrill drill = (DribbleDrill) activity.delegate;

        JsonObject record = SitUpDrillTest.runToRecord(server, activity, () -> false);

        // Only the three right-hand dribbles on the cone's left score (10); the ball in the cone
        // costs 5 and moves the ball's side to the cone's right.
        assertEquals("5", score(activity));
        assertEquals(5, record.get("score").getAsInt());
        assertEquals(1, drill.getSideCounter());
    }

    @Test
    public void aDigWithNoBallInSightIsNotCountedAndAsksForTheBall() throws Exception {
        DrillActivity activity = launch("volleyball_dig", "/pose/volleyball_dig_no_ball.txt");
        VolleyballDigDrill drill = (VolleyballDigDrill) activity.delegate;
        boolean[] ballHint = {false};

        JsonObject record = SitUpDrillTest.runToRecord(server, activity, () -> {
            ballHint[0] |= drill.hintText != null && "边运球边完成动作".contentEquals(drill.hintText.getText());
            return false;
        });

        assertTrue(ballHint[0]);
        assertEquals(1, drill.reps);
        assertEquals(1, record.get("succ_count").getAsInt());
    }

    /**
     * bball_dribble (BasketballDribbleActivity), opened from the server's drill with its game_config: each
     * interaction asks for a right-hand dribble; right-hand touches of the ball score 1 each, left-hand ones none.
     */
    @Test
    public void rightHandDribblesAnswerTheServersInteractionsAndLeftHandOnesDoNot() throws Exception {
        DrillActivity activity = JumpRopeDrillTest.open("bball_dribble_2011", "/pose/bball_dribble_hands.txt");
        assertTrue(activity.delegate instanceof BasketballDribbleActivity);
        JsonObject record = SitUpDrillTest.runToRecord(server, activity, () -> false);

        assertEquals("2", score(activity));
        assertEquals(2, record.get("score").getAsInt());
        assertEquals("bball_dribble", record.get("playing_type").getAsString());
    }

    /**
     * volleyball_pass (VolleyballPassDrill) from the server's game_config: each interaction puts its ball and
     * target area in the scene (layouts the drill inflates by number); hands raised to the ball pass it.
     */
    @Test
    public void handsRaisedToTheServersBallPassItWhileTheBallShowsInTheScene() throws Exception {
        DrillActivity activity = JumpRopeDrillTest.open("volleyball_pass_2011", "/pose/jumping_jacks_3.txt");
        VolleyballPassDrill drill = (VolleyballPassDrill) activity.delegate;
        boolean[] ballShown = {false};
        JsonObject record = SitUpDrillTest.runToRecord(server, activity, () -> {
            ViewGroup scene = drill.sceneLayout;
            for (int i = 0; i < scene.getChildCount(); i++) ballShown[0] |= scene.getChildAt(i) instanceof ImageView;
            return false;
        });

        assertTrue(ballShown[0]);
        assertEquals("3", score(activity));
        assertEquals(3, record.get("succ_count").getAsInt());
    }
}

package com.bravevik.app.ui.drill;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import com.bravevik.app.R;
import com.bravevik.app.SettingsPartLogin;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.utils.DrillActivityHelper;
import com.fenratia.gsport.model.AlgConfig;
import com.fenratia.gsport.utils.pose.JumpRopeFactory;
import com.fenratia.gsport.utils.pose.JumpRopeV2Alg_116;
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
import org.robolectric.RuntimeEnvironment;
import stubserver.DrillRecordRoutes;
import stubserver.StubServer;

/**
 * AI jump-rope drills launched by playing_type on keypoint files of rope skips: the project's
 * rope counter (JumpRopeFactory's monitor) counts each skip, the count shows on screen, and the
 * drill's record reaches the server with that count.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpRopeDrillTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
    }

    @After
    public void tearDown() {
        SitUpDrillTest.stop(server);
    }

    /** Opens the server's drill by its name (stubs/server/seed.json), as the app's screens do, with the keypoint file as camera. */
    public static DrillActivity open(String name, String keypoints) throws Exception {
        MNNNetInstance.useKeypoints(new File(JumpRopeDrillTest.class.getResource(keypoints).toURI()).getPath());
        WebActivity2 host = Robolectric.buildActivity(WebActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity2.class).putExtra("url", "about:blank")).setup().get();
        DrillActivityHelper.openDrill(host, name, false);
        SettingsPartLogin.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        return (DrillActivity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** The drill's count on screen when its record reached the server. */
    private String screen;

    /** Runs the server's drill on the keypoint file until its record reaches the server (the drill ends at its goal); returns that record. */
    private JsonObject runToRecord(String name, String playingType, String keypoints, Class<?> drillClass) throws Exception {
        DrillActivity activity = open(name, keypoints);
        assertEquals(drillClass, activity.delegate.getClass());
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();

        SitUpDrillTest.cameraFrames(activity, 600, () -> records.size() > seeded);

        assertEquals(seeded + 1, records.size());
        JsonObject record = records.get(seeded).getAsJsonObject();
        assertEquals(playingType, record.get("playing_type").getAsString());
        screen = ((TextView) activity.findViewById(R.id.tv_score)).getText().toString();
        return record;
    }

    @Test
    public void twoPlayersSkippingTwoAndOneCountThreeAndTheRecordReachesTheServer() throws Exception {
        JsonObject record = runToRecord("jump_rope_landscape_2007", "jump_rope", "/pose/jump_rope_2p_3.txt", JumpRopeDrill.class);
        assertEquals(3, record.get("succ_count").getAsInt());
        assertEquals("3", screen);
    }

    /** A duration drill (12 s) shows its time on the normal background, and on the red one only in its last ten seconds. */
    @Test
    public void durationDrillTimeTurnsRedOnlyInItsLastTenSeconds() throws Exception {
        DrillActivity activity = open("jump_rope_duration_2007", "/pose/jump_rope_2p_3.txt");
        JumpRopeDrill drill = (JumpRopeDrill) activity.delegate;

        SitUpDrillTest.cameraFrames(activity, 600, drill::drillStarted);
        assertEquals(0x99000000, ((GradientDrawable) drill.timeText.getBackground()).getColor().getDefaultColor());
        SitUpDrillTest.cameraFrames(activity, 50, () -> drill.getRemainTimeMills() < 9000);
        assertEquals(0xFFFB1312, ((GradientDrawable) drill.timeText.getBackground()).getColor().getDefaultColor());
    }

    /**
     * jump_rope_change scores 5 for a foot lift on the side it prompts (right first, then left) paired with a rope
     * jump within a second; a rope jump counts only once the drill's next rope action starts (5 s after the last).
     */
    @Test
    public void changeDrillScoresTheRightThenLeftFootLiftEachWithItsRopeJump() throws Exception {
        JsonObject record = runToRecord("jump_rope_change_2101", "jump_rope_change", "/pose/jump_rope_change_3.txt", JumpRopeChangeDrill.class);
        assertEquals(2, record.get("succ_count").getAsInt());
        assertEquals(10, record.get("score").getAsInt());
        assertEquals("10", screen);
    }

    /**
     * high_knees_rope_diagonal is the high-knees rope drill with a diagonal rope line: the line turns red while the
     * tested (right) foot is lifted above a third of the way from the other foot to the knee, and white again after.
     */
    @Test
    public void diagonalRopeLineTurnsRedWhileTheRightFootIsUp() throws Exception {
        DrillActivity activity = open("high_knees_rope_diagonal_2101", "/pose/high_knees_rope_diagonal.txt");
        HighKneesRopeDiagonalDrill drill = (HighKneesRopeDiagonalDrill) activity.delegate;

        SitUpDrillTest.cameraFrames(activity, 200, () -> drill.ropeState != null && drill.ropeState.currentColor == HighKneesRopeDiagonalDrill.RopeState.RopeColor.Red);
        assertEquals(HighKneesRopeDiagonalDrill.RopeState.RopeColor.Red, drill.ropeState.currentColor);
        assertEquals(R.drawable.drill_high_knees_rope_diagonal_line_red,
                shadowOf(drill.ropeState.requireBinding().eighthIcon.getBackground()).getCreatedFromResId());

        SitUpDrillTest.cameraFrames(activity, 50, () -> drill.ropeState.currentColor == HighKneesRopeDiagonalDrill.RopeState.RopeColor.White);
        assertEquals(R.drawable.drill_high_knees_rope_diagonal_line_white,
                shadowOf(drill.ropeState.requireBinding().eighthIcon.getBackground()).getCreatedFromResId());
    }

    /**
     * The rope counter the drills build from the server's config (JumpRopeFactory, algorithm 1.1.6 of the seeded drill): a skip counts when the
     * body's average shift per frame, up and down, reaches its 4-pixel threshold; smaller skips count nothing.
     */
    @Test
    public void ropeCounterIgnoresSkipsBelowItsThreshold() {
        JumpRopeFactory.reset();
        // The alg_config of the seeded rope drills.
        String algConfig = "{\"jump_rope_alg_weimang\":{\"version\":\"1.1.6\"}}";
        JumpRopeV2Alg_116 counter = (JumpRopeV2Alg_116) JumpRopeFactory.getJumpRope(
                new Gson().fromJson(algConfig, AlgConfig.class).getJump_rope_alg_weimang());

        assertEquals(0, skips(counter, 3));
        assertEquals(3, skips(counter, 12));
    }

    private long mills = 1000;

    /** Feeds the counter a standing second and 3 skips whose body shifts by shift pixels a frame; returns the skips counted. */
    private int skips(JumpRopeV2Alg_116 counter, float shift) {
        float[] frames = new float[22];
        for (int skip = 0; skip < 3; skip++) {
            frames[10 + skip * 4] = shift;
            frames[12 + skip * 4] = -shift;
        }
        int counted = 0;
        for (float dy : frames) {
            // Head, neck, shoulders, elbows, hands, hips, knees, feet (the counter's own point order), 100 ms apart.
            float[][] points = {{300, 100}, {300, 130}, {270, 140}, {330, 140}, {250, 190}, {350, 190}, {240, 250}, {360, 250},
                    {280, 250}, {320, 250}, {280, 330}, {320, 330}, {280, 400}, {320, 400}};
            JsonArray keyPoints = new JsonArray();
            JsonArray visibles = new JsonArray();
            for (float[] point : points) {
                JsonObject xy = new JsonObject();
                xy.addProperty("x", point[0]);
                xy.addProperty("y", point[1] + dy);
                keyPoints.add(xy);
                visibles.add(0.9f);
            }
            JsonObject frame = new JsonObject();
            frame.addProperty("mills", mills += 100);
            frame.add("bodyKeyPoints", keyPoints);
            frame.add("bodyVisibles", visibles);
            counter.handleNewHumanResult(frame.toString());
            if (counter.posePerformed()) {
                counted++;
            }
        }
        return counted;
    }
}

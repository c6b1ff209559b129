package com.bravevik.app.ui.drill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.drill3.DrillBridgeHandler;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.ui.drillcommon.LandDrillActivity;
import com.fenratia.gsport.human.HumanResult;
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
import org.robolectric.shadows.ShadowChoreographer;
import stubserver.DrillRecordRoutes;
import stubserver.SeededLogin;
import stubserver.StubServer;

/**
 * Quiz and rhythm drills opened from a web page's startDrill. The launch downloads the drill's
 * files from the server (the quiz's question bank), the camera plays a keypoint file, and the drill
 * ends on its clock and uploads its record.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizRhythmDrillTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
        // Animations (the quiz's answer timer and confirm ring, the rhythm targets) run on the test's
        // clock, a frame each time the camera feed idles the main looper, not to their end at once.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
        SitUpDrillTest.stop(server);
    }

    /** A web page's startDrill names the drill; the landscape drill screen the app opens, its camera on the keypoint file. */
    private DrillActivity openFromWebPage(String drillId, String keypoints) throws Exception {
        MNNNetInstance.useKeypoints(new File(getClass().getResource(keypoints).toURI()).getPath());
        WebActivity2 web = Robolectric.buildActivity(WebActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity2.class).putExtra("url", "about:blank")).setup().get();
        new DrillBridgeHandler(web, 2).handler("{\"drill_id\":\"" + drillId + "\"}", answer -> { });
        SeededLogin.await(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent next = shadowOf(web).getNextStartedActivity();
        return Robolectric.buildActivity(LandDrillActivity.class, next).setup().get();
    }

    /** Feeds camera frames until the drill's record reaches the server; that record. */
    private JsonObject playToRecord(DrillActivity activity) throws Exception {
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();
        SitUpDrillTest.cameraFrames(activity, 400, () -> records.size() > seeded);
        assertEquals(seeded + 1, records.size());
        return records.get(seeded).getAsJsonObject();
    }

    @Test
    public void quizQuestionFromTheServerAnsweredByRaisingTheArmToTheRightOptionScoresItsPoints() throws Exception {
        DrillActivity activity = openFromWebPage("qa_quick_2011", "/pose/qa_first_option.txt");
        QaQuickActivity quiz = (QaQuickActivity) activity.delegate;

        JsonObject record = playToRecord(activity);

        assertEquals("跳绳时主要靠哪里转绳？", quiz.getCurrentQuestion().getQuestion());
        assertEquals("手腕", quiz.getOptionViews().get(0).getText().toString());
        assertEquals("肩膀", quiz.getOptionViews().get(1).getText().toString());
        assertEquals(0, quiz.selectedOption);
        assertEquals("qa_quick_2011", record.get("drill_id").getAsString());
        assertEquals("qa_quick", record.get("playing_type").getAsString());
        assertEquals(10, record.get("score").getAsInt());
        assertEquals(1, record.get("succ_count").getAsInt());
    }

    /** The wrong option scores its own points, 0, and still counts as the answer given (onHit(false, 0)). */
    @Test
    public void wrongOptionScoresNothingButIsStillTheAnswerGiven() throws Exception {
        DrillActivity activity = openFromWebPage("qa_quick_2011", "/pose/qa_second_option.txt");
        QaQuickActivity quiz = (QaQuickActivity) activity.delegate;

        JsonObject record = playToRecord(activity);

        assertEquals(1, quiz.selectedOption);
        assertEquals(0, record.get("score").getAsInt());
        assertEquals(1, record.get("succ_count").getAsInt());
        assertEquals(0, record.get("fail_count").getAsInt());
    }

    /**
     * qa_sports_science: the option a hand holds for half a second is the answer; each question is answered and a right
     * answer scores 10 (the two options change sides at random, so which answers are right varies).
     */
    @Test
    public void sportsScienceQuestionsAreAnsweredByTheOptionTheHandHolds() throws Exception {
        JsonObject record = playToRecord(openFromWebPage("qa_sports_science_2011", "/pose/qa_first_option.txt"));

        assertEquals("qa_sports_science", record.get("playing_type").getAsString());
        assertTrue(record.get("succ_count").getAsInt() + record.get("fail_count").getAsInt() >= 2);
        assertEquals(10 * record.get("succ_count").getAsInt(), record.get("score").getAsInt());
    }

    @Test
    public void rhythmTargetsInTheLaneTheHandsHoldAreHitAndTheOtherLanesTargetIsMissed() throws Exception {
        DrillActivity activity = openFromWebPage("music_rhythm_master_2011", "/pose/rhythm_hands_left_middle_lane.txt");
        RhythmDrillActivity rhythm = (RhythmDrillActivity) activity.delegate;

        JsonObject record = playToRecord(activity);

        assertEquals(3, rhythm.getDanceScripts().size());
        assertEquals("music_rhythm_master", record.get("playing_type").getAsString());
        assertEquals(2, record.get("succ_count").getAsInt());
        assertEquals(1, record.get("error_count").getAsInt());
        // Each hit scores 2 + combo / 5: two hits in a row score 4.
        assertEquals(4, record.get("score").getAsInt());
    }

    /** A frame without the hands' points clears the bar they held, so a target passing that lane no longer counts. */
    @Test
    public void aFrameWithoutHandsClearsTheLaneBarTheHandsHeld() throws Exception {
        DrillActivity activity = openFromWebPage("music_rhythm_master_2011", "/pose/rhythm_hands_left_middle_lane.txt");
        RhythmDrillActivity rhythm = (RhythmDrillActivity) activity.delegate;
        View bar = rhythm.getWrappers().get(1).getActiveBackground();
        SitUpDrillTest.cameraFrames(activity, 200, () -> rhythm.drillStarted() && bar.getVisibility() == View.VISIBLE);
        assertTrue(rhythm.drillStarted() && bar.getVisibility() == View.VISIBLE);

        rhythm.drawHumanAction(new HumanResult(), 0, 0, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.INVISIBLE, bar.getVisibility());
    }
}

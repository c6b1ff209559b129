package com.bravevik.app.ui.drill.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.bravevik.app.R;
import com.bravevik.app.SettingsPartLogin;
import com.bravevik.app.ui.cloudtest.CloudTestActivity;
import com.bravevik.app.ui.drill.BasicBodyBoneDrill;
import com.bravevik.app.ui.drill.HandFootDrill;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.ui.homework.HomeworkListTest;
import com.bravevik.app.utils.DrillActivityHelper;
import com.fenratia.gkid.network.home.BaseDrill;
import com.bravevik.app.ui.drill.SitReachDrill;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taobao.android.mnn.MNNNetInstance;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import stubserver.DrillRecordRoutes;
import stubserver.SeededLogin;
import com.bravevik.app.ui.drill.SitUpDrillTest;
import stubserver.StubServer;

/**
 * Physical-fitness test drills launched by playing_type through DrillActivityHelper: vital capacity is
 * measured by the project's recorder from the levels a microphone stand-in hands it; sit and reach (exam) by
 * the drill's pose rule on a keypoint file.
 */
@RunWith(RobolectricTestRunner.class)
public class FitnessTestDrillTest {
    private StubServer server;
    private boolean framesPaused;
    private VitalCapacityDrill vitalCapacity;
    private ActivityController<DrillActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
        // Frames (the drill screens' endless spinners) run only as the test moves the clock, so the
        // drill's own 10 s no-blow timeout does not pass while the screen starts.
        framesPaused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws Exception {
        if (vitalCapacity != null) {
            // The drill's end leaves the microphone open: its own stop closes it, so its reading
            // thread does not read the next test's microphone.
            vitalCapacity.stopDrill();
        }
        if (screen != null) {
            // A camera drill is closed as the user leaves it, so it does not go on into the next test.
            screen.pause().stop().destroy();
        }
        ShadowAudioRecord.clearSource();
        ShadowChoreographer.setPaused(framesPaused);
        SitUpDrillTest.stop(server);
    }

    /**
     * The microphone (Robolectric's AudioRecord with a source): a read waits for the next 50 ms of the device's
     * clock and holds the level (dB) of that time in the list, the last level repeating; a read that finds the
     * clock standing returns nothing, so the recorder's loop sees its stop.
     */
    public static void microphone(double... levels) {
        long[] start = {-1};
        long[] slot = {-1};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offset, int size, boolean isBlocking) {
                long giveUp = System.currentTimeMillis() + 100;
                while (SystemClock.uptimeMillis() / 50 == slot[0]) {
                    if (System.currentTimeMillis() > giveUp) return 0;
                    try { Thread.sleep(2); } catch (InterruptedException e) { return 0; }
                }
                long now = SystemClock.uptimeMillis();
                if (start[0] < 0) start[0] = now;
                slot[0] = now / 50;
                double level = levels[(int) Math.max(0, Math.min(levels.length - 1, (now - start[0]) / 50))];
                short amplitude = (short) Math.min(32767, Math.round(Math.pow(10, level / 20)));
                for (int i = 0; i < size; i++) audioData[offset + i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
                return size;
            }
        });
    }

    /** quiet (40 dB) for 0.5 s, then `blow` dB for the given time, then quiet. */
    private static double[] blow(double level, int millis) {
        double[] levels = new double[10 + millis / 50 + 1];
        Arrays.fill(levels, 40);
        Arrays.fill(levels, 10, 10 + millis / 50, level);
        return levels;
    }

    /** Launches vital_capacity_test through DrillActivityHelper and taps the how-to sheet's done button. */
    private DrillActivity launchVitalCapacity() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseDrill drill = new BaseDrill();
        drill.playing_type = "vital_capacity_test";
        drill.orientation = "portrait";
        drill.display_name = "肺活量";
        drill.game_config = "{\"android_velocity_K\":10}";
        DrillActivityHelper.startDrill(host, 0, drill);
        DrillActivity activity = Robolectric.buildActivity(DrillActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        SeededLogin.await(() -> dialog(activity, "frag_share") != null);
        dialog(activity, "frag_share").getDialog().findViewById(R.id.button_done_drill).performClick();
        vitalCapacity = (VitalCapacityDrill) activity.delegate;
        return activity;
    }

    /** The camera drill screen DrillActivityHelper started (closed after the test). */
    private DrillActivity open(Intent started) {
        screen = Robolectric.buildActivity(DrillActivity.class, started).setup();
        return screen.get();
    }

    private static DialogFragment dialog(DrillActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void aTwoSecondBlowIsMeasuredShownInTheResultDialogAndSaved() throws Exception {
        microphone(blow(85, 2000));
        DrillActivity activity = launchVitalCapacity();
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();

        SettingsPartLogin.waitFor(() -> dialog(activity, "vital_cap_end_dialog") != null && records.size() > seeded);

        // Each 50 ms tick of an 85 dB blow adds 63 ml (game_config velocity K 10, first 6 s factor 1.8),
        // so 2 s of blowing measure about 40 ticks.
        int capacity = ((VitalCapacityDrill) activity.delegate).getScore();
        assertEquals(0, capacity % 63);
        assertTrue(String.valueOf(capacity), capacity >= 38 * 63 && capacity <= 42 * 63);
        DialogFragment result = dialog(activity, "vital_cap_end_dialog");
        assertEquals(capacity + "ml", ((TextView) result.getDialog().findViewById(R.id.capacity_text)).getText().toString());
        JsonObject record = records.get(seeded).getAsJsonObject();
        assertEquals("s1002", record.get("user_id").getAsString());
        assertEquals("vital_capacity_test", record.get("playing_type").getAsString());
        assertEquals(capacity, record.get("score").getAsInt());
        // 2001..3000 ml is the 15 tier.
        assertEquals(15, record.get("succ_count").getAsInt());
    }

    @Test
    public void aBlowBelowSixtyDecibelsGivesNoResultButTheNoBlowHint() throws Exception {
        microphone(blow(58, 3000));
        DrillActivity activity = launchVitalCapacity();
        int seeded = DrillRecordRoutes.records(server).size();

        SeededLogin.await(() -> dialog(activity, "VitalCapErrFragment") != null);

        TextView title = dialog(activity, "VitalCapErrFragment").getDialog().findViewById(R.id.err_title);
        assertEquals("未检测到吹气或吹气强度较小", title.getText().toString());
        assertEquals(0, ((VitalCapacityDrill) activity.delegate).getScore());
        assertEquals(seeded, DrillRecordRoutes.records(server).size());
    }

    @Test
    public void aSitAndReachExamMeasuresTheReachPastTheFeetMarkShowsAndSavesIt() throws Exception {
        MNNNetInstance.useKeypoints(new File(getClass().getResource("/pose/sit_and_reach.txt").toURI()).getPath());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseDrill data = new BaseDrill();
        data.playing_type = "sit_and_reach_physical_test";
        data.orientation = "portrait";
        data.display_name = "坐位体前屈";
        data.is_exam_drill = true;
        data.metric_type = "distance";
        data.play_seconds = 60;
        data.finish_type = "duration";
        data.finish_amount = 60000;
        DrillActivityHelper.startDrill(host, 0, data);
        DrillActivity activity = open(shadowOf(host).getNextStartedActivity());
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();

        SitUpDrillTest.cameraFrames(activity, 400, () -> records.size() > seeded);
        // The camera goes on after the measurement, and the drill's minute runs out: neither ends the exam again.
        SitUpDrillTest.cameraFrames(activity, 20, () -> false);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        SitUpDrillTest.cameraFrames(activity, 10, () -> false);

        assertEquals(seeded + 1, records.size());
        // The hands end 0.045 past the mark 3/4 of the way from knee to ankle, with a forearm of 0.08:
        // 0.5625 forearms, times 168 (10 x 135 cm / 8; the user has no height) = 94 tenths of a cm.
        assertEquals(94, ((SitReachDrill) activity.delegate).getScore());
        assertEquals("9.4", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        JsonObject record = records.get(seeded).getAsJsonObject();
        assertEquals("sit_and_reach_physical_test", record.get("playing_type").getAsString());
        assertEquals(94, record.get("distance").getAsInt());
    }

    /** sit_and_reach_physical from the body-exam page (CloudTestActivity) through DrillActivityHelper.launchDrill. */
    private CloudTestActivity launchPhysicalSitAndReach() {
        CloudTestActivity page = Robolectric.buildActivity(CloudTestActivity.class).setup().get();
        BaseDrill data = new BaseDrill();
        data.playing_type = "sit_and_reach_physical";
        data.name = "sit_and_reach_physical_2101";
        data.orientation = "portrait";
        data.finish_type = "duration";
        data.metric_type = "distance";
        DrillActivityHelper.launchDrill(page, data, 0);
        return page;
    }

    @Test
    public void physicalSitAndReachStartsWithTheSkeletalInfoTheServerKeeps() throws Exception {
        SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1003");
        CloudTestActivity page = launchPhysicalSitAndReach();

        SeededLogin.await(() -> shadowOf(page).peekNextStartedActivity() != null);

        Intent next = shadowOf(page).getNextStartedActivity();
        BaseDrill sent = next.getParcelableExtra("intent.drill");
        assertEquals(132f, sent.userSkeletalInfo.getHeight(), 0f);
        assertEquals(0.11f, sent.userSkeletalInfo.getFinger_tip_to_wrist_ratio(), 0f);
        DrillActivity activity = open(next);
        assertEquals(HandFootDrill.class, activity.delegate.getClass());
    }

    @Test
    public void physicalSitAndReachWithoutSkeletalInfoOpensTheBonePointsDrillFirst() throws Exception {
        ShadowChoreographer.setPaused(false); // the guide's pager turns its pages as frames are drawn
        MNNNetInstance.useKeypoints(new File(getClass().getResource("/pose/stand_still.txt").toURI()).getPath());
        CloudTestActivity page = launchPhysicalSitAndReach();

        SeededLogin.await(() -> shadowOf(page).peekNextStartedActivity() != null);

        assertTrue(server.calls.indexOf("GET api2/physical_fitness_test/user_info") < server.calls.indexOf("GET api/course/drill_intro"));
        DrillActivity activity = open(shadowOf(page).getNextStartedActivity());
        assertEquals(BasicBodyBoneDrill.class, activity.delegate.getClass());
        // Its guide pages show their tips; the next button reads each page's button, the last one 我准备好了,
        // which opens the detection steps: a person too near is asked to stand further away.
        View shown = activity.getWindow().getDecorView();
        SeededLogin.await(() -> HomeworkListTest.findText(shown, "请家长/同学协助\n拍摄正面站立照片") != null);
        for (int i = 0; i < 3; i++) {
            Thread.sleep(600); // the next button takes one tap in 500 ms of the wall clock
            HomeworkListTest.findText(shown, "下一步").performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        Thread.sleep(600);
        HomeworkListTest.findText(shown, "我准备好了").performClick();
        SitUpDrillTest.cameraFrames(activity, 20, () -> HomeworkListTest.findText(shown, "请距离再远一点") != null);
        assertTrue(HomeworkListTest.findText(shown, "请距离再远一点") != null);
    }
}

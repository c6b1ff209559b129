package com.bravevik.app.ui.draretec;

import static com.bravevik.app.ui.homework.HomeworkListTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.SitUpDrillTest;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.ui.home.HomeActivity;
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
import stubserver.DrillRecordRoutes;
import stubserver.KeptState;
import stubserver.SeededLogin;
import stubserver.StubServer;

/**
 * Online match: the homework tab's match task opens the match page; enrolling is kept on the server,
 * a match drill played from the drills list counts in my score, and my records list it.
 */
@RunWith(RobolectricTestRunner.class)
public class DrareTecWebActivityTest {
    private StubServer server;
    /** The match page, destroyed at the end so its sheets leave the process-wide EventBus. */
    private org.robolectric.android.controller.ActivityController<DrareTecWebActivity> page;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
        SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1401");
        try {
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.bravevik.app.androidx-startup");
        } catch (IllegalStateException alreadyStarted) {
            // WorkManager keeps its instance across tests in one sandbox
        }
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        SitUpDrillTest.stop(server);
    }

    @Test
    public void enrolPlayAMatchDrillThenMyScoreAndRecordsShowIt() throws Exception {
        Intent open = openTask("School sports meet");
        page = Robolectric.buildActivity(DrareTecWebActivity.class, open).setup();
        DrareTecWebActivity match = page.get();

        // Enrol: the form, the profile sheet, its confirmation; the server keeps the enrolment.
        enrol(match);
        JsonObject enrolls = KeptState.get(server, "online_match_enrolls").getAsJsonObject().getAsJsonObject("m2");
        assertEquals("M20001", enrolls.get("s1401").getAsString());
        assertEquals("M20001", ((TextView) sheet(match, "EntryCertificateDialog").getDialog().findViewById(R.id.om_text_six)).getText().toString());
        // The group is the grade's name (UiUtils.getGradeName reads the grade names by their pinned numbers).
        assertEquals("五年级组", ((TextView) sheet(match, "EntryCertificateDialog").getDialog().findViewById(R.id.om_text_three)).getText().toString());
        sheet(match, "EntryCertificateDialog").dismissNow();

        // The match's drills: joining one plays it (three sit-ups in the keypoint file) with the match's game id.
        MNNNetInstance.useKeypoints(new File(SitUpDrillTest.class.getResource("/pose/sit_up_3.txt").toURI()).getPath());
        match.findViewById(R.id.om_title_view).performClick();
        SeededLogin.waitFor(() -> sheet(match, "CompetitionListDialog") != null
                && ((RecyclerView) sheet(match, "CompetitionListDialog").getDialog().findViewById(R.id.rv_match)).getAdapter().getItemCount() == 1);
        RecyclerView games = sheet(match, "CompetitionListDialog").getDialog().findViewById(R.id.rv_match);
        RecyclerView drills = SeededLogin.row(games, 0).findViewById(R.id.rv_match);
        SeededLogin.row(drills, 0).findViewById(R.id.subtitle_text).performClick();
        SeededLogin.waitFor(() -> shadowOf(match).peekNextStartedActivity() != null);
        DrillActivity drill = Robolectric.buildActivity(DrillActivity.class, shadowOf(match).getNextStartedActivity()).setup().get();
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();
        SitUpDrillTest.cameraFrames(drill, 300, () -> records.size() > seeded);
        JsonObject record = records.get(seeded).getAsJsonObject();
        assertEquals("online_match", record.get("event_type").getAsString());
        assertEquals("g201", record.get("event_id").getAsString());

        // My score: the enrol number and the drill's count; its records list the drill.
        match.findViewById(R.id.om_footer_view).performClick();
        SeededLogin.waitFor(() -> sheet(match, "CompetitionMyScoreDialog") != null
                && findText(sheet(match, "CompetitionMyScoreDialog").getDialog().getWindow().getDecorView(), "M20001") != null);
        View score = sheet(match, "CompetitionMyScoreDialog").getDialog().getWindow().getDecorView();
        assertNotNull(findText(score, "仰卧起坐3个"));
        assertNotNull(findText(score, "3"));
        score.findViewById(R.id.om_date_text).performClick();
        Intent recordsOpen = shadowOf(match).getNextStartedActivity();
        DrareTecRecordsActivity list = Robolectric.buildActivity(DrareTecRecordsActivity.class, recordsOpen).setup().get();
        SeededLogin.waitFor(() -> findText(list.getWindow().getDecorView(), "仰卧起坐3个") != null);
    }

    /** Enrols as the page's user does: the form, the profile sheet, its confirmation; the certificate shows. */
    private static void enrol(DrareTecWebActivity match) {
        findText(match.getWindow().getDecorView(), "报名").performClick();
        SeededLogin.waitFor(() -> sheet(match, "EnrollDialog") != null);
        sheet(match, "EnrollDialog").getDialog().findViewById(R.id.om_tv_action).performClick();
        SeededLogin.waitFor(() -> sheet(match, "EnrollInfoDialog") != null);
        sheet(match, "EnrollInfoDialog").getDialog().findViewById(R.id.om_tv_action).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        SeededLogin.waitFor(() -> sheet(match, "EntryCertificateDialog") != null);
    }

    /** Turning the phone after enrolling does not show the entry certificate again. */
    @Test
    public void certificateShowsOnceWhenThePageIsRecreatedAfterEnrolling() throws Exception {
        page = Robolectric.buildActivity(DrareTecWebActivity.class, openTask("School sports meet")).setup();
        DrareTecWebActivity match = page.get();
        enrol(match);
        sheet(match, "EntryCertificateDialog").dismissNow();

        page.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, sheet(page.get(), "EntryCertificateDialog"));
    }

    /** An ended sports meet the student enrolled in opens its award page (the server's award status). */
    @Test
    public void endedMeetOpensItsAwardPage() throws Exception {
        page = Robolectric.buildActivity(DrareTecWebActivity.class, openTask("Winter sports meet")).setup();
        DrareTecWebActivity match = page.get();

        SeededLogin.waitFor(() -> shadowOf(match).peekNextStartedActivity() != null);
        assertEquals("https://h5.example/winter-meet/awards", shadowOf(match).getNextStartedActivity().getStringExtra("url"));
    }

    /** Turning the phone once the award page opened does not open it a second time. */
    @Test
    public void awardPageOpensOnceWhenTheMeetPageIsRecreated() throws Exception {
        page = Robolectric.buildActivity(DrareTecWebActivity.class, openTask("Winter sports meet")).setup();
        DrareTecWebActivity match = page.get();
        SeededLogin.waitFor(() -> shadowOf(match).peekNextStartedActivity() != null);
        shadowOf(match).getNextStartedActivity();

        page.recreate();
        DrareTecWebActivity again = page.get();
        SeededLogin.waitFor(() -> server.calls.stream().filter(c -> c.contains("award_status")).count() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    /** Taps the match task of that title on the homework tab: the intent HwTaskUtils opens it with. */
    private static Intent openTask(String title) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the new-feature page of a first start
        }
        View root = home.getWindow().getDecorView();
        SeededLogin.waitFor(() -> findText(root, title) != null);
        View row = findText(root, title);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(DrareTecWebActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    private static DialogFragment sheet(DrareTecWebActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}

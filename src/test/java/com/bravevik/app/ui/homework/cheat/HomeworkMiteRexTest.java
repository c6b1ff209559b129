package com.bravevik.app.ui.homework.cheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.homework.HomeworkFragment;
import com.bravevik.app.ui.homework.HomeworkListTest;
import com.bravevik.app.ui.homework.HomeworkRunTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.SeededLogin;
import stubserver.StubServer;

/**
 * Homework anti-cheat: a student whose sit-ups were flagged today is told the rules, warned, and made to redo them.
 * Native graphics gives this class a sandbox of its own: Home screens that other tests leave open keep their homework
 * pages on the EventBus and in the process-wide dialog queue, and would take this student's intro and redo request.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class HomeworkMiteRexTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private org.robolectric.android.controller.ActivityController<HomeActivity> started;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        SeededLogin.startWorkManager();
        // s1302's school has AI anti-cheat on; today's sit-ups (homework 73011) are flagged, penalty rule 2.
        SeededLogin.logIn(app, server, "s1302");
        // The dialog queue is process-wide and keeps its next run time on the clock, which starts over in each test.
        java.lang.reflect.Field nextRun = dialog.DialogQueueManager.class.getDeclaredField("nextRunTime");
        nextRun.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicLong) nextRun.get(null)).set(0);
    }

    @After
    public void tearDown() {
        if (started != null) {
            started.pause().stop().destroy();
        }
        server.close();
    }

    @Test
    public void flaggedHomeworkShowsTheIntroAndPenaltyAndTheForcedRedoFetchesTheRedoDrill() {
        HomeActivity home = (started = Robolectric.buildActivity(HomeActivity.class).setup()).get();
        HomeworkFragment fragment = HomeworkRunTest.find(home, HomeworkFragment.class);
        FragmentManager dialogs = fragment.getChildFragmentManager();
        SeededLogin.await(() -> dialogs.findFragmentByTag("HwAntiCheatIntroDialog") != null);
        assertNotNull("the anti-cheat rules come first", dialogs.findFragmentByTag("HwAntiCheatIntroDialog"));

        View root = home.getWindow().getDecorView();
        SeededLogin.await(() -> HomeworkListTest.findText(root, "现在重做") != null);
        HomeworkListTest.findText(root, "现在重做").performClick();
        SeededLogin.await(() -> dialogs.findFragmentByTag("HwCheatPenaltyDialog") != null);
        View penalty = dialogs.findFragmentByTag("HwCheatPenaltyDialog").requireView();
        assertEquals("当月已累计 1次 不符合要求。请按教师要求重新完成作业",
                ((TextView) penalty.findViewById(R.id.hwcheat_title_text)).getText().toString());

        penalty.findViewById(R.id.hwcheat_penalty_confirm).performClick();
        SeededLogin.await(() -> server.calls.contains("GET api/course/drill_intro"));
        assertTrue(server.calls.contains("GET api2/ai_cheat/cheat_homeworks"));
        assertTrue(server.calls.contains("GET api/course/drill_intro"));
        assertNotNull("Home is covered while the redo drills run", home.overlayView);
    }
    @Test
    public void anH5RedoJumpOpensTheDaysFlaggedListWhoseRedoAllFetchesTheRedoDrill() throws Exception {
        // A web page's native jump, as Home takes it from a link (its JUMP action).
        String today = java.time.LocalDate.now().toString();
        int releaseId = 73011 * 10 + java.time.LocalDate.now().getDayOfWeek().getValue();
        String jump = "{\"action\":\"jump\",\"Android_page\":\"homework_cheat_redo\","
                + "\"Android_param\":{\"release_id\":" + releaseId + ",\"date\":\"" + today + "\"}}";
        android.content.Intent intent = new android.content.Intent(app, HomeActivity.class).setAction("com.bravevik.app.JUMP")
                .putExtra("jump_para", java.net.URLEncoder.encode(jump, "UTF-8"));
        HomeActivity home = (started = Robolectric.buildActivity(HomeActivity.class, intent).setup()).get();
        FragmentManager dialogs = HomeworkRunTest.find(home, HomeworkFragment.class).getChildFragmentManager();
        SeededLogin.await(() -> dialogs.findFragmentByTag("HwMiteRexDialog") != null);
        View list = dialogs.findFragmentByTag("HwMiteRexDialog").requireView();
        View flagged = SeededLogin.row(list.findViewById(R.id.rv_items), 0);
        assertNotNull("the flagged sit-ups are listed", HomeworkListTest.findText(flagged, "Sit-ups · 07:40"));

        assertTrue("redo all is offered", list.findViewById(R.id.hwcheat_redo_label2).isShown());
        list.findViewById(R.id.hwcheat_redo_label2).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        SeededLogin.await(() -> dialogs.findFragmentByTag("HwMiteRexDialog") != null
                && dialogs.findFragmentByTag("HwMiteRexDialog").getChildFragmentManager().findFragmentByTag("HwCheatPenaltyDialog") != null);
        dialogs.findFragmentByTag("HwMiteRexDialog").getChildFragmentManager().findFragmentByTag("HwCheatPenaltyDialog")
                .requireView().findViewById(R.id.hwcheat_penalty_confirm).performClick();
        SeededLogin.await(() -> server.calls.contains("GET api/course/drill_intro"));
        assertTrue(server.calls.contains("GET api/course/drill_intro"));
    }
}

package com.bravevik.app.ui.homework.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static com.bravevik.app.ui.homework.HomeworkListTest.findText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.cloudtest.CloudTestActivity;
import com.bravevik.app.ui.competition.CompetitionInfoActivity;
import com.bravevik.app.ui.draretec.DrareTecWebActivity;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.homework.GymActivity;
import com.bravevik.app.ui.homework.LargeRecessActivity;
import com.bravevik.app.ui.live.LiveDetailActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** The task list, opened from the homework tab's "all tasks": each task type goes where HwTaskUtils routes it. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTasksActivityTest {
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StubServer.start();
        SeededLogin.startWorkManager();
        SeededLogin.logIn(RuntimeEnvironment.getApplication(), server, "s1001");
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void eachTaskTypeOpensWhereTheRouterSendsIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the new-feature page of a first start
        }
        SeededLogin.await(() -> findText(home.getWindow().getDecorView(), "City contest") != null);
        // Matches are listed on the homework tab itself.
        tapEach(home, new Object[][]{
                {"School jump rope cup", CompetitionInfoActivity.class},
                {"Online match", DrareTecWebActivity.class},
                {"City contest", WebActivity.class},
        });
        findText(home.getWindow().getDecorView(), "全部任务").performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeworkTasksActivity.class.getName(), open.getComponent().getClassName());

        HomeworkTasksActivity tasks = Robolectric.buildActivity(HomeworkTasksActivity.class, open).setup().get();
        View root = tasks.getWindow().getDecorView();
        SeededLogin.await(() -> findText(root, "Gymnastics") != null);
        // The other tasks are on the task list.
        tapEach(tasks, new Object[][]{
                {"Read the rules", WebActivity.class},
                {"Live lesson", LiveDetailActivity.class},
                {"Body test", CloudTestActivity.class},
                {"Big recess", LargeRecessActivity.class},
                {"Gymnastics", GymActivity.class},
        });
    }

    @Test
    public void theHistoryTabListsTheEndedTasksAndOpensThoseThatStillOpen() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeworkTasksActivity.class);
        HomeworkTasksActivity tasks = Robolectric.buildActivity(HomeworkTasksActivity.class, open).setup().get();
        View root = tasks.getWindow().getDecorView();
        findText(root, "已结束").performClick();
        SeededLogin.waitFor(() -> findText(root, "Rules quiz") != null);
        tapEach(tasks, new Object[][]{{"Rules quiz", WebActivity.class}});
        // An ended gymnastics task is listed, and a tap on it opens nothing.
        View gym = findText(root, "Spring gymnastics");
        while (!gym.hasOnClickListeners()) {
            gym = (View) gym.getParent();
        }
        gym.performClick();
        assertNull(shadowOf(tasks).getNextStartedActivity());
    }

    private static void tapEach(android.app.Activity activity, Object[][] routes) {
        View root = activity.getWindow().getDecorView();
        for (Object[] route : routes) {
            View row = findText(root, (String) route[0]);
            assertNotNull((String) route[0], row);
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(route[0] + " opens a screen", next);
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), next.getComponent().getClassName());
        }
    }
}

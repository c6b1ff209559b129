package com.bravevik.app.ui.homework;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bravevik.app.ui.home.HomeActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** The homework tab: the day's list shows the seeded homework, and starting it ends at the drill launch; its second page shows the class's exercise prescription. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkListTest {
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
    public void listShowsSeededHomeworkAndStartLaunchesTheDrill() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the new-feature page of a first start
        }
        View root = home.getWindow().getDecorView();
        SeededLogin.await(() -> findText(root, "Daily squats") != null && findText(root, "开始作业") != null);
        assertNotNull(findText(root, "Daily squats"));

        findText(root, "开始作业").performClick();
        // The drill's intro is fetched and handed to DrillActivityHelper.launchDrill, which first checks
        // the drill's resources (the drill issues' part) before its activity starts.
        SeededLogin.await(() -> server.calls.contains("GET api/course/drill_intro"));
        assertTrue(server.calls.contains("GET api/course/drill_intro"));
    }

    @Test
    public void prescriptionPageShowsTheClassPrescription() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        androidx.viewpager2.widget.ViewPager2 pager = root.findViewById(com.bravevik.app.R.id.hwtab_pager);
        SeededLogin.await(() -> pager.getAdapter() != null);
        // A swipe to the homework tab's second page.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth());
        pager.endFakeDrag();

        SeededLogin.await(() -> findText(root, "深蹲") != null);
        assertNotNull(findText(root, "运动处方"));
        assertNotNull(findText(root, "3个项目"));
        assertNotNull(findText(root, "中等强度"));
        assertNotNull(findText(root, "仰卧起坐"));
        assertNotNull(findText(root, "深蹲"));
    }

    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

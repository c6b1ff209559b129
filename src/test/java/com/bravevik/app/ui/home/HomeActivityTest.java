package com.bravevik.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import app.clazz.ClassTabFragment;
import app.home.handlers.MeTabFragment;
import com.bravevik.app.R;
import com.bravevik.app.ui.homework.HomeworkTabFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.DrillUploadRoutes;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** The Home shell: a logged-in user sees Home and switches between the three bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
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
    public void loggedInUserSeesHomeAndSwitchesTabs() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SeededLogin.await(() -> server.calls.contains("GET api2/common/configs"));
        BottomNavigationView nav = home.findViewById(R.id.home_bottom_nav);
        assertTrue(visible(home, "HomeworkTabFrag") instanceof HomeworkTabFragment);

        nav.setSelectedItemId(R.id.home_tab_achievement);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(home, "ClassTabFrag") instanceof ClassTabFragment);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("HomeworkTabFrag").isHidden());

        nav.setSelectedItemId(R.id.home_tab_me);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(home, "MeTabFragment") instanceof MeTabFragment);

        nav.setSelectedItemId(R.id.home_tab_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(home, "HomeworkTabFrag") instanceof HomeworkTabFragment);
        assertEquals(R.id.home_tab_home, home.currentTabId);
    }

    /** Home's start zips the app's log and uploads it to the URL the server signs for it. */
    @Test
    public void homeUploadsTheAppLogToTheUrlTheServerSigns() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        SeededLogin.waitFor(() -> DrillUploadRoutes.uploads(server).keySet().stream().anyMatch(key -> key.startsWith("clientlog/")));
        assertTrue(server.calls.contains("POST api/ext/client_log_sign"));
    }

    private static Fragment visible(HomeActivity home, String tag) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " shown", fragment != null && fragment.isVisible());
        return fragment;
    }
}

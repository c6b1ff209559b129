package com.bravevik.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import app.clazz.ClassTabFragment;
import app.home.handlers.MeTabFragment;
import com.bravevik.app.R;
import com.bravevik.app.ui.homework.HomeworkTabFragment;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** The Home shell: a logged-in user sees Home and switches between the three bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's startup provider, as the system creates it at process start (starts WorkManager).
        try {
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.bravevik.app.androidx-startup");
        } catch (IllegalStateException alreadyStarted) {
            // WorkManager keeps its instance across tests in one sandbox
        }
        NetworkApi.getInstance().setUrl(app, server.baseUrl());
        // The host's network has internet (Robolectric's default network reports no capabilities).
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        NetworkApi.getInstance().saveLoginRsp(app, new Gson().fromJson("{\"code\":\"0\",\"data\":{\"token\":\"home-s1001\","
                + "\"user_info\":{\"user_id\":\"s1001\",\"nick_name\":\"Xiaoming\",\"phone\":\"13800001001\",\"user_role\":\"student\"},"
                + "\"user_school_info\":{\"user_id\":\"s1001\",\"school_id\":31001,\"class_id\":52001,\"class_name\":\"Grade 3 Class 2\"}}}",
                LoginRsp.class));
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void loggedInUserSeesHomeAndSwitchesTabs() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> server.calls.contains("GET api2/common/configs"));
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

    private static Fragment visible(HomeActivity home, String tag) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " shown", fragment != null && fragment.isVisible());
        return fragment;
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

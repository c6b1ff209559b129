package com.bravevik.app.ui.homework;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bravevik.app.ui.home.HomeActivity;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.google.gson.Gson;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** The homework tab: the day's list shows the seeded homework, and starting it ends at the drill launch. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkListTest {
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
    public void listShowsSeededHomeworkAndStartLaunchesTheDrill() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the new-feature page of a first start
        }
        View root = home.getWindow().getDecorView();
        waitFor(() -> findText(root, "Daily squats") != null && findText(root, "开始作业") != null);
        assertNotNull(findText(root, "Daily squats"));

        findText(root, "开始作业").performClick();
        // The drill's intro is fetched and handed to DrillActivityHelper.launchDrill, which first checks
        // the drill's resources (the drill issues' part) before its activity starts.
        waitFor(() -> server.calls.contains("GET api/course/drill_intro"));
        assertTrue(server.calls.contains("GET api/course/drill_intro"));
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

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

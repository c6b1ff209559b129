package com.bravevik.app.ui.homework.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.cloudtest.CloudTestActivity;
import com.bravevik.app.ui.competition.CompetitionInfoActivity;
import com.bravevik.app.ui.draretec.DrareTecWebActivity;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.homework.GymActivity;
import com.bravevik.app.ui.homework.LargeRecessActivity;
import com.bravevik.app.ui.live.LiveDetailActivity;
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

/** The task list, opened from the homework tab's "all tasks": each task type goes where HwTaskUtils routes it. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTasksActivityTest {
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
    public void eachTaskTypeOpensWhereTheRouterSendsIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the new-feature page of a first start
        }
        waitFor(() -> findText(home.getWindow().getDecorView(), "City contest") != null);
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
        waitFor(() -> findText(root, "Gymnastics") != null);
        // The other tasks are on the task list.
        tapEach(tasks, new Object[][]{
                {"Read the rules", WebActivity.class},
                {"Live lesson", LiveDetailActivity.class},
                {"Body test", CloudTestActivity.class},
                {"Big recess", LargeRecessActivity.class},
                {"Gymnastics", GymActivity.class},
        });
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

    static TextView findText(View view, String text) {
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

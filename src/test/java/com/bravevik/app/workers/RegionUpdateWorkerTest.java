package com.bravevik.app.workers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.home.handlers.HomeRepo;
import com.fenratia.gkid.network.NetworkApi;
import java.lang.reflect.Field;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import com.bravevik.app.SettingsPartLogin;
import com.fenratia.gkid.utils.NetworkChangeReceiver;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import stubserver.StubServer;

/** Region data and connectivity: the region worker replaces an outdated region file, whose regions the school add screen offers; the app publishes network changes. */
@RunWith(RobolectricTestRunner.class)
public class RegionUpdateWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = SettingsPartLogin.start();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void outdatedRegionFileIsDownloadedAgainAndThePickerOffersIt() throws Exception {
        // HomeRepo keeps the first HomeServiceV2 for the process; an earlier test's one points at that test's server.
        Field cached = HomeRepo.INSTANCE.getHomeServiceLazy$app().getClass().getDeclaredField("_value");
        cached.setAccessible(true);
        cached.set(HomeRepo.INSTANCE.getHomeServiceLazy$app(), NetworkApi.getInstance().getHomeService());
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, List.of(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Executors.newSingleThreadExecutor(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), WorkerFactory.getDefaultWorkerFactory(), null, null);

        ListenableWorker.Result result = new RegionUpdateWorker(app, params).startWork().get(10, TimeUnit.SECONDS);

        assertEquals(ListenableWorker.Result.success(), result);
        String region = new String(Files.readAllBytes(new File(app.getFilesDir(), "region/region.json").toPath()), StandardCharsets.UTF_8);
        assertEquals(true, region.contains("上城区")); // the bundled file has only 西湖区
        assertEquals(true, server.calls.contains("GET files/region.json"));

        // The school add screen's region picker offers the downloaded regions.
        com.bravevik.app.ui.user.SchoolAddActivity add = org.robolectric.Robolectric.buildActivity(com.bravevik.app.ui.user.SchoolAddActivity.class).setup().get();
        add.findViewById(com.bravevik.app.R.id.school_add_select_district_text).performClick();
        android.view.View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<android.widget.ListView> columns = new ArrayList<>();
        collectLists(picker, columns);
        for (int level = 0; level < 3; level++) {
            android.widget.ListView column = columns.get(level);
            int position = level == 2 ? 1 : 0; // 浙江省, 杭州市, then the second district
            column.performItemClick(null, position, column.getItemIdAtPosition(position));
        }
        com.bravevik.app.ui.homework.HomeworkListTest.findText(picker, "OK").performClick();
        assertEquals("浙江省 杭州市 上城区", add.locationText.getText().toString());
    }

    @Test
    public void schoolAddResultCarriesThePickedDistrict() {
        com.bravevik.app.ui.user.SchoolAddActivity add = org.robolectric.Robolectric.buildActivity(com.bravevik.app.ui.user.SchoolAddActivity.class).setup().get();
        add.nameEdit.getEditText().setText("实验小学");
        add.findViewById(com.bravevik.app.R.id.school_add_select_district_text).performClick();
        android.view.View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<android.widget.ListView> columns = new ArrayList<>();
        collectLists(picker, columns);
        for (int level = 0; level < 3; level++) {
            android.widget.ListView column = columns.get(level);
            column.performItemClick(null, 0, column.getItemIdAtPosition(0)); // 浙江省, 杭州市, 西湖区
        }
        com.bravevik.app.ui.homework.HomeworkListTest.findText(picker, "OK").performClick();

        add.findViewById(com.bravevik.app.R.id.school_add_save).performClick();

        SettingsPartLogin.waitFor(add::isFinishing);
        com.bravevik.app.utils.TextBundle location = new com.google.gson.Gson().fromJson(
                shadowOf(add).getResultIntent().getStringExtra("school.add.location"), com.bravevik.app.utils.TextBundle.class);
        assertEquals("浙江省 杭州市 西湖区", location.first + " " + location.second + " " + location.third);
    }

    private static void collectLists(android.view.View view, List<android.widget.ListView> lists) {
        if (view instanceof android.widget.ListView) {
            lists.add((android.widget.ListView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectLists(((android.view.ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    @Test
    public void networkChangeIsPublishedToTheApp() {
        List<Integer> states = new ArrayList<>();
        NetworkChangeReceiver.stateSubject.subscribe(states::add);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(NetworkChangeReceiver.wifiState, NetworkChangeReceiver.unknownState), states);
    }
}

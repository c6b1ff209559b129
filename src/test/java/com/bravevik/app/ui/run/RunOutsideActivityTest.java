package com.bravevik.app.ui.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.SeededLogin.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import app.run.RunOutSideFinalFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.bravevik.app.ui.homework.HomeworkListTest;
import com.bravevik.app.ui.record.TrainingRecordsActivity;
import com.bravevik.app.utils.DrillActivityHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubdevice.PermissionStandIn;
import stubserver.DrillRecordRoutes;
import stubserver.RunRoutes;
import stubserver.SeededLogin;
import stubserver.StubServer;

/** Outdoor running: the outdoor-run drill asks for location, runs a track file's fixes on the map and keeps its record on the server. */
// Instrumented, the run's own classes read Robolectric's clock (System.currentTimeMillis), so a 90 s track plays in looper time.
@RunWith(RobolectricTestRunner.class)
// The package manager answers for the app's location as the user answered (PermissionStandIn).
@Config(instrumentedPackages = {"com.bravevik.app.ui.run", "app.run"}, shadows = PermissionStandIn.class)
public class RunOutsideActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private ActivityController<RunOutsideActivity> run;

    @After
    public void tearDown() {
        if (run != null) {
            run.pause().stop().destroy();
        }
        System.clearProperty("amap.track");
        server.close();
    }

    @Test
    public void trackFileRunShowsDistanceAndPaceAndItsRecordReachesTheServer() throws Exception {
        int seeded = startRun();
        RunOutsideActivity screen = run.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(92));

        assertEquals("0.18", screen.binding.sixthText.getText().toString());
        assertEquals("5’33”", screen.binding.eleventhText.getText().toString());
        // The map's last polyline is the track from the first counted fix (the first fixes only wait for a good signal) to the last.
        java.util.List<PolylineOptions> lines = screen.binding.mapView.getMap().polylines;
        java.util.List<LatLng> track = lines.get(lines.size() - 1).getPoints();
        assertEquals(8, track.size());
        assertEquals(30.26143, track.get(track.size() - 1).latitude, 1e-9);

        // Pause, then hold the stop button until its ring closes.
        screen.binding.topView.performClick();
        screen.binding.firstCircleView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RunOutSideFinalFragment result = (RunOutSideFinalFragment) screen.getSupportFragmentManager().findFragmentByTag("RunOutSideFinalFragment");
        waitFor(() -> DrillRecordRoutes.records(server).size() == seeded + 1 && RunRoutes.images(server).size() == 1);
        assertEquals("0.18", result.binding.startLabel.getText().toString());

        JsonObject record = DrillRecordRoutes.records(server).get(seeded).getAsJsonObject();
        assertEquals("running_outdoor_2207", record.get("drill_id").getAsString());
        assertEquals("杭州市·西湖区", record.get("last_place").getAsString());
        assertEquals(180136, record.get("score").getAsDouble(), 0.5); // the distance in millimetres
        JsonArray paces = record.getAsJsonArray("paces");
        assertEquals(1, paces.size());
        assertTrue(RunRoutes.images(server).has(record.get("record_id").getAsString()));
    }

    @Test
    public void runResultSharesItsCardAsAnImageThroughTheSystemSheet() throws Exception {
        startRun();
        RunOutsideActivity screen = run.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(92));
        screen.binding.topView.performClick();
        screen.binding.firstCircleView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RunOutSideFinalFragment result = (RunOutSideFinalFragment) screen.getSupportFragmentManager().findFragmentByTag("RunOutSideFinalFragment");

        result.binding.addressLabel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = screen.getSupportFragmentManager().findFragmentByTag("RunOutSideShareFragment").requireView();
        assertTrue("the card shows the run's distance", HomeworkListTest.findText(sheet, "0.18") != null);
        ((View) HomeworkListTest.findText(sheet, "更多").getParent()).performClick();

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bravevik.app.provider", image.getAuthority());
    }

    @Test
    public void runUnder100MetresOrAMinuteAsksBeforeEndingAndKeepsNoRecord() throws Exception {
        int seeded = startRun();
        RunOutsideActivity screen = run.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        screen.binding.topView.performClick();
        screen.binding.firstCircleView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("现在退出将不会记录数据，是否结束户外跑？", shadowOf(ask).getMessage().toString());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("RunOutSideFinalFragment"));
        assertEquals(seeded, DrillRecordRoutes.records(server).size());
    }

    @Test
    public void refusedLocationShowsWhyTheRunNeedsIt() throws Exception {
        server = StubServer.start();
        SeededLogin.logIn(app, server, "s1001");
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TrainingRecordsActivity host = Robolectric.buildActivity(TrainingRecordsActivity.class).setup().get();
        DrillActivityHelper.openDrill(host, "running_outdoor_2207", false);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);

        // The user refuses the system's location prompt.
        Intent prompt = shadowOf(host).getNextStartedActivity();
        String[] names = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] refused = new int[names.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        shadowOf(host).receiveResult(prompt, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, refused));
        shadowOf(Looper.getMainLooper()).idle();

        RunLocationCheckPermissionDialog sheet = (RunLocationCheckPermissionDialog) host.getSupportFragmentManager()
                .findFragmentByTag("RunLocationCheckPermissionDialog");
        assertEquals("户外跑步将使用运动轨迹、地图相关功能，需您授权「设备位置信息」为「始终允许」。", sheet.binding.thirdText.getText().toString());
    }

    /**
     * The outdoor-run drill opened from a screen as the app opens drills, on a phone with GPS on and location allowed, its
     * location service playing track_10.txt, until the countdown ends; the number of records the server held before.
     */
    private int startRun() throws Exception {
        server = StubServer.start();
        SeededLogin.logIn(app, server, "s1001");
        System.setProperty("amap.track", new File(getClass().getResource("/run/track_10.txt").toURI()).getPath());
        // The phone: GPS on, location allowed, the app exempt from battery optimisation.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);

        int seeded = DrillRecordRoutes.records(server).size();
        TrainingRecordsActivity host = Robolectric.buildActivity(TrainingRecordsActivity.class).setup().get();
        DrillActivityHelper.openDrill(host, "running_outdoor_2207", false);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RunOutsideActivity.class.getName(), next.getComponent().getClassName());

        // The system creates the location service the screen starts and binds.
        LocationService location = Robolectric.buildService(LocationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class), location.onBind(next));
        run = Robolectric.buildActivity(RunOutsideActivity.class, next).setup();
        // The 3 s countdown waits on the coroutines' own clock (wall time), so the looper keeps pace with it.
        waitFor(() -> run.get().binding.secondText.getVisibility() == View.GONE, 20);
        return seeded;
    }
}

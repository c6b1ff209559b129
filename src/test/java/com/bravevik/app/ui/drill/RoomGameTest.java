package com.bravevik.app.ui.drill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import app.drill3.PrivoRiaBaseActivity;
import android.content.Intent;
import com.bravevik.app.R;
import com.bravevik.app.SettingsPartLogin;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.drillcommon.DrillActivity;
import com.bravevik.app.utils.DrillActivityHelper;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.home.BaseDrill;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taobao.android.mnn.MNNNetInstance;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import stubserver.DrillRecordRoutes;
import stubserver.RoomRoutes;
import stubserver.StubServer;

/**
 * A realtime room game: the drill comes with its room's game server (event_type realtime_game,
 * event_extra host and g_server); the app joins the room, calibrates, waits until the room plays, sends its
 * score every second and shows the other player's score and both players' ranking. The other player is a
 * second client of the same game server (its calls made here with its own token).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGameTest {
    private static final String[] TRUST = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};
    private final String[] trustBefore = new String[TRUST.length];
    private StubServer server;
    private String gameHost;
    private org.robolectric.android.controller.ActivityController<DrillActivity> roomScreen;

    @Before
    public void setUp() throws Exception {
        server = SitUpDrillTest.startWithCameraAndLogin();
        for (int i = 0; i < TRUST.length; i++) {
            trustBefore[i] = System.getProperty(TRUST[i]);
        }
        gameHost = RoomRoutes.gameHost(server);
        // The app's HTTP client is built again now that the game server's certificate is trusted.
        NetworkApi.getInstance().setUrl(RuntimeEnvironment.getApplication(), server.baseUrl());
        // The players' pulse animations restart on their end: a frame each time the camera feed idles
        // the main looper, not all at once.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // The process is left as the test found it: the room screen ended as the system ends it; no game server
        // client or room id (NetworkApi keeps what the drill's event_extra set and nothing clears it: every later
        // drill of this family sends its score there each second, onElapsedSeconds from refreshDrillTime, and
        // closes on the game server's 101000 "not in the room"); the JVM's own trust store.
        if (roomScreen != null) {
            roomScreen.get().finish();
            roomScreen.pause().stop().destroy();
        }
        org.robolectric.util.ReflectionHelpers.setField(NetworkApi.getInstance(), "retrofitGame", null);
        org.robolectric.util.ReflectionHelpers.setField(NetworkApi.getInstance(), "g_server", "v1");
        for (int i = 0; i < TRUST.length; i++) {
            if (trustBefore[i] == null) {
                System.clearProperty(TRUST[i]);
            } else {
                System.setProperty(TRUST[i], trustBefore[i]);
            }
        }
        ShadowChoreographer.setPaused(false);
        SitUpDrillTest.stop(server);
    }

    /** Sit-ups as a realtime room game of the room g_server, on the keypoint file. */
    private DrillActivity launchRoomGame(String room) throws Exception {
        MNNNetInstance.useKeypoints(new File(getClass().getResource("/pose/sit_up_3.txt").toURI()).getPath());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseDrill drill = SitUpDrillTest.drill("sit_up_room", "sit_up", "portrait", 10);
        drill.display_name = "仰卧起坐";
        drill.event_type = "realtime_game";
        JsonObject server = new JsonObject();
        server.addProperty("host", gameHost);
        server.addProperty("g_server", room);
        drill.event_extra = server.toString();
        DrillActivityHelper.startDrill(host, 0, drill);
        roomScreen = Robolectric.buildActivity(DrillActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        return roomScreen.get();
    }

    /** The other player's call to the game server: its data, or its refusal's code. */
    private JsonObject otherPlayer(String method, String path, String room, String body) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(server.baseUrl() + path + "?g_server=" + room).openConnection();
        call.setRequestMethod(method);
        call.setRequestProperty("Authorization", "Bearer home-s1001");
        if (body != null) {
            call.setDoOutput(true);
            call.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(call.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void twoPlayersRoomGameShowsBothScoresAndTheFinalRanking() throws Exception {
        otherPlayer("GET", "api/room/status", "room-j40", null);
        otherPlayer("POST", "api/room/do_calibration", "room-j40", "{\"calibration_status\":true}");
        otherPlayer("POST", "api/room/update_score", "room-j40", "{\"score\":2}");
        DrillActivity activity = launchRoomGame("room-j40");
        PrivoRiaBaseActivity drill = (PrivoRiaBaseActivity) activity.delegate;
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();

        SitUpDrillTest.cameraFrames(activity, 500, () -> records.size() > seeded);

        assertEquals(seeded + 1, records.size());
        JsonObject room = otherPlayer("GET", "api/room/status", "room-j40", null).getAsJsonObject("data");
        assertEquals("playing", room.get("status").getAsString());
        assertEquals(1, drill.challenges.size());
        assertEquals("3", text(activity, R.id.tv_my_score));
        assertEquals("2", text(activity, R.id.tv_his_score));
        assertEquals("1.", text(activity, R.id.tv_my_no));
        assertEquals("2.", text(activity, R.id.tv_his_no));
    }

    /** The server's room game drill opened by its name: its room (seeded with a calibrated player at 2) comes with the drill. */
    @Test
    public void theServersRoomGameDrillPlaysInItsRoom() throws Exception {
        MNNNetInstance.useKeypoints(new File(getClass().getResource("/pose/sit_up_3.txt").toURI()).getPath());
        WebActivity2 host = Robolectric.buildActivity(WebActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity2.class).putExtra("url", "about:blank")).setup().get();
        DrillActivityHelper.openDrill(host, "sit_up_room_2011", false);
        SettingsPartLogin.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        roomScreen = Robolectric.buildActivity(DrillActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        DrillActivity activity = roomScreen.get();
        JsonArray records = DrillRecordRoutes.records(server);
        int seeded = records.size();

        SitUpDrillTest.cameraFrames(activity, 500, () -> records.size() > seeded);

        assertEquals("3", text(activity, R.id.tv_my_score));
        assertEquals("2", text(activity, R.id.tv_his_score));
        assertEquals("2.", text(activity, R.id.tv_his_no));
    }

    @Test
    public void theRoomGameWaitsUntilTheOtherPlayerHasCalibrated() throws Exception {
        otherPlayer("GET", "api/room/status", "room-wait", null);
        DrillActivity activity = launchRoomGame("room-wait");
        PrivoRiaBaseActivity drill = (PrivoRiaBaseActivity) activity.delegate;

        // The app aligns and calibrates; the room still waits for the other player, so the app keeps polling in its prepare view.
        SitUpDrillTest.cameraFrames(activity, 300, () -> drill.prepareShown && drill.challenges.size() == 1);
        SitUpDrillTest.cameraFrames(activity, 30, () -> false);
        assertTrue(drill.prepareShown);
        assertEquals("waiting", otherPlayer("GET", "api/room/status", "room-wait", null).getAsJsonObject("data").get("status").getAsString());

        otherPlayer("POST", "api/room/do_calibration", "room-wait", "{\"calibration_status\":true}");
        SitUpDrillTest.cameraFrames(activity, 100, () -> !drill.prepareShown);
        assertFalse(drill.prepareShown);
        assertEquals("playing", drill.roomStatus);
    }
}
